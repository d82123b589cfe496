/*
 * Holds one log entry for Gson JSON mapping: a Long number, a date string and a user string, each
 * under the JSON key of the same name. Fields are set through setters or fluent methods that
 * return this, and read through getters.
 */
package com.teltario.ichannel.swagger.codegen.item;

import com.google.gson.annotations.SerializedName;

import io.swagger.v3.oas.annotations.media.Schema;

import java.util.Objects;

public class Log {
  
  @SerializedName("logNo")
  private Long logNo = null;

  /**
   * Kept as text with no parsing, so equals compares it exactly as written.
   */
  @SerializedName("logDate")
  private String logDate = null;

  @SerializedName("logUser")
  private String logUser = null;

  /**
   * Get logDate
   * @return logDate
  **/
  @Schema(description = "")
  public String getLogDate() {
    return logDate;
  }

  /**
   * Get logNo
   * @return logNo
  **/
  @Schema(description = "")
  public Long getLogNo() {
    return logNo;
  }

  /**
   * Get logUser
   * @return logUser
  **/
  @Schema(description = "")
  public String getLogUser() {
    return logUser;
  }

  public Log logDate(String logDate) {
    this.logDate = logDate;
    return this;
  }

  public Log logNo(Long logNo) {
    this.logNo = logNo;
    return this;
  }

  public Log logUser(String logUser) {
    this.logUser = logUser;
    return this;
  }

  public void setLogDate(String logDate) {
    this.logDate = logDate;
  }

  public void setLogNo(Long logNo) {
    this.logNo = logNo;
  }

  public void setLogUser(String logUser) {
    this.logUser = logUser;
  }

  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    // Rejects null and any other runtime class before casting, so the cast on the next line cannot
    // fail.
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    Log log = (Log) o;
    return Objects.equals(this.logNo, log.logNo) &&
        Objects.equals(this.logDate, log.logDate) &&
        Objects.equals(this.logUser, log.logUser);
  }

  @Override
  public int hashCode() {
    // Uses the same three fields as equals, so equal logs always produce the same hash.
    return Objects.hash(logNo, logDate, logUser);
  }


  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class Log {\n");
    
    sb.append("    logNo: ").append(toIndentedString(logNo)).append("\n");
    sb.append("    logDate: ").append(toIndentedString(logDate)).append("\n");
    sb.append("    logUser: ").append(toIndentedString(logUser)).append("\n");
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
    // Indents every line after the first by four spaces, so "a\nb" becomes "a\n    b".
    return o.toString().replace("\n", "\n    ");
  }

}
