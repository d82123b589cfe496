/*
 * Plain data holder for the signed-in user's profile. The Flutter helper fills it through its
 * setters, and Gson serializes it to JSON for the Dart side. Each field is public and also has a
 * getter and setter. Gson reads the fields directly, so the field names, not the accessor names,
 * become the JSON keys.
 */
package com.teltario.ichannel.home.flutter;

public class LoginVerifyItem {
    /**
     * Boxed so it can stay null when never set. The helper always sets it, using 0 when the stored
     * user number is empty.
     */
    public Long userNo;
    public String userId;
    public String account;
    public String firstName;
    public String lastName;
    /**
     * Holds the upper-cased country code that the helper writes.
     */
    public String countryId;
    public String countryName;
    /**
     * Integer, unlike the other numeric ids, which are Long. The helper stores 0 when the stored
     * country number is empty.
     */
    public Integer countryNo;
    /**
     * The helper sets this to 0 when the stored company number is zero or negative.
     */
    public Long companyNo;
    public String role;
    /**
     * Filled from UserPreferences.getSession(). newPortalApiKey is filled from getNewSession().
     */
    public String apiKey;
    public String newPortalApiKey;
    /**
     * The helper always sets this to an empty string.
     */
    public String loginStatus;
    public String socialId;
    public String postalCode;
    /**
     * stateProvinceNo and cityNo both get 0 when the stored text is empty, and are parsed with
     * Long.parseLong otherwise.
     */
    public Long stateProvinceNo;
    public Long cityNo;
    public String address;
    public String email;
    /**
     * The helper never sets this, so it stays null and Gson leaves it out of the JSON by default.
     */
    public String companyId;
    public String phoneNumber;
    /**
     * The JSON key comes from this field name, while the accessors are called getNewPortalBaseUrl
     * and setNewPortalBaseUrl. Renaming the field changes the key Dart receives.
     */
    public String newPortalBasePathUrl;
    /**
     * The helper always sets this to the text "true", not a boolean.
     */
    public String buildType;

    public String getBuildType() {
        return buildType;
    }

    public void setBuildType(String buildType) {
        this.buildType = buildType;
    }

    /**
     * Returns newPortalBasePathUrl even though the method name leaves out "Path".
     */
    public String getNewPortalBaseUrl() {
        return newPortalBasePathUrl;
    }

    public void setNewPortalBaseUrl(String newPortalBasePathUrl) {
        this.newPortalBasePathUrl = newPortalBasePathUrl;
    }

    public String getNewPortalApiKey() {
        return newPortalApiKey;
    }

    public void setNewPortalApiKey(String newPortalApiKey) {
        this.newPortalApiKey = newPortalApiKey;
    }



    public String getCompanyId() {
        return companyId;
    }

    public void setCompanyId(String companyId) {
        this.companyId = companyId;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public Long getUserNo() {
        return userNo;
    }

    public void setUserNo(Long userNo) {
        this.userNo = userNo;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public String getCountryId() {
        return countryId;
    }

    public void setCountryId(String countryId) {
        this.countryId = countryId;
    }

    public String getCountryName() {
        return countryName;
    }

    public void setCountryName(String countryName) {
        this.countryName = countryName;
    }

    public Integer getCountryNo() {
        return countryNo;
    }

    public void setCountryNo(Integer countryNo) {
        this.countryNo = countryNo;
    }

    public Long getCompanyNo() {
        return companyNo;
    }

    public void setCompanyNo(Long companyNo) {
        this.companyNo = companyNo;
    }

    public String getRole() {
        return role;
    }

    public void setRole(String role) {
        this.role = role;
    }

    public String getApiKey() {
        return apiKey;
    }

    public void setApiKey(String apiKey) {
        this.apiKey = apiKey;
    }

    public String getLoginStatus() {
        return loginStatus;
    }

    public void setLoginStatus(String loginStatus) {
        this.loginStatus = loginStatus;
    }

    public String getSocialId() {
        return socialId;
    }

    public void setSocialId(String socialId) {
        this.socialId = socialId;
    }

    public String getPostalCode() {
        return postalCode;
    }

    public void setPostalCode(String postalCode) {
        this.postalCode = postalCode;
    }

    public Long getStateProvinceNo() {
        return stateProvinceNo;
    }

    public void setStateProvinceNo(Long stateProvinceNo) {
        this.stateProvinceNo = stateProvinceNo;
    }

    public Long getCityNo() {
        return cityNo;
    }

    public void setCityNo(Long cityNo) {
        this.cityNo = cityNo;
    }
}
