/*
 * Holds one leave record for Gson JSON mapping with five strings: a transaction id, a type, start
 * and end values and a memo. Each field can be set with a setter or a chained fluent method that
 * returns this, and read back with a getter. equals, hashCode and toString all use the same five
 * fields.
 */
package com.teltario.ichannel.swagger.codegen.item;

import com.google.gson.annotations.SerializedName;

import io.swagger.v3.oas.annotations.media.Schema;

import java.util.Objects;

public class Leave {
  
  @SerializedName("txId")
  private String txId = null;

  @SerializedName("type")
  private String type = null;

  /**
   * Both bounds are plain strings that are never parsed, so nothing here checks that leaveFrom
   * comes before leaveTo or that either one is present.
   */
  @SerializedName("leaveFrom")
  private String leaveFrom = null;

  @SerializedName("leaveTo")
  private String leaveTo = null;

  @SerializedName("memo")
  private String memo = null;

  /**
   * Get leaveFrom
   * @return leaveFrom
  **/
  @Schema(description = "")
  public String getLeaveFrom() {
    return leaveFrom;
  }

  /**
   * Get leaveTo
   * @return leaveTo
  **/
  @Schema(description = "")
  public String getLeaveTo() {
    return leaveTo;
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
   * Get txId
   * @return txId
  **/
  @Schema(description = "")
  public String getTxId() {
    return txId;
  }

  /**
   * Get type
   * @return type
  **/
  @Schema(description = "")
  public String getType() {
    return type;
  }

  public Leave leaveFrom(String leaveFrom) {
    this.leaveFrom = leaveFrom;
    return this;
  }

  public Leave leaveTo(String leaveTo) {
    this.leaveTo = leaveTo;
    return this;
  }

  public Leave memo(String memo) {
    this.memo = memo;
    return this;
  }

  public void setLeaveFrom(String leaveFrom) {
    this.leaveFrom = leaveFrom;
  }

  public void setLeaveTo(String leaveTo) {
    this.leaveTo = leaveTo;
  }

  public void setMemo(String memo) {
    this.memo = memo;
  }

  public void setTxId(String txId) {
    this.txId = txId;
  }

  public void setType(String type) {
    this.type = type;
  }

  public Leave txId(String txId) {
    this.txId = txId;
    return this;
  }

  public Leave type(String type) {
    this.type = type;
    return this;
  }

  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    // A null argument or a different runtime class yields false, so subclass instances never
    // compare equal to a plain Leave.
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    Leave leave = (Leave) o;
    // String comparison is exact and case-sensitive, so values written in different formats count
    // as different. Two leaves whose fields are all null are equal.
    return Objects.equals(this.txId, leave.txId) &&
        Objects.equals(this.type, leave.type) &&
        Objects.equals(this.leaveFrom, leave.leaveFrom) &&
        Objects.equals(this.leaveTo, leave.leaveTo) &&
        Objects.equals(this.memo, leave.memo);
  }

  @Override
  public int hashCode() {
    // Hashes the same five fields that equals compares, so changing any field after the object is
    // placed in a hash-based collection moves its bucket.
    return Objects.hash(txId, type, leaveFrom, leaveTo, memo);
  }


  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class Leave {\n");
    
    sb.append("    txId: ").append(toIndentedString(txId)).append("\n");
    sb.append("    type: ").append(toIndentedString(type)).append("\n");
    sb.append("    leaveFrom: ").append(toIndentedString(leaveFrom)).append("\n");
    sb.append("    leaveTo: ").append(toIndentedString(leaveTo)).append("\n");
    sb.append("    memo: ").append(toIndentedString(memo)).append("\n");
    sb.append("}");
    return sb.toString();
  }

  /**
   * Convert the given object to string with each line indented by 4 spaces
   * (except the first line).
   */
  private String toIndentedString(java.lang.Object o) {
    if (o == null) {
      return "null";
    }
    // Returns the word null for missing fields and indents continuation lines, for example in a
    // multi-line memo, by four spaces.
    return o.toString().replace("\n", "\n    ");
  }

}
