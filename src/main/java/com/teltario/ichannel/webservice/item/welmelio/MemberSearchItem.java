/*
 * Gson model of the member-id search reply, holding only the status code read from the JSON.
 */
package com.teltario.ichannel.webservice.item.welmelio;

import com.google.gson.annotations.SerializedName;

/**
 * Member search reply. Status code 1 means the id is already registered.
 */
public class MemberSearchItem {
    @SerializedName("statusCode")
    private int statusCode;

    public int getStatusCode() {
        return statusCode;
    }
}
