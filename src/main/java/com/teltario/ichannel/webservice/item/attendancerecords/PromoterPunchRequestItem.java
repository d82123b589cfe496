/*
 * Turns a JSON array of promoter day rows into 32 lists of PunchRecordItem indexed by day of
 * month. For each row, parseJsonData stores the row's late and early flags, statuses, date and
 * real clock-in/out strings in fields. It then adds a clock-in record and a clock-out record
 * through addRecordFromPromoter, which reads those fields. These per-row fields are shared state,
 * so they must be set before each pair of calls, and the clock-in call must run first. The upper
 * text is "Late" or "Early leave" when the row's flag is "Y".
 */
package com.teltario.ichannel.webservice.item.attendancerecords;

import android.app.Activity;

import com.teltario.ichannel.util.IchannelUtil;
import com.teltario.ichannel.ww.R;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Groups promoter clock-in/out records by day of month (index 1..31).
 */
public class PromoterPunchRequestItem {

    private JSONArray mJArray;
    private List<List<PunchRecordItem>> mList;
    private String mLateClockIn;
    private String mClockInStatus;
    private String mEarlyClockOut;
    private String mRealClockIn;
    private String mClockOutStatus;
    private String mRealClockOut;
    private String mDate;
    private Activity mActivity;


    public PromoterPunchRequestItem(Activity activity, JSONArray jArray) {
        this.mList = new ArrayList<List<PunchRecordItem>>();
        this.mActivity = activity;
        this.mJArray = jArray;
        // Slots 0 to 31 let a parsed day be used directly as an index.
        for (int i = 0; i<32; i++ ) {
            mList.add(new ArrayList<PunchRecordItem>());
        }
        parseJsonArray();
    }

    /**
     * Builds one record from punchTime, given as a date, a space, then a time, for type "I" or
     * "O". Any other type adds nothing.
     */
    private void addRecordFromPromoter(String punchTime, String type) {
        String[] punchTimeSplitArray = punchTime.split(" ");
        String[] punchDateSplitArray;
        String punchDate;
        String punchNewTime;
        String realTime;
        String recordType;
        String[] punchTimeSplit;
        // Because the test uses ||, the block runs unless both punchTime and the row date are
        // empty. An empty punchTime that comes with a row date goes to the fallback path below.
        if(!"".equals(punchTime) || !"".equals(mDate)) {
            try {
                punchNewTime = punchTimeSplitArray[1];
                punchTimeSplit = punchNewTime.split(":");
                // Keeps hours and minutes only, so "17:45:00" becomes "17:45".
                realTime  = punchTimeSplit[0] + ":" + punchTimeSplit[1];
            } catch (Exception e) {
                // With no time part, the record is filed under mDate instead, with the no_record
                // text as its time.
                e.printStackTrace();
                realTime = mActivity.getResources().getString(R.string.no_record);
                try {
                    punchDateSplitArray = mDate.split("/|-");
                    int day = Integer.parseInt(punchDateSplitArray[2]) ;
                    if (type.equals("I")) {
                        // Only exactly "Y" marks a clock-in as late. Any other value gives an
                        // empty upper text.
                        recordType = mLateClockIn.equals("Y") ? "Late" : "";
                        mList.get(day).add(new PunchRecordItem(mDate, realTime, "I", mClockInStatus, recordType));
                    } else if (type.equals("O")) {
                        recordType = mEarlyClockOut.equals("Y") ? "Early leave" : "";
                        mList.get(day).add(new PunchRecordItem(mDate, realTime, "O", mClockOutStatus, recordType));
                    }
                } catch (Exception ex) {
                    // A row date that cannot be parsed, or a day above 31, drops this record.
                    ex.printStackTrace();
                }
                // Returning here stops the normal path below from adding the same record a second
                // time.
                return;
            }

            try {
                punchDate = punchTimeSplitArray[0];
                // Overwrites the row date with the punch date. A clock-out fallback for the same
                // row then uses the clock-in's date.
                mDate = punchDate;
                punchDateSplitArray = punchDate.split("/|-");
                // The third piece, split on / or -, is the day. An unparsable day, or a day above
                // 31, is printed and the record is dropped.
                int day = Integer.parseInt(punchDateSplitArray[2]) ;
                if (type.equals("I")) {
                    recordType = mLateClockIn.equals("Y") ? "Late" : "";
                    mList.get(day).add(new PunchRecordItem(punchDate, realTime, "I", mClockInStatus, recordType));
                } else if (type.equals("O")) {
                    recordType = mEarlyClockOut.equals("Y") ? "Early leave" : "";
                    mList.get(day).add(new PunchRecordItem(punchDate, realTime, "O", mClockOutStatus, recordType));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void parseJsonArray() {
        for (int i = 0; i<mJArray.length(); i++) {
            try {
                parseJsonData(mJArray.getJSONObject(i));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    private void parseJsonData(JSONObject jsonObject) {

        mLateClockIn = IchannelUtil.getStringSafe(jsonObject, "lateClockIn");
        mClockInStatus = IchannelUtil.getStringSafe(jsonObject, "clockInStatus");
        mEarlyClockOut = IchannelUtil.getStringSafe(jsonObject, "earlyClockOut");
        mRealClockIn = IchannelUtil.getStringSafe(jsonObject, "realClockIn");
        mClockOutStatus = IchannelUtil.getStringSafe(jsonObject, "clockOutStatus");
        mRealClockOut = IchannelUtil.getStringSafe(jsonObject, "realClockOut");
        // Read before both add calls, which use it as the fallback date and may overwrite it.
        mDate = IchannelUtil.getStringSafe(jsonObject, "date");
        mLateClockIn = IchannelUtil.getStringSafe(jsonObject, "lateClockIn");
        // Clock-in runs before clock-out, so the clock-out fallback sees any date the clock-in
        // call set.
        addRecordFromPromoter(mRealClockIn, "I");
        addRecordFromPromoter(mRealClockOut, "O");
    }

    public List getRecords() {
        return mList;
    }

}
