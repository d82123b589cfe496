/*
 * Holds one redeem-history record as a plain data object that Gson maps to and from JSON, using
 * the key named in each field's @SerializedName, with Swagger @Schema annotations on the getters
 * for the OpenAPI model. Every property starts as null and can be set in two ways: through a
 * fluent method that returns this so calls chain, or through a void setter. The list property also
 * has an add method that creates the list on first use. equals, hashCode and toString each walk
 * the same fifty fields in declaration order. toString passes every value through toIndentedString
 * so nested objects, such as list elements, stay indented under their key.
 */
package com.teltario.ichannel.swagger.codegen.item;

import com.google.gson.annotations.SerializedName;

import io.swagger.v3.oas.annotations.media.Schema;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * Has no explicit constructor, so Java supplies the public no-argument one. Because every field
 * starts as null, a key absent from the JSON Gson reads leaves that field null rather than at some
 * default.
 */
public class RedeemHistory   {
  @SerializedName("redeemNo")
  private Long redeemNo = null;

  /**
   * Numbers and amounts in this class are boxed Long so an absent JSON value stays null instead of
   * becoming 0. Callers that unbox them into long must check for null first.
   */
  @SerializedName("productNo")
  private Long productNo = null;

  @SerializedName("loginId")
  private String loginId = null;

  @SerializedName("productName")
  private String productName = null;

  /**
   * Flags here and in removable, enableFlag and rcashFlag are free strings; nothing in this class
   * checks or limits their values.
   */
  @SerializedName("productFlag")
  private String productFlag = null;

  @SerializedName("seriesNo")
  private Long seriesNo = null;

  @SerializedName("seriesName")
  private String seriesName = null;

  @SerializedName("modelName")
  private String modelName = null;

  @SerializedName("spec")
  private String spec = null;

  @SerializedName("imagePath")
  private String imagePath = null;

  @SerializedName("redeemPoint")
  private Long redeemPoint = null;

  /**
   * The redeem date is held twice, as text here and as a number in redeemDateLong. The class never
   * derives one from the other, so a caller who sets one must set the other too if both are read.
   */
  @SerializedName("redeemDate")
  private String redeemDate = null;

  /**
   * Read through getRedeemDateLong, a null here comes back as 0. equals, hashCode and toString use
   * this raw field, so to them null and 0 are different values.
   */
  @SerializedName("redeemDateLong")
  private Long redeemDateLong = null;

  @SerializedName("redeemDueDate")
  private String redeemDueDate = null;

  @SerializedName("redeemQty")
  private Long redeemQty = null;

  /**
   * Stored as given, not computed from redeemPoint and redeemQty. For example, points 100 and
   * quantity 3 leave this null unless 300 is set explicitly.
   */
  @SerializedName("redeemPointTotal")
  private Long redeemPointTotal = null;

  @SerializedName("redeemStatus")
  private String redeemStatus = null;

  /**
   * GUID values are kept as strings and are neither parsed nor validated, so any text round-trips
   * unchanged.
   */
  @SerializedName("redeemProductGuid")
  private String redeemProductGuid = null;

  @SerializedName("partNo")
  private String partNo = null;

  @SerializedName("shipAddress")
  private String shipAddress = null;

  @SerializedName("remark")
  private String remark = null;

  @SerializedName("removable")
  private String removable = null;

  @SerializedName("enableFlag")
  private String enableFlag = null;

  @SerializedName("shipName")
  private String shipName = null;

  @SerializedName("shipPostCode")
  private String shipPostCode = null;

  @SerializedName("shipEmail")
  private String shipEmail = null;

  @SerializedName("shipTel")
  private String shipTel = null;

  @SerializedName("declarerName")
  private String declarerName = null;

  @SerializedName("declarerSocialId")
  private String declarerSocialId = null;

  /**
   * The declaration fields form an address group separate from the ship fields and from
   * stateProvince and city. This class never copies one group into another.
   */
  @SerializedName("declarationPostCode")
  private String declarationPostCode = null;

  @SerializedName("declarationShipAddr")
  private String declarationShipAddr = null;

  @SerializedName("declarationStateProvince")
  private String declarationStateProvince = null;

  @SerializedName("declarationCity")
  private String declarationCity = null;

  /**
   * The JSON key is all lower case, exactly like the field name, unlike the camel-case keys around
   * it. Code that builds or reads this JSON by hand must use that spelling.
   */
  @SerializedName("redeemtype")
  private String redeemtype = null;

  @SerializedName("campaignCode")
  private String campaignCode = null;

  @SerializedName("campaignAmount")
  private Long campaignAmount = null;

  /**
   * Holds RedeemEcInfo elements. It stays null, not empty, until it is set or until
   * addRedeemECListItem creates it, so readers must handle null.
   */
  @SerializedName("redeemECList")
  private List<RedeemEcInfo> redeemECList = null;

  @SerializedName("udt")
  private String udt = null;

