/*
 * Holds one record that pairs an account id and a date string with two Long point counts, a source
 * and a memo, as a mutable Gson bean whose six nullable fields are each bound to a JSON key by
 * SerializedName. Values go in through chaining setters or plain setters and come out through
 * getters, and equals, hashCode and toString compare, hash and print all six fields.
 */
package com.teltario.ichannel.swagger.codegen.item;

import com.google.gson.annotations.SerializedName;

import io.swagger.v3.oas.annotations.media.Schema;

import java.util.Objects;

public class DailyPoint {
  @SerializedName("accountId")
  private String accountId = null;

  /**
   * Kept as the raw String from the JSON; nothing here parses or checks its format, so equals
   * compares it as plain text.
   */
  @SerializedName("date")
  private String date = null;

  /**
   * No code here relates point to spentPoint, and either can be null; both are Long, so a missing
   * key stays null rather than zero.
   */
  @SerializedName("point")
  private Long point = null;

  @SerializedName("spentPoint")
  private Long spentPoint = null;

  @SerializedName("source")
  private String source = null;

  @SerializedName("memo")
  private String memo = null;

  /**
   * Get accountId
   * @return accountId
  **/
  @Schema(description = "")
  public String getAccountId() {
    return accountId;
  }

  /**
   * Get date
   * @return date
  **/
  @Schema(description = "")
  public String getDate() {
    return date;
  }

  /**
   * Get point
   * @return point
  **/
  @Schema(description = "")
  public Long getPoint() {
    return point;
  }

  /**
   * Get spentPoint
   * @return spentPoint
  **/
  @Schema(description = "")
  public Long getSpentPoint() {
    return spentPoint;
  }

  /**
   * Get source
   * @return source
  **/
  @Schema(description = "")
  public String getSource() {
    return source;
  }

  /**
   * Get memo
   * @return memo
  **/
  @Schema(description = "")
  public String getMemo() {
    return memo;
  }

  /**
   * Each chaining setter returns this: new DailyPoint().accountId(a).point(5L) sets two fields and
   * leaves the other four null.
   */
  public DailyPoint accountId(String accountId) {
    this.accountId = accountId;
    return this;
  }

  public DailyPoint date(String date) {
    this.date = date;
    return this;
  }

  public DailyPoint point(Long point) {
    this.point = point;
    return this;
  }

  public DailyPoint spentPoint(Long spentPoint) {
    this.spentPoint = spentPoint;
    return this;
  }

  public DailyPoint source(String source) {
    this.source = source;
    return this;
  }

  public DailyPoint memo(String memo) {
    this.memo = memo;
    return this;
  }

  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o)
      return true;
    // The getClass check keeps subclass instances unequal to a DailyPoint.
    if (o == null || getClass() != o.getClass())
      return false;
    DailyPoint dailyPoint = (DailyPoint) o;
    // Equal only when all six fields match, so two records for the same account and date still
    // differ when their source or memo differs.
    return Objects.equals(this.accountId, dailyPoint.accountId) &&
        Objects.equals(this.date, dailyPoint.date) &&
        Objects.equals(this.point, dailyPoint.point) &&
        Objects.equals(this.spentPoint, dailyPoint.spentPoint) &&
        Objects.equals(this.source, dailyPoint.source) &&
        Objects.equals(this.memo, dailyPoint.memo);
  }

  @Override
  public int hashCode() {
    // Hashes the six fields equals compares; changing any of them after using the object as a
    // HashMap key gives it a different hash, so lookups miss it.
    return Objects.hash(accountId, date, point, spentPoint, source, memo);
  }

  private String toIndentedString(java.lang.Object o) {
    if (o == null) {
      return "null";
    }
    // Indents every line after the first, so a multi-line value stays nested under its key in
    // toString.
    return o.toString().replace("\n", "\n    ");
  }

  @Override
  public String toString() {
    java.lang.StringBuilder sb = new java.lang.StringBuilder();
    sb.append("class DailyPoint {\n");

    sb.append("    accountId: ").append(toIndentedString(accountId)).append("\n");
    sb.append("    date: ").append(toIndentedString(date)).append("\n");
    sb.append("    point: ").append(toIndentedString(point)).append("\n");
    sb.append("    spentPoint: ").append(toIndentedString(spentPoint)).append("\n");
    sb.append("    source: ").append(toIndentedString(source)).append("\n");
    sb.append("    memo: ").append(toIndentedString(memo)).append("\n");
    sb.append("}");
    return sb.toString();
  }

  public void setAccountId(String accountId) {
    this.accountId = accountId;
  }

  public void setDate(String date) {
    this.date = date;
  }

  public void setPoint(Long point) {
    this.point = point;
  }

  public void setSpentPoint(Long spentPoint) {
    this.spentPoint = spentPoint;
  }

  public void setSource(String source) {
    this.source = source;
  }

  public void setMemo(String memo) {
    this.memo = memo;
  }
}
