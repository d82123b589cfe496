/*
 * Carries two string values under the JSON keys "salesReg" and "dealerReg", both null until set,
 * with a plain setter and a chaining setter for each, plus value-based equality, hashing and text
 * output.
 */
package com.teltario.ichannel.swagger.codegen.item;

import com.google.gson.annotations.SerializedName;

import io.swagger.v3.oas.annotations.media.Schema;

import java.util.Objects;

public class RoleFlag {
  @SerializedName("salesReg")
  private String salesReg = null;

  @SerializedName("dealerReg")
  private String dealerReg = null;

  /**
   * A null value prints as the word null; any other value gets four spaces after each line break,
   * so nested output keeps this object's indent.
   */
  private String toIndentedString(Object o) {
    if (o == null) {
      return "null";
    } else {
      return o.toString().replace("\n", "\n    ");
    }
  }

  /** Get dealerReg */
  @Schema(description = "")
  public String getDealerReg() {
    return dealerReg;
  }

  public void setDealerReg(String dealerReg) {
    this.dealerReg = dealerReg;
  }

  public RoleFlag dealerReg(String dealerReg) {
    this.dealerReg = dealerReg;
    return this;
  }

  /**
   * The getClass test rejects subclasses, and both fields are compared with Objects.equals, so two
   * instances whose fields are both null count as equal.
   */
  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    RoleFlag roleFlag = (RoleFlag) o;
    return Objects.equals(this.salesReg, roleFlag.salesReg)
        && Objects.equals(this.dealerReg, roleFlag.dealerReg);
  }

  /** Get salesReg */
  @Schema(description = "")
  public String getSalesReg() {
    return salesReg;
  }

  @Override
  public int hashCode() {
    // Hashes exactly the two fields that equals compares, so equal objects get equal hash codes.
    return Objects.hash(salesReg, dealerReg);
  }

  public void setSalesReg(String salesReg) {
    this.salesReg = salesReg;
  }

  public RoleFlag salesReg(String salesReg) {
    this.salesReg = salesReg;
    return this;
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class RoleFlag {\n");
    sb.append("    salesReg: ").append(toIndentedString(salesReg)).append("\n");
    sb.append("    dealerReg: ").append(toIndentedString(dealerReg)).append("\n");
    sb.append("}");
    return sb.toString();
  }
}
