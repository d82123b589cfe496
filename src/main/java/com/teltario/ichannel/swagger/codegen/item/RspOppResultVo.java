/*
 * Adds two string values, "oppId" and "oppNumber", to the shared result fields, and folds the
 * parent's state into equality, hashing and text output by calling the parent's versions of those
 * methods.
 */
package com.teltario.ichannel.swagger.codegen.item;

import com.google.gson.annotations.SerializedName;

import io.swagger.v3.oas.annotations.media.Schema;

import java.util.Objects;

public class RspOppResultVo extends RspResultVo {
  @SerializedName("oppId")
  private String oppId = null;

  @SerializedName("oppNumber")
  private String oppNumber = null;

  private String toIndentedString(Object o) {
    if (o == null) {
      return "null";
    } else {
      return o.toString().replace("\n", "\n    ");
    }
  }

  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    RspOppResultVo rspOppResultVo = (RspOppResultVo) o;
    // Both own fields must match and then the parent's equals must pass; the parent's getClass
    // test still sees this subclass, so only two objects of exactly this class can be equal.
    return Objects.equals(this.oppId, rspOppResultVo.oppId)
        && Objects.equals(this.oppNumber, rspOppResultVo.oppNumber)
        && super.equals(o);
  }

  @Schema(description = "")
  public String getOppId() {
    return oppId;
  }

  @Override
  public int hashCode() {
    return Objects.hash(oppId, oppNumber, super.hashCode());
  }

  @Schema(description = "")
  public String getOppNumber() {
    return oppNumber;
  }

  public void setOppId(String oppId) {
    this.oppId = oppId;
  }

  public void setOppNumber(String oppNumber) {
    this.oppNumber = oppNumber;
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class RspOppResultVo {\n");
    // The parent's whole text block is nested here first, with its inner lines shifted four
    // spaces, followed by the two own fields.
    sb.append("    ").append(toIndentedString(super.toString())).append("\n");
    sb.append("    oppId: ").append(toIndentedString(oppId)).append("\n");
    sb.append("    oppNumber: ").append(toIndentedString(oppNumber)).append("\n");
    sb.append("}");
    return sb.toString();
  }

  /**
   * Returns this subclass type, while the inherited chaining setters return the parent type, so in
   * one chain call oppId and oppNumber before errorMsg, memo or isSuccess.
   */
  public RspOppResultVo oppId(String oppId) {
    this.oppId = oppId;
    return this;
  }

  public RspOppResultVo oppNumber(String oppNumber) {
    this.oppNumber = oppNumber;
    return this;
  }
}
