/*
 * Holds one row of a points list, either a header-only row or a product row filled from a
 * JSONObject, and turns its raw strings into display text. The JSON constructor copies fields
 * through IchannelUtil.getStringSafe. It reads STORAGE, CPU and RAM from a nested "DetailSpec"
 * object and the rest from the top level. Display methods such as getModelContent, getNotice and
 * getPeriod join those strings, so the fields they read must be set before they are called.
 */
package com.teltario.ichannel.webservice.item.salserecords;

import com.teltario.ichannel.util.IchannelUtil;

import org.json.JSONObject;

public class PointListItem {
    /**
     * Set only by the header constructor or setHeader; the JSON path leaves it null.
     */
    private String mHeader;

    /**
     * mActive, mGroupNo and mPartNo are not read from JSON; they change only through their
     * setters.
     */
    private String mActive;
    private String mCPU;
    private String mEndDate;
    private Long mGroupNo;
    private String mHotProduct;
    private String mModel;
    private String mModelName;
    private String mNotice;
    private String mPartNo;
    private String mRAM;
    private String mSPEC;
    private String mStartDate;
    private String mStorage;
    private String mPoint;
    private String mProduct;

    /**
     * Private and read only by parseJsonData during construction.
     */
    private JSONObject mJsonData;

    public PointListItem(String header) {
        mHeader = header;
    }

    public PointListItem(JSONObject jsonitem) {
        mJsonData = jsonitem;
        parseJsonData();
    }

    /**
     * Leaves every field null, so values must be set through the setters before the display
     * methods are used.
     */
    public PointListItem() {
    }

    private void parseJsonData() {
        // "DetailSpec" is looked up again from mJsonData for each of the three spec reads.
        mStorage = IchannelUtil.getStringSafe(IchannelUtil.getJsonObject(mJsonData, "DetailSpec"), "STORAGE");
        mCPU = IchannelUtil.getStringSafe(IchannelUtil.getJsonObject(mJsonData, "DetailSpec"), "CPU");
        mRAM = IchannelUtil.getStringSafe(IchannelUtil.getJsonObject(mJsonData, "DetailSpec"), "RAM");
        mStartDate = IchannelUtil.getStringSafe(mJsonData, "StartDate");
        mHotProduct = IchannelUtil.getStringSafe(mJsonData, "HotProduct");
        mNotice = IchannelUtil.getStringSafe(mJsonData, "Notice");
        mModel = IchannelUtil.getStringSafe(mJsonData, "Model");
        mPoint = IchannelUtil.getStringSafe(mJsonData, "Point");
        mModelName = IchannelUtil.getStringSafe(mJsonData, "ModelName");
        mEndDate = IchannelUtil.getStringSafe(mJsonData, "EndDate");
        mProduct = IchannelUtil.getStringSafe(mJsonData, "Product");
        mSPEC = IchannelUtil.getStringSafe(mJsonData, "SPEC");
    }

    public String getActive() {
        return mActive;
    }

    public String getEndDate() {
        return mEndDate;
    }

    public Long getGroupNo() {
        return mGroupNo;
    }

    public String getHeader() {
        return mHeader;
    }

    public String getModel() {
        return mModel;
    }

    /**
     * Only an exact, case-sensitive "Mobile" takes the spec branch: model X with CPU A, RAM B and
     * storage C gives "X(A/B/C)", and if all three are empty it gives just X. Any other product
     * returns mModelName. Requires mProduct and, for Mobile, the three spec fields to be non-null.
     */
    public String getModelContent() {
        if (mProduct.equals("Mobile")) {
            if (mCPU.length() == 0 && mRAM.length() == 0 && mStorage.length() == 0) {
                return mModel;
            } else {
                return mModel + "(" + mCPU + "/" + mRAM + "/" + mStorage + ")";
            }
        } else {
            return mModelName;
        }
    }

    /**
     * Always adds the prefix, so an empty notice still yields "Notice: "; check hasNotice first.
     */
    public String getNotice() {
        return "Notice: " + mNotice;
    }

    public String getPartNo() {
        return mPartNo;
    }

    /**
     * Joins the raw strings, so start S and end E give "S ~ E"; a null field prints as "null".
     */
    public String getPeriod() {
        return mStartDate + " ~ " + mEndDate;
    }

    public String getPoint() {
        return mPoint;
    }

    public String getProduct() {
        return mProduct;
    }

    /**
     * Matches case-insensitively in this order, so "notebook" gives 1 and any unlisted product
     * gives 6; unlike getModelContent, lower-case "mobile" still maps to 0. Requires mProduct
     * non-null.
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

    public String getSPEC() {
        return mSPEC;
    }

    public String getStartDate() {
        return mStartDate;
    }

    /**
     * Requires mNotice non-null; an empty string counts as no notice.
     */
    public boolean hasNotice() {
        return mNotice.length() > 0;
    }

    /**
     * Only an exact upper-case "Y" is true; null, "y" or anything else gives false.
     */
    public boolean isHotProduct() {
        if (mHotProduct != null) {
            return mHotProduct.equals("Y");
        }

        return false;
    }

    public void setActive(String mActive) {
        this.mActive = mActive;
    }

    public void setCPU(String mCPU) {
        this.mCPU = mCPU;
    }

    public void setEndDate(String mEndDate) {
        this.mEndDate = mEndDate;
    }

    public void setGroupNo(Long mGroupNo) {
        this.mGroupNo = mGroupNo;
    }

    public void setHeader(String header) {
        mHeader = header;
    }

    public void setHotProduct(String hotProduct) {
        mHotProduct = hotProduct;
    }

    public void setModel(String model) {
        mModel = model;
    }

    public void setModelName(String modelName) {
        mModelName = modelName;
    }

    public void setNotice(String notice) {
        mNotice = notice;
    }

    public void setPartNo(String partNo) {
        mPartNo = partNo;
    }

    public void setPoint(String point) {
        mPoint = point;
    }

    public void setProduct(String product) {
        mProduct = product;
    }

    public void setRAM(String mRAM) {
        this.mRAM = mRAM;
    }

    public void setSPEC(String sPEC) {
        mSPEC = sPEC;
    }

    public void setStartDate(String mStartDate) {
        this.mStartDate = mStartDate;
    }

    public void setStorage(String mStorage) {
        this.mStorage = mStorage;
    }
}
