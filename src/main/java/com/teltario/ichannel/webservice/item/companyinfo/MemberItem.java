/*
 * Carries one member account record for JSON exchange through Gson, with each private field bound
 * to a key by @SerializedName. The accessors only return or assign the field, with no validation,
 * trimming or conversion. Numeric identifiers use Integer and agreement and privacy flags use
 * Boolean, so each can be null when the JSON key is missing. The single "role" string and the
 * "roles" list of RoleItem are separate keys that are filled and serialized independently.
 */
package com.teltario.ichannel.webservice.item.companyinfo;

import com.teltario.ichannel.webservice.item.account.RoleItem;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MemberItem {

    @SerializedName("address")
    @Expose
    private String address;
    /**
     * Boxed so that an absent key leaves null instead of 0. Unboxing getCityNo() into an int then
     * throws NullPointerException, and the same applies to countryNo, stateProvinceNo, socailNetNo
     * and userNo.
     */
    @SerializedName("cityNo")
    @Expose
    private Integer cityNo;
    /**
     * Like the other Boolean fields here, this has three states. Null means the key was not
     * present, and Gson's default output omits a null field rather than sending false.
     */
    @SerializedName("clauseFlag")
    @Expose
    private Boolean clauseFlag;
    @SerializedName("countryId")
    @Expose
    private String countryId;
    @SerializedName("countryNo")
    @Expose
    private Integer countryNo;
    @SerializedName("deviceToken")
    @Expose
    private String deviceToken;
    @SerializedName("deviceType")
    @Expose
    private String deviceType;
    @SerializedName("email")
    @Expose
    private String email;
    @SerializedName("emailNotice")
    @Expose
    private String emailNotice;
    @SerializedName("firstName")
    @Expose
    private String firstName;
    @SerializedName("guid")
    @Expose
    private String guid;
    /**
     * A caller testing the flag with `if (member.getIsAgpAgree())` throws NullPointerException
     * when it is null. Boolean.TRUE.equals(...) treats null as false.
     */
    @SerializedName("isAgpAgree")
    @Expose
    private Boolean isAgpAgree;
    @SerializedName("isEcashAgree")
    @Expose
    private Boolean isEcashAgree;
    @SerializedName("isOwner")
    @Expose
    private Boolean isOwner;
    @SerializedName("isPaymentAgree")
    @Expose
    private Boolean isPaymentAgree;
    @SerializedName("lastName")
    @Expose
    private String lastName;
    @SerializedName("loginId")
    @Expose
    private String loginId;
    @SerializedName("midName")
    @Expose
    private String midName;
    @SerializedName("mobilephone")
    @Expose
    private String mobilephone;
    @SerializedName("password")
    @Expose
    private String password;
    @SerializedName("photo")
    @Expose
    private String photo;
    @SerializedName("photoGuid")
    @Expose
    private String photoGuid;
    @SerializedName("postalCode")
    @Expose
    private String postalCode;
    @SerializedName("privacyFlag")
    @Expose
    private Boolean privacyFlag;
    @SerializedName("program")
    @Expose
    private String program;
    /**
     * Independent of the roles list below. Setting one never updates the other, so code that reads
     * both must handle them disagreeing or one being null.
     */
    @SerializedName("role")
    @Expose
    private String role;
    /**
     * Gson builds RoleItem objects from a JSON array. When the key is absent the field stays null
     * rather than becoming an empty list.
     */
    @SerializedName("roles")
    @Expose
    private List<RoleItem> roles = null;
    /**
     * The JSON key is spelled exactly like the field. The annotation string must equal the key in
     * the payload, because changing it makes Gson read a different key and leave this field null.
     */
    @SerializedName("socailNetAccount")
    @Expose
    private String socailNetAccount;
    @SerializedName("socailNetNo")
    @Expose
    private Integer socailNetNo;
    @SerializedName("socialId")
    @Expose
    private String socialId;
    @SerializedName("stateProvinceNo")
    @Expose
    private Integer stateProvinceNo;
    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("telephone")
    @Expose
    private String telephone;
    /**
     * userId (text) and userNo (number) are separate keys. Neither is derived from the other here.
     */
    @SerializedName("userId")
    @Expose
    private String userId;
    @SerializedName("userNo")
    @Expose
    private Integer userNo;

    public String getAddress() {
        return address;
    }

    public Integer getCityNo() {
        return cityNo;
    }

    public Boolean getClauseFlag() {
        return clauseFlag;
    }

    public String getCountryId() {
        return countryId;
    }

    public Integer getCountryNo() {
        return countryNo;
    }

    public String getDeviceToken() {
        return deviceToken;
    }

    public String getDeviceType() {
        return deviceType;
    }

    public String getEmail() {
        return email;
    }

    public String getEmailNotice() {
        return emailNotice;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getGuid() {
        return guid;
    }

    public Boolean getIsAgpAgree() {
        return isAgpAgree;
    }

    public Boolean getIsEcashAgree() {
        return isEcashAgree;
    }

    public Boolean getIsOwner() {
        return isOwner;
    }

    public Boolean getIsPaymentAgree() {
        return isPaymentAgree;
    }

    public String getLastName() {
        return lastName;
    }

    public String getLoginId() {
        return loginId;
    }

    public String getMidName() {
        return midName;
    }

    public String getMobilephone() {
        return mobilephone;
    }

    public String getPassword() {
        return password;
    }

    public String getPhoto() {
        return photo;
    }

    public String getPhotoGuid() {
        return photoGuid;
    }

    public String getPostalCode() {
        return postalCode;
    }

    public Boolean getPrivacyFlag() {
        return privacyFlag;
    }

    public String getProgram() {
        return program;
    }

    public String getRole() {
        return role;
    }

    /**
     * Returns the stored list reference, so changes made through it alter this member.
     */
    public List<RoleItem> getRoles() {
        return roles;
    }

    public String getSocailNetAccount() {
        return socailNetAccount;
    }

    public Integer getSocailNetNo() {
        return socailNetNo;
    }

    public String getSocialId() {
        return socialId;
    }

    public Integer getStateProvinceNo() {
        return stateProvinceNo;
    }

    public String getStatus() {
        return status;
    }

    public String getTelephone() {
        return telephone;
    }

    public String getUserId() {
        return userId;
    }

    public Integer getUserNo() {
        return userNo;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setCityNo(Integer cityNo) {
        this.cityNo = cityNo;
    }

    public void setClauseFlag(Boolean clauseFlag) {
        this.clauseFlag = clauseFlag;
    }

    public void setCountryId(String countryId) {
        this.countryId = countryId;
    }

    public void setCountryNo(Integer countryNo) {
        this.countryNo = countryNo;
    }

    public void setDeviceToken(String deviceToken) {
        this.deviceToken = deviceToken;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setEmailNotice(String emailNotice) {
        this.emailNotice = emailNotice;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public void setGuid(String guid) {
        this.guid = guid;
    }

    public void setIsAgpAgree(Boolean isAgpAgree) {
        this.isAgpAgree = isAgpAgree;
    }

    public void setIsEcashAgree(Boolean isEcashAgree) {
        this.isEcashAgree = isEcashAgree;
    }

    public void setIsOwner(Boolean isOwner) {
        this.isOwner = isOwner;
    }

    public void setIsPaymentAgree(Boolean isPaymentAgree) {
        this.isPaymentAgree = isPaymentAgree;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public void setLoginId(String loginId) {
        this.loginId = loginId;
    }

    public void setMidName(String midName) {
        this.midName = midName;
    }

    public void setMobilephone(String mobilephone) {
        this.mobilephone = mobilephone;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public void setPhotoGuid(String photoGuid) {
        this.photoGuid = photoGuid;
    }

    public void setPostalCode(String postalCode) {
        this.postalCode = postalCode;
    }

    public void setPrivacyFlag(Boolean privacyFlag) {
        this.privacyFlag = privacyFlag;
    }

    public void setProgram(String program) {
        this.program = program;
    }

    public void setRole(String role) {
        this.role = role;
    }

    /**
     * Stores the given reference without copying it. Passing null drops the "roles" key from Gson
     * output under default settings.
     */
    public void setRoles(List<RoleItem> roles) {
        this.roles = roles;
    }

    public void setSocailNetAccount(String socailNetAccount) {
        this.socailNetAccount = socailNetAccount;
    }

    public void setSocailNetNo(Integer socailNetNo) {
        this.socailNetNo = socailNetNo;
    }

    public void setSocialId(String socialId) {
        this.socialId = socialId;
    }

    public void setStateProvinceNo(Integer stateProvinceNo) {
        this.stateProvinceNo = stateProvinceNo;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setTelephone(String telephone) {
        this.telephone = telephone;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setUserNo(Integer userNo) {
        this.userNo = userNo;
    }
}
