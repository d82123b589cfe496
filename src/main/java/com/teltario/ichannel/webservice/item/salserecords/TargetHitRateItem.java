/*
 * Holds one month's target, registered and activated quantities and points for a product. The
 * values are stored as strings, either parsed from a JSONObject or written by the Long setters.
 * The int getters turn those strings back into numbers, treating null or empty as 0 and truncating
 * decimals. getMonth converts the month string into a three-letter English month name. The
 * no-argument constructor leaves every field null until the setters run.
 */
package com.teltario.ichannel.webservice.item.salserecords;

import com.teltario.ichannel.util.IchannelUtil;

import java.util.ArrayList;

import org.json.JSONObject;

public class TargetHitRateItem {
    public TargetHitRateItem() {
    }

    /**
     * Raw month string; getMonth expects at least two fields separated by "-" or "/", with a month
     * number from 1 to 12 in the second.
     */
    private String mMonth;
    private String mProduct;
    private String mTargetQty;
    private String mTargetPoint;
    private String mRegisteredQty;
    private String mRegisteredPoint;
    private String mActivatedQty;
    private String mActivatedPoint;

    /**
     * Private and read only by parseJsonData during construction.
     */
    private JSONObject mJsonData;

    public TargetHitRateItem(JSONObject jsonitem) {
        this.mJsonData = jsonitem;
        parseJsonData();
    }

    /**
     * Builds a new 12-entry list on each call; index 0 is "Jan", so month number m maps to index
     * m-1.
     */
    private ArrayList<String> getMonths() {
        ArrayList<String> months = new ArrayList<String>();

        months.add("Jan");
        months.add("Feb");
        months.add("Mar");
        months.add("Apr");
        months.add("May");
        months.add("Jun");
        months.add("Jul");
        months.add("Aug");
        months.add("Sep");
        months.add("Oct");
        months.add("Nov");
        months.add("Dec");

        return months;
    }

    /**
     * Every value, numeric or not, is kept as a String here; the int getters do the parsing later,
     * so a bad number only fails when its getter is called.
     */
    private void parseJsonData() {
        mMonth = IchannelUtil.getStringSafe(mJsonData, "Month");
        mProduct = IchannelUtil.getStringSafe(mJsonData, "Product");
        mTargetQty = IchannelUtil.getStringSafe(mJsonData, "TargetQty");
        mTargetPoint = IchannelUtil.getStringSafe(mJsonData, "TargetPoint");
        mRegisteredQty = IchannelUtil.getStringSafe(mJsonData, "RegisteredQty");
        mRegisteredPoint = IchannelUtil.getStringSafe(mJsonData, "RegisteredPoint");
        mActivatedQty = IchannelUtil.getStringSafe(mJsonData, "ActivitedQty");
        mActivatedPoint = IchannelUtil.getStringSafe(mJsonData, "ActivatedPoint");
    }

    /**
     * Parses as double and then casts, so "12.9" gives 12 and "-3.5" gives -3; a non-numeric
     * string throws NumberFormatException, and values beyond int range clamp to Integer.MAX_VALUE
     * or MIN_VALUE.
     */
    public int getActivatedPoint() {
        if (mActivatedPoint == null || mActivatedPoint.length() == 0) {
            return 0;
        }

        return (int) Double.parseDouble(mActivatedPoint);
    }

    /**
     * Same parsing as getActivatedPoint: null or empty gives 0, otherwise the value truncated
     * toward zero.
     */
    public int getActivatedQty() {
        if (mActivatedQty == null || mActivatedQty.length() == 0) {
            return 0;
        }

        return (int) Double.parseDouble(mActivatedQty);
    }

    /**
     * Splits on "-" or "/" and parses the second field, so fields [year, "04"] give 4, index 3,
     * "Apr". A value with only one field, or a month outside 1 to 12, throws; a null month returns
     * null.
     */
    public String getMonth() {
        if (mMonth != null) {
            String[] monStr = mMonth.split("-|/");
            int month = Integer.parseInt(monStr[1]);
            return getMonths().get(month-1);
        }
        return null;
    }
    
    /**
     * Returns the raw month string unchanged, not a number.
     */
    public String getMonthByNumber() {
        return mMonth;
    }

    public String getProduct() {
        return mProduct;
    }

    /**
     * Same mapping as PointListItem: case-insensitive, "Gaming NB" gives 2 and unknown gives 6;
     * mProduct must be non-null.
     */
    public int getProductToInteger() {
        if (mProduct.equalsIgnoreCase("Mobile")) {
            return 0;
        }
        if (mProduct.equalsIgnoreCase("Notebook")) {
            return 1;
        }
        if (mProduct.equalsIgnoreCase("Gaming NB")) {
            return 2;
        }
        if (mProduct.equalsIgnoreCase("Desktop")) {
            return 3;
        }
        if (mProduct.equalsIgnoreCase("PC")) {
            return 4;
        }
        if (mProduct.equalsIgnoreCase("Wearable")) {
            return 5;
        }
        return 6;
    }

    /**
     * Same null-or-empty-to-0 rule and truncating cast as the other int getters.
     */
    public int getRegisteredPoint() {
        if (mRegisteredPoint == null || mRegisteredPoint.length() == 0) {
            return 0;
        }

        return (int) Double.parseDouble(mRegisteredPoint);
    }

    public int getRegisteredQty() {
        if (mRegisteredQty == null || mRegisteredQty.length() == 0) {
            return 0;
        }

        return (int) Double.parseDouble(mRegisteredQty);
    }

    public int getTargetPoint() {
        if (mTargetPoint == null || mTargetPoint.length() == 0) {
            return 0;
        }

        return (int) Double.parseDouble(mTargetPoint);
    }

    public int getTargetQty() {
        if (mTargetQty == null || mTargetQty.length() == 0) {
            return 0;
        }

        return (int) Double.parseDouble(mTargetQty);
    }
    
    /**
     * A null argument stores "0", so the matching getter returns 0 rather than treating the value
     * as missing.
     */
    public void setActivatedPoint(Long activatedPoint) { 
        if (activatedPoint == null) {
            this.mActivatedPoint = "0";
        } else {
            this.mActivatedPoint = String.valueOf(activatedPoint);
        }
    }

    public void setActivatedQty(Long activatedQty) {
        if (activatedQty == null) {
            this.mActivatedQty = "0";
        } else {
            this.mActivatedQty = String.valueOf(activatedQty);
        }
    }

    public void setMonth(String month) {
        this.mMonth = month;
    }

    public void setProduct(String product) {
        this.mProduct = product;
    }

    public void setRegisteredPoint(Long registeredPoint) {
        if (registeredPoint == null) {
            this.mRegisteredPoint = "0";
        } else {
            this.mRegisteredPoint = String.valueOf(registeredPoint);
        }
    }

    public void setRegisteredQty(Long registeredQty) {
        if (registeredQty == null) {
            this.mRegisteredQty = "0";
        } else {
            this.mRegisteredQty = String.valueOf(registeredQty);
        }
    }

    public void setTargetPoint(Long targetPoint) {
        if (targetPoint == null) {
            this.mTargetPoint = "0";
        } else {
            this.mTargetPoint = String.valueOf(targetPoint);
        }
    }

    /**
     * The getter reparses this through double, so Long values above 2^53 may lose precision and
     * anything above Integer.MAX_VALUE comes back clamped.
     */
    public void setTargetQty(Long targetQty) {
        if (targetQty == null) {
            this.mTargetQty = "0";
        } else {
            this.mTargetQty = String.valueOf(targetQty);
        }
    }
}
