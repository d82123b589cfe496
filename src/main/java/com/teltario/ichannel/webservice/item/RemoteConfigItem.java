/*
 * Gson model of a remote configuration: a test flag plus a list of RemoteItem entries read from
 * the JSON key "date", not from a key matching the field name.
 */
package com.teltario.ichannel.webservice.item;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class RemoteConfigItem {
    @SerializedName("is_test")
    private boolean isTest;
    @SerializedName("date")
    private List<RemoteItem> remoteItems;

    public boolean getIsTest() {
        return isTest;
    }

    public List<RemoteItem> getRemoteItems() {
        return remoteItems;
    }

    public void setIsTest(boolean isTest){
        this.isTest = isTest;
    }

    public void setRemoteItems(List<RemoteItem> remoteItems){
        this.remoteItems = remoteItems;
    }
}
