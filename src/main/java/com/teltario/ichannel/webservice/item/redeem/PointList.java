/*
 * Gson model of the points reply, holding only a list of points.
 */
package com.teltario.ichannel.webservice.item.redeem;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Wrapper for the "list" array of points; getList() returns null when the key is absent.
 */
public class PointList {
    /**
     * Null when absent, and empty for an empty array.
     */
    @SerializedName("list")
    private List<Point> list;

    public List<Point> getList() {
        return list;
    }
}
