/*
 * Wraps a single list of DailyPoint entries under the JSON key list, so Gson reads and writes an
 * object such as {"list": [...]} rather than a bare array.
 */
package com.teltario.ichannel.swagger.codegen.item;

import com.google.gson.annotations.SerializedName;

import io.swagger.v3.oas.annotations.media.Schema;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class DailyPointList {
  @SerializedName("list")
  private List<DailyPoint> list = null;

  /**
   * Get list
   * @return list
  **/
  @Schema(description = "")
  public List<DailyPoint> getList() {
    return list;
  }

  public DailyPointList list(List<DailyPoint> list) {
    this.list = list;
    return this;
  }

  public DailyPointList addListItem(DailyPoint listItem) {
    // Starts a new ArrayList on the first call while list is null, then appends in insertion
    // order; a list stored through list(...) or setList is appended to directly.
    if (this.list == null) {
      this.list = new ArrayList<>();
    }
    this.list.add(listItem);
    return this;
  }

  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o)
      return true;
    if (o == null || getClass() != o.getClass())
      return false;
    DailyPointList dailyPointList = (DailyPointList) o;
    return Objects.equals(this.list, dailyPointList.list);
  }

  @Override
  public int hashCode() {
    // Objects.hash of one value is 31 plus that value's hash, so a null list hashes to 31 and an
    // empty list to 32.
    return Objects.hash(list);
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
    sb.append("class DailyPointList {\n");

    sb.append("    list: ").append(toIndentedString(list)).append("\n");
    sb.append("}");
    return sb.toString();
  }

  public void setList(List<DailyPoint> list) {
    this.list = list;
  }
}
