/*
 * Holds only the list Gson fills from the "list" key. It has no setter and no equals, so Gson
 * fills the private field by reflection, and two instances compare by identity.
 */
package com.teltario.ichannel.swagger.codegen.item;

import com.google.gson.annotations.SerializedName;

import io.swagger.v3.oas.annotations.media.Schema;

import java.util.List;

/**
 * Wrapper for a JSON object whose "list" key holds the leave requests (ShopAttendanceApi.getMyLeave2).
 */
public class LeaveList {
  @SerializedName("list")
  private List<Leave> list = null;

  /**
   * Get list
   * @return list
  **/
  @Schema(description = "")
  public List<Leave> getList() {
    // null when the key was absent.
    return list;
  }
}
