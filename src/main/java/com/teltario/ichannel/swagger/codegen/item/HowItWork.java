/*
 * Holds one numbered piece of content with a type, as a plain object that Gson maps to JSON under
 * the keys workNo, type and content. Fluent methods return this for chaining, and setters simply
 * assign. equals, hashCode and toString use all three fields.
 */
package com.teltario.ichannel.swagger.codegen.item;

import com.google.gson.annotations.SerializedName;

import io.swagger.v3.oas.annotations.media.Schema;

import java.util.Objects;

public class HowItWork   {
  /**
   * A boxed Integer, so it stays null when the key is missing instead of defaulting to 0.
   */
  @SerializedName("workNo")
  private Integer workNo = null;

  @SerializedName("type")
  private String type = null;

  @SerializedName("content")
  private String content = null;

  public HowItWork workNo(Integer workNo) {
    this.workNo = workNo;
    return this;
  }

  /**
   * Get workNo
   * @return workNo
  **/
  @Schema(description = "")
  public Integer getWorkNo() {
    return workNo;
  }

  public void setWorkNo(Integer workNo) {
    this.workNo = workNo;
  }

  public HowItWork type(String type) {
    this.type = type;
    return this;
  }

  /**
   * Get type
   * @return type
  **/
  @Schema(description = "")
  public String getType() {
    return type;
  }

  public void setType(String type) {
    this.type = type;
  }

  public HowItWork content(String content) {
    this.content = content;
    return this;
  }

  /**
   * Get content
   * @return content
  **/
  @Schema(description = "")
  public String getContent() {
    return content;
  }

  public void setContent(String content) {
    this.content = content;
  }


  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    HowItWork description = (HowItWork) o;
    // Objects.equals compares the Integer values, not the object references. So two workNo values
    // of 1000 match even when they are separate boxed objects.
    return Objects.equals(this.workNo, description.workNo) &&
        Objects.equals(this.type, description.type) &&
        Objects.equals(this.content, description.content);
  }

  @Override
  public int hashCode() {
    return Objects.hash(workNo, type, content);
  }

  private String toIndentedString(java.lang.Object o) {
    if (o == null) {
      return "null";
    }
    return o.toString().replace("\n", "\n    ");
  }

  @Override
  public String toString() {
    return "class HowItWork {\n" +
            "    workNo: " + toIndentedString(workNo) + "\n" +
            "    type: " + toIndentedString(type) + "\n" +
            "    content: " + toIndentedString(content) + "\n" +
            "}";
  }
}
