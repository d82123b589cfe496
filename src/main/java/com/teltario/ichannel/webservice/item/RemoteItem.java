/*
 * Gson model of one maintenance window: its start, end and message as raw text.
 */
package com.teltario.ichannel.webservice.item;

import com.google.gson.annotations.SerializedName;

/**
 * One maintenance window of RemoteConfigItem. The dates are text in the form yyyy-MM-dd HH:mm.
 */
public class RemoteItem {
    /**
     * Kept as text, so callers must parse it themselves. It is null when the key is absent.
     */
    @SerializedName("start_date")
    private String startDate;
    @SerializedName("end_date")
    private String endDate;
    /**
     * Text to show for the window. It is null when the key is absent.
     */
    @SerializedName("message")
    private String message;

    public String getStartDate() {
        return startDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public String getMessage() {
        return message;
    }
}
