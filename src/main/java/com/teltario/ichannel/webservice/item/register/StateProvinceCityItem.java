/*
 * Gson model of one state or province, with its number, name and nested cities.
 */
package com.teltario.ichannel.webservice.item.register;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One state or province of a country with its cities.
 */
public class StateProvinceCityItem {
    /**
     * A primitive int, so 0 when the key is absent.
     */
    @Expose
    @SerializedName("stateProvinceNo")
    private int stateProvinceNo;

    @Expose
    @SerializedName("stateProvinceName")
    private String stateProvinceName;

    /**
     * The JSON key is singular but holds an array. It is null when absent.
     */
    @Expose
    @SerializedName("city")
    private List<CityItem> city;

    public int getStateProvinceNo() {
        return stateProvinceNo;
    }

    public String getStateProvinceName() {
        return stateProvinceName;
    }

    public List<CityItem> getCity() {
        return city;
    }

    /**
     * Static, so Gson can create each city without an outer instance.
     */
    public static class CityItem {
        /**
         * A primitive int, so 0 when absent.
         */
        @Expose
        @SerializedName("cityNo")
        private int cityNo;

        @Expose
        @SerializedName("cityName")
        private String cityName;

        public int getCityNo() {
            return cityNo;
        }

        public String getCityName() {
            return cityName;
        }
    }
}
