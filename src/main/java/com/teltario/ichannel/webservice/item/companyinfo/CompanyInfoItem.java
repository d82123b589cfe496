/*
 * Holds one company record that Gson reads from or writes to JSON, with each private field bound
 * to a JSON key through @SerializedName. The getters and setters only return or replace a field,
 * with no checking or conversion. Counts and codes are kept as boxed Integer, flags as Boolean,
 * and coordinates, distance and dates as String, so the text the JSON carries is kept exactly as
 * sent. The two list fields hold nested BusinessHourList and ImageItem objects that Gson builds
 * from JSON arrays; an instance shares no state with any other.
 */
package com.teltario.ichannel.webservice.item.companyinfo;

import com.teltario.ichannel.webservice.item.register.ImageItem;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CompanyInfoItem {

    @SerializedName("address")
    @Expose
    private String address;
    @SerializedName("branchLocationName")
    @Expose
    private String branchLocationName;
    /**
     * Gson fills this from a JSON array whose elements it builds as BusinessHourList objects. When
     * the key is absent the initial null stays, so a caller gets null rather than an empty list
     * and must check before iterating.
     */
    @SerializedName("businessHourList")
    @Expose
    private List<BusinessHourList> businessHourList = null;
    @SerializedName("businessMemo")
    @Expose
    private String businessMemo;
    @SerializedName("category")
    @Expose
    private String category;
    @SerializedName("cityName")
    @Expose
    private String cityName;
    /**
     * Integer rather than int lets an absent or JSON-null value stay null. Assigning getCityNo()
     * to an int in that case throws NullPointerException through auto-unboxing; the same holds for
     * every Integer and Boolean field in this class.
     */
    @SerializedName("cityNo")
    @Expose
    private Integer cityNo;
    @SerializedName("companyId")
    @Expose
    private String companyId;
    @SerializedName("companyNo")
    @Expose
    private Integer companyNo;
    @SerializedName("companyVat")
    @Expose
    private String companyVat;
    @SerializedName("countryId")
    @Expose
    private String countryId;
    @SerializedName("countryName")
    @Expose
    private String countryName;
    @SerializedName("countryNo")
    @Expose
    private Integer countryNo;
    @SerializedName("currency")
    @Expose
    private String currency;
    @SerializedName("customerType")
    @Expose
    private Integer customerType;
    /**
     * Kept as text, so using it as a number needs parsing first. Double.parseDouble throws
     * NumberFormatException on an empty or non-numeric string, for example "", and throws
     * NullPointerException when the key was absent.
     */
    @SerializedName("distance")
    @Expose
    private String distance;
    /**
     * Stored under the key "eName". The accessors are spelled getEName and setEName, but Gson
     * reads and writes the field directly, so accessor names have no effect on the JSON.
     */
    @SerializedName("eName")
    @Expose
    private String eName;
    @SerializedName("existedOwner")
    @Expose
    private Boolean existedOwner;
    @SerializedName("fax")
    @Expose
    private String fax;
    @SerializedName("guid")
    @Expose
    private String guid;
    /**
     * Built from a JSON array of ImageItem objects. It is null, not empty, when the key is
     * missing.
     */
    @SerializedName("imageList")
    @Expose
    private List<ImageItem> imageList = null;
    /**
     * Three states: true, false, or null when the key is absent. `if (item.getIsBranchStore())`
     * throws NullPointerException on null, while Boolean.TRUE.equals(item.getIsBranchStore())
     * treats null as false.
     */
    @SerializedName("isBranchStore")
    @Expose
    private Boolean isBranchStore;
    @SerializedName("lName")
    @Expose
    private String lName;
    /**
     * Latitude and longitude arrive as strings and are never parsed here. A value such as "25.03"
     * must be turned into a double by the caller before any distance or map calculation.
     */
    @SerializedName("lat")
    @Expose
    private String lat;
    @SerializedName("lng")
    @Expose
    private String lng;
    @SerializedName("phone")
    @Expose
    private String phone;
    @SerializedName("postalCode")
    @Expose
    private String postalCode;
    @SerializedName("regNo")
    @Expose
    private Integer regNo;
    @SerializedName("responseTime")
    @Expose
    private String responseTime;
    @SerializedName("stateProvinceName")
    @Expose
    private String stateProvinceName;
    @SerializedName("stateProvinceNo")
    @Expose
    private Integer stateProvinceNo;
    @SerializedName("status")
    @Expose
    private String status;
    /**
     * Gson stores the date text as given and checks no format, so any parsing and its failure
     * cases belong to the caller.
     */
    @SerializedName("updateDate")
    @Expose
    private String updateDate;
    @SerializedName("vat")
    @Expose
    private String vat;
    @SerializedName("website")
    @Expose
    private String website;
    @SerializedName("zoneName")
    @Expose
    private String zoneName;
    @SerializedName("zoneNo")
    @Expose
    private Integer zoneNo;

    public String getAddress() {
        return address;
    }

    public String getBranchLocationName() {
        return branchLocationName;
    }

    /**
     * Returns the stored list itself, not a copy, so adding or removing elements through the
     * result changes this object.
     */
    public List<BusinessHourList> getBusinessHourList() {
        return businessHourList;
    }

    public String getBusinessMemo() {
        return businessMemo;
    }

    public String getCategory() {
        return category;
    }

    public String getCityName() {
        return cityName;
    }

    public Integer getCityNo() {
        return cityNo;
    }

    public String getCompanyId() {
        return companyId;
    }

    public Integer getCompanyNo() {
        return companyNo;
    }

    public String getCompanyVat() {
        return companyVat;
    }

    public String getCountryId() {
        return countryId;
    }

    public String getCountryName() {
        return countryName;
    }

    public Integer getCountryNo() {
        return countryNo;
    }

    public String getCurrency() {
        return currency;
    }

    public Integer getCustomerType() {
        return customerType;
    }

    public String getDistance() {
        return distance;
    }

    public String getEName() {
        return eName;
    }

    public Boolean getExistedOwner() {
        return existedOwner;
    }

    public String getFax() {
        return fax;
    }

    public String getGuid() {
        return guid;
    }

    public List<ImageItem> getImageList() {
        return imageList;
    }

    public Boolean getIsBranchStore() {
        return isBranchStore;
    }

    public String getLName() {
        return lName;
    }

    public String getLat() {
        return lat;
    }

    public String getLng() {
        return lng;
    }

    public String getPhone() {
        return phone;
    }

    public String getPostalCode() {
        return postalCode;
    }

    public Integer getRegNo() {
        return regNo;
    }

    public String getResponseTime() {
        return responseTime;
    }

    public String getStateProvinceName() {
        return stateProvinceName;
    }

    public Integer getStateProvinceNo() {
        return stateProvinceNo;
    }

    public String getStatus() {
        return status;
    }

    public String getUpdateDate() {
        return updateDate;
    }

    public String getVat() {
        return vat;
    }

    public String getWebsite() {
        return website;
    }

    public String getZoneName() {
        return zoneName;
    }

    public Integer getZoneNo() {
        return zoneNo;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setBranchLocationName(String branchLocationName) {
        this.branchLocationName = branchLocationName;
    }

    /**
     * Keeps the caller's list reference without copying, so later changes to that list show up
     * here. Passing null makes Gson, under its default settings that omit null fields, leave the
     * "businessHourList" key out of the output.
     */
    public void setBusinessHourList(List<BusinessHourList> businessHourList) {
        this.businessHourList = businessHourList;
    }

    public void setBusinessMemo(String businessMemo) {
        this.businessMemo = businessMemo;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public void setCityNo(Integer cityNo) {
        this.cityNo = cityNo;
    }

    public void setCompanyId(String companyId) {
        this.companyId = companyId;
    }

    public void setCompanyNo(Integer companyNo) {
        this.companyNo = companyNo;
    }

    public void setCompanyVat(String companyVat) {
        this.companyVat = companyVat;
    }

    public void setCountryId(String countryId) {
        this.countryId = countryId;
    }

    public void setCountryName(String countryName) {
        this.countryName = countryName;
    }

    public void setCountryNo(Integer countryNo) {
        this.countryNo = countryNo;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public void setCustomerType(Integer customerType) {
        this.customerType = customerType;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public void setEName(String eName) {
        this.eName = eName;
    }

    public void setExistedOwner(Boolean existedOwner) {
        this.existedOwner = existedOwner;
    }

    public void setFax(String fax) {
        this.fax = fax;
    }

    public void setGuid(String guid) {
        this.guid = guid;
    }

    /**
     * The same rule as setBusinessHourList applies: the reference is kept and not copied, and null
     * drops the key from default Gson output.
     */
    public void setImageList(List<ImageItem> imageList) {
        this.imageList = imageList;
    }

    public void setIsBranchStore(Boolean isBranchStore) {
        this.isBranchStore = isBranchStore;
    }

    public void setLName(String lName) {
        this.lName = lName;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public void setLng(String lng) {
        this.lng = lng;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setPostalCode(String postalCode) {
        this.postalCode = postalCode;
    }

    public void setRegNo(Integer regNo) {
        this.regNo = regNo;
    }

    public void setResponseTime(String responseTime) {
        this.responseTime = responseTime;
    }

    public void setStateProvinceName(String stateProvinceName) {
        this.stateProvinceName = stateProvinceName;
    }

    public void setStateProvinceNo(Integer stateProvinceNo) {
        this.stateProvinceNo = stateProvinceNo;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setUpdateDate(String updateDate) {
        this.updateDate = updateDate;
    }

    public void setVat(String vat) {
        this.vat = vat;
    }

    public void setWebsite(String website) {
        this.website = website;
    }

    public void setZoneName(String zoneName) {
        this.zoneName = zoneName;
    }

    public void setZoneNo(Integer zoneNo) {
        this.zoneNo = zoneNo;
    }
}
