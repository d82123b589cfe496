/*
 * Holds one user record as a mutable object that Gson reads from and writes to JSON. Each private
 * field carries @SerializedName, so Gson maps JSON keys straight onto the fields without going
 * through any accessor. Every field starts null, and a key missing from the JSON leaves its field
 * null. Values can be set in two ways: fluent methods named after the field, which assign and
 * return this so calls chain, or bean-style get/set pairs, whose getters carry @Schema for API
 * docs. equals, hashCode and toString all read the same full field list.
 */
package com.teltario.ichannel.swagger.codegen.item;

import com.google.gson.annotations.SerializedName;

import io.swagger.v3.oas.annotations.media.Schema;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.threeten.bp.OffsetDateTime;

/**
 * No constructor is declared, so Java supplies a public no-argument one. That constructor runs the
 * null initializers below, which leaves every field unset until a fluent call, a setter or Gson
 * fills it.
 */
public class User {
    @SerializedName("userNo")
    private Long userNo = null;

    @SerializedName("userId")
    private String userId = null;

    @SerializedName("loginId")
    private String loginId = null;

    /**
     * Stored exactly as given. No accessor here transforms or checks the value.
     */
    @SerializedName("password")
    private String password = null;

    @SerializedName("pwdChgNotice")
    private String pwdChgNotice = null;

    @SerializedName("agreementVersion")
    private String agreementVersion = null;

    @SerializedName("activated")
    private String activated = null;

    @SerializedName("guid")
    private String guid = null;

    @SerializedName("firstName")
    private String firstName = null;

    @SerializedName("midName")
    private String midName = null;

    @SerializedName("lastName")
    private String lastName = null;

    @SerializedName("email")
    private String email = null;

    @SerializedName("countryCode")
    private String countryCode = null;

    @SerializedName("telephone")
    private String telephone = null;

    @SerializedName("ext")
    private String ext = null;

    @SerializedName("branchCountryCode")
    private String branchCountryCode = null;

    @SerializedName("branchTelephone")
    private String branchTelephone = null;

    @SerializedName("branchExt")
    private String branchExt = null;

    @SerializedName("mobilephone")
    private String mobilephone = null;

    @SerializedName("emailNotice")
    private String emailNotice = null;

    @SerializedName("postalCode")
    private String postalCode = null;

    /**
     * Numeric fields such as this one are boxed Long rather than long. An absent key therefore
     * stays null instead of becoming 0, and a caller that unboxes the getter result on an unset
     * record gets a NullPointerException.
     */
    @SerializedName("stateProvinceNo")
    private Long stateProvinceNo = null;

    @SerializedName("cityNo")
    private Long cityNo = null;

    @SerializedName("address")
    private String address = null;

    @SerializedName("address2")
    private String address2 = null;

    @SerializedName("socialId")
    private String socialId = null;

    /**
     * Gson matches keys literally, so a payload must use socailNetNo and socailNetAccount exactly
     * as written for these two fields to be filled.
     */
    @SerializedName("socailNetNo")
    private Long socailNetNo = null;

    @SerializedName("socailNetAccount")
    private String socailNetAccount = null;

    @SerializedName("role")
    private String role = null;

    @SerializedName("countryNo")
    private Long countryNo = null;

    @SerializedName("countryId")
    private String countryId = null;

    @SerializedName("countryName")
    private String countryName = null;

    @SerializedName("websiteUrl")
    private String websiteUrl = null;

    @SerializedName("status")
    private String status = null;

    @SerializedName("deviceToken")
    private String deviceToken = null;

    @SerializedName("deviceType")
    private String deviceType = null;

    @SerializedName("photo")
    private String photo = null;

    @SerializedName("photoGuid")
    private String photoGuid = null;

    @SerializedName("program")
    private String program = null;

    /**
     * The agreement and flag fields are boxed Boolean, which gives three states: null when unset
     * or absent from JSON, then true or false. Code testing them directly in an if unboxes and
     * throws when the value is null.
     */
    @SerializedName("privacyFlag")
    private Boolean privacyFlag = null;

    @SerializedName("clauseFlag")
    private Boolean clauseFlag = null;

    @SerializedName("disclaimerFlag")
    private Boolean disclaimerFlag = null;

    @SerializedName("isOwner")
    private Boolean isOwner = null;

    @SerializedName("isPaymentAgree")
    private Boolean isPaymentAgree = null;

    @SerializedName("isEcashAgree")
    private Boolean isEcashAgree = null;

    @SerializedName("isAgpAgree")
    private Boolean isAgpAgree = null;

    /**
     * Stays null until roles(...), setRoles(...) or addRolesItem(...) gives it a list. A list
     * passed to the first two is stored by reference, so later changes the caller makes to that
     * list show through this object.
     */
    @SerializedName("roles")
    private List<UserRole> roles = null;

    /**
     * Follows the same lifecycle as roles: null until it is assigned or addFaeRolesItem creates it
     * on first use.
     */
    @SerializedName("faeRoles")
    private List<UserFaeRoles> faeRoles = null;

    @SerializedName("jobFunction")
    private String jobFunction = null;

