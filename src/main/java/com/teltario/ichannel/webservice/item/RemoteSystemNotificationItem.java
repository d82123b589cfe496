/*
 * Gson model of the Remote Config announcement block: an on or off switch and a list of dated
 * announcements. Both top-level fields are read-only after parsing.
 */
package com.teltario.ichannel.webservice.item;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Remote Config announcements. isEnable is boxed, so it stays null when the key is absent.
 */
public class RemoteSystemNotificationItem {
    /**
     * Has three states: true, false, and null when the key is missing, so callers must check for
     * null before unboxing.
     */
    @SerializedName("is_enable")
    private Boolean isEnable;
    /**
     * Null when the key is absent, and empty when the JSON array is empty.
     */
    @SerializedName("data")
    private List<Notification> data;

    public Boolean getIsEnable() {
        return isEnable;
    }

    public List<Notification> getData() {
        return data;
    }

    /**
     * One announcement. The dates are text in the form yyyy-MM-dd HH:mm.
     */
    public static class Notification {
        /**
         * Text of the same form as the end date, for callers to parse. It is null when absent.
         */
        @SerializedName("start_date")
        private String startDate;
        @SerializedName("end_date")
        private String endDate;
        @SerializedName("title")
        private String title;
        /**
         * The announcement body, kept apart from its title.
         */
        @SerializedName("announcement")
        private String announcement;

        public String getStartDate() {
            return startDate;
        }

        public String getEndDate() {
            return endDate;
        }

        public String getTitle() {
            return title;
        }

        public String getAnnouncement() {
            return announcement;
        }
    }
}
