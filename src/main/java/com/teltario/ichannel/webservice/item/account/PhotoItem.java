/*
 * Gson model of a photo reply with the capitalised keys Note and ResultCode; the result code stays
 * a String, so compare it as text.
 */
package com.teltario.ichannel.webservice.item.account;

import com.google.gson.annotations.SerializedName;

public class PhotoItem {
    @SerializedName("Note")
    private String mNote;
    @SerializedName("ResultCode")
    private String mResultCode;

    public String getNote() {
        return mNote;
    }

    public String getResultCode() {
        return mResultCode;
    }

    public void setNote(String note) {
        mNote = note;
    }

    public void setResultCode(String resultCode) {
        mResultCode = resultCode;
    }
}
