package com.teltario.ichannel.webservice.item.onesvc;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Status block of a service response. Every field is boxed, so any key missing from the JSON stays
 * null.
 */
public class Info {

    @SerializedName("REQUEST_API")
    @Expose
    private String requestApi;
    @SerializedName("RECORD")
    @Expose
    private Integer record;
    @SerializedName("TOTAL_COST")
    @Expose
    private String totalCost;
    /**
     * Unboxing a missing STATUS or RECORD into an int throws NullPointerException.
     */
    @SerializedName("STATUS")
    @Expose
    private Integer status;
    @SerializedName("STATUS_MESSAGE")
    @Expose
    private String statusMessage;

    /**
     * @return The requestApi
     */
    public String getRequestApi() {
        return requestApi;
    }

    /**
     * @param requestApi The REQUEST_API
     */
    public void setRequestApi(String requestApi) {
        this.requestApi = requestApi;
    }

    /**
     * @return The record
     */
    public Integer getRecord() {
        return record;
    }

    /**
     * @param record The RECORD
     */
    public void setRecord(Integer record) {
        this.record = record;
    }

    /**
     * @return The totalCost
     */
    public String getTotalCost() {
        return totalCost;
    }

    /**
     * @param totalCost The TOTAL_COST
     */
    public void setTotalCost(String totalCost) {
        this.totalCost = totalCost;
    }

    /**
     * @return The status
     */
    public Integer getStatus() {
        return status;
    }

    /**
     * @param status The STATUS
     */
    public void setStatus(Integer status) {
        this.status = status;
    }

    /**
     * @return The statusMessage
     */
    public String getStatusMessage() {
        return statusMessage;
    }

    /**
     * @param statusMessage The STATUS_MESSAGE
     */
    public void setStatusMessage(String statusMessage) {
        this.statusMessage = statusMessage;
    }

}