    @SerializedName("stateProvinceName")
    private String stateProvinceName = null;

    @SerializedName("cityName")
    private String cityName = null;

    @SerializedName("assignedFae")
    private String assignedFae = null;

    @SerializedName("reviewFae")
    private String reviewFae = null;

    @SerializedName("rejectReason")
    private String rejectReason = null;

    @SerializedName("sessionId")
    private String sessionId = null;

    @SerializedName("approvalStatus")
    private String approvalStatus = null;

    @SerializedName("approvalTime")
    private String approvalTime = null;

    @SerializedName("enabled2FA")
    private String enabled2FA = null;

    @SerializedName("edited2FA")
    private String edited2FA = null;

    /**
     * Although it holds a date, this is kept as a plain String, as is approvalTime. No parsing or
     * format check happens here, so any text the JSON carries is kept unchanged.
     */
    @SerializedName("lastModifiedDate2FA")
    private String lastModifiedDate2FA = null;

    @SerializedName("verifyGuid")
    private Long verifyGuid = null;

    @SerializedName("randomCode")
    private String randomCode = null;

    /**
     * A boxed count, null when unset. Something like getFailedCount() + 1 on a fresh User unboxes
     * null and throws.
     */
    @SerializedName("failedCount")
    private Long failedCount = null;

    /**
     * The only field typed as a date-time, using the ThreeTen backport OffsetDateTime instead of a
     * String. How it is read from JSON depends on how the Gson instance in use is configured.
     */
    @SerializedName("loginFailedStartDate")
    private OffsetDateTime loginFailedStartDate = null;

    /**
     * Fluent form of setActivated: it assigns the field and returns this, so calls chain, as in
     * new User().userNo(1L).email(e).activated(a). Passing null clears the field.
     */
    public User activated(String activated) {
        this.activated = activated;
        return this;
    }

    /**
     * Appends one entry and creates an ArrayList on first use, so callers need not initialise
     * faeRoles first. When a list was already supplied through faeRoles(...) or setFaeRoles(...),
     * the item goes into that same list object, and an unmodifiable list there makes add throw
     * UnsupportedOperationException. A null item is accepted, because ArrayList allows nulls.
     */
    public User addFaeRolesItem(UserFaeRoles faeRolesItem) {
        if (this.faeRoles == null) {
            this.faeRoles = new ArrayList<UserFaeRoles>();
        }
        this.faeRoles.add(faeRolesItem);
        return this;
    }

    /**
     * Lazily creates the roles list, then appends to it. For example, two calls on a fresh User
     * leave roles as an ArrayList of size 2 in call order, and that order matters to equals. An
     * existing list, including one supplied by the caller, is appended to in place.
     */
    public User addRolesItem(UserRole rolesItem) {
        if (this.roles == null) {
            this.roles = new ArrayList<UserRole>();
        }
        this.roles.add(rolesItem);
        return this;
    }

    public User address(String address) {
        this.address = address;
        return this;
    }

    public User address2(String address2) {
        this.address2 = address2;
        return this;
    }

    public User agreementVersion(String agreementVersion) {
        this.agreementVersion = agreementVersion;
        return this;
    }

    public User approvalStatus(String approvalStatus) {
        this.approvalStatus = approvalStatus;
        return this;
    }

    public User approvalTime(String approvalTime) {
        this.approvalTime = approvalTime;
        return this;
    }

    public User assignedFae(String assignedFae) {
        this.assignedFae = assignedFae;
        return this;
    }

    public User branchCountryCode(String branchCountryCode) {
        this.branchCountryCode = branchCountryCode;
        return this;
    }

    public User branchExt(String branchExt) {
        this.branchExt = branchExt;
        return this;
    }

    public User branchTelephone(String branchTelephone) {
        this.branchTelephone = branchTelephone;
        return this;
    }

    public User cityName(String cityName) {
        this.cityName = cityName;
        return this;
    }

    public User cityNo(Long cityNo) {
        this.cityNo = cityNo;
        return this;
    }

    public User clauseFlag(Boolean clauseFlag) {
        this.clauseFlag = clauseFlag;
        return this;
    }

    public User countryCode(String countryCode) {
        this.countryCode = countryCode;
        return this;
    }

    public User countryId(String countryId) {
        this.countryId = countryId;
        return this;
    }

    public User countryName(String countryName) {
        this.countryName = countryName;
        return this;
    }

    public User countryNo(Long countryNo) {
        this.countryNo = countryNo;
        return this;
    }

    public User deviceToken(String deviceToken) {
        this.deviceToken = deviceToken;
        return this;
    }

    public User deviceType(String deviceType) {
        this.deviceType = deviceType;
        return this;
    }

    public User disclaimerFlag(Boolean disclaimerFlag) {
        this.disclaimerFlag = disclaimerFlag;
        return this;
    }

    public User edited2FA(String edited2FA) {
        this.edited2FA = edited2FA;
        return this;
    }

    public User email(String email) {
        this.email = email;
        return this;
    }

    public User emailNotice(String emailNotice) {
        this.emailNotice = emailNotice;
        return this;
    }

