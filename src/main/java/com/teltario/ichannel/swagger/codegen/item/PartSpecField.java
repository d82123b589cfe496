/*
 * Holds one text/value pair that Gson reads from and writes to JSON under the keys "FieldText" and
 * "FieldValue". Each of the two properties has a chaining setter that returns this, a getter and a
 * void setter over the same field. equals, hashCode and toString all cover both fields, and null
 * is accepted and counts as equal to null.
 */
package com.teltario.ichannel.swagger.codegen.item;

import com.google.gson.annotations.SerializedName;

import io.swagger.v3.oas.annotations.media.Schema;

import java.util.Objects;

public class PartSpecField {
  @SerializedName("FieldText")

  private String fieldText = null;

  @SerializedName("FieldValue")

  private String fieldValue = null;

  public PartSpecField fieldText(String fieldText) {
    this.fieldText = fieldText;
    return this;
  }

   /**
   * Get fieldText
   * @return fieldText
  **/
  @Schema(description = "")
  public String getFieldText() {
    return fieldText;
  }

  public void setFieldText(String fieldText) {
    this.fieldText = fieldText;
  }

  public PartSpecField fieldValue(String fieldValue) {
    this.fieldValue = fieldValue;
    return this;
  }

   /**
   * Get fieldValue
   * @return fieldValue
  **/
  @Schema(description = "")
  public String getFieldValue() {
    return fieldValue;
  }

  public void setFieldValue(String fieldValue) {
    this.fieldValue = fieldValue;
  }

  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    // The exact class check means a subclass instance never equals a PartSpecField.
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    PartSpecField partSpecField = (PartSpecField) o;
    return Objects.equals(this.fieldText, partSpecField.fieldText) &&
        Objects.equals(this.fieldValue, partSpecField.fieldValue);
  }

  @Override
  public int hashCode() {
    // Both fields feed the hash, so changing either after storing the object in a hash-based
    // collection makes it unfindable there.
    return Objects.hash(fieldText, fieldValue);
  }

  @Override
  public java.lang.String toString()  {
    java.lang.StringBuilder sb = new java.lang.StringBuilder();
    sb.append("class PartSpecField {\n");
    
    sb.append("    fieldText: ").append(toIndentedString(fieldText)).append("\n");
    sb.append("    fieldValue: ").append(toIndentedString(fieldValue)).append("\n");
    sb.append("}");
    return sb.toString();
  }

  
  private String toIndentedString(java.lang.Object o) {
    if (o == null) {
      return "null";
    }
    // Indents continuation lines by four spaces, so "a\nb" prints as "a\n    b".
    return o.toString().replace("\n", "\n    ");
  }

}
