/*
 * Holds one country record as a mutable bean that Gson reads and writes by matching each field's
 * SerializedName key to a JSON key, with Swagger Schema annotations on the getters for the API
 * description. Three kinds of method write the same fields: fluent methods that return this for
 * chaining, the add…Item methods that grow the two lists, and plain setters. Every field starts
 * null, so a key missing from the JSON leaves its field null and any getter can return null.
 * equals, hashCode and toString all read the same fourteen fields, which keeps the three in step.
 */
package com.teltario.ichannel.swagger.codegen.item;

import com.google.gson.annotations.SerializedName;

import io.swagger.v3.oas.annotations.media.Schema;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class Country {
  /**
   * The JSON key is named explicitly here and on every field below, so renaming a Java field
   * leaves the wire format alone, while changing the string changes it.
   */
  @SerializedName("countryNo")
  private Long countryNo = null;

  @SerializedName("countryId")
  private String countryId = null;

  @SerializedName("name")
  private String name = null;

  @SerializedName("cName")
  private String cName = null;

  @SerializedName("lName")
  private String lName = null;

  @SerializedName("ppTerritoryName")
  private String ppTerritoryName = null;

  @SerializedName("repairLink")
  private String repairLink = null;

  @SerializedName("currency")
  private String currency = null;

  @SerializedName("regType")
  private String regType = null;

  /**
   * A Boolean wrapper rather than boolean lets an absent value stay null instead of becoming
   * false; its getter uses the is prefix but still returns the wrapper.
   */
  @SerializedName("universityFlag")
  private Boolean universityFlag = null;

  @SerializedName("pointFlag")
  private Boolean pointFlag = null;

  /**
   * Null and an empty list are kept apart here, and equals treats them as different values.
   */
  @SerializedName("bannerList")
  private List<BannerInfo> bannerList = null;

  @SerializedName("revenueCountryNo")
  private Long revenueCountryNo = null;

  @SerializedName("langs")
  private List<CountryLangs> langs = null;

  /**
   * Get countryNo
   * @return countryNo
  **/
  @Schema(description = "")
  public Long getCountryNo() {
    return countryNo;
  }

  /**
   * Get countryId
   * @return countryId
  **/
  @Schema(description = "")
  public String getCountryId() {
    return countryId;
  }

  /**
   * Get name
   * @return name
  **/
  @Schema(description = "")
  public String getName() {
    return name;
  }

  /**
   * Get cName
   * @return cName
  **/
  @Schema(description = "")
  public String getCName() {
    return cName;
  }

  /**
   * Get lName
   * @return lName
  **/
  @Schema(description = "")
  public String getLName() {
    return lName;
  }

  /**
   * Get ppTerritoryName
   * @return ppTerritoryName
  **/
  @Schema(description = "")
  public String getPpTerritoryName() {
    return ppTerritoryName;
  }

  /**
   * Get repairLink
   * @return repairLink
  **/
  @Schema(description = "")
  public String getRepairLink() {
    return repairLink;
  }

  /**
   * Get currency
   * @return currency
  **/
  @Schema(description = "")
  public String getCurrency() {
    return currency;
  }

  /**
   * Get regType
   * @return regType
  **/
  @Schema(description = "")
  public String getRegType() {
    return regType;
  }

  /**
   * Get universityFlag
   * @return universityFlag
  **/
  @Schema(description = "")
  public Boolean isUniversityFlag() {
    // Assigning the result to a plain boolean unboxes it and throws NullPointerException while the
    // flag is still null.
    return universityFlag;
  }

  /**
   * Get pointFlag
   * @return pointFlag
  **/
  @Schema(description = "")
  public Boolean isPointFlag() {
    return pointFlag;
  }

  /**
   * Get bannerList
   * @return bannerList
  **/
  @Schema(description = "")
  public List<BannerInfo> getBannerList() {
    // Returns the stored list itself, not a copy, so a caller's changes to it change this object
    // and its equals and hashCode.
    return bannerList;
  }

  /**
   * Get revenueCountryNo
   * @return revenueCountryNo
  **/
  @Schema(description = "")
  public Long getRevenueCountryNo() {
    return revenueCountryNo;
  }

  /**
   * Get langs
   * @return langs
  **/
  @Schema(description = "")
  public List<CountryLangs> getLangs() {
    return langs;
  }

  public Country countryNo(Long countryNo) {
    this.countryNo = countryNo;
    return this;
  }

  public Country countryId(String countryId) {
    this.countryId = countryId;
    return this;
  }

  public Country name(String name) {
    this.name = name;
    return this;
  }

  public Country cName(String cName) {
    this.cName = cName;
    return this;
  }

  public Country lName(String lName) {
    this.lName = lName;
    return this;
  }

  public Country ppTerritoryName(String ppTerritoryName) {
    this.ppTerritoryName = ppTerritoryName;
    return this;
  }

  public Country repairLink(String repairLink) {
    this.repairLink = repairLink;
    return this;
  }

  public Country currency(String currency) {
    this.currency = currency;
    return this;
  }

  public Country regType(String regType) {
    this.regType = regType;
    return this;
  }

  public Country universityFlag(Boolean universityFlag) {
    this.universityFlag = universityFlag;
    return this;
  }

  public Country pointFlag(Boolean pointFlag) {
    this.pointFlag = pointFlag;
    return this;
  }

  /**
   * Keeps the caller's list reference as given, so later addBannerListItem calls append to that
   * same list and the caller sees them.
   */
  public Country bannerList(List<BannerInfo> bannerList) {
    this.bannerList = bannerList;
    return this;
  }

  public Country addBannerListItem(BannerInfo bannerListItem) {
    // The list is created on first use, so a fresh Country can be built item by item; once a list
    // has been stored through bannerList(...) or setBannerList, items go into that list, and a
    // list that rejects add, such as one from List.of, makes this throw
    // UnsupportedOperationException.
    if (this.bannerList == null) {
      this.bannerList = new ArrayList<>();
    }
    this.bannerList.add(bannerListItem);
    return this;
  }

  public Country revenueCountryNo(Long revenueCountryNo) {
    this.revenueCountryNo = revenueCountryNo;
    return this;
  }

  public Country langs(List<CountryLangs> langs) {
    this.langs = langs;
    return this;
  }

  /**
   * Same lazy creation as addBannerListItem: country.addLangsItem(a).addLangsItem(b) on a Country
   * whose langs is null leaves langs as [a, b] in that order.
   */
  public Country addLangsItem(CountryLangs langsItem) {
    if (this.langs == null) {
      this.langs = new ArrayList<>();
    }
    this.langs.add(langsItem);
    return this;
  }

  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o)
      return true;
    // Compares with getClass rather than instanceof, so a subclass instance is never equal to a
    // plain Country even when every field matches.
    if (o == null || getClass() != o.getClass())
      return false;
    Country country = (Country) o;
    // Objects.equals counts two nulls as equal, and the list fields compare element by element in
    // order, so [a, b] differs from [b, a] and null differs from an empty list.
    return Objects.equals(this.countryNo, country.countryNo) &&
        Objects.equals(this.countryId, country.countryId) &&
        Objects.equals(this.name, country.name) &&
        Objects.equals(this.cName, country.cName) &&
        Objects.equals(this.lName, country.lName) &&
        Objects.equals(this.ppTerritoryName, country.ppTerritoryName) &&
        Objects.equals(this.repairLink, country.repairLink) &&
        Objects.equals(this.currency, country.currency) &&
        Objects.equals(this.regType, country.regType) &&
        Objects.equals(this.universityFlag, country.universityFlag) &&
        Objects.equals(this.pointFlag, country.pointFlag) &&
        Objects.equals(this.bannerList, country.bannerList) &&
        Objects.equals(this.revenueCountryNo, country.revenueCountryNo) &&
        Objects.equals(this.langs, country.langs);
  }

  @Override
  public int hashCode() {
    // Hashes exactly the fields equals compares, so equal objects get equal hashes; since every
    // field is mutable, changing one after using the object as a HashSet element or HashMap key
    // leaves it under its old hash, where lookups miss it.
    return Objects.hash(countryNo, countryId, name, cName, lName, ppTerritoryName, repairLink, currency, regType,
        universityFlag, pointFlag, bannerList, revenueCountryNo, langs);
  }

  private String toIndentedString(java.lang.Object o) {
    // A null field prints as the word null instead of failing on a toString call.
    if (o == null) {
      return "null";
    }
    // Adds four spaces after each newline so nested values line up under their key: "class
    // CountryLangs {\n    lang: x\n}" becomes "class CountryLangs {\n        lang: x\n    }".
    return o.toString().replace("\n", "\n    ");
  }

  @Override
  public String toString() {
    java.lang.StringBuilder sb = new java.lang.StringBuilder();
    // The output starts with the class name, puts each field on its own line four spaces in, in
    // declaration order, and ends with a closing brace.
    sb.append("class Country {\n");

    sb.append("    countryNo: ").append(toIndentedString(countryNo)).append("\n");
    sb.append("    countryId: ").append(toIndentedString(countryId)).append("\n");
    sb.append("    name: ").append(toIndentedString(name)).append("\n");
    sb.append("    cName: ").append(toIndentedString(cName)).append("\n");
    sb.append("    lName: ").append(toIndentedString(lName)).append("\n");
    sb.append("    ppTerritoryName: ").append(toIndentedString(ppTerritoryName)).append("\n");
    sb.append("    repairLink: ").append(toIndentedString(repairLink)).append("\n");
    sb.append("    currency: ").append(toIndentedString(currency)).append("\n");
    sb.append("    regType: ").append(toIndentedString(regType)).append("\n");
    sb.append("    universityFlag: ").append(toIndentedString(universityFlag)).append("\n");
    sb.append("    pointFlag: ").append(toIndentedString(pointFlag)).append("\n");
    sb.append("    bannerList: ").append(toIndentedString(bannerList)).append("\n");
    sb.append("    revenueCountryNo: ").append(toIndentedString(revenueCountryNo)).append("\n");
    sb.append("    langs: ").append(toIndentedString(langs)).append("\n");
    sb.append("}");
    return sb.toString();
  }

  /**
   * The plain setters write the same fields as the fluent methods above but return nothing; they
   * carry JavaBean setX names, unlike the fluent ones.
   */
  public void setCountryNo(Long countryNo) {
    this.countryNo = countryNo;
  }

  public void setCountryId(String countryId) {
    this.countryId = countryId;
  }

  public void setName(String name) {
    this.name = name;
  }

  public void setCName(String cName) {
    this.cName = cName;
  }

  public void setLName(String lName) {
    this.lName = lName;
  }

  public void setPpTerritoryName(String ppTerritoryName) {
    this.ppTerritoryName = ppTerritoryName;
  }

  public void setRepairLink(String repairLink) {
    this.repairLink = repairLink;
  }

  public void setCurrency(String currency) {
    this.currency = currency;
  }

  public void setRegType(String regType) {
    this.regType = regType;
  }

  public void setUniversityFlag(Boolean universityFlag) {
    this.universityFlag = universityFlag;
  }

  public void setPointFlag(Boolean pointFlag) {
    this.pointFlag = pointFlag;
  }

  /**
   * Like bannerList(...), this stores the reference without copying it.
   */
  public void setBannerList(List<BannerInfo> bannerList) {
    this.bannerList = bannerList;
  }

  public void setRevenueCountryNo(Long revenueCountryNo) {
    this.revenueCountryNo = revenueCountryNo;
  }

  public void setLangs(List<CountryLangs> langs) {
    this.langs = langs;
  }
}
