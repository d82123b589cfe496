/*
 * Maps an object whose "DATA" key goes into DATA, which holds the count lists, and whose "INFO"
 * key goes into Info. A count is reached as getDATA().getDATA1().get(0).getSNCOUNT(), where each
 * step may be null, or an empty list for get(0).
 */
package com.teltario.ichannel.webservice.item.myshop;

import com.teltario.ichannel.webservice.item.onesvc.Info;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ShopOverviewResponse {
    @SerializedName("DATA")
    @Expose
    private DATA dATA;
    @SerializedName("INFO")
    @Expose
    private Info iNFO;

    public DATA getDATA() {
        return dATA;
    }

    public Info getINFO() {
        return iNFO;
    }

    public void setDATA(DATA dATA) {
        this.dATA = dATA;
    }

    public void setINFO(Info iNFO) {
        this.iNFO = iNFO;
    }
}