  @SerializedName("arNo")
  private String arNo = null;

  @SerializedName("caseId")
  private String caseId = null;

  @SerializedName("rcashFlag")
  private String rcashFlag = null;

  /**
   * couponId, voucherCode, orderNo and the other identifier strings are stored without trimming or
   * format checks.
   */
  @SerializedName("couponId")
  private String couponId = null;

  @SerializedName("stateProvince")
  private String stateProvince = null;

  @SerializedName("city")
  private String city = null;

  @SerializedName("distiCompanyNo")
  private Long distiCompanyNo = null;

  @SerializedName("redeemHistoryGuid")
  private String redeemHistoryGuid = null;

  @SerializedName("voucherCode")
  private String voucherCode = null;

  @SerializedName("orderNo")
  private String orderNo = null;

  @SerializedName("prizeDetail")
  private String prizeDetail = null;

  /**
   * Last field; equals, hashCode and toString all end with it. A field added after it must be
   * appended to all three, or two records differing only in that field would compare equal.
   */
  @SerializedName("customizedNote")
  private String customizedNote = null;

  /**
   * Fluent setter: assigns and returns this instance, so several fields can be set in one
   * expression, such as new RedeemHistory().redeemNo(1L).productNo(2L). Each property below has
   * the same trio of fluent method, getter and void setter.
   */
  public RedeemHistory redeemNo(Long redeemNo) {
    this.redeemNo = redeemNo;
    return this;
  }

   /**
   * Get redeemNo
   * @return redeemNo
  **/
  @Schema( description = "")


  public Long getRedeemNo() {
    // Returns the field as stored, null included. The empty @Schema description above only affects
    // generated API documentation, not behaviour.
    return redeemNo;
  }

  /**
   * Same assignment as redeemNo(Long) but returns nothing, so it cannot be chained.
   */
  public void setRedeemNo(Long redeemNo) {
    this.redeemNo = redeemNo;
  }

  public RedeemHistory productNo(Long productNo) {
    this.productNo = productNo;
    return this;
  }

   /**
   * Get productNo
   * @return productNo
  **/
  @Schema( description = "")


  public Long getProductNo() {
    return productNo;
  }

  public void setProductNo(Long productNo) {
    this.productNo = productNo;
  }

  public RedeemHistory loginId(String loginId) {
    this.loginId = loginId;
    return this;
  }

   /**
   * Get loginId
   * @return loginId
  **/
  @Schema( description = "")


  public String getLoginId() {
    return loginId;
  }

  public void setLoginId(String loginId) {
    this.loginId = loginId;
  }

  public RedeemHistory productName(String productName) {
    this.productName = productName;
    return this;
  }

   /**
   * Get productName
   * @return productName
  **/
  @Schema( description = "")


  public String getProductName() {
    return productName;
  }

  public void setProductName(String productName) {
    this.productName = productName;
  }

  public RedeemHistory productFlag(String productFlag) {
    this.productFlag = productFlag;
    return this;
  }

   /**
   * Get productFlag
   * @return productFlag
  **/
  @Schema( description = "")


  public String getProductFlag() {
    return productFlag;
  }

  public void setProductFlag(String productFlag) {
    this.productFlag = productFlag;
  }

  public RedeemHistory seriesNo(Long seriesNo) {
    this.seriesNo = seriesNo;
    return this;
  }

   /**
   * Get seriesNo
   * @return seriesNo
  **/
  @Schema( description = "")


  public Long getSeriesNo() {
    return seriesNo;
  }

  public void setSeriesNo(Long seriesNo) {
    this.seriesNo = seriesNo;
  }

  public RedeemHistory seriesName(String seriesName) {
    this.seriesName = seriesName;
    return this;
  }

   /**
   * Get seriesName
   * @return seriesName
  **/
  @Schema( description = "")


  public String getSeriesName() {
    return seriesName;
  }

  public void setSeriesName(String seriesName) {
    this.seriesName = seriesName;
  }

  public RedeemHistory modelName(String modelName) {
    this.modelName = modelName;
    return this;
  }

   /**
   * Get modelName
   * @return modelName
  **/
  @Schema( description = "")


  public String getModelName() {
    return modelName;
  }

  public void setModelName(String modelName) {
    this.modelName = modelName;
  }

  public RedeemHistory spec(String spec) {
    this.spec = spec;
    return this;
  }

   /**
   * Get spec
   * @return spec
  **/
  @Schema( description = "")


  public String getSpec() {
    return spec;
  }

  public void setSpec(String spec) {
    this.spec = spec;
  }

  public RedeemHistory imagePath(String imagePath) {
    this.imagePath = imagePath;
    return this;
  }

   /**
   * Get imagePath
   * @return imagePath
  **/
  @Schema( description = "")


  public String getImagePath() {
    return imagePath;
  }

  public void setImagePath(String imagePath) {
    this.imagePath = imagePath;
  }

