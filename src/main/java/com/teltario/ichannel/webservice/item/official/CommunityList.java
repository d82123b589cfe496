/*
 * Holds a title and a list of CommunityItem entries that Gson fills from the "Title" and "Items"
 * keys; the accessors only read or replace these references, with no copying or checks.
 */
package com.teltario.ichannel.webservice.item.official;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CommunityList {

    @SerializedName("Title")
    private String Title;

    @SerializedName("Items")
    private List<CommunityItem> Items;

    public List<CommunityItem> getItems() {
        return Items;
    }

    public String getTitle() {
        return Title;
    }

    public void setItems(List<CommunityItem> items) {
        Items = items;
    }

    public void setTitle(String title) {
        Title = title;
    }

}
