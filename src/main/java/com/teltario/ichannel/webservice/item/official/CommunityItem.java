/*
 * Gson model of one social media entry. The keys are capitalized, so each field is mapped
 * explicitly.
 */
package com.teltario.ichannel.webservice.item.official;

import com.google.gson.annotations.SerializedName;

/**
 * One social media entry of the footer list: its name, icon URL and link URL.
 */
public class CommunityItem {
    /**
     * Display name.
     */
    @SerializedName("Name")
    private String name;
    /**
     * Image URL as text.
     */
    @SerializedName("Icon")
    private String icon;
    /**
     * Target URL as text.
     */
    @SerializedName("Link")
    private String link;

    public String getName() {
        return name;
    }

    public String getIcon() {
        return icon;
    }

    public String getLink() {
        return link;
    }
}
