/*
 * Holds one prize record as a flat set of nullable Long and String fields, which Gson maps to and
 * from JSON by the key in each @SerializedName. Every field has two writers that store the value
 * as given, with no check: a fluent method named after the field that returns this, and a void
 * setX. equals, hashCode and toString each cover every field. A new field must therefore be added
 * to all three, as well as to its accessors, to keep them consistent.
 */
package com.teltario.ichannel.swagger.codegen.item;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Objects;

/**
 * Every field is a Long or a String, both serializable, so Java serialization can write the whole
 * record without extra hooks.
 */
public class PrizeInfo implements Serializable {
  @SerializedName("productNo")
  private Long productNo = null;

  /**
   * Fields start null rather than empty or zero. By default Gson leaves null fields out of its
   * output, so an unset field is absent from the JSON rather than sent as an empty value.
   */
  @SerializedName("productName")
  private String productName = null;

  @SerializedName("seriesNo")
  private Long seriesNo = null;

  @SerializedName("seriesName")
  private String seriesName = null;

  @SerializedName("modelName")
  private String modelName = null;

  @SerializedName("prizeDetail")
  private String prizeDetail = null;

  @SerializedName("partNo")
  private String partNo = null;

  @SerializedName("prizeDescription")
  private String prizeDescription = null;

  /**
   * Numeric fields are boxed Long, so "not supplied" (null) stays distinct from 0. Arithmetic on
   * them must check for null before unboxing, or it throws NullPointerException.
   */
  @SerializedName("redeemPoint")
  private Long redeemPoint = null;

  @SerializedName("imagePath")
  private String imagePath = null;

  /**
   * qty, remainStock and limitRedeemQty are independent here. Nothing relates them or rejects
   * negative values, so any such rule must be enforced by the caller.
   */
  @SerializedName("qty")
  private Long qty = null;

  @SerializedName("guid")
  private String guid = null;

  @SerializedName("productFlag")
  private String productFlag = null;

  @SerializedName("remainStock")
  private Long remainStock = null;

  @SerializedName("limitRedeemQty")
  private Long limitRedeemQty = null;

  @SerializedName("voucherCode")
  private String voucherCode = null;

  @SerializedName("orderNo")
  private String orderNo = null;

  /**
   * The key is "redeemtype" with a lowercase t. Gson matches keys case-sensitively, so JSON that
   * sends "redeemType" leaves this field null.
   */
  @SerializedName("redeemtype")
  private String redeemtype = null;

  @SerializedName("campaignCode")
  private String campaignCode = null;

  @SerializedName("campaignAmount")
  private Long campaignAmount = null;

  /**
   * Called only from toString. Since every field is a Long or a String, the replacement matters
   * only for a String containing line breaks. For example, "a\nb" prints as "a" and then a line "
   * b", still under its label.
   */
  private String toIndentedString(Object o) {
    if (o == null) {
      return "null";
    }
    return o.toString().replace("\n", "\n    ");
  }

  /**
   * Fluent setter: stores the value and returns this so that calls chain, as in new
   * PrizeInfo().campaignCode(c).campaignAmount(100L). Order within a chain has no effect, because
   * each call writes one field.
   */
  public PrizeInfo campaignAmount(Long campaignAmount) {
    this.campaignAmount = campaignAmount;
    return this;
  }

  public PrizeInfo campaignCode(String campaignCode) {
    this.campaignCode = campaignCode;
    return this;
  }

