/*
 * Gson model of a company record, found nested inside RoleItem. Each field is bound to the JSON
 * key in its @SerializedName, so a Java field can be renamed freely but the key string must match
 * the incoming JSON. Getters return what was parsed or set and setters overwrite one field;
 * nothing is derived or converted in between.
 */
package com.teltario.ichannel.webservice.item.account;

import com.google.gson.annotations.SerializedName;

public class CompanyItem {
    @SerializedName("address")
    private String mAddress;
    @SerializedName("branchLocationName")
    private String mBranchLocationName;
    /**
     * Number fields are primitive int, so a missing or null key leaves 0, which cannot be told
     * apart from a real 0.
     */
    @SerializedName("cityNo")
    private int mCityNo;
    /**
     * The text id and the numeric number are separate keys; neither is derived from the other.
     */
    @SerializedName("companyId")
    private String mCompanyId;
    @SerializedName("companyNo")
    private int mCompanyNo;
    @SerializedName("countryNo")
    private int mCountryNo;
    @SerializedName("currency")
    private String mCurrency;
    @SerializedName("customerType")
    private int mCustomerType;
    @SerializedName("eName")
    private String mEName;
    @SerializedName("guid")
    private String mGuid;
    /**
     * Boxed Boolean, unlike the ints: it stays null when the key is absent, so it must be checked
     * before unboxing.
     */
    @SerializedName("isBranchStore")
    private Boolean mIsBranchStore;
    @SerializedName("lName")
    private String mLName;
    /**
     * Coordinates stay as the text received; parse them before doing arithmetic.
     */
    @SerializedName("lat")
    private String mLat;
    @SerializedName("lng")
    private String mLng;
    @SerializedName("phone")
    private String mPhone;
    @SerializedName("postalCode")
    private String mPostalCode;
    @SerializedName("stateProvinceNo")
    private int mStateProvinceNo;
    @SerializedName("vat")
    private String mVat;
    @SerializedName("website")
    private String mWebsite;

    public String getAddress() {
        return mAddress;
    }

    public String getBranchLocationName() {
        return mBranchLocationName;
    }

    public int getCityNo() {
        return mCityNo;
    }

    public String getCompanyId() {
        return mCompanyId;
    }

    public int getCompanyNo() {
        return mCompanyNo;
    }

    public int getCountryNo() {
        return mCountryNo;
    }

    public String getCurrency() {
        return mCurrency;
    }

    public int getCustomerType() {
        return mCustomerType;
    }

    public String getEName() {
        return mEName;
    }

    public String getGuid() {
        return mGuid;
    }

    /**
     * Unboxing this in a condition without a null check throws when the key was missing.
     */
    public Boolean getIsBranchStore() {
        return mIsBranchStore;
    }

    public String getLName() {
        return mLName;
    }

    public String getLat() {
        return mLat;
    }

    public String getLng() {
        return mLng;
    }

    public String getPhone() {
        return mPhone;
    }

    public String getPostalCode() {
        return mPostalCode;
    }

    public int getStateProvinceNo() {
        return mStateProvinceNo;
    }

    public String getVat() {
        return mVat;
    }

    public String getWebsite() {
        return mWebsite;
    }

    /**
     * Setters store values as given with no validation, so a record can be built or edited in
     * code.
     */
    public void setAddress(String address) {
        mAddress = address;
    }

    public void setBranchLocationName(String branchLocationName) {
        mBranchLocationName = branchLocationName;
    }

    public void setCityNo(int cityNo) {
        mCityNo = cityNo;
    }

    public void setCompanyId(String companyId) {
        mCompanyId = companyId;
    }

    public void setCompanyNo(int companyNo) {
        mCompanyNo = companyNo;
    }

    public void setCountryNo(int countryNo) {
        mCountryNo = countryNo;
    }

    public void setCurrency(String currency) {
        mCurrency = currency;
    }

    public void setCustomerType(int customerType) {
        mCustomerType = customerType;
    }

    public void setEName(String eName) {
        mEName = eName;
    }

    public void setGuid(String guid) {
        mGuid = guid;
    }

    public void setIsBranchStore(Boolean isBranchStore) {
        mIsBranchStore = isBranchStore;
    }

    public void setLName(String lName) {
        mLName = lName;
    }

    public void setLat(String lat) {
        mLat = lat;
    }

    public void setLng(String lng) {
        mLng = lng;
    }

    public void setPhone(String phone) {
        mPhone = phone;
    }

    public void setPostalCode(String postalCode) {
        mPostalCode = postalCode;
    }

    public void setStateProvinceNo(int stateProvinceNo) {
        mStateProvinceNo = stateProvinceNo;
    }

    public void setVat(String vat) {
        mVat = vat;
    }

    public void setWebsite(String website) {
        mWebsite = website;
    }
}