  public RedeemHistory redeemPoint(Long redeemPoint) {
    this.redeemPoint = redeemPoint;
    return this;
  }

   /**
   * Get redeemPoint
   * @return redeemPoint
  **/
  @Schema( description = "")


  public Long getRedeemPoint() {
    // Returns the boxed value. Arithmetic such as getRedeemPoint() * 2 unboxes it and throws
    // NullPointerException when the point value was never set.
    return redeemPoint;
  }

  public void setRedeemPoint(Long redeemPoint) {
    this.redeemPoint = redeemPoint;
  }

  public RedeemHistory redeemDate(String redeemDate) {
    this.redeemDate = redeemDate;
    return this;
  }

   /**
   * Get redeemDate
   * @return redeemDate
  **/
  @Schema( description = "")


  public String getRedeemDate() {
    return redeemDate;
  }

  public void setRedeemDate(String redeemDate) {
    this.redeemDate = redeemDate;
  }

  /**
   * Stores the given value unchanged, including null; the zero default is applied only when the
   * value is read through the getter.
   */
  public RedeemHistory redeemDateLong(Long redeemDateLong) {
    this.redeemDateLong = redeemDateLong;
    return this;
  }

   /**
   * Get redeemDateLong
   * @return redeemDateLong
  **/
  @Schema( description = "")


  public Long getRedeemDateLong() {
  	// Unlike the other getters, this one never returns null: a missing value reads as 0, so a
  	// caller cannot tell an unset date from one stored as 0.
  	if (redeemDateLong == null)
  		return 0L;
    // Reached only when the field is non-null, so the method's result is never null.
    return redeemDateLong;
  }

  /**
   * Null is accepted and stored here. The getter still reports 0 afterwards, while toString prints
   * null.
   */
  public void setRedeemDateLong(Long redeemDateLong) {
    this.redeemDateLong = redeemDateLong;
  }

  public RedeemHistory redeemDueDate(String redeemDueDate) {
    this.redeemDueDate = redeemDueDate;
    return this;
  }

   /**
   * Get redeemDueDate
   * @return redeemDueDate
  **/
  @Schema( description = "")


  public String getRedeemDueDate() {
    return redeemDueDate;
  }

  public void setRedeemDueDate(String redeemDueDate) {
    this.redeemDueDate = redeemDueDate;
  }

  public RedeemHistory redeemQty(Long redeemQty) {
    this.redeemQty = redeemQty;
    return this;
  }

   /**
   * Get redeemQty
   * @return redeemQty
  **/
  @Schema( description = "")


  public Long getRedeemQty() {
    return redeemQty;
  }

  public void setRedeemQty(Long redeemQty) {
    this.redeemQty = redeemQty;
  }

  public RedeemHistory redeemPointTotal(Long redeemPointTotal) {
    this.redeemPointTotal = redeemPointTotal;
    return this;
  }

   /**
   * Get redeemPointTotal
   * @return redeemPointTotal
  **/
  @Schema( description = "")


  public Long getRedeemPointTotal() {
    return redeemPointTotal;
  }

  public void setRedeemPointTotal(Long redeemPointTotal) {
    this.redeemPointTotal = redeemPointTotal;
  }

  public RedeemHistory redeemStatus(String redeemStatus) {
    this.redeemStatus = redeemStatus;
    return this;
  }

   /**
   * Get redeemStatus
   * @return redeemStatus
  **/
  @Schema( description = "")


  public String getRedeemStatus() {
    return redeemStatus;
  }

  public void setRedeemStatus(String redeemStatus) {
    this.redeemStatus = redeemStatus;
  }

  public RedeemHistory redeemProductGuid(String redeemProductGuid) {
    this.redeemProductGuid = redeemProductGuid;
    return this;
  }

   /**
   * Get redeemProductGuid
   * @return redeemProductGuid
  **/
  @Schema( description = "")


  public String getRedeemProductGuid() {
    return redeemProductGuid;
  }

  public void setRedeemProductGuid(String redeemProductGuid) {
    this.redeemProductGuid = redeemProductGuid;
  }

  public RedeemHistory partNo(String partNo) {
    this.partNo = partNo;
    return this;
  }

   /**
   * Get partNo
   * @return partNo
  **/
  @Schema( description = "")


  public String getPartNo() {
    return partNo;
  }

  public void setPartNo(String partNo) {
    this.partNo = partNo;
  }

  public RedeemHistory shipAddress(String shipAddress) {
    this.shipAddress = shipAddress;
    return this;
  }

   /**
   * Get shipAddress
   * @return shipAddress
  **/
  @Schema( description = "")


  public String getShipAddress() {
    return shipAddress;
  }

  public void setShipAddress(String shipAddress) {
    this.shipAddress = shipAddress;
  }

  public RedeemHistory remark(String remark) {
    this.remark = remark;
    return this;
  }

