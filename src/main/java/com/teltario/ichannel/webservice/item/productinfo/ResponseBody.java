/*
 * A generic Gson wrapper that unpacks the Result key of product replies.
 */
package com.teltario.ichannel.webservice.item.productinfo;

import com.google.gson.annotations.SerializedName;

/**
 * Wrapper of the product API replies: the payload is under the Result key. T comes from the type
 * the caller parses with.
 */
public class ResponseBody<T> {
    /**
     * Its type is fixed by the TypeToken the caller parses with. It is null when the key is
     * absent.
     */
    @SerializedName("Result")
    private T result;

    public T getResult() {
        return result;
    }
}
