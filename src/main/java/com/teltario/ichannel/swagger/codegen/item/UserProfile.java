/*
 * Carries two numeric fields and three text fields for a buyer, and Gson maps them to JSON keys
 * that start with a capital letter, such as "BuyerGender", while the Java fields start in lower
 * case. Each field is null until set, either through a plain setter or through a chaining method
 * that returns this object. Equality, hashing and the text form all use the five fields in the
 * same order.
 */
package com.teltario.ichannel.swagger.codegen.item;

import com.google.gson.annotations.SerializedName;

import io.swagger.v3.oas.annotations.media.Schema;

import java.util.Objects;

public class UserProfile {
  /**
   * Gson reads and writes only the capitalised key, so JSON spelled "buyerGender" leaves this
   * field null.
   */
  @SerializedName("BuyerGender")
  private Long buyerGender = null;

  /**
   * A boxed Long, so an absent age stays null and compares unequal to 0.
   */
  @SerializedName("BuyerAge")
  private Long buyerAge = null;

  /**
   * Kept as a single string; nothing here splits or parses its contents.
   */
  @SerializedName("ProductInfoMedias")
  private String productInfoMedias = null;

  @SerializedName("PurchaseIntentions")
  private String purchaseIntentions = null;

  @SerializedName("PurchaseOtherReason")
  private String purchaseOtherReason = null;

  private String toIndentedString(Object o) {
    if (o == null) {
      return "null";
    } else {
      return o.toString().replace("\n", "\n    ");
    }
  }

  public UserProfile buyerAge(Long buyerAge) {
    this.buyerAge = buyerAge;
    return this;
  }

  public UserProfile buyerGender(Long buyerGender) {
    this.buyerGender = buyerGender;
    return this;
  }

  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    // The getClass test means only an object of exactly this class can compare equal; null returns
    // false without the fields being read.
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    UserProfile userProfile = (UserProfile) o;
    return Objects.equals(this.buyerGender, userProfile.buyerGender)
        && Objects.equals(this.buyerAge, userProfile.buyerAge)
        && Objects.equals(this.productInfoMedias, userProfile.productInfoMedias)
        && Objects.equals(this.purchaseIntentions, userProfile.purchaseIntentions)
        && Objects.equals(this.purchaseOtherReason, userProfile.purchaseOtherReason);
  }

  /** Get buyerAge */
  @Schema(description = "")
  public Long getBuyerAge() {
    return buyerAge;
  }

  /** Get buyerGender */
  @Schema(description = "")
  public Long getBuyerGender() {
    return buyerGender;
  }

  /** Get productInfoMedias */
  @Schema(description = "")
  public String getProductInfoMedias() {
    return productInfoMedias;
  }

  /** Get purchaseIntentions */
  @Schema(description = "")
  public String getPurchaseIntentions() {
    return purchaseIntentions;
  }

  /** Get purchaseOtherReason */
  @Schema(description = "")
  public String getPurchaseOtherReason() {
    return purchaseOtherReason;
  }

  @Override
  public int hashCode() {
    // Uses the same five fields as equals, so equal profiles give equal hash codes; changing a
    // field after the object is placed in a hash-based set or map changes its hash.
    return Objects.hash(
        buyerGender,
        buyerAge,
        productInfoMedias,
        purchaseIntentions,
        purchaseOtherReason);
  }

  public UserProfile productInfoMedias(String productInfoMedias) {
    this.productInfoMedias = productInfoMedias;
    return this;
  }

  public UserProfile purchaseIntentions(String purchaseIntentions) {
    this.purchaseIntentions = purchaseIntentions;
    return this;
  }

  public UserProfile purchaseOtherReason(String purchaseOtherReason) {
    this.purchaseOtherReason = purchaseOtherReason;
    return this;
  }

  public void setBuyerAge(Long buyerAge) {
    this.buyerAge = buyerAge;
  }

  public void setBuyerGender(Long buyerGender) {
    this.buyerGender = buyerGender;
  }

  public void setProductInfoMedias(String productInfoMedias) {
    this.productInfoMedias = productInfoMedias;
  }

  public void setPurchaseIntentions(String purchaseIntentions) {
    this.purchaseIntentions = purchaseIntentions;
  }

  public void setPurchaseOtherReason(String purchaseOtherReason) {
    this.purchaseOtherReason = purchaseOtherReason;
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class UserProfile {\n");
    sb.append("    buyerGender: ").append(toIndentedString(buyerGender)).append("\n");
    sb.append("    buyerAge: ").append(toIndentedString(buyerAge)).append("\n");
    sb.append("    productInfoMedias: ").append(toIndentedString(productInfoMedias)).append("\n");
    sb.append("    purchaseIntentions: ").append(toIndentedString(purchaseIntentions)).append("\n");
    // The label uses the Java field name, while the JSON key starts with a capital letter, so the
    // text form and the serialized form spell this field differently.
    sb.append("    purchaseOtherReason: ")
        .append(toIndentedString(purchaseOtherReason))
        .append("\n");
    sb.append("}");
    return sb.toString();
  }
}