   /**
   * Get remark
   * @return remark
  **/
  @Schema( description = "")


  public String getRemark() {
    return remark;
  }

  public void setRemark(String remark) {
    this.remark = remark;
  }

  public RedeemHistory removable(String removable) {
    this.removable = removable;
    return this;
  }

   /**
   * Get removable
   * @return removable
  **/
  @Schema( description = "")


  public String getRemovable() {
    return removable;
  }

  public void setRemovable(String removable) {
    this.removable = removable;
  }

  public RedeemHistory enableFlag(String enableFlag) {
    this.enableFlag = enableFlag;
    return this;
  }

   /**
   * Get enableFlag
   * @return enableFlag
  **/
  @Schema( description = "")


  public String getEnableFlag() {
    return enableFlag;
  }

  public void setEnableFlag(String enableFlag) {
    this.enableFlag = enableFlag;
  }

  public RedeemHistory shipName(String shipName) {
    this.shipName = shipName;
    return this;
  }

   /**
   * Get shipName
   * @return shipName
  **/
  @Schema( description = "")


  public String getShipName() {
    return shipName;
  }

  public void setShipName(String shipName) {
    this.shipName = shipName;
  }

  public RedeemHistory shipPostCode(String shipPostCode) {
    this.shipPostCode = shipPostCode;
    return this;
  }

   /**
   * Get shipPostCode
   * @return shipPostCode
  **/
  @Schema( description = "")


  public String getShipPostCode() {
    return shipPostCode;
  }

  public void setShipPostCode(String shipPostCode) {
    this.shipPostCode = shipPostCode;
  }

  public RedeemHistory shipEmail(String shipEmail) {
    this.shipEmail = shipEmail;
    return this;
  }

   /**
   * Get shipEmail
   * @return shipEmail
  **/
  @Schema( description = "")


  public String getShipEmail() {
    return shipEmail;
  }

  public void setShipEmail(String shipEmail) {
    this.shipEmail = shipEmail;
  }

  public RedeemHistory shipTel(String shipTel) {
    this.shipTel = shipTel;
    return this;
  }

   /**
   * Get shipTel
   * @return shipTel
  **/
  @Schema( description = "")


  public String getShipTel() {
    return shipTel;
  }

  public void setShipTel(String shipTel) {
    this.shipTel = shipTel;
  }

  public RedeemHistory declarerName(String declarerName) {
    this.declarerName = declarerName;
    return this;
  }

   /**
   * Get declarerName
   * @return declarerName
  **/
  @Schema( description = "")


  public String getDeclarerName() {
    return declarerName;
  }

  public void setDeclarerName(String declarerName) {
    this.declarerName = declarerName;
  }

  public RedeemHistory declarerSocialId(String declarerSocialId) {
    this.declarerSocialId = declarerSocialId;
    return this;
  }

   /**
   * Get declarerSocialId
   * @return declarerSocialId
  **/
  @Schema( description = "")


  public String getDeclarerSocialId() {
    return declarerSocialId;
  }

  public void setDeclarerSocialId(String declarerSocialId) {
    this.declarerSocialId = declarerSocialId;
  }

  public RedeemHistory declarationPostCode(String declarationPostCode) {
    this.declarationPostCode = declarationPostCode;
    return this;
  }

   /**
   * Get declarationPostCode
   * @return declarationPostCode
  **/
  @Schema( description = "")


  public String getDeclarationPostCode() {
    return declarationPostCode;
  }

  public void setDeclarationPostCode(String declarationPostCode) {
    this.declarationPostCode = declarationPostCode;
  }

  public RedeemHistory declarationShipAddr(String declarationShipAddr) {
    this.declarationShipAddr = declarationShipAddr;
    return this;
  }

   /**
   * Get declarationShipAddr
   * @return declarationShipAddr
  **/
  @Schema( description = "")


  public String getDeclarationShipAddr() {
    return declarationShipAddr;
  }

  public void setDeclarationShipAddr(String declarationShipAddr) {
    this.declarationShipAddr = declarationShipAddr;
  }

  public RedeemHistory declarationStateProvince(String declarationStateProvince) {
    this.declarationStateProvince = declarationStateProvince;
    return this;
  }

   /**
   * Get declarationStateProvince
   * @return declarationStateProvince
  **/
  @Schema( description = "")


  public String getDeclarationStateProvince() {
    return declarationStateProvince;
  }

  public void setDeclarationStateProvince(String declarationStateProvince) {
    this.declarationStateProvince = declarationStateProvince;
  }

  public RedeemHistory declarationCity(String declarationCity) {
    this.declarationCity = declarationCity;
    return this;
  }

   /**
   * Get declarationCity
   * @return declarationCity
  **/
  @Schema( description = "")


  public String getDeclarationCity() {
    return declarationCity;
  }

  public void setDeclarationCity(String declarationCity) {
    this.declarationCity = declarationCity;
  }

