/*
 * Turns a JSON array of merchandiser entries into 32 lists of PunchRecordItem, indexed by the day
 * of month of each punch. For each entry, the code walks its assignments array, and every
 * clockInOut object under an assignment becomes one record. That record is tagged with the
 * assignment's dealerShopName. All parsing runs in the constructor, and getRecords then returns
 * the grouped lists.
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
 * Groups merchandiser punch records by day of month (index 1..31).
 */
public class MerchandiserPunchRequestItem {

    private JSONObject mJsonData;
    private JSONArray mAssignments;
    private JSONArray mClockInOutArray;
    private JSONArray mJArray;
    private List<List<PunchRecordItem>> mList;
    private String mDealerShopName;
    private Activity mActivity;

    public MerchandiserPunchRequestItem(Activity activity, JSONArray jArray) {
        this.mList = new ArrayList<List<PunchRecordItem>>();
        this.mActivity = activity;
        this.mJArray = jArray;
        // 32 slots let a day number from 0 to 31 be used directly as an index. A day above 31
        // throws inside the try below, and that record is dropped.
        for (int i = 0; i<32; i++ ) {
            mList.add(new ArrayList<PunchRecordItem>());
        }
        parseJsonArray();
    }

    /**
     * The mDealerShopName parameter shadows the field of the same name. The shop name becomes the
     * record's upper text.
     */
    private void addRecordFromMerchandiser(JSONObject ContentJson, String mDealerShopName) {

        String mType = IchannelUtil.getStringSafe(ContentJson, "type");
        String mStatus = IchannelUtil.getStringSafe(ContentJson, "status");
        String punchTime = IchannelUtil.getStringSafe(ContentJson, "punchTime");
        String realTime="";
        String[] punchTimeSplitArray;
        String[] punchDateSplitArray;
        String punchDate;
        String punchNewTime;
        // An empty punchTime produces no record at all.
        if(!"".equals(punchTime)) {
            punchTimeSplitArray = punchTime.split(" ");
            punchDate = punchTimeSplitArray[0];
            try {
                punchNewTime = punchTimeSplitArray[1];
                // Keeps only hours and minutes, so "08:30:15" becomes "08:30". A punchTime with no
                // time part gets the no_record string as its time, but the record is still added.
                realTime  = punchNewTime.split(":")[0] + ":" + punchNewTime.split(":")[1];
            } catch (Exception e) {
                e.printStackTrace();
                realTime = mActivity.getResources().getString(R.string.no_record);
            }

            try {
                // The date may use / or - as separators, and the third piece is taken as the day.
                // For example, a third piece of "09" parses to day 9.
                punchDateSplitArray = punchTimeSplitArray[0].split("/|-");
                int day = Integer.parseInt(punchDateSplitArray[2]) ;
                mList.get(day).add(new PunchRecordItem(punchDate, realTime, mType, mStatus, mDealerShopName));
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

        mAssignments = IchannelUtil.getJsonArray(jsonObject, "assignments");

        for (int i = 0; i<mAssignments.length(); i++) {
            // The field is overwritten for each assignment and then passed on to each of that
            // assignment's clock records.
            mDealerShopName = IchannelUtil.getStringSafe(IchannelUtil.getJsonObjectAt(mAssignments, i), "dealerShopName");
            mClockInOutArray = IchannelUtil.getJsonArray(IchannelUtil.getJsonObjectAt(mAssignments, i), "clockInOut");
            for (int j = 0; j<mClockInOutArray.length(); j++) {
                addRecordFromMerchandiser(IchannelUtil.getJsonObjectAt(mClockInOutArray, j), mDealerShopName);
            }
        }
    }

    /**
     * Returns the 32-slot list itself, as a raw List, not a copy.
     */
    public List getRecords() {
        return mList;
    }

}
