/*
 * Represents one sales-record product entry, built either from a server JSON object or from
 * individually scanned fields. Both constructors fill the same string fields. Registration time is
 * kept twice: raw as received for matching, and converted to the device zone for display and
 * sorting. equals treats two entries as the same record when they share a transaction id, the same
 * IMEI and registration time, or the same serial and check number and registration time. compareTo
 * sorts by the converted time, newest first.
 */
package com.teltario.ichannel.salesrecord;

import com.teltario.ichannel.util.IchannelUtil;
import com.google.common.base.Objects;
import com.google.common.base.Strings;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import org.json.JSONObject;

public class Product implements Comparable<Product> {
    private String mActivateDate;
    private String mActivationYn;
    private String mBufferyDays;
    private String mCn;
    /**
     * Registration time converted for display in the device's default zone. It is empty when
     * conversion fails. getDateTime and compareTo parse it back.
     */
    private String mDate;
    private boolean mExpand;
    private String mImeiNumber;
    private String mName;
    private String mNote;
    private String mPoint;
    private String mProduct;
    private String mSn;
    /**
     * Registration time exactly as received, with no zone conversion. equals parses this value, so
     * record matching does not depend on the device's zone.
     */
    private String mTwDate;
    private String mSnStatusCode;
    private String mStatus;
    private String mTxId;

    /**
     * Reads every field by key from the JSON object. Only the name is derived; the other values
     * are stored as read, apart from the two dates converted by toLocalTime.
     */
    public Product(JSONObject mProductJson) {
        mExpand = false;
        String mCPU;
        String mRAM;
        String mStorage;
        mCPU = IchannelUtil.getStringSafe(IchannelUtil.getJsonObject(mProductJson, "DetailSpec"), "CPU");
        mRAM = IchannelUtil.getStringSafe(IchannelUtil.getJsonObject(mProductJson, "DetailSpec"), "RAM");
        mStorage = IchannelUtil.getStringSafe(IchannelUtil.getJsonObject(mProductJson, "DetailSpec"), "STORAGE");
        mProduct = IchannelUtil.getStringSafe(mProductJson, "Product");
        mName = IchannelUtil.getStringSafe(mProductJson, "ModelName");
        // For mobile products the name gains a CPU/RAM/storage suffix. For example, CPU "A", RAM
        // "4G" and STORAGE "64G" give "Name(A/4G/64G)". The suffix is skipped when all three parts
        // are empty, or when each is a single space.
        if (mProduct.equalsIgnoreCase("mobile")) {
            String mSpec;
            mSpec = String.format("(%s/%s/%s)", mCPU, mRAM, mStorage);
            if (!mSpec.equals("(//)") && !mSpec.equals("( / / )")) {
                mName = String.format("%s%s", mName, mSpec);
            }
        }
        mTwDate = IchannelUtil.getStringSafe(mProductJson, "RegisterDate");
        mDate = toLocalTime(IchannelUtil.getStringSafe(mProductJson, "RegisterDate"));
        mPoint = IchannelUtil.getStringSafe(mProductJson, "Point");
        mImeiNumber = IchannelUtil.getStringSafe(mProductJson, "IMEI");
        mSn = IchannelUtil.getStringSafe(mProductJson, "SerialNumber");
        mCn = IchannelUtil.getStringSafe(mProductJson, "CheckNo");
        mActivateDate = toLocalTime(IchannelUtil.getStringSafe(mProductJson, "ActivationDate"));
        mActivationYn = IchannelUtil.getStringSafe(mProductJson, "ActivationYn");
        mNote = IchannelUtil.getStringSafe(mProductJson, "Note");
        mSnStatusCode = IchannelUtil.getStringSafe(mProductJson, "StatusCode");
        mBufferyDays = IchannelUtil.getStringSafe(mProductJson, "BufferDays");
        mTxId = IchannelUtil.getStringSafe(mProductJson, "TxId");
        mStatus = IchannelUtil.getStringSafe(mProductJson, "Status");
        // Status codes 20 and 21, after trimming, replace whatever name was built above. This
        // check runs last so that it overrides the spec suffix.
        if (mSnStatusCode.trim().equals("20") || mSnStatusCode.trim().equals("21")) {
            mName = "Data incorrect";
        }
    }

