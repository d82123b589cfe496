/*
 * Gson model of one shop photo upload result, with setters so the item can also be filled by code.
 */
package com.teltario.ichannel.webservice.item.assignment;

import com.google.gson.annotations.SerializedName;

/**
 * Result of one shop photo upload. The keys are ResultCode and FilePath, which the upload code
 * reads back from the serialized item. A result code of 0 means the photo is stored.
 */
public class ShopDecoPhotoItem {
    /**
     * A primitive int, so Gson leaves 0 when the key is absent.
     */
    @SerializedName("ResultCode")
    private int resultCode;
    /**
     * The stored file's path, or null when absent.
     */
    @SerializedName("FilePath")
    private String filePath;

    public int getResultCode() {
        return resultCode;
    }

    public void setResultCode(int resultCode) {
        this.resultCode = resultCode;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }
}
