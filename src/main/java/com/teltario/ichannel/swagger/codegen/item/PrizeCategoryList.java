/*
 * Wraps one list of PrizeCategory values, which Gson reads and writes under the JSON key "list".
 * The list starts null and is created only on the first addListItem call. An untouched instance
 * and one holding an empty list are therefore different states: they compare unequal, and toString
 * prints "null" for one and "[]" for the other.
 */
package com.teltario.ichannel.swagger.codegen.item;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.Objects;

public class PrizeCategoryList {
  @SerializedName("list")
  private java.util.List<PrizeCategory> list = null;

  /**
   * Puts four spaces after every line break, so a multi-line element lines up under its "list:"
   * label. A null value prints as "null".
   */
  private String toIndentedString(Object o) {
    if (o == null) {
      return "null";
    }
    return o.toString().replace("\n", "\n    ");
  }

  /**
   * Appends to whatever list is currently held. If one was handed in through list or setList, the
   * caller's own list grows too.
   */
  public PrizeCategoryList addListItem(PrizeCategory listItem) {
    if (this.list == null) {
      this.list = new ArrayList<>();
    }
    this.list.add(listItem);
    return this;
  }

  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    PrizeCategoryList prizeCategoryList = (PrizeCategoryList) o;
    return Objects.equals(this.list, prizeCategoryList.list);
  }

  @io.swagger.v3.oas.annotations.media.Schema(description = "")

  public java.util.List<PrizeCategory> getList() {
    return list;
  }

  @Override
  public int hashCode() {
    return Objects.hash(list);
  }

  public PrizeCategoryList list(java.util.List<PrizeCategory> list) {
    this.list = list;
    return this;
  }

  public void setList(java.util.List<PrizeCategory> list) {
    this.list = list;
  }

  @Override
  public String toString()  {
    StringBuilder sb = new StringBuilder();
    sb.append("class PrizeCategoryList {\n");

    sb.append("    list: ").append(toIndentedString(list)).append("\n");
    sb.append("}");
    return sb.toString();
  }
}