    public User enabled2FA(String enabled2FA) {
        this.enabled2FA = enabled2FA;
        return this;
    }

    /**
     * Two Users are equal only when every field matches. The getClass() comparison means an
     * instance of a subclass never equals a plain User, even with identical fields.
     */
    @Override
    public boolean equals(Object o) {
        // Identity shortcut: comparing an object with itself returns true without checking any
        // field.
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        final User user = (User) o;
        // Objects.equals treats two nulls as equal and a null against a value as unequal. Lists
        // compare element by element in order, so roles of [a, b] versus [b, a] is unequal, and a
        // null list is not equal to an empty one. The && chain stops at the first field that
        // differs.
        return Objects.equals(userNo, user.userNo) &&
                Objects.equals(userId, user.userId) &&
                Objects.equals(loginId, user.loginId) &&
                Objects.equals(password, user.password) &&
                Objects.equals(pwdChgNotice, user.pwdChgNotice) &&
                Objects.equals(agreementVersion, user.agreementVersion) &&
                Objects.equals(activated, user.activated) &&
                Objects.equals(guid, user.guid) &&
                Objects.equals(firstName, user.firstName) &&
                Objects.equals(midName, user.midName) &&
                Objects.equals(lastName, user.lastName) &&
                Objects.equals(email, user.email) &&
                Objects.equals(countryCode, user.countryCode) &&
                Objects.equals(telephone, user.telephone) &&
                Objects.equals(ext, user.ext) &&
                Objects.equals(branchCountryCode, user.branchCountryCode) &&
                Objects.equals(branchTelephone, user.branchTelephone) &&
                Objects.equals(branchExt, user.branchExt) &&
                Objects.equals(mobilephone, user.mobilephone) &&
                Objects.equals(emailNotice, user.emailNotice) &&
                Objects.equals(postalCode, user.postalCode) &&
                Objects.equals(stateProvinceNo, user.stateProvinceNo) &&
                Objects.equals(cityNo, user.cityNo) &&
                Objects.equals(address, user.address) &&
                Objects.equals(address2, user.address2) &&
                Objects.equals(socialId, user.socialId) &&
                Objects.equals(socailNetNo, user.socailNetNo) &&
                Objects.equals(socailNetAccount, user.socailNetAccount) &&
                Objects.equals(role, user.role) &&
                Objects.equals(countryNo, user.countryNo) &&
                Objects.equals(countryId, user.countryId) &&
                Objects.equals(countryName, user.countryName) &&
                Objects.equals(websiteUrl, user.websiteUrl) &&
                Objects.equals(status, user.status) &&
                Objects.equals(deviceToken, user.deviceToken) &&
                Objects.equals(deviceType, user.deviceType) &&
                Objects.equals(photo, user.photo) &&
                Objects.equals(photoGuid, user.photoGuid) &&
                Objects.equals(program, user.program) &&
                Objects.equals(privacyFlag, user.privacyFlag) &&
                Objects.equals(clauseFlag, user.clauseFlag) &&
                Objects.equals(disclaimerFlag, user.disclaimerFlag) &&
                Objects.equals(isOwner, user.isOwner) &&
                Objects.equals(isPaymentAgree, user.isPaymentAgree) &&
                Objects.equals(isEcashAgree, user.isEcashAgree) &&
                Objects.equals(isAgpAgree, user.isAgpAgree) &&
                Objects.equals(roles, user.roles) &&
                Objects.equals(faeRoles, user.faeRoles) &&
                Objects.equals(jobFunction, user.jobFunction) &&
                Objects.equals(stateProvinceName, user.stateProvinceName) &&
                Objects.equals(cityName, user.cityName) &&
                Objects.equals(assignedFae, user.assignedFae) &&
                Objects.equals(reviewFae, user.reviewFae) &&
                Objects.equals(rejectReason, user.rejectReason) &&
                Objects.equals(sessionId, user.sessionId) &&
                Objects.equals(approvalStatus, user.approvalStatus) &&
                Objects.equals(approvalTime, user.approvalTime) &&
                Objects.equals(enabled2FA, user.enabled2FA) &&
                Objects.equals(edited2FA, user.edited2FA) &&
                Objects.equals(lastModifiedDate2FA, user.lastModifiedDate2FA) &&
                Objects.equals(verifyGuid, user.verifyGuid) &&
                Objects.equals(randomCode, user.randomCode) &&
                Objects.equals(failedCount, user.failedCount) &&
                Objects.equals(loginFailedStartDate, user.loginFailedStartDate);
    }

    /**
     * Fluent setter for the extension number; it returns this for chaining.
     */
    public User ext(String ext) {
        this.ext = ext;
        return this;
    }

    /**
     * Replaces the whole faeRoles list reference rather than merging with existing items. Passing
     * null discards the current list, and the next addFaeRolesItem then starts a new one.
     */
    public User faeRoles(List<UserFaeRoles> faeRoles) {
        this.faeRoles = faeRoles;
        return this;
    }

    /**
     * Fluent setter for the failure counter. It only stores the value and neither increments nor
     * resets it.
     */
    public User failedCount(Long failedCount) {
        this.failedCount = failedCount;
        return this;
    }