  public RedeemHistory redeemtype(String redeemtype) {
    this.redeemtype = redeemtype;
    return this;
  }

   /**
   * Get redeemtype
   * @return redeemtype
  **/
  @Schema( description = "")


  public String getRedeemtype() {
    return redeemtype;
  }

  public void setRedeemtype(String redeemtype) {
    this.redeemtype = redeemtype;
  }

  public RedeemHistory campaignCode(String campaignCode) {
    this.campaignCode = campaignCode;
    return this;
  }

   /**
   * Get campaignCode
   * @return campaignCode
  **/
  @Schema( description = "")


  public String getCampaignCode() {
    return campaignCode;
  }

  public void setCampaignCode(String campaignCode) {
    this.campaignCode = campaignCode;
  }

  public RedeemHistory campaignAmount(Long campaignAmount) {
    this.campaignAmount = campaignAmount;
    return this;
  }

   /**
   * Get campaignAmount
   * @return campaignAmount
  **/
  @Schema( description = "")


  public Long getCampaignAmount() {
    return campaignAmount;
  }

  public void setCampaignAmount(Long campaignAmount) {
    this.campaignAmount = campaignAmount;
  }

  /**
   * Keeps the caller's list reference itself, not a copy. Later calls to addRedeemECListItem, and
   * any changes the caller makes to that list, show up in this record.
   */
  public RedeemHistory redeemECList(List<RedeemEcInfo> redeemECList) {
    this.redeemECList = redeemECList;
    return this;
  }

  /**
   * Appends one element and returns this for chaining. A null argument is added as an element,
   * since ArrayList accepts nulls.
   */
  public RedeemHistory addRedeemECListItem(RedeemEcInfo redeemECListItem) {
    // The list is created lazily, so an instance that never receives an element keeps the field
    // null. By default Gson leaves a null field out of its JSON output.
    if (this.redeemECList == null) {
      this.redeemECList = new ArrayList<RedeemEcInfo>();
    }
    // If the list came from redeemECList or setRedeemECList, the element goes into the caller's
    // list. If an unmodifiable list was passed there, this add throws
    // UnsupportedOperationException.
    this.redeemECList.add(redeemECListItem);
    return this;
  }

   /**
   * Get redeemECList
   * @return redeemECList
  **/
  @Schema( description = "")


  public List<RedeemEcInfo> getRedeemECList() {
    // Returns the live list, not a copy, so changes made through it alter this record and its
    // equals and hashCode results.
    return redeemECList;
  }

  /**
   * Replaces the whole list, dropping whatever addRedeemECListItem had appended to the previous
   * one.
   */
  public void setRedeemECList(List<RedeemEcInfo> redeemECList) {
    this.redeemECList = redeemECList;
  }

  public RedeemHistory udt(String udt) {
    this.udt = udt;
    return this;
  }

   /**
   * Get udt
   * @return udt
  **/
  @Schema( description = "")


  public String getUdt() {
    return udt;
  }

  public void setUdt(String udt) {
    this.udt = udt;
  }

  public RedeemHistory arNo(String arNo) {
    this.arNo = arNo;
    return this;
  }

   /**
   * Get arNo
   * @return arNo
  **/
  @Schema( description = "")


  public String getArNo() {
    return arNo;
  }

  public void setArNo(String arNo) {
    this.arNo = arNo;
  }

  public RedeemHistory caseId(String caseId) {
    this.caseId = caseId;
    return this;
  }

   /**
   * Get caseId
   * @return caseId
  **/
  @Schema( description = "")


  public String getCaseId() {
    return caseId;
  }

  public void setCaseId(String caseId) {
    this.caseId = caseId;
  }

  public RedeemHistory rcashFlag(String rcashFlag) {
    this.rcashFlag = rcashFlag;
    return this;
  }

   /**
   * Get rcashFlag
   * @return rcashFlag
  **/
  @Schema( description = "")


  public String getRcashFlag() {
    return rcashFlag;
  }

  public void setRcashFlag(String rcashFlag) {
    this.rcashFlag = rcashFlag;
  }

  public RedeemHistory couponId(String couponId) {
    this.couponId = couponId;
    return this;
  }

   /**
   * Get couponId
   * @return couponId
  **/
  @Schema( description = "")


  public String getCouponId() {
    return couponId;
  }

  public void setCouponId(String couponId) {
    this.couponId = couponId;
  }

  public RedeemHistory stateProvince(String stateProvince) {
    this.stateProvince = stateProvince;
    return this;
  }

   /**
   * Get stateProvince
   * @return stateProvince
  **/
  @Schema( description = "")


  public String getStateProvince() {
    return stateProvince;
  }

  public void setStateProvince(String stateProvince) {
    this.stateProvince = stateProvince;
  }

  public RedeemHistory city(String city) {
    this.city = city;
    return this;
  }

   /**
   * Get city
   * @return city
  **/
  @Schema( description = "")


