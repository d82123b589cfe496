/*
 * Gson model of the user profile carried under the "me" key of LoginInfoItem. Each field reads the
 * JSON key named in its @SerializedName, and keys spelled like socailNetAccount must stay exactly
 * as written or parsing leaves the field empty. Values pass through getters and setters unchanged.
 * Company memberships arrive as a list of RoleItem, each pairing a role with a CompanyItem, next
 * to a separate single role string.
 */
package com.teltario.ichannel.webservice.item.account;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MeItem {
    @SerializedName("address")
    private String mAddress;
    @SerializedName("cityNo")
    private int mCityNo;
    /**
     * Primitive boolean, so a missing key reads as false; the same holds for privacyFlag.
     */
    @SerializedName("clauseFlag")
    private boolean mClauseFlag;
    @SerializedName("countryId")
    private String mCountryId;
    @SerializedName("countryName")
    private String mCountryName;
    @SerializedName("countryNo")
    private int mCountryNo;
    @SerializedName("email")
    private String mEmail;
    @SerializedName("emailNotice")
    private String mEmailNotice;
    /**
     * Kept as a String, not a boolean, so compare it as text.
     */
    @SerializedName("enabled2FA")
    private String mEnabled2FA;
    @SerializedName("firstName")
    private String mFirstName;
    @SerializedName("guid")
    private String mGuid;
    /**
     * Boxed Boolean: null when the key is absent, unlike the primitive flags above.
     */
    @SerializedName("isPaymentAgree")
    private Boolean mIsPaymentAgree;
    @SerializedName("lastName")
    private String mLastName;
    @SerializedName("loginId")
    private String mLoginId;
    @SerializedName("midName")
    private String mMidName;
    @SerializedName("mobilephone")
    private String mMobilePhone;
    @SerializedName("postalCode")
    private String mPostalCode;
    @SerializedName("privacyFlag")
    private boolean mPrivacyFlag;
    @SerializedName("pwdChgNotice")
    private String mPwdChgNotice;
    @SerializedName("randomCode")
    private String mRandomCode;
    /**
     * The single role string and the roles list come from separate keys; nothing keeps them in
     * agreement.
     */
    @SerializedName("role")
    private String mRole;
    /**
     * Has no private modifier, so code in this package can read or replace the list directly.
     */
    @SerializedName("roles")
    List<RoleItem> mRoles;
    /**
     * The key spelling "socailNetAccount" must match the JSON exactly; the same applies to
     * socailNetNo.
     */
    @SerializedName("socailNetAccount")
    private String mSocailNetAccount;
    @SerializedName("socailNetNo")
    private int mSocailNetNo;
    @SerializedName("socialId")
    private String mSocialId;
    @SerializedName("stateProvinceNo")
    private int mStateProvinceNo;
    @SerializedName("telephone")
    private String mTelephone;
    @SerializedName("userId")
    private String mUserId;
    /**
     * The numeric user number defaults to 0 when absent, while the text userId stays null.
     */
    @SerializedName("userNo")
    private int mUserNo;
    @SerializedName("websiteUrl")
    private String mWebsiteUrl;

    public String getAddress() {
        return mAddress;
    }

    public int getCityNo() {
        return mCityNo;
    }

    public boolean getClauseFlag() {
        return mClauseFlag;
    }

    public String getCountryId() {
        return mCountryId;
    }

    public String getCountryName() {
        return mCountryName;
    }

    public int getCountryNo() {
        return mCountryNo;
    }

    public String getEmail() {
        return mEmail;
    }

    public String getEmailNotice() {
        return mEmailNotice;
    }

    public String getEnabled2FA() {
        return mEnabled2FA;
    }

    public String getFirstName() {
        return mFirstName;
    }

    public String getGuid() {
        return mGuid;
    }

    public String getLastName() {
        return mLastName;
    }

    public String getLoginId() {
        return mLoginId;
    }

    public String getMidName() {
        return mMidName;
    }

    public String getMobilePhone() {
        return mMobilePhone;
    }

    public String getPostalCode() {
        return mPostalCode;
    }

    public boolean getPrivacyFlag() {
        return mPrivacyFlag;
    }

    public String getPwdChgNotice() {
        return mPwdChgNotice;
    }

    public String getRandomCode() {
        return mRandomCode;
    }

    public String getRole() {
        return mRole;
    }

    public List<RoleItem> getRoles() {
        return mRoles;
    }

    public String getSocailNetAccount() {
        return mSocailNetAccount;
    }

    public int getSocailNetNo() {
        return mSocailNetNo;
    }

    public String getSocialId() {
        return mSocialId;
    }

    public int getStateProvinceNo() {
        return mStateProvinceNo;
    }

    public String getTelephone() {
        return mTelephone;
    }

    public String getUserId() {
        return mUserId;
    }

    public int getUserNo() {
        return mUserNo;
    }

    public String getWebsiteUrl() {
        return mWebsiteUrl;
    }

    /**
     * Named with the m prefix, unlike the other getters; returns null when the key was absent.
     */
    public Boolean getmIsPaymentAgree() {
        return mIsPaymentAgree;
    }

    /**
     * The parameter has the field's name, so this. is needed; without it the assignment would only
     * change the parameter.
     */
    public void setAddress(String mAddress) {
        this.mAddress = mAddress;
    }

    public void setCityNo(int mCityNo) {
        this.mCityNo = mCityNo;
    }

    public void setClauseFlag(boolean mClauseFlag) {
        this.mClauseFlag = mClauseFlag;
    }

    public void setCountryId(String mCountryId) {
        this.mCountryId = mCountryId;
    }

    public void setCountryName(String mCountryName) {
        this.mCountryName = mCountryName;
    }

    public void setCountryNo(int mCountryNo) {
        this.mCountryNo = mCountryNo;
    }

    public void setEmail(String mEmail) {
        this.mEmail = mEmail;
    }

    public void setEmailNotice(String mEmailNotice) {
        this.mEmailNotice = mEmailNotice;
    }

    public void setEnabled2FA(String mEnabled2FA) {
        this.mEnabled2FA = mEnabled2FA;
    }

    public void setFirstName(String mFirstName) {
        this.mFirstName = mFirstName;
    }

    public void setGuid(String mGuid) {
        this.mGuid = mGuid;
    }

    public void setLastName(String mLastName) {
        this.mLastName = mLastName;
    }

    public void setLoginId(String mLoginId) {
        this.mLoginId = mLoginId;
    }

    public void setMidName(String mMidName) {
        this.mMidName = mMidName;
    }

    public void setMobilePhone(String mMobilePhone) {
        this.mMobilePhone = mMobilePhone;
    }

    public void setPostalCode(String mPostalCode) {
        this.mPostalCode = mPostalCode;
    }

    public void setPrivacyFlag(boolean mPrivacyFlag) {
        this.mPrivacyFlag = mPrivacyFlag;
    }

    public void setPwdChgNotice(String mPwdChgNotice) {
        this.mPwdChgNotice = mPwdChgNotice;
    }

    public void setRandomCode(String mRandomCode) {
        this.mRandomCode = mRandomCode;
    }

    public void setRole(String mRole) {
        this.mRole = mRole;
    }

    /**
     * Stores the given list itself, so later changes to that list show through getRoles.
     */
    public void setRoles(List<RoleItem> mRoles) {
        this.mRoles = mRoles;
    }

    public void setSocailNetAccount(String mSocailNetAccount) {
        this.mSocailNetAccount = mSocailNetAccount;
    }

    public void setSocailNetNo(int mSocailNetNo) {
        this.mSocailNetNo = mSocailNetNo;
    }

    public void setSocialId(String socialId) {
        mSocialId = socialId;
    }

    public void setStateProvinceNo(int stateProvinceNo) {
        this.mStateProvinceNo = stateProvinceNo;
    }

    public void setTelephone(String mTelephone) {
        this.mTelephone = mTelephone;
    }

    public void setUserId(String mUserId) {
        this.mUserId = mUserId;
    }

    public void setUserNo(int mUserNo) {
        this.mUserNo = mUserNo;
    }

    public void setWebsiteUrl(String websiteUrl) {
        mWebsiteUrl = websiteUrl;
    }

    public void setmIsPaymentAgree(Boolean mIsPaymentAgree) {
        this.mIsPaymentAgree = mIsPaymentAgree;
    }

}
