package com.teltario.ichannel.webservice.item.productinfo;

import com.google.gson.annotations.SerializedName;

/**
 * Gson model; annotation strings must match the JSON keys.
 */
public class WhereToBuy {

    @SerializedName("Link")
    private String link;
    @SerializedName("Text")
    private String text;
    /**
     * Boxed, so a missing WTBFlag gives null, and unboxing that into an int throws
     * NullPointerException.
     */
    @SerializedName("WTBFlag")
    private Integer wTBFlag;

    /**
     *
     * @return
     * The link
     */
    public String getLink() {
        return link;
    }

    /**
     *
     * @return
     * The text
     */
    public String getText() {
        return text;
    }

    /**
     *
     * @return
     * The wTBFlag
     */
    public Integer getWTBFlag() {
        return wTBFlag;
    }

    /**
     *
     * @param link
     * The Link
     */
    public void setLink(String link) {
        this.link = link;
    }

    /**
     *
     * @param text
     * The Text
     */
    public void setText(String text) {
        this.text = text;
    }

    /**
     *
     * @param wTBFlag
     * The WTBFlag
     */
    public void setWTBFlag(Integer wTBFlag) {
        this.wTBFlag = wTBFlag;
    }

}
