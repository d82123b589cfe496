/*
 * Gson model of one title and content row of a spec list.
 */
package com.teltario.ichannel.webservice.item.productinfo;

import com.google.gson.annotations.SerializedName;

/**
 * One row of a spec list: a title and its content, which may be HTML.
 */
public class SpecItem {
    @SerializedName("Title")
    private String title;
    /**
     * May contain markup, so it needs HTML rendering to show as intended.
     */
    @SerializedName("Content")
    private String content;

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }
}
