/*
 * Groups clock-in and clock-out records per day, attaching images instead of late/early text. For
 * each JSON row, parseJsonData reads the statuses, real clock times and date into fields. It then
 * decodes the row's imageList string with Gson and splits the images into clock-in and clock-out
 * lists by their source. Finally it adds one clock-in and one clock-out record through
 * addRecordFromPromoter. Those two calls consume the per-row fields, so their order matters;
 * getRecords returns the 32 day slots.
 */
package com.teltario.ichannel.webservice.item.attendancerecords;

import android.app.Activity;

import com.annimon.stream.Collectors;
import com.annimon.stream.Stream;
import com.teltario.ichannel.swagger.codegen.item.Image;
import com.teltario.ichannel.swagger.codegen.item.ProgramImageEnum;
import com.teltario.ichannel.util.IchannelUtil;
import com.teltario.ichannel.ww.R;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Groups clock-in/out records with their images by day of month (index 1..31).
 */
public class PunchRequestItem {

  private JSONArray mJArray;
    private List<List<PunchRecordItem>> mList;
    private String mClockInStatus;
    private String mRealClockIn;
    private String mClockOutStatus;
    private String mRealClockOut;
    private String mDate;
    private Activity mActivity;
    private List<Image> mImageList;
    private List<Image> mImageListClockIn;
    private List<Image> mImageListClockOut;

    public PunchRequestItem(Activity activity, JSONArray jArray) {
        this.mList = new ArrayList<List<PunchRecordItem>>();
        this.mActivity = activity;
        this.mJArray = jArray;
        // One slot per day number from 0 to 31, so a parsed day is used as the index directly.
        for (int i = 0; i<32; i++ ) {
            mList.add(new ArrayList<PunchRecordItem>());
        }
        parseJsonArray();
    }

    /**
     * No emptiness check is made here. An empty punchTime has no time part and goes to the
     * fallback path, and an empty row date there drops the record.
     */
    private void addRecordFromPromoter(String punchTime, String type) {
        String[] punchTimeSplitArray = punchTime.split(" ");
        String[] punchDateSplitArray;
        String punchDate;
        String realTime;
        String[] punchTimeSplit;
        String punchNewTime;

            try {
                punchNewTime = punchTimeSplitArray[1];
                punchTimeSplit = punchNewTime.split(":");
                // Keeps hours and minutes only, so "09:05:30" becomes "09:05".
                realTime  = punchTimeSplit[0] + ":" + punchTimeSplit[1];
            } catch (Exception e) {
                e.printStackTrace();
                // The fallback keeps the record under the current mDate, with the no_record text
                // as its time and a null upper text.
                realTime = mActivity.getResources().getString(R.string.no_record);
                try {
                    punchDateSplitArray = mDate.split("/|-");
                    int day = Integer.parseInt(punchDateSplitArray[2]) ;
                    if (type.equals(ProgramImageEnum.I.toString())) {
                        mList.get(day).add(new PunchRecordItem(mDate, realTime, ProgramImageEnum.I.toString(), mClockInStatus, null, mImageListClockIn));
                    } else if (type.equals(ProgramImageEnum.O.toString())) {
                        mList.get(day).add(new PunchRecordItem(mDate, realTime, ProgramImageEnum.O.toString(), mClockOutStatus, null, mImageListClockOut));
                    }
                } catch (Exception ex) {
                    // A row date that cannot be parsed, or a day above 31, drops this record.
                    ex.printStackTrace();
                }
                // Returning prevents the normal path below from adding the same record again.
                return;
            }

            try {
                  punchDate = punchTimeSplitArray[0];
                // Overwrites the row date with this punch's date. The clock-out fallback for the
                // same row then uses that date.
                mDate = punchDate;
                punchDateSplitArray = punchDate.split("/|-");
                // A day above 31 throws inside this try, and the record is dropped.
                int day = Integer.parseInt(punchDateSplitArray[2]) ;
                if (type.equals(ProgramImageEnum.I.toString())) {
                    mList.get(day).add(new PunchRecordItem(punchDate, realTime, ProgramImageEnum.I.toString(), mClockInStatus, null, mImageListClockIn));
                } else if (type.equals(ProgramImageEnum.O.toString())) {
                    mList.get(day).add(new PunchRecordItem(punchDate, realTime, ProgramImageEnum.O.toString(), mClockOutStatus, null, mImageListClockOut));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

    }

    /**
     * Keeps images whose upper-cased source contains the enum constant's string, so case is
     * ignored. A source containing both constants' strings lands in both lists.
     */
    private  ArrayList<Image> getImageListByType(ProgramImageEnum type){
        ArrayList<Image> imageList = Stream.of(mImageList)
                .filter(str -> str.getSource().toUpperCase().contains(type.toString()))
                .withoutNulls()
                .collect(Collectors.toCollection(ArrayList::new));
        return imageList;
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
        mClockInStatus = IchannelUtil.getStringSafe(jsonObject, "clockInStatus");
        mRealClockIn = IchannelUtil.getStringSafe(jsonObject, "realClockIn");
        mClockOutStatus = IchannelUtil.getStringSafe(jsonObject, "clockOutStatus");
        mRealClockOut = IchannelUtil.getStringSafe(jsonObject, "realClockOut");
        mDate = IchannelUtil.getStringSafe(jsonObject, "date");
        Type listType = new TypeToken<ArrayList<Image>>(){}.getType();
        // The image list arrives as a JSON string inside the row. Gson returns null for empty
        // input, and that case is replaced by an empty list so the filters can stream it.
        mImageList = new Gson().fromJson(IchannelUtil.getStringSafe(jsonObject, "imageList"), listType);
        if (mImageList == null) {
            mImageList = new ArrayList<Image>();
        }
        // Both lists are built before the add calls, which store them in the records as they are.
        mImageListClockIn =getImageListByType(ProgramImageEnum.I);
        mImageListClockOut = getImageListByType(ProgramImageEnum.O);
        // Clock-in must be added first, because it may overwrite mDate, which the clock-out
        // fallback then uses.
        addRecordFromPromoter(mRealClockIn, ProgramImageEnum.I.toString());
        addRecordFromPromoter(mRealClockOut, ProgramImageEnum.O.toString());
    }

    /**
     * Returns the 32-slot list itself, as a raw List, not a copy.
     */
    public List getRecords() {
        return mList;
    }

}
