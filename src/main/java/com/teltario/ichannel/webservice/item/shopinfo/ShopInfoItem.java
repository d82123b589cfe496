/*
 * Carries one shop's details from a shop-info JSON reply, filled by Gson through the
 * @SerializedName key on each field and read back through plain getters. Opening hours arrive as a
 * nested list of BusinessHourList entries, so a single Gson pass builds the whole tree. Gson sets
 * the fields directly by reflection, so the setters are needed only when code builds or edits an
 * item by hand.
 */
package com.teltario.ichannel.webservice.item.shopinfo;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ShopInfoItem {
	
	@SerializedName("address")
	private String 			Address;
	@SerializedName("branchLocationName")
	private String 			BranchLocationName;
	/**
	 * The field shares its name with its element class, but in type positions such as the
	 * accessors' signatures the name still resolves to the class. It stays null when the JSON has
	 * no businessHourList key.
	 */
	@SerializedName("businessHourList")
	private List<BusinessHourList> BusinessHourList;
	@SerializedName("businessMemo")
	private String 			BusinessMemo;
	@SerializedName("category")
	private String 			Category;
	/**
	 * The int fields (cityNo, companyNo, countryNo, customerType, stateProvinceNo) fall back to 0
	 * when their keys are missing, so a sent 0 cannot be told apart from an absent value.
	 */
	@SerializedName("cityNo")
	private int 		CityNo;
	@SerializedName("companyId")
	private String 			CompanyId;
	@SerializedName("companyNo")
	private int 		CompanyNo;
	@SerializedName("countryId")
	private String 			CountryId;
	@SerializedName("countryName")
	private String 			CountryName;
	@SerializedName("countryNo")
	private int 		CountryNo;
	@SerializedName("currency")
	private String 			Currency;
	@SerializedName("customerType")
	private int 		CustomerType;
	@SerializedName("distance")
	private String 			Distance;
	@SerializedName("eName")
	private String 			EName;
	@SerializedName("fax")
	private String 			Fax;
	@SerializedName("guid")
	private String 			Guid;
	/**
	 * This is a boxed Boolean, unlike the primitive isOpen in BusinessHourList, so a missing
	 * isBranchStore key leaves null rather than false; callers that unbox it must check for null
	 * first.
	 */
	@SerializedName("isBranchStore")
	private Boolean 			IsBranchStore;
	@SerializedName("lName")
	private String 			LName;
	/**
	 * Coordinates are kept as strings exactly as sent; a caller that needs numbers must parse
	 * them, e.g. Double.parseDouble(getLat()).
	 */
	@SerializedName("lat")
	private String 			Lat;
	@SerializedName("lng")
	private String 			Lng;
	@SerializedName("phone")
	private String 			Phone;
	@SerializedName("postalCode")
	private String 			PostalCode;
	@SerializedName("responseTime")
	private String 			ResponseTime;
	@SerializedName("stateProvinceNo")
	private int 		StateProvinceNo;
	@SerializedName("vat")
	private String 			Vat;
	@SerializedName("website")
	private String 			Website;
	/**
	 * This is kept as a String, unlike the int ...No fields, so it is read as text and gets no 0
	 * default when absent; it is null instead.
	 */
	@SerializedName("zoneNo")
	private String 			ZoneNo;
	
	
	public String getAddress() {
		return Address;
	}
	public String getBranchLocationName() {
		return BranchLocationName;
	}
	public Boolean getBranchStore() {
		return IsBranchStore;
	}
	/**
	 * Returns the stored list itself, so any change a caller makes to it shows up in this item.
	 */
	public List<BusinessHourList> getBusinessHourList() {
		return BusinessHourList;
	}
	public String getBusinessMemo() {
		return BusinessMemo;
	}
	public String getCategory() {
		return Category;
	}
	public int  getCityNo() {
		return CityNo;
	}
	public String getCompanyId() {
		return CompanyId;
	}
	public int getCompanyNo() {
		return CompanyNo;
	}
	public String getCountryId() {
		return CountryId;
	}
	public String getCountryName() {
		return CountryName;
	}
	public int getCountryNo() {
		return CountryNo;
	}
	public String getCurrency() {
		return Currency;
	}
	public int getCustomerType() {
		return CustomerType;
	}
	public String getDistance() {
		return Distance;
	}
	public String getEName() {
		return EName;
	}
	public String getFax() {
		return Fax;
	}
	public String getGuid() {
		return Guid;
	}
	public String getLName() {
		return LName;
	}
	public String getLat() {
		return Lat;
	}
	public String getLng() {
		return Lng;
	}
	public String getPhone() {
		return Phone;
	}
	public String getPostalCode() {
		return PostalCode;
	}
	public String getResponseTime() {
		return ResponseTime;
	}
	public int getStateProvinceNo() {
		return StateProvinceNo;
	}
	public String getVat() {
		return Vat;
	}
	public String getWebsite() {
		return Website;
	}
	public String getZoneNo() {
		return ZoneNo;
	}
	public void setAddress(String address) {
		Address = address;
	}
	public void setBranchLocationName(String branchLocationName) {
		BranchLocationName = branchLocationName;
	}
	public void setBranchStore(Boolean isBranchStore) {
		IsBranchStore = isBranchStore;
	}
	/**
	 * Stores the given list reference as is, so later changes the caller makes to that list are
	 * seen here.
	 */
	public void setBusinessHourList(List<BusinessHourList> businessHourList) {
		BusinessHourList = businessHourList;
	}
	public void setBusinessMemo(String businessMemo) {
		BusinessMemo = businessMemo;
	}
	public void setCategory(String category) {
		Category = category;
	}
	public void setCityNo(int cityNo) {
		CityNo = cityNo;
	}
	public void setCompanyId(String companyId) {
		CompanyId = companyId;
	}
	public void setCompanyNo(int companyNo) {
		CompanyNo = companyNo;
	}
	public void setCountryId(String countryId) {
		CountryId = countryId;
	}
	public void setCountryName(String countryName) {
		CountryName = countryName;
	}
	public void setCountryNo(int countryNo) {
		CountryNo = countryNo;
	}
	public void setCurrency(String currency) {
		Currency = currency;
	}
	public void setCustomerType(int customerType) {
		CustomerType = customerType;
	}
	public void setDistance(String distance) {
		Distance = distance;
	}
	public void setEName(String eName) {
		EName = eName;
	}
	public void setFax(String fax) {
		Fax = fax;
	}
	public void setGuid(String guid) {
		Guid = guid;
	}
	public void setLName(String lName) {
		LName = lName;
	}
	public void setLat(String lat) {
		Lat = lat;
	}
	public void setLng(String lng) {
		Lng = lng;
	}
	public void setPhone(String phone) {
		Phone = phone;
	}
	public void setPostalCode(String postalCode) {
		PostalCode = postalCode;
	}
	public void setResponseTime(String responseTime) {
		ResponseTime = responseTime;
	}
	public void setStateProvinceNo(int stateProvinceNo) {
		StateProvinceNo = stateProvinceNo;
	}
	public void setVat(String vat) {
		Vat = vat;
	}
	public void setWebsite(String website) {
		Website = website;
	}
	public void setZoneNo(String zoneNo) {
		ZoneNo = zoneNo;
	}

}
