/*
 * Maps one business-hours entry from JSON. Through @SerializedName the capitalised fields get
 * lowercase JSON keys, and the getters and setters read or replace the fields directly.
 */
package com.teltario.ichannel.webservice.item.companyinfo;

import com.google.gson.annotations.SerializedName;

public class BusinessHourList {
    @SerializedName("businessDate")
    private String BusinessDate;
    @SerializedName("businessSeq")
    private String BusinessSeq;
    @SerializedName("closeTime")
    private String CloseTime;
    /**
     * CompanyNo and IsOpen are primitives, so a missing key leaves 0 and false rather than null.
     */
    @SerializedName("companyNo")
    private int CompanyNo;
    @SerializedName("isOpen")
    private boolean IsOpen;
    @SerializedName("openTime")
    private String OpenTime;

    public String getBusinessDate() {
        return BusinessDate;
    }

    public String getBusinessSeq() {
        return BusinessSeq;
    }

    public String getCloseTime() {
        return CloseTime;
    }

    public int getCompanyNo() {
        return CompanyNo;
    }

    public String getOpenTime() {
        return OpenTime;
    }

    public boolean isOpen() {
        return IsOpen;
    }

    public void setBusinessDate(String businessDate) {
        BusinessDate = businessDate;
    }

    public void setBusinessSeq(String businessSeq) {
        BusinessSeq = businessSeq;
    }

    public void setCloseTime(String closeTime) {
        CloseTime = closeTime;
    }

    public void setCompanyNo(int companyNo) {
        CompanyNo = companyNo;
    }

    public void setOpen(boolean open) {
        IsOpen = open;
    }

    public void setOpenTime(String openTime) {
        OpenTime = openTime;
    }
}
