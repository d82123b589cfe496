/*
 * Wraps a JSON array of StateProvince objects under the key "list", and builds equality, hashing
 * and the text form over that single field.
 */
package com.teltario.ichannel.swagger.codegen.item;

import com.google.gson.annotations.SerializedName;

import io.swagger.v3.oas.annotations.media.Schema;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class StateProvinceList {
  @SerializedName("list")
  private List<StateProvince> list = null;

  private String toIndentedString(Object o) {
    if (o == null) {
      return "null";
    } else {
      return o.toString().replace("\n", "\n    ");
    }
  }

  /**
   * The list is created only here or by a setter; before either is called, getList returns null
   * rather than an empty list.
   */
  public StateProvinceList addListItem(StateProvince listItem) {
    if (this.list == null) {
      this.list = new ArrayList<StateProvince>();
    }

    this.list.add(listItem);
    return this;
  }

  /** Get list */
  @Schema(description = "")
  public List<StateProvince> getList() {
    return list;
  }

  public void setList(List<StateProvince> list) {
    this.list = list;
  }

  public StateProvinceList list(List<StateProvince> list) {
    this.list = list;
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
    StateProvinceList stateProvinceList = (StateProvinceList) o;
    // A holder with a null list and one with an empty list are unequal, because
    // Objects.equals(null, []) is false.
    return Objects.equals(this.list, stateProvinceList.list);
  }

  @Override
  public int hashCode() {
    return Objects.hash(list);
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class StateProvinceList {\n");
    sb.append("    list: ").append(toIndentedString(list)).append("\n");
    sb.append("}");
    return sb.toString();
  }
}
