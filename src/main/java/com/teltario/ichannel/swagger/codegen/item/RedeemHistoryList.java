/*
 * Holds one JSON array of RedeemHistory elements under the key "list" for Gson, with equality,
 * hashing and a multi-line text form built over that single field.
 */
package com.teltario.ichannel.swagger.codegen.item;

import com.google.gson.annotations.SerializedName;

import io.swagger.v3.oas.annotations.media.Schema;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class RedeemHistoryList {
  @SerializedName("list")
  private List<RedeemHistory> list = null;

  /**
   * A null value prints as the word null; any other value gets four spaces after each line break,
   * so nested multi-line text stays aligned under its field label.
   */
  private String toIndentedString(Object o) {
    if (o == null) {
      return "null";
    } else {
      return o.toString().replace("\n", "\n    ");
    }
  }

  /**
   * The ArrayList is created only on the first call, so the field stays null until an item is
   * added or a list is set; items go into whichever list was set last, including one passed in by
   * a caller.
   */
  public RedeemHistoryList addListItem(RedeemHistory listItem) {
    if (this.list == null) {
      this.list = new ArrayList<RedeemHistory>();
    }

    this.list.add(listItem);
    return this;
  }

  /** Get list */
  @Schema(description = "")
  public List<RedeemHistory> getList() {
    return list;
  }

  public void setList(List<RedeemHistory> list) {
    this.list = list;
  }

  public RedeemHistoryList list(List<RedeemHistory> list) {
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
    RedeemHistoryList redeemHistoryList = (RedeemHistoryList) o;
    return Objects.equals(this.list, redeemHistoryList.list);
  }

  @Override
  public int hashCode() {
    return Objects.hash(list);
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class RedeemHistoryList {\n");
    sb.append("    list: ").append(toIndentedString(list)).append("\n");
    sb.append("}");
    return sb.toString();
  }
}
