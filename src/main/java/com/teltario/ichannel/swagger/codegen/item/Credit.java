/*
 * Carries four Long counters as a mutable Gson bean, each field tied to a JSON key by
 * SerializedName. Getters read them, and both chaining setters that return this and plain setters
 * write them. No method checks the values or relates them to each other, so any of them can be
 * null or negative.
 */
package com.teltario.ichannel.swagger.codegen.item;

import com.google.gson.annotations.SerializedName;

import io.swagger.v3.oas.annotations.media.Schema;

import java.util.Objects;

public class Credit {
  /**
   * A Long wrapper keeps a missing key as null rather than zero, and arithmetic on it unboxes and
   * throws NullPointerException while it is null.
   */
  @SerializedName("monthCredit")
  private Long monthCredit = null;

  @SerializedName("monthCreditPass")
  private Long monthCreditPass = null;

  @SerializedName("allCredit")
  private Long allCredit = null;

  @SerializedName("allCreditPass")
  private Long allCreditPass = null;

  /**
   * Get monthCredit
   * @return monthCredit
  **/
  @Schema(description = "")
  public Long getMonthCredit() {
    return monthCredit;
  }

  /**
   * Get monthCreditPass
   * @return monthCreditPass
  **/
  @Schema(description = "")
  public Long getMonthCreditPass() {
    return monthCreditPass;
  }

  /**
   * Get allCredit
   * @return allCredit
  **/
  @Schema(description = "")
  public Long getAllCredit() {
    return allCredit;
  }

  /**
   * Get allCreditPass
   * @return allCreditPass
  **/
  @Schema(description = "")
  public Long getAllCreditPass() {
    return allCreditPass;
  }

  /**
   * Chaining setter: new Credit().monthCredit(3L).allCredit(10L) sets two fields and leaves the
   * other two null.
   */
  public Credit monthCredit(Long monthCredit) {
    this.monthCredit = monthCredit;
    return this;
  }

  public Credit monthCreditPass(Long monthCreditPass) {
    this.monthCreditPass = monthCreditPass;
    return this;
  }

  public Credit allCredit(Long allCredit) {
    this.allCredit = allCredit;
    return this;
  }

  public Credit allCreditPass(Long allCreditPass) {
    this.allCreditPass = allCreditPass;
    return this;
  }

  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o)
      return true;
    if (o == null || getClass() != o.getClass())
      return false;
    Credit credit = (Credit) o;
    // Two Credit objects are equal only when all four counters match, with null equal to null;
    // Objects.equals compares Long values by value, not by identity.
    return Objects.equals(this.monthCredit, credit.monthCredit) &&
        Objects.equals(this.monthCreditPass, credit.monthCreditPass) &&
        Objects.equals(this.allCredit, credit.allCredit) &&
        Objects.equals(this.allCreditPass, credit.allCreditPass);
  }

  @Override
  public int hashCode() {
    // With all four fields null, the result is 31 to the fourth power, 923521, because each null
    // adds zero after the running value is multiplied by 31.
    return Objects.hash(monthCredit, monthCreditPass, allCredit, allCreditPass);
  }

  private String toIndentedString(java.lang.Object o) {
    if (o == null) {
      return "null";
    }
    return o.toString().replace("\n", "\n    ");
  }

  @Override
  public String toString() {
    java.lang.StringBuilder sb = new java.lang.StringBuilder();
    sb.append("class Credit {\n");

    sb.append("    monthCredit: ").append(toIndentedString(monthCredit)).append("\n");
    sb.append("    monthCreditPass: ").append(toIndentedString(monthCreditPass)).append("\n");
    sb.append("    allCredit: ").append(toIndentedString(allCredit)).append("\n");
    sb.append("    allCreditPass: ").append(toIndentedString(allCreditPass)).append("\n");
    sb.append("}");
    return sb.toString();
  }

  public void setMonthCredit(Long monthCredit) {
    this.monthCredit = monthCredit;
  }

  public void setMonthCreditPass(Long monthCreditPass) {
    this.monthCreditPass = monthCreditPass;
  }

  public void setAllCredit(Long allCredit) {
    this.allCredit = allCredit;
  }

  public void setAllCreditPass(Long allCreditPass) {
    this.allCreditPass = allCreditPass;
  }
}
