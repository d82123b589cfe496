/*
 * Wraps the JSON object whose "list" key carries the RedeemPrize entries in order. The list is
 * null when that key is absent.
 */
package com.teltario.ichannel.webservice.item.redeem;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class RedeemList {
    @SerializedName("list")
    private List<RedeemPrize> list;

    public List<RedeemPrize> getList() {
        return list;
    }

    public void setList(List<RedeemPrize> list) {
        this.list = list;
    }
}