    /**
     * Builds an entry from scan input. Fields the scan does not supply get fixed defaults: point
     * "N/A", product "ALL" and buffer days "7".
     */
    public Product(String snOrImei, String cn, String date, String twDate, String product, String status, String txId) {
        mImeiNumber = "";
        mSn = "";
        // An all-digit value is stored as the IMEI, and anything else, including an empty string,
        // is stored as the serial number. Exactly one of the two ends up non-empty, unless the
        // input is empty.
        if (isDigit(snOrImei)) {
            mImeiNumber = snOrImei;
        } else {
            mSn = snOrImei;
        }
        mCn = cn;
        mNote = product;
        // The display date is normalized here rather than zone-converted, unlike the JSON
        // constructor, which converts its date with toLocalTime.
        mDate = convertDigitTime(date);
        mTwDate = twDate;
        mName = product;
        mPoint = "N/A";
        mActivateDate = "";
        mActivationYn = "";
        mProduct = "ALL";
        mExpand = false;
        mStatus = "";
        mTxId = txId;
        mSnStatusCode = status;
        mBufferyDays = "7";
    }

    /**
     * Returns the input unchanged when it parses with seconds. Otherwise it appends ":00", so
     * "12:30" becomes "12:30:00".
     */
    private String adjustTimeFormat(String timeStr) {
        DateFormat mSimpleDateFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss", Locale.ENGLISH);
        try {
            mSimpleDateFormat.parse(timeStr);
            return timeStr;
        } catch (Exception e) {
            return timeStr + ":00";
        }
    }

    /**
     * Parses and re-formats the time, which pads single-digit fields: 9:5:7 becomes 09:05:07. Any
     * input that fails to parse yields "", which getDateTime later reads as null.
     */
    private String convertDigitTime(String time) {
        DateFormat mSimpleDateFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss", Locale.ENGLISH);
        try {
            Date mDate = mSimpleDateFormat.parse(time);
            return mSimpleDateFormat.format(mDate);
        } catch (Exception e) {
            return "";
        }
    }

    private boolean isDigit(String snOrImei) {
        return snOrImei.matches("\\d+");
    }

    /**
     * Tries the seconds pattern first, then a minute-precision pattern with two spaces between
     * date and time. Returns null when both fail, so two unparseable dates compare as equal in
     * equals.
     */
    private Date stringToDate(String date) {
        Date mDate = null;
        DateFormat mSimpleDateFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss", Locale.ENGLISH);
        try {
            mDate = mSimpleDateFormat.parse(date);
        } catch (Exception e1) {
            try {
                mSimpleDateFormat = new SimpleDateFormat("yyyy/MM/dd  HH:mm", Locale.ENGLISH);
                mDate = mSimpleDateFormat.parse(date);
            } catch (Exception e2) {
                IchannelUtil.logDebug(e2.toString());
            }
        }
        return mDate;
    }

    // Parses a GMT+08:00 time and formats it in the device's time zone
    private String toLocalTime(String date) {
        DateFormat mSimpleDateFormat_src = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss", Locale.ENGLISH);
        DateFormat mSimpleDateFormat_dst = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss", Locale.ENGLISH);
        mSimpleDateFormat_src.setTimeZone(TimeZone.getTimeZone("GMT+08:00"));
        try {
            Date mDate = mSimpleDateFormat_src.parse(date);
            // The destination formatter has no zone set, so it uses the device default. For
            // example, 12:00:00 in GMT+08:00 becomes 04:00:00 on a device set to UTC.
            return mSimpleDateFormat_dst.format(mDate);
        } catch (Exception e) {
            // An unparseable or empty server value becomes "" instead of throwing.
            return "";
        }
    }


