/*
 * Gson model of a generic reply that holds an untyped list of rows under DATA.
 */
package com.teltario.ichannel.webservice.item.onesvc;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Reply of a generic onesvc user API call. The rows under DATA have no fixed type, so Gson turns
 * each one into a map of its keys.
 */
public class OneSvcResponse {
    /**
     * Gson's default turns each JSON object here into a map and each number into a Double.
     */
    @SerializedName("DATA")
    @Expose
    private List<Object> data;

    public List<Object> getData() {
        return data;
    }
}