    public User firstName(String firstName) {
        this.firstName = firstName;
        return this;
    }

    @Schema(description = "")
    public String getActivated() {
      return activated;
    }

    /**
     * Bean-style equivalent of activated(String): same assignment, but it returns void so tools
     * expecting JavaBeans setters can use it.
     */
    public void setActivated(String activated) {
      this.activated = activated;
    }

    @Schema(description = "")
    public String getAddress() {
      return address;
    }

    public void setAddress(String address) {
      this.address = address;
    }

    @Schema(description = "")
    public String getAddress2() {
      return address2;
    }

    public void setAddress2(String address2) {
      this.address2 = address2;
    }

    @Schema(description = "")
    public String getAgreementVersion() {
      return agreementVersion;
    }

    public void setAgreementVersion(String agreementVersion) {
      this.agreementVersion = agreementVersion;
    }

    @Schema(description = "")
    public String getApprovalStatus() {
      return approvalStatus;
    }

    public void setApprovalStatus(String approvalStatus) {
      this.approvalStatus = approvalStatus;
    }

    @Schema(description = "")
    public String getApprovalTime() {
      return approvalTime;
    }

    public void setApprovalTime(String approvalTime) {
      this.approvalTime = approvalTime;
    }

    @Schema(description = "")
    public String getAssignedFae() {
      return assignedFae;
    }

    public void setAssignedFae(String assignedFae) {
      this.assignedFae = assignedFae;
    }

    @Schema(description = "")
    public String getBranchCountryCode() {
      return branchCountryCode;
    }

    public void setBranchCountryCode(String branchCountryCode) {
      this.branchCountryCode = branchCountryCode;
    }

    @Schema(description = "")
    public String getBranchExt() {
      return branchExt;
    }

    public void setBranchExt(String branchExt) {
      this.branchExt = branchExt;
    }

    @Schema(description = "")
    public String getBranchTelephone() {
      return branchTelephone;
    }

    public void setBranchTelephone(String branchTelephone) {
      this.branchTelephone = branchTelephone;
    }

    @Schema(description = "")
    public String getCityName() {
      return cityName;
    }

    public void setCityName(String cityName) {
      this.cityName = cityName;
    }

    @Schema(description = "")
    public Long getCityNo() {
      return cityNo;
    }

    public void setCityNo(Long cityNo) {
      this.cityNo = cityNo;
    }

    @Schema(description = "")
    public String getCountryCode() {
      return countryCode;
    }

    public void setCountryCode(String countryCode) {
      this.countryCode = countryCode;
    }

    @Schema(description = "")
    public String getCountryId() {
      return countryId;
    }

    public void setCountryId(String countryId) {
      this.countryId = countryId;
    }

    @Schema(description = "")
    public String getCountryName() {
      return countryName;
    }

    public void setCountryName(String countryName) {
      this.countryName = countryName;
    }

    @Schema(description = "")
    public Long getCountryNo() {
      return countryNo;
    }

    public void setCountryNo(Long countryNo) {
      this.countryNo = countryNo;
    }

    @Schema(description = "")
    public String getDeviceToken() {
      return deviceToken;
    }

    public void setDeviceToken(String deviceToken) {
      this.deviceToken = deviceToken;
    }

    @Schema(description = "")
    public String getDeviceType() {
      return deviceType;
    }

    public void setDeviceType(String deviceType) {
      this.deviceType = deviceType;
    }

    @Schema(description = "Allow to modify 2FA. Y: Allow, N: Don't allow")
    public String getEdited2FA() {
      return edited2FA;
    }

    public void setEdited2FA(String edited2FA) {
      this.edited2FA = edited2FA;
    }

    @Schema(description = "")
    public String getEmail() {
      return email;
    }

    public void setEmail(String email) {
      this.email = email;
    }

    @Schema(description = "")
    public String getEmailNotice() {
      return emailNotice;
    }

    public void setEmailNotice(String emailNotice) {
      this.emailNotice = emailNotice;
    }

    /**
     * Returns the raw String. A caller must compare it to the documented letters itself, since no
     * Boolean view exists.
     */
    @Schema(description = "Enabled 2FA. Y: Enabled, N: Disabled")
    public String getEnabled2FA() {
      return enabled2FA;
    }

    public void setEnabled2FA(String enabled2FA) {
      this.enabled2FA = enabled2FA;
    }

    @Schema(description = "")
    public String getExt() {
      return ext;
    }

    public void setExt(String ext) {
      this.ext = ext;
    }

    /**
     * Returns the stored list itself, which may be null. Adding to or removing from the returned
     * list changes this User and its equals and hashCode results.
     */
    @Schema(description = "")
    public List<UserFaeRoles> getFaeRoles() {
      return faeRoles;
    }

    /**
     * Stores the reference given; it does not copy it.
     */
    public void setFaeRoles(List<UserFaeRoles> faeRoles) {
      this.faeRoles = faeRoles;
    }

    @Schema(description = "")
    public Long getFailedCount() {
      return failedCount;
    }

