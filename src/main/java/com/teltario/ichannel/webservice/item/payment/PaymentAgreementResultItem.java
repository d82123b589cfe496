/*
 * Gson model of the payment agreement reply, holding only a result code.
 */
package com.teltario.ichannel.webservice.item.payment;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Reply to the payment agreement. Code 4 means the agreement is stored.
 */
public class PaymentAgreementResultItem {
    /**
     * A primitive int, so a missing key reads as 0.
     */
    @SerializedName("code")
    @Expose
    private int code;

    public int getCode() {
        return code;
    }
}
