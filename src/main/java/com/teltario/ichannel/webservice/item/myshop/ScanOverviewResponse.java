/*
 * Gson model of the top-level scan overview reply: a list of ScanOverviewData rows.
 */
package com.teltario.ichannel.webservice.item.myshop;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Top-level scan overview reply. Its rows are under the uppercase DATA key, as in
 * ShopOverviewResponse; one row per product line (and member).
 */
public class ScanOverviewResponse {
    /**
     * Null when the DATA key is absent.
     */
    @SerializedName("DATA")
    @Expose
    private List<ScanOverviewData> data;

    public List<ScanOverviewData> getData() {
        return data;
    }
}