    public void setFailedCount(Long failedCount) {
      this.failedCount = failedCount;
    }

    @Schema(description = "")
    public String getFirstName() {
      return firstName;
    }

    public void setFirstName(String firstName) {
      this.firstName = firstName;
    }

    @Schema(description = "")
    public String getGuid() {
      return guid;
    }

    public void setGuid(String guid) {
      this.guid = guid;
    }

    @Schema(description = "")
    public String getJobFunction() {
      return jobFunction;
    }

    public void setJobFunction(String jobFunction) {
      this.jobFunction = jobFunction;
    }

    /**
     * Returns whatever text was stored. No date parsing happens in this class.
     */
    @Schema(description = "Last modified date 2FA")
    public String getLastModifiedDate2FA() {
      return lastModifiedDate2FA;
    }

    public void setLastModifiedDate2FA(String lastModifiedDate2FA) {
      this.lastModifiedDate2FA = lastModifiedDate2FA;
    }

    @Schema(description = "")
    public String getLastName() {
      return lastName;
    }

    public void setLastName(String lastName) {
      this.lastName = lastName;
    }

    /**
     * Returns the OffsetDateTime as stored, or null when no failed-login start was recorded.
     */
    @Schema(description = "")
    public OffsetDateTime getLoginFailedStartDate() {
      return loginFailedStartDate;
    }

    public void setLoginFailedStartDate(OffsetDateTime loginFailedStartDate) {
      this.loginFailedStartDate = loginFailedStartDate;
    }

    @Schema(description = "")
    public String getLoginId() {
      return loginId;
    }

    public void setLoginId(String loginId) {
      this.loginId = loginId;
    }

    @Schema(description = "")
    public String getMidName() {
      return midName;
    }

    public void setMidName(String midName) {
      this.midName = midName;
    }

    @Schema(description = "")
    public String getMobilephone() {
      return mobilephone;
    }

    public void setMobilephone(String mobilephone) {
      this.mobilephone = mobilephone;
    }

    /**
     * Returns the stored value unchanged.
     */
    @Schema(description = "")
    public String getPassword() {
      return password;
    }

    public void setPassword(String password) {
      this.password = password;
    }

    @Schema(description = "")
    public String getPhoto() {
      return photo;
    }

    public void setPhoto(String photo) {
      this.photo = photo;
    }

    @Schema(description = "")
    public String getPhotoGuid() {
      return photoGuid;
    }

    public void setPhotoGuid(String photoGuid) {
      this.photoGuid = photoGuid;
    }

    @Schema(description = "")
    public String getPostalCode() {
      return postalCode;
    }

    public void setPostalCode(String postalCode) {
      this.postalCode = postalCode;
    }

    @Schema(description = "")
    public String getProgram() {
      return program;
    }

    public void setProgram(String program) {
      this.program = program;
    }

    @Schema(description = "")
    public String getPwdChgNotice() {
      return pwdChgNotice;
    }

    public void setPwdChgNotice(String pwdChgNotice) {
      this.pwdChgNotice = pwdChgNotice;
    }

    @Schema(description = "")
    public String getRandomCode() {
      return randomCode;
    }

    public void setRandomCode(String randomCode) {
      this.randomCode = randomCode;
    }

    @Schema(description = "")
    public String getRejectReason() {
      return rejectReason;
    }

    public void setRejectReason(String rejectReason) {
      this.rejectReason = rejectReason;
    }

    @Schema(description = "")
    public String getReviewFae() {
      return reviewFae;
    }

    public void setReviewFae(String reviewFae) {
      this.reviewFae = reviewFae;
    }

    @Schema(description = "")
    public String getRole() {
      return role;
    }

    public void setRole(String role) {
      this.role = role;
    }

    /**
     * Like getFaeRoles, this hands out the live list, or null when none was set or added.
     */
    @Schema(description = "")
    public List<UserRole> getRoles() {
      return roles;
    }

    public void setRoles(List<UserRole> roles) {
      this.roles = roles;
    }

    @Schema(description = "")
    public String getSessionId() {
      return sessionId;
    }

    public void setSessionId(String sessionId) {
      this.sessionId = sessionId;
    }

    @Schema(description = "")
    public String getSocailNetAccount() {
      return socailNetAccount;
    }

    public void setSocailNetAccount(String socailNetAccount) {
      this.socailNetAccount = socailNetAccount;
    }

    /**
     * Reader for the numeric socailNetNo field; it returns null when unset.
     */
    @Schema(description = "")
    public Long getSocailNetNo() {
      return socailNetNo;
    }

    public void setSocailNetNo(Long socailNetNo) {
      this.socailNetNo = socailNetNo;
    }

    @Schema(description = "")
    public String getSocialId() {
      return socialId;
    }

    public void setSocialId(String socialId) {
      this.socialId = socialId;
    }

    @Schema(description = "")
    public String getStateProvinceName() {
      return stateProvinceName;
    }

    public void setStateProvinceName(String stateProvinceName) {
      this.stateProvinceName = stateProvinceName;
    }

    @Schema(description = "")
    public Long getStateProvinceNo() {
      return stateProvinceNo;
    }

