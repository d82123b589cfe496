/*
 * One clock record: a date, an hours:minutes time or a placeholder text, a type code, a status, an
 * upper text and an optional image list. Values are set only in the constructors and read through
 * getters.
 */
package com.teltario.ichannel.webservice.item.attendancerecords;

import com.teltario.ichannel.swagger.codegen.item.Image;

import java.util.List;

/**
 * A single clock-in or clock-out record.
 */
public class PunchRecordItem{

    private String mRecordType;
    private String mStatus;
    private String mUpperText;
    private String mTime;
    private String mDate;
    private List<Image> mImageList;

    public PunchRecordItem(String date, String time, String type,String status, String upperText ) {
        mDate = date;
        mTime = time;
        mRecordType = type;
        mStatus = status;
        mUpperText = upperText;
    }

    /**
     * The five-argument constructor leaves mImageList null. This one also stores the given list as
     * it is.
     */
    public PunchRecordItem(String date, String time, String type, String status, String upperText, List<Image> imageList) {
        mDate = date;
        mTime = time;
        mRecordType = type;
        mStatus = status;
        mUpperText = upperText;
        mImageList = imageList;
    }

    public String getDate() {
        return mDate;
    }

    public List<Image> getImageList() {
        return mImageList;
    }

    public String getRecordType() {
        // Maps type code "I" to "Clock In" and "O" to "Clock Out", and any other code to
        // "UnKnown". The code must not be null.
        if (mRecordType.equals("I")) return "Clock In";
        else if (mRecordType.equals("O")) return "Clock Out";
        else return "UnKnown";
    }

    public String getStatus() {
        return mStatus;
    }

    public String getTime() {
        return mTime;
    }

    public String getUpperText() {
        return mUpperText;
    }

}
