/*
 * Holds one terms entry as Gson-mapped JSON with four fields, each with a getter, a void setter
 * and a chaining method; equals, hashCode and toString cover all four.
 */
package com.teltario.ichannel.swagger.codegen.item;

import com.google.gson.annotations.SerializedName;

import io.swagger.v3.oas.annotations.media.Schema;

import java.util.Objects;

/**
 * ProgramTerms
 */
public class ProgramTerms {
  @SerializedName("apNo")
  private Long apNo = null;

  @SerializedName("program")
  private String program = null;

  @SerializedName("terms")
  private String terms = null;

  /**
   * Unlike the other fields, focus starts false, not null, so a new object, or one parsed from
   * JSON without a focus key, reports false. focus(null) or setFocus(null) can still make it null.
   */
  @SerializedName("focus")
  private Boolean focus = false;

  public ProgramTerms apNo(Long apNo) {
    this.apNo = apNo;
    return this;
  }

   /**
   * Get apNo
   * @return apNo
  **/
  @Schema(description = "")
  public Long getApNo() {
    return apNo;
  }

  public void setApNo(Long apNo) {
    this.apNo = apNo;
  }

  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    ProgramTerms programTerms = (ProgramTerms) o;
    // All four fields are compared with Objects.equals, so an entry with focus false and one with
    // focus null are unequal.
    return Objects.equals(this.apNo, programTerms.apNo) &&
        Objects.equals(this.program, programTerms.program) &&
        Objects.equals(this.terms, programTerms.terms) &&
        Objects.equals(this.focus, programTerms.focus);
  }

  public ProgramTerms focus(Boolean focus) {
    this.focus = focus;
    return this;
  }

   /**
   * Get focus
   * @return focus
  **/
  @Schema(description = "")
  public Boolean isFocus() {
    // Returns the boxed Boolean, so callers that unbox it must handle the null a setter can store.
    return focus;
  }

  public void setFocus(Boolean focus) {
    this.focus = focus;
  }
  /**
   * Get program
   * @return program
  **/
  @Schema(description = "")
  public String getProgram() {
    return program;
  }

  public ProgramTerms program(String program) {
    this.program = program;
    return this;
  }

   /**
   * Get terms
   * @return terms
  **/
  @Schema(description = "")
  public String getTerms() {
    return terms;
  }

  public void setTerms(String terms) {
    this.terms = terms;
  }

  public ProgramTerms terms(String terms) {
    this.terms = terms;
    return this;
  }

  @Override
  public int hashCode() {
    // Hashes the same four fields as equals, keeping equal objects at equal hashes.
    return Objects.hash(apNo, program, terms, focus);
  }

  public void setProgram(String program) {
    this.program = program;
  }

  @Override
  public java.lang.String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class ProgramTerms {\n");
    
    sb.append("    apNo: ").append(toIndentedString(apNo)).append("\n");
    sb.append("    program: ").append(toIndentedString(program)).append("\n");
    sb.append("    terms: ").append(toIndentedString(terms)).append("\n");
    // A fresh object prints focus: false while the other three fields print null.
    sb.append("    focus: ").append(toIndentedString(focus)).append("\n");
    sb.append("}");
    return sb.toString();
  }

  /**
   * Convert the given object to string with each line indented by 4 spaces
   * (except the first line).
   */
  private java.lang.String toIndentedString(java.lang.Object o) {
    if (o == null) {
      return "null";
    }
    return o.toString().replace("\n", "\n    ");
  }

}
