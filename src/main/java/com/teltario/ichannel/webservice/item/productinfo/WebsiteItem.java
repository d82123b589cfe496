package com.teltario.ichannel.webservice.item.productinfo;

import com.google.gson.annotations.SerializedName;

/**
 * Gson model of one website entry. Annotation strings must match the JSON keys exactly; the field
 * names can change.
 */
public class WebsiteItem {

    @SerializedName("Name")
    private String name;
    /**
     * Kept as text; a numeric JSON value arrives in its string form, so compare it as a string.
     */
    @SerializedName("NewSiteFlag")
    private String newSiteFlag;
    /**
     * The field is url while the key is URL; the annotation does the mapping.
     */
    @SerializedName("URL")
    private String url;
    @SerializedName("WebsiteCode")
    private String websiteCode;
    @SerializedName("WebsiteID")
    private String websiteID;

    /**
     *
     * @return
     * The name
     */
    public String getName() {
        return name;
    }

    /**
     *
     * @return
     * The newSiteFlag
     */
    public String getNewSiteFlag() {
        return newSiteFlag;
    }

    /**
     *
     * @return
     * The url
     */
    public String getUrl() {
        return url;
    }

    /**
     *
     * @return
     * The websiteCode
     */
    public String getWebsiteCode() {
        return websiteCode;
    }

    /**
     *
     * @return
     * The websiteID
     */
    public String getWebsiteID() {
        return websiteID;
    }

    /**
     *
     * @param name
     * The Name
     */
    public void setName(String name) {
        this.name = name;
    }

    /**
     *
     * @param newSiteFlag
     * The NewSiteFlag
     */
    public void setNewSiteFlag(String newSiteFlag) {
        this.newSiteFlag = newSiteFlag;
    }

    /**
     *
     * @param url
     * The URL
     */
    public void setUrl(String url) {
        this.url = url;
    }

    /**
     *
     * @param websiteCode
     * The WebsiteCode
     */
    public void setWebsiteCode(String websiteCode) {
        this.websiteCode = websiteCode;
    }

    /**
     *
     * @param websiteID
     * The WebsiteID
     */
    public void setWebsiteID(String websiteID) {
        this.websiteID = websiteID;
    }

}