    /**
     * Checks three rules in order and returns true on the first match. A rule only applies when
     * this entry's key field is non-empty. Registration times are compared as parsed Dates, so
     * formatting differences do not matter.
     */
    @Override
    public boolean equals(Object o) {
        if(!(o instanceof Product)){
            return false;
        }

        Product other = (Product) o;
        if (!Strings.isNullOrEmpty(mTxId) && mTxId.equals(other.getTxId())) {
            return true;
        }
        if (!Strings.isNullOrEmpty(mImeiNumber) && mImeiNumber.equals(other.getImei())
                && Objects.equal(stringToDate(mTwDate), stringToDate(other.getTwDate()))) {
            return true;
        }
        if (!Strings.isNullOrEmpty(mSn) && mSn.equals(other.getSn()) && !Strings.isNullOrEmpty(mCn)
                && mCn.equals(other.getCn()) && Objects.equal(stringToDate(mTwDate), stringToDate(other.getTwDate()))) {
            return true;
        }

        return false;
    }

    public String getActivateDate() {
        return mActivateDate;
    }

    public String getActivationYn() {
        return mActivationYn;
    }

    public String getBufferyDays() {
        return mBufferyDays;
    }

    public String getCn() {
        return mCn;
    }

    public String getDate() {
        return mDate;
    }

    /**
     * Parses the display date with the same two patterns as stringToDate. It returns null when the
     * date is empty or unparseable.
     */
    public Date getDateTime() {
        Date mDate = null;
        DateFormat mDateFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss", Locale.ENGLISH);
        try {
            mDate = mDateFormat.parse(getDate());
        } catch (Exception e1) {
            try {
                mDateFormat = new SimpleDateFormat("yyyy/MM/dd  HH:mm", Locale.ENGLISH);
                mDate = mDateFormat.parse(getDate());
            } catch (Exception e2) {
                IchannelUtil.logDebug(e1.toString());
            }
        }
        return mDate;
    }

    public boolean getExpand() {
        return mExpand;
    }

    public String getImei() {
        return mImeiNumber;
    }

    public String getName() {
        return mName;
    }

    public String getNote() {
        return mNote;
    }

    public String getPoint() {
        return mPoint;
    }

    public String getProduct() {
        return mProduct;
    }

    public String getSn() {
        return mSn;
    }

    public String getSnStatusCode() {
        return mSnStatusCode;
    }

    public String getStatus() {
        return mStatus;
    }

    public String getTwDate() {
        return mTwDate;
    }

    public String getTxId() {
        return mTxId;
    }

    public void setActivateDate(String activateDate) {
        mActivateDate = activateDate;
    }

    public void setActivationYn(String activationYn) {
        mActivationYn = activationYn;
    }

    public void setBufferyDays(String bufferyDays) {
        mBufferyDays = bufferyDays;
    }

    public void setCn(String cn) {
        mCn = cn;
    }

    /**
     * Unlike the other setters, this normalizes its input through convertDigitTime, so an
     * unparseable value is stored as "".
     */
    public void setDate(String mDate) {
        this.mDate = convertDigitTime(mDate);
    }

    public void setExpand(boolean expand) {
        mExpand = expand;
    }

    public void setImeiNumber(String imeiNumber) {
        mImeiNumber = imeiNumber;
    }

    public void setName(String mName) {
        this.mName = mName;
    }

    public void setNote(String note) {
        mNote = note;
    }

    public void setPoint(String point) {
        mPoint = point;
    }

    public void setProduct(String product) {
        mProduct = product;
    }

    public void setSn(String sn) {
        mSn = sn;
    }

    public void setSnStatusCode(String StatusCode) {
        mSnStatusCode = StatusCode;
    }

    public void setStatus(String mStatus) {
        this.mStatus = mStatus;
    }

    public void setTxId(String mTxId) {
        this.mTxId = mTxId;
    }

    public void setmTwDate(String twDate) {
        mTwDate = twDate;
    }

    /**
     * Orders entries by display time, newest first, with undated entries at the front. Each call
     * re-parses both dates.
     */
    @Override
    public int compareTo(Product other) {
        if (getDateTime() == null && other.getDateTime() == null) {
            return 0;
        }
        // An entry without a parseable date sorts before every dated one.
        if (getDateTime() == null) {
            return -1;
        }
        if (other.getDateTime() == null) {
            return 1;
        }
        // The arguments are reversed to get descending order. For example, an entry at 10:00 sorts
        // ahead of one at 09:00.
        return other.getDateTime().compareTo(getDateTime());
    }
}
