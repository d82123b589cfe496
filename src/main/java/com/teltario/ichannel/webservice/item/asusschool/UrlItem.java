/*
 * Gson model of one course material: its type tag, link and display title.
 */
package com.teltario.ichannel.webservice.item.asusschool;

import com.google.gson.annotations.SerializedName;

/**
 * One course material. urlType is "PDF", "VIDEO" or "FILE_PDF".
 */
public class UrlItem {
    /**
     * Compared as text, so the case must match exactly.
     */
    @SerializedName("urlType")
    private String urlType;
    @SerializedName("url")
    private String url;
    @SerializedName("title")
    private String title;

    public String getUrlType() {
        return urlType;
    }

    public String getUrl() {
        return url;
    }

    public String getTitle() {
        return title;
    }
}
