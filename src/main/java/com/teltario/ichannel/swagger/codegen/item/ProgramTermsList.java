/*
 * Wraps a single Gson-mapped list of ProgramTerms under the JSON key list, and delegates equality,
 * hashing and printing to that list.
 */
package com.teltario.ichannel.swagger.codegen.item;

import com.google.gson.annotations.SerializedName;

import io.swagger.v3.oas.annotations.media.Schema;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * ProgramTermsList
 */
public class ProgramTermsList {
  /**
   * Null until set or until addListItem first runs, and a JSON input without the key leaves it
   * null. A null list is not equal to an empty one.
   */
  @SerializedName("list")
  private List<ProgramTerms> list = null;

  /**
   * Creates an ArrayList on the first call, then appends without checks. A list given to list or
   * setList is stored by reference, so later items are added to the caller's list.
   */
  public ProgramTermsList addListItem(ProgramTerms listItem) {
    if (this.list == null) {
      this.list = new ArrayList<ProgramTerms>();
    }
    this.list.add(listItem);
    return this;
  }

   /**
   * Get list
   * @return list
  **/
  @Schema(description = "")
  public List<ProgramTerms> getList() {
    return list;
  }

  public ProgramTermsList list(List<ProgramTerms> list) {
    this.list = list;
    return this;
  }

  public void setList(List<ProgramTerms> list) {
    this.list = list;
  }

  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    ProgramTermsList programTermsList = (ProgramTermsList) o;
    return Objects.equals(this.list, programTermsList.list);
  }

  @Override
  public int hashCode() {
    return Objects.hash(list);
  }

  @Override
  public java.lang.String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class ProgramTermsList {\n");
    
    // Each ProgramTerms in the list prints on several lines, and toIndentedString shifts their
    // continuation lines four more spaces.
    sb.append("    list: ").append(toIndentedString(list)).append("\n");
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