    public void setStateProvinceNo(Long stateProvinceNo) {
      this.stateProvinceNo = stateProvinceNo;
    }

    @Schema(description = "")
    public String getStatus() {
      return status;
    }

    public void setStatus(String status) {
      this.status = status;
    }

    @Schema(description = "")
    public String getTelephone() {
      return telephone;
    }

    public void setTelephone(String telephone) {
      this.telephone = telephone;
    }

    @Schema(description = "")
    public String getUserId() {
      return userId;
    }

    public void setUserId(String userId) {
      this.userId = userId;
    }

    @Schema(description = "")
    public Long getUserNo() {
      return userNo;
    }

    public void setUserNo(Long userNo) {
      this.userNo = userNo;
    }

    /**
     * Despite its name, verifyGuid is a Long, unlike guid and photoGuid, which are Strings.
     */
    @Schema(description = "")
    public Long getVerifyGuid() {
      return verifyGuid;
    }

    public void setVerifyGuid(Long verifyGuid) {
      this.verifyGuid = verifyGuid;
    }

    @Schema(description = "")
    public String getWebsiteUrl() {
      return websiteUrl;
    }

    public void setWebsiteUrl(String websiteUrl) {
      this.websiteUrl = websiteUrl;
    }

    /**
     * Fluent setter for guid; it returns this. It does not touch verifyGuid or photoGuid.
     */
    public User guid(String guid) {
        this.guid = guid;
        return this;
    }

    /**
     * Objects.hash combines the same fields that equals compares, with each null counting as 0, so
     * equal Users always hash alike. Changing any field, or the contents of roles or faeRoles,
     * after storing a User in a HashSet or as a HashMap key changes its hash and makes it
     * unreachable there.
     */
    @Override
    public int hashCode() {
        return Objects.hash(userNo, userId, loginId, password, pwdChgNotice, agreementVersion, activated, guid, firstName, midName, lastName, email, countryCode, telephone, ext, branchCountryCode, branchTelephone, branchExt, mobilephone, emailNotice, postalCode, stateProvinceNo, cityNo, address, address2, socialId, socailNetNo, socailNetAccount, role, countryNo, countryId, countryName, websiteUrl, status, deviceToken, deviceType, photo, photoGuid, program, privacyFlag, clauseFlag, disclaimerFlag, isOwner, isPaymentAgree, isEcashAgree, isAgpAgree, roles, faeRoles, jobFunction, stateProvinceName, cityName, assignedFae, reviewFae, rejectReason, sessionId, approvalStatus, approvalTime, enabled2FA, edited2FA, lastModifiedDate2FA, verifyGuid, randomCode, failedCount, loginFailedStartDate);
    }

    /**
     * Despite the is prefix, this is the fluent setter: it assigns isAgpAgree and returns this.
     * The matching reader is isIsAgpAgree().
     */
    public User isAgpAgree(Boolean isAgpAgree) {
        this.isAgpAgree = isAgpAgree;
        return this;
    }

    /**
     * Boolean reader using the is prefix. It returns the boxed value, which may be null, so if
     * (user.isClauseFlag()) throws when the flag was never set.
     */
    @Schema(description = "")
    public Boolean isClauseFlag() {
      return clauseFlag;
    }

    public void setClauseFlag(Boolean clauseFlag) {
      this.clauseFlag = clauseFlag;
    }

    @Schema(description = "")
    public Boolean isDisclaimerFlag() {
      return disclaimerFlag;
    }

    public void setDisclaimerFlag(Boolean disclaimerFlag) {
      this.disclaimerFlag = disclaimerFlag;
    }

    /**
     * Fluent setter, not a query; reading the value goes through isIsEcashAgree().
     */
    public User isEcashAgree(Boolean isEcashAgree) {
        this.isEcashAgree = isEcashAgree;
        return this;
    }

    /**
     * The reader name is is followed by the property name IsAgpAgree, giving the double prefix.
     * The setter pair is setIsAgpAgree.
     */
    @Schema(description = "")
    public Boolean isIsAgpAgree() {
      return isAgpAgree;
    }

    public void setIsAgpAgree(Boolean isAgpAgree) {
      this.isAgpAgree = isAgpAgree;
    }

    @Schema(description = "")
    public Boolean isIsEcashAgree() {
      return isEcashAgree;
    }

    public void setIsEcashAgree(Boolean isEcashAgree) {
      this.isEcashAgree = isEcashAgree;
    }

    /**
     * Returns the boxed isOwner value; null means unset, and it is distinct from false in equals.
     */
    @Schema(description = "")
    public Boolean isIsOwner() {
      return isOwner;
    }

    public void setIsOwner(Boolean isOwner) {
      this.isOwner = isOwner;
    }

    @Schema(description = "")
    public Boolean isIsPaymentAgree() {
      return isPaymentAgree;
    }

    public void setIsPaymentAgree(Boolean isPaymentAgree) {
      this.isPaymentAgree = isPaymentAgree;
    }

    /**
     * Assigns isOwner and returns this. It has the same effect as setIsOwner except that it allows
     * chaining.
     */
    public User isOwner(Boolean isOwner) {
        this.isOwner = isOwner;
        return this;
    }

