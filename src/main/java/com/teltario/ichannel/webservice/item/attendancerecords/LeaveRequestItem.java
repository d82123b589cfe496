/*
 * Holds one leave request, given as a date range, a type and a memo. It is built either from a
 * JSON object with the keys LeaveFrom, LeaveTo, Type and Memo, or from four strings, and getters
 * expose the four values.
 */
package com.teltario.ichannel.webservice.item.attendancerecords;

import com.google.common.base.Strings;

import org.json.JSONException;
import org.json.JSONObject;

public class LeaveRequestItem {

    private JSONObject mJsonData;
    private String mLeaveFrom;
    private String mLeaveTo;
    private String mMemo;
    private String mType;

    public LeaveRequestItem(JSONObject jsonObject) {
        mJsonData = jsonObject;
        parseJsonData();
    }

    public LeaveRequestItem(String from, String to, String type, String memo) {
        // On this path nulls become empty strings, so the getters never return null here.
        mLeaveFrom = Strings.nullToEmpty(from);
        mLeaveTo = Strings.nullToEmpty(to);
        mType = Strings.nullToEmpty(type);
        mMemo = Strings.nullToEmpty(memo);
    }

    private void parseJsonData() {
        // Keys are read in order. The first missing key stops parsing: that field and all later
        // ones stay null, while earlier fields keep their values.
        try {
            mLeaveFrom = mJsonData.getString("LeaveFrom");
            mLeaveTo = mJsonData.getString("LeaveTo");
            mType = mJsonData.getString("Type");
            mMemo = mJsonData.getString("Memo");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public String getLeaveFrom() {
        return mLeaveFrom;
    }

    public String getLeaveTo() {
        return mLeaveTo;
    }

    public String getMemo() {
        return mMemo;
    }

    public String getType() {
        return mType;
    }
}
