/*
 * Holds a response object that carries a list of banners along with country and naming fields.
 * Gson fills the private fields by reflection using the @SerializedName keys, so the names of the
 * getters and setters play no part in the mapping. Each element of bannerList is mapped field by
 * field as a BannerItem, and the other fields are read straight off this object.
 */
package com.teltario.ichannel.webservice.item.companyinfo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class HomeBannerResponse {

    /**
     * Null when the key is absent and empty when the JSON holds []. The getter hands back this
     * same list, not a copy.
     */
    @SerializedName("bannerList")
    @Expose
    private List<BannerItem> bannerList = null;
    /**
     * The getter is getCName, with a capital C. Gson reads the field itself, so renaming the
     * getter does not affect the key "cName".
     */
    @SerializedName("cName")
    @Expose
    private String cName;
    @SerializedName("countryId")
    @Expose
    private String countryId;
    /**
     * Boxed Integer: an absent key gives null, and "12" as a string is read as 12. A fraction such
     * as 12.5 makes Gson throw JsonSyntaxException.
     */
    @SerializedName("countryNo")
    @Expose
    private Integer countryNo;
    @SerializedName("currency")
    @Expose
    private Object currency;
    @SerializedName("lName")
    @Expose
    private String lName;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("ppTerritoryName")
    @Expose
    private String ppTerritoryName;
    @SerializedName("regType")
    @Expose
    private String regType;
    @SerializedName("repairLink")
    @Expose
    private String repairLink;
    /**
     * Typed Object rather than Integer like countryNo, so a number here comes back as a Double (3
     * becomes 3.0) and a string comes back as a String.
     */
    @SerializedName("revenueCountryNo")
    @Expose
    private Object revenueCountryNo;

    public List<BannerItem> getBannerList() {
        return bannerList;
    }

    public String getCName() {
        return cName;
    }

    public String getCountryId() {
        return countryId;
    }

    public Integer getCountryNo() {
        return countryNo;
    }

    public Object getCurrency() {
        return currency;
    }

    public String getLName() {
        return lName;
    }

    public String getName() {
        return name;
    }

    public String getPpTerritoryName() {
        return ppTerritoryName;
    }

    public String getRegType() {
        return regType;
    }

    public String getRepairLink() {
        return repairLink;
    }

    public Object getRevenueCountryNo() {
        return revenueCountryNo;
    }

    public void setBannerList(List<BannerItem> bannerList) {
        this.bannerList = bannerList;
    }

    public void setCName(String cName) {
        this.cName = cName;
    }

    public void setCountryId(String countryId) {
        this.countryId = countryId;
    }

    public void setCountryNo(Integer countryNo) {
        this.countryNo = countryNo;
    }

    public void setCurrency(Object currency) {
        this.currency = currency;
    }

    public void setLName(String lName) {
        this.lName = lName;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPpTerritoryName(String ppTerritoryName) {
        this.ppTerritoryName = ppTerritoryName;
    }

    public void setRegType(String regType) {
        this.regType = regType;
    }

    public void setRepairLink(String repairLink) {
        this.repairLink = repairLink;
    }

    public void setRevenueCountryNo(Object revenueCountryNo) {
        this.revenueCountryNo = revenueCountryNo;
    }

}