  /**
   * Requires the exact same runtime class, so a subclass instance never equals a PrizeInfo. Fields
   * are then compared pairwise with Objects.equals, where two nulls count as equal and checking
   * stops at the first mismatch. Long values compare by value, so two separately boxed Long 1000
   * values are equal.
   */
  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    PrizeInfo prizeInfo = (PrizeInfo) o;
    return Objects.equals(this.productNo, prizeInfo.productNo) &&
        Objects.equals(this.productName, prizeInfo.productName) &&
        Objects.equals(this.seriesNo, prizeInfo.seriesNo) &&
        Objects.equals(this.seriesName, prizeInfo.seriesName) &&
        Objects.equals(this.modelName, prizeInfo.modelName) &&
        Objects.equals(this.prizeDetail, prizeInfo.prizeDetail) &&
        Objects.equals(this.partNo, prizeInfo.partNo) &&
        Objects.equals(this.prizeDescription, prizeInfo.prizeDescription) &&
        Objects.equals(this.redeemPoint, prizeInfo.redeemPoint) &&
        Objects.equals(this.imagePath, prizeInfo.imagePath) &&
        Objects.equals(this.qty, prizeInfo.qty) &&
        Objects.equals(this.guid, prizeInfo.guid) &&
        Objects.equals(this.productFlag, prizeInfo.productFlag) &&
        Objects.equals(this.remainStock, prizeInfo.remainStock) &&
        Objects.equals(this.limitRedeemQty, prizeInfo.limitRedeemQty) &&
        Objects.equals(this.voucherCode, prizeInfo.voucherCode) &&
        Objects.equals(this.orderNo, prizeInfo.orderNo) &&
        Objects.equals(this.redeemtype, prizeInfo.redeemtype) &&
        Objects.equals(this.campaignCode, prizeInfo.campaignCode) &&
        Objects.equals(this.campaignAmount, prizeInfo.campaignAmount);
  }

  @io.swagger.v3.oas.annotations.media.Schema(description = "")

  public Long getCampaignAmount() {
    return campaignAmount;
  }

  @io.swagger.v3.oas.annotations.media.Schema(description = "")

  public String getCampaignCode() {
    return campaignCode;
  }

  @io.swagger.v3.oas.annotations.media.Schema(description = "")

  public String getGuid() {
    return guid;
  }

  @io.swagger.v3.oas.annotations.media.Schema(description = "")

  public String getImagePath() {
    return imagePath;
  }

  @io.swagger.v3.oas.annotations.media.Schema(description = "")

  public Long getLimitRedeemQty() {
    return limitRedeemQty;
  }

  @io.swagger.v3.oas.annotations.media.Schema(description = "")

  public String getModelName() {
    return modelName;
  }

  @io.swagger.v3.oas.annotations.media.Schema(description = "")

  public String getOrderNo() {
    return orderNo;
  }

  @io.swagger.v3.oas.annotations.media.Schema(description = "")

  public String getPartNo() {
    return partNo;
  }

  @io.swagger.v3.oas.annotations.media.Schema(description = "")

  public String getPrizeDescription() {
    return prizeDescription;
  }

  @io.swagger.v3.oas.annotations.media.Schema(description = "")

  public String getPrizeDetail() {
    return prizeDetail;
  }

  @io.swagger.v3.oas.annotations.media.Schema(description = "")

  public String getProductFlag() {
    return productFlag;
  }

  @io.swagger.v3.oas.annotations.media.Schema(description = "")

  public String getProductName() {
    return productName;
  }

  @io.swagger.v3.oas.annotations.media.Schema(description = "")

  public Long getProductNo() {
    return productNo;
  }

  @io.swagger.v3.oas.annotations.media.Schema(description = "")

  public Long getQty() {
    return qty;
  }

  /**
   * Returns a boxed Long. Assigning it to a primitive long while it is null throws
   * NullPointerException.
   */
  @io.swagger.v3.oas.annotations.media.Schema(description = "")

  public Long getRedeemPoint() {
    return redeemPoint;
  }

  @io.swagger.v3.oas.annotations.media.Schema(description = "")

  public String getRedeemtype() {
    return redeemtype;
  }

  @io.swagger.v3.oas.annotations.media.Schema(description = "")

  public Long getRemainStock() {
    return remainStock;
  }

  @io.swagger.v3.oas.annotations.media.Schema(description = "")

  public String getSeriesName() {
    return seriesName;
  }

  @io.swagger.v3.oas.annotations.media.Schema(description = "")

  public Long getSeriesNo() {
    return seriesNo;
  }

  @io.swagger.v3.oas.annotations.media.Schema(description = "")

  public String getVoucherCode() {
    return voucherCode;
  }

  /**
   * This method and setGuid write the same field. The only difference is that this one returns the
   * instance for chaining.
   */
  public PrizeInfo guid(String guid) {
    this.guid = guid;
    return this;
  }

  /**
   * Hashes the same fields that equals compares, so equal objects always get equal hashes;
   * Objects.hash hashes a null as 0. Every field is mutable, so changing one after the object is
   * stored in a HashSet or used as a HashMap key leaves it in the wrong bucket.
   */
  @Override
  public int hashCode() {
    return Objects.hash(productNo, productName, seriesNo, seriesName, modelName, prizeDetail, partNo, prizeDescription, redeemPoint, imagePath, qty, guid, productFlag, remainStock, limitRedeemQty, voucherCode, orderNo, redeemtype, campaignCode, campaignAmount);
  }

  public PrizeInfo imagePath(String imagePath) {
    this.imagePath = imagePath;
    return this;
  }

  public PrizeInfo limitRedeemQty(Long limitRedeemQty) {
    this.limitRedeemQty = limitRedeemQty;
    return this;
  }

  public PrizeInfo modelName(String modelName) {
    this.modelName = modelName;
    return this;
  }

  public PrizeInfo orderNo(String orderNo) {
    this.orderNo = orderNo;
    return this;
  }

  public PrizeInfo partNo(String partNo) {
    this.partNo = partNo;
    return this;
  }

  public PrizeInfo prizeDescription(String prizeDescription) {
    this.prizeDescription = prizeDescription;
    return this;
  }

  public PrizeInfo prizeDetail(String prizeDetail) {
    this.prizeDetail = prizeDetail;
    return this;
  }

  public PrizeInfo productFlag(String productFlag) {
    this.productFlag = productFlag;
    return this;
  }

  public PrizeInfo productName(String productName) {
    this.productName = productName;
    return this;
  }

  public PrizeInfo productNo(Long productNo) {
    this.productNo = productNo;
    return this;
  }

  public PrizeInfo qty(Long qty) {
    this.qty = qty;
    return this;
  }

  public PrizeInfo redeemPoint(Long redeemPoint) {
    this.redeemPoint = redeemPoint;
    return this;
  }

  public PrizeInfo redeemtype(String redeemtype) {
    this.redeemtype = redeemtype;
    return this;
  }

  public PrizeInfo remainStock(Long remainStock) {
    this.remainStock = remainStock;
    return this;
  }

  public PrizeInfo seriesName(String seriesName) {
    this.seriesName = seriesName;
    return this;
  }

  public PrizeInfo seriesNo(Long seriesNo) {
    this.seriesNo = seriesNo;
    return this;
  }

  /**
   * Void setters give JavaBean-style tools the setX methods they look for. They assign exactly as
   * the fluent methods do.
   */
  public void setCampaignAmount(Long campaignAmount) {
    this.campaignAmount = campaignAmount;
  }

  public void setCampaignCode(String campaignCode) {
    this.campaignCode = campaignCode;
  }

  public void setGuid(String guid) {
    this.guid = guid;
  }

  public void setImagePath(String imagePath) {
    this.imagePath = imagePath;
  }

  public void setLimitRedeemQty(Long limitRedeemQty) {
    this.limitRedeemQty = limitRedeemQty;
  }

  public void setModelName(String modelName) {
    this.modelName = modelName;
  }

  public void setOrderNo(String orderNo) {
    this.orderNo = orderNo;
  }

  public void setPartNo(String partNo) {
    this.partNo = partNo;
  }

  public void setPrizeDescription(String prizeDescription) {
    this.prizeDescription = prizeDescription;
  }

  public void setPrizeDetail(String prizeDetail) {
    this.prizeDetail = prizeDetail;
  }

  public void setProductFlag(String productFlag) {
    this.productFlag = productFlag;
  }

  public void setProductName(String productName) {
    this.productName = productName;
  }

  public void setProductNo(Long productNo) {
    this.productNo = productNo;
  }

  public void setQty(Long qty) {
    this.qty = qty;
  }

  public void setRedeemPoint(Long redeemPoint) {
    this.redeemPoint = redeemPoint;
  }

  public void setRedeemtype(String redeemtype) {
    this.redeemtype = redeemtype;
  }

  public void setRemainStock(Long remainStock) {
    this.remainStock = remainStock;
  }

  public void setSeriesName(String seriesName) {
    this.seriesName = seriesName;
  }

  public void setSeriesNo(Long seriesNo) {
    this.seriesNo = seriesNo;
  }

  public void setVoucherCode(String voucherCode) {
    this.voucherCode = voucherCode;
  }

  /**
   * Builds a multi-line dump: a header line, then one "name: value" line per field indented four
   * spaces, then a closing brace. Every field is printed in full, and unset ones appear as "null".
   */
  @Override
  public String toString()  {
    StringBuilder sb = new StringBuilder();
    sb.append("class PrizeInfo {\n");

    sb.append("    productNo: ").append(toIndentedString(productNo)).append("\n");
    sb.append("    productName: ").append(toIndentedString(productName)).append("\n");
    sb.append("    seriesNo: ").append(toIndentedString(seriesNo)).append("\n");
    sb.append("    seriesName: ").append(toIndentedString(seriesName)).append("\n");
    sb.append("    modelName: ").append(toIndentedString(modelName)).append("\n");
    sb.append("    prizeDetail: ").append(toIndentedString(prizeDetail)).append("\n");
    sb.append("    partNo: ").append(toIndentedString(partNo)).append("\n");
    sb.append("    prizeDescription: ").append(toIndentedString(prizeDescription)).append("\n");
    sb.append("    redeemPoint: ").append(toIndentedString(redeemPoint)).append("\n");
    sb.append("    imagePath: ").append(toIndentedString(imagePath)).append("\n");
    sb.append("    qty: ").append(toIndentedString(qty)).append("\n");
    sb.append("    guid: ").append(toIndentedString(guid)).append("\n");
    sb.append("    productFlag: ").append(toIndentedString(productFlag)).append("\n");
    sb.append("    remainStock: ").append(toIndentedString(remainStock)).append("\n");
    sb.append("    limitRedeemQty: ").append(toIndentedString(limitRedeemQty)).append("\n");
    sb.append("    voucherCode: ").append(toIndentedString(voucherCode)).append("\n");
    sb.append("    orderNo: ").append(toIndentedString(orderNo)).append("\n");
    sb.append("    redeemtype: ").append(toIndentedString(redeemtype)).append("\n");
    sb.append("    campaignCode: ").append(toIndentedString(campaignCode)).append("\n");
    sb.append("    campaignAmount: ").append(toIndentedString(campaignAmount)).append("\n");
    sb.append("}");
    return sb.toString();
  }

  /**
   * Stores the String as given, so an empty string and null remain different values for both
   * equals and toString.
   */
  public PrizeInfo voucherCode(String voucherCode) {
    this.voucherCode = voucherCode;
    return this;
  }
}
