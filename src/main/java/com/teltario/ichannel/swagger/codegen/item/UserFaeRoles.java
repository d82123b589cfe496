/*
 * Pairs a role name with a list of country strings under the JSON keys "roleName" and
 * "roleCountry". Countries can be appended one by one, which creates the list on the first append,
 * or set as a whole list. Equality, hashing and text output cover both fields.
 */
package com.teltario.ichannel.swagger.codegen.item;

import com.google.gson.annotations.SerializedName;

import io.swagger.v3.oas.annotations.media.Schema;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class UserFaeRoles {
  @SerializedName("roleName")
  private String roleName = null;

  @SerializedName("roleCountry")
  private List<String> roleCountry = null;

  private String toIndentedString(Object o) {
    if (o == null) {
      return "null";
    } else {
      return o.toString().replace("\n", "\n    ");
    }
  }

  /**
   * Duplicates are kept: adding "A" twice leaves a two-element list, and a null item is stored as
   * an element too.
   */
  public UserFaeRoles addRoleCountryItem(String roleCountryItem) {
    if (this.roleCountry == null) {
      this.roleCountry = new ArrayList<String>();
    }

    this.roleCountry.add(roleCountryItem);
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
    UserFaeRoles userFaeRoles = (UserFaeRoles) o;
    // The country lists must match element by element in the same order, so ["A","B"] and
    // ["B","A"] make two roles unequal.
    return Objects.equals(this.roleName, userFaeRoles.roleName)
        && Objects.equals(this.roleCountry, userFaeRoles.roleCountry);
  }

  /** Get roleCountry */
  @Schema(description = "")
  public List<String> getRoleCountry() {
    return roleCountry;
  }

  /** Get roleName */
  @Schema(description = "")
  public String getRoleName() {
    return roleName;
  }

  @Override
  public int hashCode() {
    return Objects.hash(roleName, roleCountry);
  }

  /**
   * Replaces the field with the caller's list reference, so a later addRoleCountryItem writes into
   * that same list.
   */
  public UserFaeRoles roleCountry(List<String> roleCountry) {
    this.roleCountry = roleCountry;
    return this;
  }

  public UserFaeRoles roleName(String roleName) {
    this.roleName = roleName;
    return this;
  }

  public void setRoleCountry(List<String> roleCountry) {
    this.roleCountry = roleCountry;
  }

  public void setRoleName(String roleName) {
    this.roleName = roleName;
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class UserFaeRoles {\n");
    sb.append("    roleName: ").append(toIndentedString(roleName)).append("\n");
    sb.append("    roleCountry: ").append(toIndentedString(roleCountry)).append("\n");
    sb.append("}");
    return sb.toString();
  }
}
