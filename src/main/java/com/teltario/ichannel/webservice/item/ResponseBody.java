/*
 * Generic Gson wrapper that reads a payload of any type T from the JSON key "list".
 */
package com.teltario.ichannel.webservice.item;

import com.google.gson.annotations.SerializedName;

public class ResponseBody<T> {
   @SerializedName("list")
    private T dataSets;

    public T getDataSets() {
        return dataSets;
    }
    public void setDatas(T dataSets) {
        this.dataSets = dataSets;
    }
}
