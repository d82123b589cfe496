/*
 * Holds one company record as a mutable bean that Gson maps to and from JSON, with each
 * @SerializedName giving the JSON key of its field. Every field starts null, so a field absent
 * from the JSON stays null after parsing. Values can be set through void setters or through
 * same-named fluent methods that return this for chaining, and the two add methods create their
 * lists on first use. equals and hashCode both cover every field, and toString prints one line per
 * field, using toIndentedString to keep nested multi-line values aligned.
 */
package com.teltario.ichannel.swagger.codegen.item;

import com.google.gson.annotations.SerializedName;

import io.swagger.v3.oas.annotations.media.Schema;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class Company {
	/**
	 * The JSON key comes from the annotation, so renaming a field leaves the wire format unchanged
	 * while editing the annotation string changes it. Long identifiers use the wrapper type, so a
	 * missing value stays null instead of becoming 0.
	 */
	@SerializedName("companyNo")
	private Long companyNo = null;

	@SerializedName("regNo")
	private Long regNo = null;

	@SerializedName("status")
	private String status = null;

	@SerializedName("companyId")
	private String companyId = null;

	@SerializedName("eName")
	private String eName = null;

	@SerializedName("lName")
	private String lName = null;

	@SerializedName("countryNo")
	private Long countryNo = null;

	@SerializedName("countryId")
	private String countryId = null;

	@SerializedName("countryName")
	private String countryName = null;

	@SerializedName("countryEName")
	private String countryEName = null;

	@SerializedName("guid")
	private String guid = null;

	@SerializedName("currency")
	private String currency = null;

	@SerializedName("vat")
	private String vat = null;

	@SerializedName("companyVat")
	private String companyVat = null;

	/**
	 * Boolean rather than boolean gives three states: true, false, or null when the JSON left it
	 * out.
	 */
	@SerializedName("isBranchStore")
	private Boolean isBranchStore = null;
	@SerializedName("branchLocationName")
	private String branchLocationName = null;
	@SerializedName("website")
	private String website = null;
	@SerializedName("countryCode")
	private String countryCode = null;
	@SerializedName("phone")
	private String phone = null;
	@SerializedName("ext")
	private String ext = null;
	@SerializedName("postalCode")
	private String postalCode = null;
	@SerializedName("zoneNo")
	private Long zoneNo = null;
	@SerializedName("zoneName")
	private String zoneName = null;
	@SerializedName("stateProvinceNo")
	private Long stateProvinceNo = null;
	@SerializedName("stateProvinceName")
	private String stateProvinceName = null;
	@SerializedName("cityNo")
	private Long cityNo = null;
	@SerializedName("cityName")
	private String cityName = null;
	@SerializedName("address")
	private String address = null;
	@SerializedName("address2")
	private String address2 = null;
	@SerializedName("customerType")
	private Long customerType = null;
	/**
	 * lat, lng and distance are kept as text, so equals compares them as strings and "1.5" and
	 * "1.50" count as different values.
	 */
	@SerializedName("lat")
	private String lat = null;
	@SerializedName("lng")
	private String lng = null;
	@SerializedName("distance")
	private String distance = null;
	@SerializedName("fax")
	private String fax = null;
	@SerializedName("category")
	private String category = null;
	/**
	 * Stays null until imageList, setImageList or addImageListItem sets it. A null list and an
	 * empty list are not equal under equals, and toString prints the first as null and an empty
	 * ArrayList as [].
	 */
	@SerializedName("imageList")
	private List<Image> imageList = null;
	/**
	 * Follows the same lazy rule as imageList, driven by addBusinessHourListItem.
	 */
	@SerializedName("businessHourList")
	private List<BusinessHourInfo> businessHourList = null;
	@SerializedName("businessMemo")
	private String businessMemo = null;
	@SerializedName("responseTime")
	private String responseTime = null;
	@SerializedName("existedOwner")
	private Boolean existedOwner = null;
	/**
	 * Held as a plain string with no date parsing in this class, so its format is whatever the
	 * JSON or caller supplied.
	 */
	@SerializedName("updateDate")
	private String updateDate = null;
	@SerializedName("maxRowNo")
	private Long maxRowNo = null;
	@SerializedName("description")
	private String description = null;

	/**
	 * Appends one entry, first creating an ArrayList if the field is still null, and returns this
	 * for chaining. If a list was stored earlier with setBusinessHourList or businessHourList, the
	 * item goes into that same caller-held list, so the caller sees it too. Null items and
	 * duplicates are added as given.
	 */
	public Company addBusinessHourListItem(BusinessHourInfo businessHourListItem) {
		// Creating the list here is what lets the first add on a fresh Company work instead of
		// throwing a NullPointerException.
		if (this.businessHourList == null) {
			this.businessHourList = new ArrayList<BusinessHourInfo>();
		}
		this.businessHourList.add(businessHourListItem);
		return this;
	}

	/**
	 * Works the same way as addBusinessHourListItem. For example, two calls on a new Company leave
	 * imageList as an ArrayList of size 2, with the items in call order.
	 */
	public Company addImageListItem(Image imageListItem) {
		if (this.imageList == null) {
			this.imageList = new ArrayList<Image>();
		}
		this.imageList.add(imageListItem);
		return this;
	}

	/**
	 * Get address
	 * 
	 * @return address
	 **/
	@Schema(description = "")

	public String getAddress() {
		// Getters return the stored value directly with no default, so any of them can return null
		// on a new or partly parsed Company.
		return address;
	}

	/**
	 * Get address2
	 * 
	 * @return address2
	 **/
	@Schema(description = "")

	public String getAddress2() {
		return address2;
	}

	/**
	 * Get branchLocationName
	 * 
	 * @return branchLocationName
	 **/
	@Schema(description = "")

	public String getBranchLocationName() {
		return branchLocationName;
	}

	/**
	 * Get businessHourList
	 * 
	 * @return businessHourList
	 **/
	@Schema(description = "")

	public List<BusinessHourInfo> getBusinessHourList() {
		// Returns the live list rather than a copy. Adding to it or removing from it changes this
		// object, including its equals and hashCode results.
		return businessHourList;
	}

	/**
	 * Get businessMemo
	 * 
	 * @return businessMemo
	 **/
	@Schema(description = "")

	public String getBusinessMemo() {
		return businessMemo;
	}

	/**
	 * Get category
	 * 
	 * @return category
	 **/
	@Schema(description = "")

	public String getCategory() {
		return category;
	}

	/**
	 * Get cityName
	 * 
	 * @return cityName
	 **/
	@Schema(description = "")

	public String getCityName() {
		return cityName;
	}

	/**
	 * Get cityNo
	 * 
	 * @return cityNo
	 **/
	@Schema(description = "")

	public Long getCityNo() {
		return cityNo;
	}

	/**
	 * Get companyId
	 * 
	 * @return companyId
	 **/
	@Schema(description = "")

	public String getCompanyId() {
		return companyId;
	}

	/**
	 * Get companyNo
	 * 
	 * @return companyNo
	 **/
	@Schema(description = "")

	public Long getCompanyNo() {
		return companyNo;
	}

	/**
	 * Get companyVat
	 * 
	 * @return companyVat
	 **/
	@Schema(description = "")

	public String getCompanyVat() {
		return companyVat;
	}

	/**
	 * Get countryCode
	 * 
	 * @return countryCode
	 **/
	@Schema(description = "")

	public String getCountryCode() {
		return countryCode;
	}

	/**
	 * Get countryEName
	 * 
	 * @return countryEName
	 **/
	@Schema(description = "")

	public String getCountryEName() {
		return countryEName;
	}

	/**
	 * Get countryId
	 * 
	 * @return countryId
	 **/
	@Schema(description = "")

	public String getCountryId() {
		return countryId;
	}

	/**
	 * Get countryName
	 * 
	 * @return countryName
	 **/
	@Schema(description = "")

	public String getCountryName() {
		return countryName;
	}

	/**
	 * Get countryNo
	 * 
	 * @return countryNo
	 **/
	@Schema(description = "")

	public Long getCountryNo() {
		return countryNo;
	}

	/**
	 * Get currency
	 * 
	 * @return currency
	 **/
	@Schema(description = "")

	public String getCurrency() {
		return currency;
	}

	/**
	 * Get customerType
	 * 
	 * @return customerType
	 **/
	@Schema(description = "")

	public Long getCustomerType() {
		return customerType;
	}

	/**
	 * Get description
	 * 
	 * @return description
	 **/
	@Schema(description = "")

	public String getDescription() {
		return description;
	}

	/**
	 * Get distance
	 * 
	 * @return distance
	 **/
	@Schema(description = "")

	public String getDistance() {
		return distance;
	}

	/**
	 * Get eName
	 * 
	 * @return eName
	 **/
	@Schema(description = "")

	public String getEName() {
		return eName;
	}

	/**
	 * Get ext
	 * 
	 * @return ext
	 **/
	@Schema(description = "")

	public String getExt() {
		return ext;
	}

	/**
	 * Get fax
	 * 
	 * @return fax
	 **/
	@Schema(description = "")

	public String getFax() {
		return fax;
	}

	/**
	 * Get guid
	 * 
	 * @return guid
	 **/
	@Schema(description = "")

	public String getGuid() {
		return guid;
	}

	/**
	 * Get imageList
	 * 
	 * @return imageList
	 **/
	@Schema(description = "")

	public List<Image> getImageList() {
		// Also returns the live list, with the same sharing as getBusinessHourList.
		return imageList;
	}

	/**
	 * Get lName
	 * 
	 * @return lName
	 **/
	@Schema(description = "")

	public String getLName() {
		return lName;
	}

	/**
	 * Get lat
	 * 
	 * @return lat
	 **/
	@Schema(description = "")

	public String getLat() {
		return lat;
	}

	/**
	 * Get lng
	 * 
	 * @return lng
	 **/
	@Schema(description = "")

	public String getLng() {
		return lng;
	}

	/**
	 * Get maxRowNo
	 * 
	 * @return maxRowNo
	 **/
	@Schema(description = "")

	public Long getMaxRowNo() {
		return maxRowNo;
	}

	/**
	 * Get phone
	 * 
	 * @return phone
	 **/
	@Schema(description = "")

	public String getPhone() {
		return phone;
	}

	/**
	 * Get postalCode
	 * 
	 * @return postalCode
	 **/
	@Schema(description = "")

	public String getPostalCode() {
		return postalCode;
	}

	/**
	 * Get regNo
	 * 
	 * @return regNo
	 **/
	@Schema(description = "")

	public Long getRegNo() {
		return regNo;
	}

	/**
	 * Get responseTime
	 * 
	 * @return responseTime
	 **/
	@Schema(description = "")

	public String getResponseTime() {
		return responseTime;
	}

	/**
	 * Get stateProvinceName
	 * 
	 * @return stateProvinceName
	 **/
	@Schema(description = "")

	public String getStateProvinceName() {
		return stateProvinceName;
	}

	/**
	 * Get stateProvinceNo
	 * 
	 * @return stateProvinceNo
	 **/
	@Schema(description = "")

	public Long getStateProvinceNo() {
		return stateProvinceNo;
	}

	/**
	 * Get status
	 * 
	 * @return status
	 **/
	@Schema(description = "")

	public String getStatus() {
		return status;
	}

	/**
	 * Get updateDate
	 * 
	 * @return updateDate
	 **/
	@Schema(description = "")

	public String getUpdateDate() {
		return updateDate;
	}

	/**
	 * Get vat
	 * 
	 * @return vat
	 **/
	@Schema(description = "")

	public String getVat() {
		return vat;
	}

	/**
	 * Get website
	 * 
	 * @return website
	 **/
	@Schema(description = "")

	public String getWebsite() {
		return website;
	}

	/**
	 * Get zoneName
	 * 
	 * @return zoneName
	 **/
	@Schema(description = "")

	public String getZoneName() {
		return zoneName;
	}

	/**
	 * Get zoneNo
	 * 
	 * @return zoneNo
	 **/
	@Schema(description = "")

	public Long getZoneNo() {
		return zoneNo;
	}

	/**
	 * Returns true if this Company object is equal to o.
	 **/
	@Override
	public boolean equals(java.lang.Object o) {
		// Identity shortcut: an object always equals itself, so no field needs to be read.
		if (this == o)
			return true;
		// Requires exactly the same runtime class, so a subclass instance never equals a plain
		// Company; null also gives false here.
		if (o == null || getClass() != o.getClass())
			return false;
		// The cast cannot fail because the class check above has passed.
		Company company = (Company) o;
		// Compares every field with Objects.equals, where two nulls are equal and null against a
		// value is not. Lists compare element by element in order. Example: two new Company
		// objects that each got only companyNo(5L) are equal, but if one also has an empty
		// imageList and the other has null, they are not.
		return Objects.equals(this.companyNo, company.companyNo) && Objects.equals(this.regNo, company.regNo)
				&& Objects.equals(this.status, company.status)
				&& Objects.equals(this.companyId, company.companyId)
				&& Objects.equals(this.eName, company.eName) && Objects.equals(this.lName, company.lName)
				&& Objects.equals(this.countryNo, company.countryNo)
				&& Objects.equals(this.countryId, company.countryId)
				&& Objects.equals(this.countryName, company.countryName)
				&& Objects.equals(this.countryEName, company.countryEName) && Objects.equals(this.guid, company.guid)
				&& Objects.equals(this.currency, company.currency) && Objects.equals(this.vat, company.vat)
				&& Objects.equals(this.companyVat, company.companyVat)
				&& Objects.equals(this.isBranchStore, company.isBranchStore)
				&& Objects.equals(this.branchLocationName, company.branchLocationName)
				&& Objects.equals(this.website, company.website)
				&& Objects.equals(this.countryCode, company.countryCode) && Objects.equals(this.phone, company.phone)
				&& Objects.equals(this.ext, company.ext) && Objects.equals(this.postalCode, company.postalCode)
				&& Objects.equals(this.zoneNo, company.zoneNo) && Objects.equals(this.zoneName, company.zoneName)
				&& Objects.equals(this.stateProvinceNo, company.stateProvinceNo)
				&& Objects.equals(this.stateProvinceName, company.stateProvinceName)
				&& Objects.equals(this.cityNo, company.cityNo) && Objects.equals(this.cityName, company.cityName)
				&& Objects.equals(this.address, company.address)
				&& Objects.equals(this.address2, company.address2)
				&& Objects.equals(this.customerType, company.customerType) && Objects.equals(this.lat, company.lat)
				&& Objects.equals(this.lng, company.lng) && Objects.equals(this.distance, company.distance)
				&& Objects.equals(this.fax, company.fax) && Objects.equals(this.category, company.category)
				&& Objects.equals(this.imageList, company.imageList)
				&& Objects.equals(this.businessHourList, company.businessHourList)
				&& Objects.equals(this.businessMemo, company.businessMemo)
				&& Objects.equals(this.responseTime, company.responseTime)
				&& Objects.equals(this.existedOwner, company.existedOwner)
				&& Objects.equals(this.updateDate, company.updateDate)
				&& Objects.equals(this.maxRowNo, company.maxRowNo)
				&& Objects.equals(this.description, company.description);
	}

	/**
	 * Get existedOwner
	 * 
	 * @return existedOwner
	 **/
	@Schema(description = "")

	public Boolean isExistedOwner() {
		// Returns the wrapper, which is null when unset. Assigning it to a boolean unboxes it and
		// throws a NullPointerException in that case.
		return existedOwner;
	}

	/**
	 * Get isBranchStore
	 * 
	 * @return isBranchStore
	 **/
	@Schema(description = "")

	public Boolean isIsBranchStore() {
		// Follows the same null rule as isExistedOwner.
		return isBranchStore;
	}

	/**
	 * Hashes the same fields that equals compares, so equal objects get equal hash codes. Every
	 * field is mutable, so changing one after a Company is placed in a HashSet or used as a
	 * HashMap key leaves it filed under its old hash.
	 */
	@Override
	public int hashCode() {
		return Objects.hash(companyNo, regNo, status, companyId, eName, lName, countryNo, countryId, countryName,
				countryEName, guid, currency, vat, companyVat, isBranchStore, branchLocationName, website, countryCode,
				phone, ext, postalCode, zoneNo, zoneName, stateProvinceNo, stateProvinceName, cityNo, cityName, address,
				address2, customerType, lat, lng, distance, fax, category, imageList, businessHourList, businessMemo,
				responseTime, existedOwner, updateDate, maxRowNo, description);
	}

	/**
	 * Fluent twin of setExistedOwner. It does the same assignment but returns this so calls chain,
	 * as in new Company().existedOwner(true).companyNo(7L).
	 */
	public Company existedOwner(Boolean existedOwner) {
		this.existedOwner = existedOwner;
		return this;
	}

	/**
	 * Stores the given list reference itself, not a copy. Later addImageListItem calls append to
	 * that list, and passing null returns the field to its unset state.
	 */
	public Company imageList(List<Image> imageList) {
		this.imageList = imageList;
		return this;
	}

	/**
	 * Sets the three-state flag; null is accepted and clears it.
	 */
	public Company isBranchStore(Boolean isBranchStore) {
		this.isBranchStore = isBranchStore;
		return this;
	}

	/**
	 * Void setters assign without checks or conversion, so null and any text are stored as given.
	 * They write the same fields as the fluent methods but return nothing, so they cannot be
	 * chained.
	 */
	public void setAddress(String address) {
		this.address = address;
	}

	public void setAddress2(String address2) {
		this.address2 = address2;
	}

	public void setBranchLocationName(String branchLocationName) {
		this.branchLocationName = branchLocationName;
	}

	/**
	 * Keeps the caller's list reference, so later changes the caller makes to that list show up in
	 * this Company.
	 */
	public void setBusinessHourList(List<BusinessHourInfo> businessHourList) {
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

	public void setCityNo(Long cityNo) {
		this.cityNo = cityNo;
	}

	public void setCompanyId(String companyId) {
		this.companyId = companyId;
	}

	public void setCompanyNo(Long companyNo) {
		this.companyNo = companyNo;
	}

	public void setCompanyVat(String companyVat) {
		this.companyVat = companyVat;
	}

	public void setCountryCode(String countryCode) {
		this.countryCode = countryCode;
	}

	public void setCountryEName(String countryEName) {
		this.countryEName = countryEName;
	}

	public void setCountryId(String countryId) {
		this.countryId = countryId;
	}

	public void setCountryName(String countryName) {
		this.countryName = countryName;
	}

	public void setCountryNo(Long countryNo) {
		this.countryNo = countryNo;
	}

	public void setCurrency(String currency) {
		this.currency = currency;
	}

	public void setCustomerType(Long customerType) {
		this.customerType = customerType;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public void setDistance(String distance) {
		this.distance = distance;
	}

	public void setEName(String eName) {
		this.eName = eName;
	}

	/**
	 * Writes the same field as existedOwner(Boolean), so whichever is called last wins.
	 */
	public void setExistedOwner(Boolean existedOwner) {
		this.existedOwner = existedOwner;
	}

	public void setExt(String ext) {
		this.ext = ext;
	}

	public void setFax(String fax) {
		this.fax = fax;
	}

	public void setGuid(String guid) {
		this.guid = guid;
	}

	/**
	 * Shares the list reference in the same way as setBusinessHourList.
	 */
	public void setImageList(List<Image> imageList) {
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

	public void setMaxRowNo(Long maxRowNo) {
		this.maxRowNo = maxRowNo;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public void setPostalCode(String postalCode) {
		this.postalCode = postalCode;
	}

	public void setRegNo(Long regNo) {
		this.regNo = regNo;
	}

	public void setResponseTime(String responseTime) {
		this.responseTime = responseTime;
	}

	public void setStateProvinceName(String stateProvinceName) {
		this.stateProvinceName = stateProvinceName;
	}

	public void setStateProvinceNo(Long stateProvinceNo) {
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

	public void setZoneNo(Long zoneNo) {
		this.zoneNo = zoneNo;
	}

	/**
	 * Each fluent method overwrites its field, so calling stateProvinceName twice keeps only the
	 * second value.
	 */
	public Company stateProvinceName(String stateProvinceName) {
		this.stateProvinceName = stateProvinceName;
		return this;
	}

	public Company stateProvinceNo(Long stateProvinceNo) {
		this.stateProvinceNo = stateProvinceNo;
		return this;
	}

	public Company status(String status) {
		this.status = status;
		return this;
	}

	/**
	 * Convert the given object to string with each line indented by 4 spaces
	 * (except the first line).
	 */
	private String toIndentedString(java.lang.Object o) {
		// Null becomes the text null, which is how unset fields appear in toString.
		if (o == null) {
			return "null";
		}
		// Adds four spaces after each newline so every line of a multi-line value sits under its
		// field label. For example, "a\nb" becomes "a\n    b". The first line gets no extra spaces
		// because the label already comes before it.
		return o.toString().replace("\n", "\n    ");
	}

	@Override
	public String toString() {

		// Builds the text in the order the fields are declared: a class Company { header, then one
		// "    name: value" line per field, then a closing brace.
		StringBuilder sb = new StringBuilder();
		sb.append("class Company {\n");

		sb.append("    companyNo: ").append(toIndentedString(companyNo)).append("\n");
		sb.append("    regNo: ").append(toIndentedString(regNo)).append("\n");
		sb.append("    status: ").append(toIndentedString(status)).append("\n");
		sb.append("    companyId: ").append(toIndentedString(companyId)).append("\n");
		sb.append("    eName: ").append(toIndentedString(eName)).append("\n");
		sb.append("    lName: ").append(toIndentedString(lName)).append("\n");
		sb.append("    countryNo: ").append(toIndentedString(countryNo)).append("\n");
		sb.append("    countryId: ").append(toIndentedString(countryId)).append("\n");
		sb.append("    countryName: ").append(toIndentedString(countryName)).append("\n");
		sb.append("    countryEName: ").append(toIndentedString(countryEName)).append("\n");
		sb.append("    guid: ").append(toIndentedString(guid)).append("\n");
		sb.append("    currency: ").append(toIndentedString(currency)).append("\n");
		sb.append("    vat: ").append(toIndentedString(vat)).append("\n");
		sb.append("    companyVat: ").append(toIndentedString(companyVat)).append("\n");
		sb.append("    isBranchStore: ").append(toIndentedString(isBranchStore)).append("\n");
		sb.append("    branchLocationName: ").append(toIndentedString(branchLocationName)).append("\n");
		sb.append("    website: ").append(toIndentedString(website)).append("\n");
		sb.append("    countryCode: ").append(toIndentedString(countryCode)).append("\n");
		sb.append("    phone: ").append(toIndentedString(phone)).append("\n");
		sb.append("    ext: ").append(toIndentedString(ext)).append("\n");
		sb.append("    postalCode: ").append(toIndentedString(postalCode)).append("\n");
		sb.append("    zoneNo: ").append(toIndentedString(zoneNo)).append("\n");
		sb.append("    zoneName: ").append(toIndentedString(zoneName)).append("\n");
		sb.append("    stateProvinceNo: ").append(toIndentedString(stateProvinceNo)).append("\n");
		sb.append("    stateProvinceName: ").append(toIndentedString(stateProvinceName)).append("\n");
		sb.append("    cityNo: ").append(toIndentedString(cityNo)).append("\n");
		sb.append("    cityName: ").append(toIndentedString(cityName)).append("\n");
		sb.append("    address: ").append(toIndentedString(address)).append("\n");
		sb.append("    address2: ").append(toIndentedString(address2)).append("\n");
		sb.append("    customerType: ").append(toIndentedString(customerType)).append("\n");
		sb.append("    lat: ").append(toIndentedString(lat)).append("\n");
		sb.append("    lng: ").append(toIndentedString(lng)).append("\n");
		sb.append("    distance: ").append(toIndentedString(distance)).append("\n");
		sb.append("    fax: ").append(toIndentedString(fax)).append("\n");
		sb.append("    category: ").append(toIndentedString(category)).append("\n");
		// Lists are printed through the list's own toString, so element text appears inside it and
		// any newlines in that text get the extra indent.
		sb.append("    imageList: ").append(toIndentedString(imageList)).append("\n");
		sb.append("    businessHourList: ").append(toIndentedString(businessHourList)).append("\n");
		sb.append("    businessMemo: ").append(toIndentedString(businessMemo)).append("\n");
		sb.append("    responseTime: ").append(toIndentedString(responseTime)).append("\n");
		sb.append("    existedOwner: ").append(toIndentedString(existedOwner)).append("\n");
		sb.append("    updateDate: ").append(toIndentedString(updateDate)).append("\n");
		sb.append("    maxRowNo: ").append(toIndentedString(maxRowNo)).append("\n");
		sb.append("    description: ").append(toIndentedString(description)).append("\n");
		// No newline follows the closing brace, so a caller that embeds this text chooses its own
		// line ending.
		sb.append("}");
		return sb.toString();
	}

	/**
	 * Stores the date text unchanged; no format check happens here.
	 */
	public Company updateDate(String updateDate) {
		this.updateDate = updateDate;
		return this;
	}

	public Company vat(String vat) {
		this.vat = vat;
		return this;
	}

	public Company website(String website) {
		this.website = website;
		return this;
	}

	public Company zoneName(String zoneName) {
		this.zoneName = zoneName;
		return this;
	}

	public Company zoneNo(Long zoneNo) {
		this.zoneNo = zoneNo;
		return this;
	}

	/**
	 * The fluent setters that follow cover the remaining fields and can be chained in any order,
	 * for example new Company().companyNo(7L).countryNo(1L).cityNo(3L), with each call returning
	 * the same instance.
	 */
	public Company countryCode(String countryCode) {
		this.countryCode = countryCode;
		return this;
	}

	public Company customerType(Long customerType) {
		this.customerType = customerType;
		return this;
	}

	/**
	 * The value goes in and out as text with no numeric parsing, so "37.5" is stored and printed
	 * exactly as passed.
	 */
	public Company lat(String lat) {
		this.lat = lat;
		return this;
	}

	public Company lng(String lng) {
		this.lng = lng;
		return this;
	}

	public Company distance(String distance) {
		this.distance = distance;
		return this;
	}

	/**
	 * Accepts null, which clears the identifier back to its unset state.
	 */
	public Company companyNo(Long companyNo) {
		this.companyNo = companyNo;
		return this;
	}

	public Company regNo(Long regNo) {
		this.regNo = regNo;
		return this;
	}

	public Company companyId(String companyId) {
		this.companyId = companyId;
		return this;
	}

	public Company eName(String eName) {
		this.eName = eName;
		return this;
	}

	public Company lName(String lName) {
		this.lName = lName;
		return this;
	}

	public Company countryNo(Long countryNo) {
		this.countryNo = countryNo;
		return this;
	}

	public Company countryId(String countryId) {
		this.countryId = countryId;
		return this;
	}

	public Company countryName(String countryName) {
		this.countryName = countryName;
		return this;
	}

	public Company countryEName(String countryEName) {
		this.countryEName = countryEName;
		return this;
	}

	/**
	 * Stored as plain text; nothing here checks its format.
	 */
	public Company guid(String guid) {
		this.guid = guid;
		return this;
	}

	public Company currency(String currency) {
		this.currency = currency;
		return this;
	}

	public Company companyVat(String companyVat) {
		this.companyVat = companyVat;
		return this;
	}

	public Company branchLocationName(String branchLocationName) {
		this.branchLocationName = branchLocationName;
		return this;
	}

	public Company phone(String phone) {
		this.phone = phone;
		return this;
	}

	public Company ext(String ext) {
		this.ext = ext;
		return this;
	}

	public Company postalCode(String postalCode) {
		this.postalCode = postalCode;
		return this;
	}

	public Company cityNo(Long cityNo) {
		this.cityNo = cityNo;
		return this;
	}

	public Company cityName(String cityName) {
		this.cityName = cityName;
		return this;
	}

	public Company address(String address) {
		this.address = address;
		return this;
	}

	public Company address2(String address2) {
		this.address2 = address2;
		return this;
	}

	public Company fax(String fax) {
		this.fax = fax;
		return this;
	}

	public Company category(String category) {
		this.category = category;
		return this;
	}

	/**
	 * Replaces the whole list rather than merging. Entries added earlier through
	 * addBusinessHourListItem leave this object unless the new list also holds them.
	 */
	public Company businessHourList(List<BusinessHourInfo> businessHourList) {
		this.businessHourList = businessHourList;
		return this;
	}

	public Company businessMemo(String businessMemo) {
		this.businessMemo = businessMemo;
		return this;
	}

	public Company responseTime(String responseTime) {
		this.responseTime = responseTime;
		return this;
	}

	public Company maxRowNo(Long maxRowNo) {
		this.maxRowNo = maxRowNo;
		return this;
	}

	/**
	 * Like every fluent method here, it returns this, so a chain that ends with description(...)
	 * still yields the Company it started from.
	 */
	public Company description(String description) {
		this.description = description;
		return this;
	}
}
