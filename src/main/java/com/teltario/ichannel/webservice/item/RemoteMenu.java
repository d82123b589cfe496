/*
 * Gson model holding the string list under the JSON key "functions"; it stays null when that key
 * is absent.
 */
package com.teltario.ichannel.webservice.item;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class RemoteMenu {
    @SerializedName("functions")
    private List<String> items = null;

    public List<String> getItem() {
        return items;
    }

    public void setData(List<String> items) {
        this.items = items;
    }

}
