/*
 * Request parameters for the shop and member overview. Gson serializes them, and the explicit
 * names keep the camel-case keys.
 */
package com.teltario.ichannel.webservice.item.myshop;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The "parms" JSON of the shop and member overview requests. Dates are yyyy/MM/dd.
 */
public class ShopOverviewParameters {
    /**
     * Write-only here. There is a setter but no getter.
     */
    @SerializedName("companyNo")
    @Expose
    private String companyNo;
    /**
     * Plain text, sent as given with no format check, so callers must format it first.
     */
    @SerializedName("startDate")
    @Expose
    private String startDate;
    /**
     * Text in the same form as startDate.
     */
    @SerializedName("endDate")
    @Expose
    private String endDate;

    public void setCompanyNo(String companyNo) {
        this.companyNo = companyNo;
    }

    public String getStartDate() {
        return startDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }
}