  public String getCity() {
    return city;
  }

  public void setCity(String city) {
    this.city = city;
  }

  public RedeemHistory distiCompanyNo(Long distiCompanyNo) {
    this.distiCompanyNo = distiCompanyNo;
    return this;
  }

   /**
   * Get distiCompanyNo
   * @return distiCompanyNo
  **/
  @Schema( description = "")


  public Long getDistiCompanyNo() {
    return distiCompanyNo;
  }

  public void setDistiCompanyNo(Long distiCompanyNo) {
    this.distiCompanyNo = distiCompanyNo;
  }

  public RedeemHistory redeemHistoryGuid(String redeemHistoryGuid) {
    this.redeemHistoryGuid = redeemHistoryGuid;
    return this;
  }

   /**
   * Get redeemHistoryGuid
   * @return redeemHistoryGuid
  **/
  @Schema( description = "")


  public String getRedeemHistoryGuid() {
    return redeemHistoryGuid;
  }

  public void setRedeemHistoryGuid(String redeemHistoryGuid) {
    this.redeemHistoryGuid = redeemHistoryGuid;
  }

  public RedeemHistory voucherCode(String voucherCode) {
    this.voucherCode = voucherCode;
    return this;
  }

   /**
   * Get voucherCode
   * @return voucherCode
  **/
  @Schema( description = "")


  public String getVoucherCode() {
    return voucherCode;
  }

  public void setVoucherCode(String voucherCode) {
    this.voucherCode = voucherCode;
  }

  public RedeemHistory orderNo(String orderNo) {
    this.orderNo = orderNo;
    return this;
  }

   /**
   * Get orderNo
   * @return orderNo
  **/
  @Schema( description = "")


  public String getOrderNo() {
    return orderNo;
  }

  public void setOrderNo(String orderNo) {
    this.orderNo = orderNo;
  }

  public RedeemHistory prizeDetail(String prizeDetail) {
    this.prizeDetail = prizeDetail;
    return this;
  }

   /**
   * Get prizeDetail
   * @return prizeDetail
  **/
  @Schema( description = "")


  public String getPrizeDetail() {
    return prizeDetail;
  }

  public void setPrizeDetail(String prizeDetail) {
    this.prizeDetail = prizeDetail;
  }

  public RedeemHistory customizedNote(String customizedNote) {
    this.customizedNote = customizedNote;
    return this;
  }

   /**
   * Get customizedNote
   * @return customizedNote
  **/
  @Schema( description = "")


  public String getCustomizedNote() {
    return customizedNote;
  }

  public void setCustomizedNote(String customizedNote) {
    this.customizedNote = customizedNote;
  }