    public User isPaymentAgree(Boolean isPaymentAgree) {
        this.isPaymentAgree = isPaymentAgree;
        return this;
    }

    /**
     * Reader for privacyFlag, which is null unless assigned.
     */
    @Schema(description = "")
    public Boolean isPrivacyFlag() {
      return privacyFlag;
    }

    public void setPrivacyFlag(Boolean privacyFlag) {
      this.privacyFlag = privacyFlag;
    }

    public User jobFunction(String jobFunction) {
        this.jobFunction = jobFunction;
        return this;
    }

    public User lastModifiedDate2FA(String lastModifiedDate2FA) {
        this.lastModifiedDate2FA = lastModifiedDate2FA;
        return this;
    }

    public User lastName(String lastName) {
        this.lastName = lastName;
        return this;
    }

    /**
     * Fluent setter for the failed-login start time. It takes an OffsetDateTime, unlike the
     * String-typed date fields.
     */
    public User loginFailedStartDate(OffsetDateTime loginFailedStartDate) {
        this.loginFailedStartDate = loginFailedStartDate;
        return this;
    }

    public User loginId(String loginId) {
        this.loginId = loginId;
        return this;
    }

    public User midName(String midName) {
        this.midName = midName;
        return this;
    }

    public User mobilephone(String mobilephone) {
        this.mobilephone = mobilephone;
        return this;
    }

    /**
     * Assigns the field and returns this; the value is stored as given.
     */
    public User password(String password) {
        this.password = password;
        return this;
    }

    public User photo(String photo) {
        this.photo = photo;
        return this;
    }

    public User photoGuid(String photoGuid) {
        this.photoGuid = photoGuid;
        return this;
    }

    public User postalCode(String postalCode) {
        this.postalCode = postalCode;
        return this;
    }

    public User privacyFlag(Boolean privacyFlag) {
        this.privacyFlag = privacyFlag;
        return this;
    }

    public User program(String program) {
        this.program = program;
        return this;
    }

    public User pwdChgNotice(String pwdChgNotice) {
        this.pwdChgNotice = pwdChgNotice;
        return this;
    }

    /**
     * Fluent setter; the code is stored verbatim with no generation or checking here.
     */
    public User randomCode(String randomCode) {
        this.randomCode = randomCode;
        return this;
    }

    public User rejectReason(String rejectReason) {
        this.rejectReason = rejectReason;
        return this;
    }

    public User reviewFae(String reviewFae) {
        this.reviewFae = reviewFae;
        return this;
    }

    public User role(String role) {
        this.role = role;
        return this;
    }

    /**
     * Replaces the roles list reference, as setRoles does, and returns this. Items added later
     * through addRolesItem go into this same list.
     */
    public User roles(List<UserRole> roles) {
        this.roles = roles;
        return this;
    }

    public User sessionId(String sessionId) {
        this.sessionId = sessionId;
        return this;
    }

    public User socailNetAccount(String socailNetAccount) {
        this.socailNetAccount = socailNetAccount;
        return this;
    }

    /**
     * Fluent setter for the Long socailNetNo.
     */
    public User socailNetNo(Long socailNetNo) {
        this.socailNetNo = socailNetNo;
        return this;
    }

    public User socialId(String socialId) {
        this.socialId = socialId;
        return this;
    }

    public User stateProvinceName(String stateProvinceName) {
        this.stateProvinceName = stateProvinceName;
        return this;
    }

    public User stateProvinceNo(Long stateProvinceNo) {
        this.stateProvinceNo = stateProvinceNo;
        return this;
    }

    public User status(String status) {
        this.status = status;
        return this;
    }

    public User telephone(String telephone) {
        this.telephone = telephone;
        return this;
    }

    /*
     * Convert the given object to string with each line indented by 4 spaces
     * (except the first line).
     */
    private String toIndentedString(Object o) {
        // A null value prints as the word null rather than throwing. Otherwise every newline in
        // the value's toString gets four spaces after it, so nested output lines up under its
        // field. For example, text "a\nb" becomes "a\n    b".
        if (o == null) {
            return "null";
        }
        // Only line breaks after the first line are indented; the first line follows the field
        // label directly.
        return o.toString().replace("\n", "\n    ");
    }

