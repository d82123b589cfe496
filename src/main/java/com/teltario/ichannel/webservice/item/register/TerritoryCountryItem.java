/*
 * Holds one country entry for JSON binding with Gson, with plain accessors around the fields. Each
 * field is exposed under a key equal to its own name. Unlike ImageItem it does not implement
 * Serializable.
 */
package com.teltario.ichannel.webservice.item.register;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TerritoryCountryItem {

	/**
	 * Gson matches the key "cName" to this field directly; the accessor spelling getCName/setCName
	 * has no effect on binding.
	 */
	@Expose
    @SerializedName("cName")
    private String cName;

	@Expose
    @SerializedName("countryId")
    private String countryId;

	/**
	 * Boxed Integer, so an absent "countryNo" key stays null rather than 0.
	 */
	@Expose
    @SerializedName("countryNo")
    private Integer countryNo;

	@Expose
    @SerializedName("currency")
    private String currency;

	/**
	 * As with cName, the key is "lName" regardless of the accessor spelling getLName/setLName.
	 */
	@Expose
    @SerializedName("lName")
    private String lName;

	@Expose
    @SerializedName("name")
    private String name;

	@Expose
    @SerializedName("ppTerritoryName")
    private String ppTerritoryName;

	@Expose
    @SerializedName("regType")
    private String regType;

	@Expose
    @SerializedName("repairLink")
    private String repairLink;

    public String getCName() {
        return this.cName;
    }

    public String getCountryId() {
        return this.countryId;
    }

    /**
     * May return null when the field was never set or the key was missing.
     */
    public Integer getCountryNo() {
        return this.countryNo;
    }

    public String getCurrency() {
        return this.currency;
    }

    public String getLName() {
        return this.lName;
    }

    public String getName() {
        return this.name;
    }

    public String getPpTerritoryName() {
        return this.ppTerritoryName;
    }

    public String getRegType() {
        return this.regType;
    }

    public String getRepairLink() {
        return this.repairLink;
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

    public void setCurrency(String currency) {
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
}