  /**
   * Two records are equal only when they are of the same class and every field matches under
   * Objects.equals, which treats two nulls as equal. The list is compared element by element, in
   * order, through List.equals.
   */
  @Override
  public boolean equals(Object o) {
    // Shortcut for comparing an instance with itself; returns without walking any field.
    if (this == o) {
      return true;
    }
    // Uses getClass rather than instanceof, so a subclass instance never equals a plain
    // RedeemHistory and equals stays symmetric. A null argument is rejected here before the cast.
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    // The cast cannot fail because the class check above has already matched.
    RedeemHistory redeemHistory = (RedeemHistory) o;
    // The && chain stops at the first field that differs. hashCode uses the same fifty fields, so
    // records equal here always hash alike; a field added to one method must also be added to the
    // other.
    return Objects.equals(this.redeemNo, redeemHistory.redeemNo) &&
        Objects.equals(this.productNo, redeemHistory.productNo) &&
        Objects.equals(this.loginId, redeemHistory.loginId) &&
        Objects.equals(this.productName, redeemHistory.productName) &&
        Objects.equals(this.productFlag, redeemHistory.productFlag) &&
        Objects.equals(this.seriesNo, redeemHistory.seriesNo) &&
        Objects.equals(this.seriesName, redeemHistory.seriesName) &&
        Objects.equals(this.modelName, redeemHistory.modelName) &&
        Objects.equals(this.spec, redeemHistory.spec) &&
        Objects.equals(this.imagePath, redeemHistory.imagePath) &&
        Objects.equals(this.redeemPoint, redeemHistory.redeemPoint) &&
        Objects.equals(this.redeemDate, redeemHistory.redeemDate) &&
        Objects.equals(this.redeemDateLong, redeemHistory.redeemDateLong) &&
        Objects.equals(this.redeemDueDate, redeemHistory.redeemDueDate) &&
        Objects.equals(this.redeemQty, redeemHistory.redeemQty) &&
        Objects.equals(this.redeemPointTotal, redeemHistory.redeemPointTotal) &&
        Objects.equals(this.redeemStatus, redeemHistory.redeemStatus) &&
        Objects.equals(this.redeemProductGuid, redeemHistory.redeemProductGuid) &&
        Objects.equals(this.partNo, redeemHistory.partNo) &&
        Objects.equals(this.shipAddress, redeemHistory.shipAddress) &&
        Objects.equals(this.remark, redeemHistory.remark) &&
        Objects.equals(this.removable, redeemHistory.removable) &&
        Objects.equals(this.enableFlag, redeemHistory.enableFlag) &&
        Objects.equals(this.shipName, redeemHistory.shipName) &&
        Objects.equals(this.shipPostCode, redeemHistory.shipPostCode) &&
        Objects.equals(this.shipEmail, redeemHistory.shipEmail) &&
        Objects.equals(this.shipTel, redeemHistory.shipTel) &&
        Objects.equals(this.declarerName, redeemHistory.declarerName) &&
        Objects.equals(this.declarerSocialId, redeemHistory.declarerSocialId) &&
        Objects.equals(this.declarationPostCode, redeemHistory.declarationPostCode) &&
        Objects.equals(this.declarationShipAddr, redeemHistory.declarationShipAddr) &&
        Objects.equals(this.declarationStateProvince, redeemHistory.declarationStateProvince) &&
        Objects.equals(this.declarationCity, redeemHistory.declarationCity) &&
        Objects.equals(this.redeemtype, redeemHistory.redeemtype) &&
        Objects.equals(this.campaignCode, redeemHistory.campaignCode) &&
        Objects.equals(this.campaignAmount, redeemHistory.campaignAmount) &&
        Objects.equals(this.redeemECList, redeemHistory.redeemECList) &&
        Objects.equals(this.udt, redeemHistory.udt) &&
        Objects.equals(this.arNo, redeemHistory.arNo) &&
        Objects.equals(this.caseId, redeemHistory.caseId) &&
        Objects.equals(this.rcashFlag, redeemHistory.rcashFlag) &&
        Objects.equals(this.couponId, redeemHistory.couponId) &&
        Objects.equals(this.stateProvince, redeemHistory.stateProvince) &&
        Objects.equals(this.city, redeemHistory.city) &&
        Objects.equals(this.distiCompanyNo, redeemHistory.distiCompanyNo) &&
        Objects.equals(this.redeemHistoryGuid, redeemHistory.redeemHistoryGuid) &&
        Objects.equals(this.voucherCode, redeemHistory.voucherCode) &&
        Objects.equals(this.orderNo, redeemHistory.orderNo) &&
        Objects.equals(this.prizeDetail, redeemHistory.prizeDetail) &&
        Objects.equals(this.customizedNote, redeemHistory.customizedNote);
  }

  /**
   * The hash is computed from mutable fields. Changing any field after the record is stored in a
   * HashSet, or used as a HashMap key, leaves it in the wrong bucket, and lookups then miss it.
   */
  @Override
  public int hashCode() {
    // Objects.hash starts at 1 and, for each argument in order, multiplies by 31 and adds that
    // value's hash, using 0 for null. For example, two values hashing to 1 and 2 give
    // (31*1+1)*31+2 = 994, so reordering the arguments changes the hash values.
    return Objects.hash(redeemNo, productNo, loginId, productName, productFlag, seriesNo, seriesName, modelName, spec, imagePath, redeemPoint, redeemDate, redeemDateLong, redeemDueDate, redeemQty, redeemPointTotal, redeemStatus, redeemProductGuid, partNo, shipAddress, remark, removable, enableFlag, shipName, shipPostCode, shipEmail, shipTel, declarerName, declarerSocialId, declarationPostCode, declarationShipAddr, declarationStateProvince, declarationCity, redeemtype, campaignCode, campaignAmount, redeemECList, udt, arNo, caseId, rcashFlag, couponId, stateProvince, city, distiCompanyNo, redeemHistoryGuid, voucherCode, orderNo, prizeDetail, customizedNote);
  }


