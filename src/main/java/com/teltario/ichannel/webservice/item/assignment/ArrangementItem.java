/*
 * Holds one scheduled arrangement read from a JSON object. The constructor copies the scheduled
 * clock-in and clock-out, the highlight flag, the date and the note through
 * IchannelUtil.getStringSafe. Getters expose these values, and getDayIndex turns the date into a
 * day of month.
 */
package com.teltario.ichannel.webservice.item.assignment;

import com.teltario.ichannel.util.IchannelUtil;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

import org.json.JSONObject;

/**
 * Scheduled arrangement record parsed from JSON.
 */
public class ArrangementItem {

    private String mClockIn;
    private String mClockOut;
    private String mHighLight;
    private String mNote;
    private String mDate;


    public ArrangementItem(JSONObject jsonObject) {
        parseJson(jsonObject);
    }

    private void parseJson(JSONObject jsonObject) {
        mClockIn = IchannelUtil.getStringSafe(jsonObject, "ScheduledClockIn");
        mClockOut = IchannelUtil.getStringSafe(jsonObject, "ScheduledClockOut");
        mHighLight = IchannelUtil.getStringSafe(jsonObject, "Highlight");
        mDate = IchannelUtil.getStringSafe(jsonObject, "Date");
        mNote = IchannelUtil.getStringSafe(jsonObject, "Note");
    }

    public String getClockIn() {
        return mClockIn;
    }

    public String getClockOut() {
        return mClockOut;
    }

    public int getDayIndex() throws ParseException {
        DateFormat format = new SimpleDateFormat("yyyy/MM/dd", Locale.ENGLISH);
        // Parses mDate as year/month/day and returns the day of month through Date.getDate(). A
        // date in any other form throws ParseException to the caller.
        return format.parse(mDate).getDate();
    }

    public String getNote () {
        return mNote;
    }

    public boolean isHighLight() {
        // Only the exact, case-sensitive string "Y" counts as highlighted.
        return mHighLight.equals("Y");
    }
}
