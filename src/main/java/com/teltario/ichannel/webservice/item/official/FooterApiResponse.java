/*
 * Gson model of the footer reply wrapper. Reaching the list means getResult(), then
 * getCommunityList(), and either can be null.
 */
package com.teltario.ichannel.webservice.item.official;

import com.google.gson.annotations.SerializedName;

/**
 * Footer list reply. The social media list sits under Result, then CommunityList.
 */
public class FooterApiResponse {
    @SerializedName("Result")
    private Result result;

    public Result getResult() {
        return result;
    }

    /**
     * Static, so Gson can create it without an outer instance.
     */
    public static class Result {
        @SerializedName("CommunityList")
        private CommunityList communityList;

        public CommunityList getCommunityList() {
            return communityList;
        }
    }
}