  /**
   * Builds multi-line text: the class name, then one "name: value" line per field in declaration
   * order, then a closing brace. Values are printed as they are, so contact, address and declarer
   * fields appear in full.
   */
  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    // The header line has no indentation; each field line below starts with four spaces so the
    // fields sit one level inside it.
    sb.append("class RedeemHistory {\n");
    // Each value goes through toIndentedString, which prints null as the word null and indents the
    // value's continuation lines.
    sb.append("    redeemNo: ").append(toIndentedString(redeemNo)).append("\n");
    sb.append("    productNo: ").append(toIndentedString(productNo)).append("\n");
    sb.append("    loginId: ").append(toIndentedString(loginId)).append("\n");
    sb.append("    productName: ").append(toIndentedString(productName)).append("\n");
    sb.append("    productFlag: ").append(toIndentedString(productFlag)).append("\n");
    sb.append("    seriesNo: ").append(toIndentedString(seriesNo)).append("\n");
    sb.append("    seriesName: ").append(toIndentedString(seriesName)).append("\n");
    sb.append("    modelName: ").append(toIndentedString(modelName)).append("\n");
    sb.append("    spec: ").append(toIndentedString(spec)).append("\n");
    sb.append("    imagePath: ").append(toIndentedString(imagePath)).append("\n");
    sb.append("    redeemPoint: ").append(toIndentedString(redeemPoint)).append("\n");
    sb.append("    redeemDate: ").append(toIndentedString(redeemDate)).append("\n");
    // Prints the raw field, so an unset date shows null here even though getRedeemDateLong would
    // return 0.
    sb.append("    redeemDateLong: ").append(toIndentedString(redeemDateLong)).append("\n");
    sb.append("    redeemDueDate: ").append(toIndentedString(redeemDueDate)).append("\n");
    sb.append("    redeemQty: ").append(toIndentedString(redeemQty)).append("\n");
    sb.append("    redeemPointTotal: ").append(toIndentedString(redeemPointTotal)).append("\n");
    sb.append("    redeemStatus: ").append(toIndentedString(redeemStatus)).append("\n");
    sb.append("    redeemProductGuid: ").append(toIndentedString(redeemProductGuid)).append("\n");
    sb.append("    partNo: ").append(toIndentedString(partNo)).append("\n");
    sb.append("    shipAddress: ").append(toIndentedString(shipAddress)).append("\n");
    sb.append("    remark: ").append(toIndentedString(remark)).append("\n");
    sb.append("    removable: ").append(toIndentedString(removable)).append("\n");
    sb.append("    enableFlag: ").append(toIndentedString(enableFlag)).append("\n");
    sb.append("    shipName: ").append(toIndentedString(shipName)).append("\n");
    sb.append("    shipPostCode: ").append(toIndentedString(shipPostCode)).append("\n");
    sb.append("    shipEmail: ").append(toIndentedString(shipEmail)).append("\n");
    sb.append("    shipTel: ").append(toIndentedString(shipTel)).append("\n");
    sb.append("    declarerName: ").append(toIndentedString(declarerName)).append("\n");
    sb.append("    declarerSocialId: ").append(toIndentedString(declarerSocialId)).append("\n");
    sb.append("    declarationPostCode: ").append(toIndentedString(declarationPostCode)).append("\n");
    sb.append("    declarationShipAddr: ").append(toIndentedString(declarationShipAddr)).append("\n");
    sb.append("    declarationStateProvince: ").append(toIndentedString(declarationStateProvince)).append("\n");
    sb.append("    declarationCity: ").append(toIndentedString(declarationCity)).append("\n");
    sb.append("    redeemtype: ").append(toIndentedString(redeemtype)).append("\n");
    sb.append("    campaignCode: ").append(toIndentedString(campaignCode)).append("\n");
    sb.append("    campaignAmount: ").append(toIndentedString(campaignAmount)).append("\n");
    // The list's own toString wraps the elements in brackets. The later lines of each element's
    // multi-line text are shifted four spaces so the element nests under this key.
    sb.append("    redeemECList: ").append(toIndentedString(redeemECList)).append("\n");
    sb.append("    udt: ").append(toIndentedString(udt)).append("\n");
    sb.append("    arNo: ").append(toIndentedString(arNo)).append("\n");
    sb.append("    caseId: ").append(toIndentedString(caseId)).append("\n");
    sb.append("    rcashFlag: ").append(toIndentedString(rcashFlag)).append("\n");
    sb.append("    couponId: ").append(toIndentedString(couponId)).append("\n");
    sb.append("    stateProvince: ").append(toIndentedString(stateProvince)).append("\n");
    sb.append("    city: ").append(toIndentedString(city)).append("\n");
    sb.append("    distiCompanyNo: ").append(toIndentedString(distiCompanyNo)).append("\n");
    sb.append("    redeemHistoryGuid: ").append(toIndentedString(redeemHistoryGuid)).append("\n");
    sb.append("    voucherCode: ").append(toIndentedString(voucherCode)).append("\n");
    sb.append("    orderNo: ").append(toIndentedString(orderNo)).append("\n");
    sb.append("    prizeDetail: ").append(toIndentedString(prizeDetail)).append("\n");
    sb.append("    customizedNote: ").append(toIndentedString(customizedNote)).append("\n");
    // The closing brace has no trailing newline, so when this record is itself nested, an
    // enclosing toIndentedString adds no stray blank line.
    sb.append("}");
    return sb.toString();
  }

  /**
   * Convert the given object to string with each line indented by 4 spaces
   * (except the first line).
   */
  private String toIndentedString(Object o) {
    // The null check comes first because calling toString on null would throw
    // NullPointerException.
    if (o == null) {
      return "null";
    }
    // Only the text after each line break is shifted; the first line is left alone because the
    // caller has already placed it after the key. For example, a value whose text is the three
    // lines "class X {", "  a: 1" and "}" comes back with the second line starting with six spaces
    // and four spaces before the brace.
    return o.toString().replace("\n", "\n    ");
  }
}
