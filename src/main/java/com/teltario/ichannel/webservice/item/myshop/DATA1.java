/*
 * Wraps the single count read from the JSON key "SN_COUNT". Because it is a boxed Integer, it is
 * null when the key is missing.
 */
package com.teltario.ichannel.webservice.item.myshop;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DATA1 {
    @SerializedName("SN_COUNT")
    @Expose
    private Integer sNCOUNT;

    public Integer getSNCOUNT() {
        return sNCOUNT;
    }

    public void setSNCOUNT(Integer sNCOUNT) {
        this.sNCOUNT = sNCOUNT;
    }
}
