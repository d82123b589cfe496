/*
 * Gson model of the error message the company and member edit calls return.
 */
package com.teltario.ichannel.webservice.item.account;

import com.google.gson.annotations.SerializedName;

/**
 * Error reply of the company and member edits, parsed from the error text.
 */
public class RegisterResponseItem {
    /**
     * Null when the reply has no message key.
     */
    @SerializedName("message")
    private String message;

    public String getMessage() {
        return message;
    }
}
