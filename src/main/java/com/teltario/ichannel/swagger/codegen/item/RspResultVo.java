/*
 * Models a result payload made of a success flag and three strings, "errorMsg", "systemErrorMsg"
 * and "memo", which Gson maps under those keys. Each field has a getter, a plain setter and a
 * chaining setter that returns this object. Equality, hashing and the text form all cover the same
 * four fields, and the subclass in this package reuses them through super calls.
 */
package com.teltario.ichannel.swagger.codegen.item;

import com.google.gson.annotations.SerializedName;

import io.swagger.v3.oas.annotations.media.Schema;

import java.util.Objects;

public class RspResultVo {
  /**
   * A boxed Boolean, so the flag can be absent: null is distinct from false in both equals and
   * hashing.
   */
  @SerializedName("isSuccess")
  private Boolean isSuccess = null;

  @SerializedName("errorMsg")
  private String errorMsg = null;

  @SerializedName("systemErrorMsg")
  private String systemErrorMsg = null;

  @SerializedName("memo")
  private String memo = null;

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
    // Uses getClass rather than instanceof, so a parent instance never equals a subclass instance,
    // even when all four shared fields match.
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    RspResultVo rspResultVo = (RspResultVo) o;
    return Objects.equals(this.isSuccess, rspResultVo.isSuccess)
        && Objects.equals(this.errorMsg, rspResultVo.errorMsg)
        && Objects.equals(this.systemErrorMsg, rspResultVo.systemErrorMsg)
        && Objects.equals(this.memo, rspResultVo.memo);
  }

  /** Get errorMsg */
  @Schema(description = "")
  public String getErrorMsg() {
    return errorMsg;
  }

  public void setErrorMsg(String errorMsg) {
    this.errorMsg = errorMsg;
  }

  /**
   * Returns this same object typed as the parent class, so a chain started on a subclass loses
   * access to subclass-only setters after this call.
   */
  public RspResultVo errorMsg(String errorMsg) {
    this.errorMsg = errorMsg;
    return this;
  }

  /** Get memo */
  @Schema(description = "")
  public String getMemo() {
    return memo;
  }

  public void setMemo(String memo) {
    this.memo = memo;
  }

  public RspResultVo memo(String memo) {
    this.memo = memo;
    return this;
  }

  /** Get systemErrorMsg */
  @Schema(description = "")
  public String getSystemErrorMsg() {
    return systemErrorMsg;
  }

  public void setSystemErrorMsg(String systemErrorMsg) {
    this.systemErrorMsg = systemErrorMsg;
  }

  public RspResultVo systemErrorMsg(String systemErrorMsg) {
    this.systemErrorMsg = systemErrorMsg;
    return this;
  }

  @Override
  public int hashCode() {
    return Objects.hash(isSuccess, errorMsg, systemErrorMsg, memo);
  }

  /** Get isSuccess */
  @Schema(description = "")
  public Boolean isIsSuccess() {
    // Returns the boxed flag, which may be null, so callers must check for null before unboxing it
    // into a boolean.
    return isSuccess;
  }

  public void setIsSuccess(Boolean isSuccess) {
    this.isSuccess = isSuccess;
  }

  public RspResultVo isSuccess(Boolean isSuccess) {
    this.isSuccess = isSuccess;
    return this;
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class RspResultVo {\n");
    sb.append("    isSuccess: ").append(toIndentedString(isSuccess)).append("\n");
    sb.append("    errorMsg: ").append(toIndentedString(errorMsg)).append("\n");
    sb.append("    systemErrorMsg: ").append(toIndentedString(systemErrorMsg)).append("\n");
    sb.append("    memo: ").append(toIndentedString(memo)).append("\n");
    sb.append("}");
    return sb.toString();
  }
}
