/*
 * Gson model of the member lookup reply, holding only a status code.
 */
package com.teltario.ichannel.webservice.item.welmelio;

import com.google.gson.annotations.SerializedName;

/**
 * Member info reply of a scanned member id. Status code 0 means the member was found.
 */
public class MemberInfoItem {
    /**
     * A primitive int, so a missing key also reads as 0.
     */
    @SerializedName("statusCode")
    private int statusCode;

    public int getStatusCode() {
        return statusCode;
    }
}
