/*
 * Wraps the single count read from the JSON key "MEMBER_COUNT". It is held as an Integer, which is
 * null when the key is absent.
 */
package com.teltario.ichannel.webservice.item.myshop;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DATA2 {
    @SerializedName("MEMBER_COUNT")
    @Expose
    private Integer mEMBERCOUNT;

    public Integer getMEMBERCOUNT() {
        return mEMBERCOUNT;
    }

    public void setMEMBERCOUNT(Integer mEMBERCOUNT) {
        this.mEMBERCOUNT = mEMBERCOUNT;
    }
}