    @Override
    public String toString()  {
        // Builds a multi-line dump that opens with "class User {", puts each field on its own line
        // as name: value indented four spaces, and closes with "\n}". A User with only userNo set
        // to 7 yields lines like "    userNo: 7" followed by "    userId: null" and so on. Lists
        // print via their own toString, such as [x, y].
        return "class User {\n    " +
                "userNo: " + toIndentedString(userNo) + "\n    " +
                "userId: " + toIndentedString(userId) + "\n    " +
                "loginId: " + toIndentedString(loginId) + "\n    " +
                "password: " + toIndentedString(password) + "\n    " +
                "pwdChgNotice: " + toIndentedString(pwdChgNotice) + "\n    " +
                "agreementVersion: " + toIndentedString(agreementVersion) + "\n    " +
                "activated: " + toIndentedString(activated) + "\n    " +
                "guid: " + toIndentedString(guid) + "\n    " +
                "firstName: " + toIndentedString(firstName) + "\n    " +
                "midName: " + toIndentedString(midName) + "\n    " +
                "lastName: " + toIndentedString(lastName) + "\n    " +
                "email: " + toIndentedString(email) + "\n    " +
                "countryCode: " + toIndentedString(countryCode) + "\n    " +
                "telephone: " + toIndentedString(telephone) + "\n    " +
                "ext: " + toIndentedString(ext) + "\n    " +
                "branchCountryCode: " + toIndentedString(branchCountryCode) + "\n    " +
                "branchTelephone: " + toIndentedString(branchTelephone) + "\n    " +
                "branchExt: " + toIndentedString(branchExt) + "\n    " +
                "mobilephone: " + toIndentedString(mobilephone) + "\n    " +
                "emailNotice: " + toIndentedString(emailNotice) + "\n    " +
                "postalCode: " + toIndentedString(postalCode) + "\n    " +
                "stateProvinceNo: " + toIndentedString(stateProvinceNo) + "\n    " +
                "cityNo: " + toIndentedString(cityNo) + "\n    " +
                "address: " + toIndentedString(address) + "\n    " +
                "address2: " + toIndentedString(address2) + "\n    " +
                "socialId: " + toIndentedString(socialId) + "\n    " +
                "socailNetNo: " + toIndentedString(socailNetNo) + "\n    " +
                "socailNetAccount: " + toIndentedString(socailNetAccount) + "\n    " +
                "role: " + toIndentedString(role) + "\n    " +
                "countryNo: " + toIndentedString(countryNo) + "\n    " +
                "countryId: " + toIndentedString(countryId) + "\n    " +
                "countryName: " + toIndentedString(countryName) + "\n    " +
                "websiteUrl: " + toIndentedString(websiteUrl) + "\n    " +
                "status: " + toIndentedString(status) + "\n    " +
                "deviceToken: " + toIndentedString(deviceToken) + "\n    " +
                "deviceType: " + toIndentedString(deviceType) + "\n    " +
                "photo: " + toIndentedString(photo) + "\n    " +
                "photoGuid: " + toIndentedString(photoGuid) + "\n    " +
                "program: " + toIndentedString(program) + "\n    " +
                "privacyFlag: " + toIndentedString(privacyFlag) + "\n    " +
                "clauseFlag: " + toIndentedString(clauseFlag) + "\n    " +
                "disclaimerFlag: " + toIndentedString(disclaimerFlag) + "\n    " +
                "isOwner: " + toIndentedString(isOwner) + "\n    " +
                "isPaymentAgree: " + toIndentedString(isPaymentAgree) + "\n    " +
                "isEcashAgree: " + toIndentedString(isEcashAgree) + "\n    " +
                "isAgpAgree: " + toIndentedString(isAgpAgree) + "\n    " +
                "roles: " + toIndentedString(roles) + "\n    " +
                "faeRoles: " + toIndentedString(faeRoles) + "\n    " +
                "jobFunction: " + toIndentedString(jobFunction) + "\n    " +
                "stateProvinceName: " + toIndentedString(stateProvinceName) + "\n    " +
                "cityName: " + toIndentedString(cityName) + "\n    " +
                "assignedFae: " + toIndentedString(assignedFae) + "\n    " +
                "reviewFae: " + toIndentedString(reviewFae) + "\n    " +
                "rejectReason: " + toIndentedString(rejectReason) + "\n    " +
                "sessionId: " + toIndentedString(sessionId) + "\n    " +
                "approvalStatus: " + toIndentedString(approvalStatus) + "\n    " +
                "approvalTime: " + toIndentedString(approvalTime) + "\n    " +
                "enabled2FA: " + toIndentedString(enabled2FA) + "\n    " +
                "edited2FA: " + toIndentedString(edited2FA) + "\n    " +
                "lastModifiedDate2FA: " + toIndentedString(lastModifiedDate2FA) + "\n    " +
                "verifyGuid: " + toIndentedString(verifyGuid) + "\n    " +
                "randomCode: " + toIndentedString(randomCode) + "\n    " +
                "failedCount: " + toIndentedString(failedCount) + "\n    " +
                "loginFailedStartDate: " + toIndentedString(loginFailedStartDate) + "\n" +
                "}";
    }

    /**
     * Fluent setter for userId, which is a separate field from userNo and loginId; setting one
     * leaves the others unchanged.
     */
    public User userId(String userId) {
        this.userId = userId;
        return this;
    }

    /**
     * Fluent setter for the numeric userNo, which equals compares first.
     */
    public User userNo(Long userNo) {
        this.userNo = userNo;
        return this;
    }

    /**
     * Takes a Long, matching the field type, and returns this for chaining.
     */
    public User verifyGuid(Long verifyGuid) {
        this.verifyGuid = verifyGuid;
        return this;
    }

    /**
     * Stores the URL text as given, with no format check.
     */
    public User websiteUrl(String websiteUrl) {
        this.websiteUrl = websiteUrl;
        return this;
    }
}
