/*
 * Gson model of a latitude and longitude pair parsed from a company address.
 */
package com.teltario.ichannel.webservice.item.register;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Coordinates of a parsed company address, kept as text. Either stays null when its key is
 * absent.
 */
public class LatitudeAndLongitude {
    /**
     * Text, so callers must parse it to a number before any math.
     */
    @Expose
    @SerializedName("lat")
    private String lat;

    /**
     * Text in the same form as lat.
     */
    @Expose
    @SerializedName("lng")
    private String lng;

    public String getLat() {
        return lat;
    }

    public String getLng() {
        return lng;
    }
}
