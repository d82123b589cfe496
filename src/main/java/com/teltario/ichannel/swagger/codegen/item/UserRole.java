/*
 * Carries one role assignment: a company, a role name, a numeric role number, a role id string and
 * an order sequence, each bound to its JSON key by Gson's SerializedName. Every field starts as
 * null, and the boxed Long types let a missing number stay null rather than default to zero. The
 * fluent methods set one field and return this for chaining, while the setters do the same without
 * returning anything. equals, hashCode and toString each cover all five fields in the same order,
 * so a new field must be added to each of them.
 */
package com.teltario.ichannel.swagger.codegen.item;

import com.google.gson.annotations.SerializedName;

import io.swagger.v3.oas.annotations.media.Schema;

import java.util.Objects;

public class UserRole {
    @SerializedName("company")
    private Company company = null;

    @SerializedName("role")
    private String role = null;

    @SerializedName("roleNo")
    private Long roleNo = null;

    @SerializedName("roleId")
    private String roleId = null;

    @SerializedName("orderSeq")
    private Long orderSeq = null;

    /**
     * Convert the given object to string with each line indented by 4 spaces (except the first line).
     */
    private String toIndentedString(Object o) {
        if (o == null) {
            return "null";
        }
        // Indents every line after the first by four spaces, so a nested Company's multi-line
        // output stays inside the "company:" entry.
        return o.toString().replace("\n", "\n    ");
    }

    public UserRole company(Company company) {
        this.company = company;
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
        UserRole userRole = (UserRole) o;
        // Objects.equals treats two null fields as equal, so two freshly built roles with nothing
        // set compare equal.
        return Objects.equals(this.company, userRole.company) &&
                Objects.equals(this.role, userRole.role) &&
                Objects.equals(this.roleNo, userRole.roleNo) &&
                Objects.equals(this.roleId, userRole.roleId) &&
                Objects.equals(this.orderSeq, userRole.orderSeq);
    }

    /**
     * Get company
     *
     * @return company
     **/
    @Schema(description = "")
    public Company getCompany() {
        return company;
    }

    /**
     * Get orderSeq
     *
     * @return orderSeq
     **/
    @Schema(description = "")
    public Long getOrderSeq() {
        return orderSeq;
    }

    /**
     * Get role
     *
     * @return role
     **/
    @Schema(description = "")
    public String getRole() {
        return role;
    }

    /**
     * Get roleId
     *
     * @return roleId
     **/
    @Schema(description = "")
    public String getRoleId() {
        return roleId;
    }

    /**
     * Get roleNo
     *
     * @return roleNo
     **/
    @Schema(description = "")
    public Long getRoleNo() {
        return roleNo;
    }

    @Override
    public int hashCode() {
        // Uses the same five fields as equals, so objects that compare equal also hash equal.
        return Objects.hash(company, role, roleNo, roleId, orderSeq);
    }

    public UserRole orderSeq(Long orderSeq) {
        this.orderSeq = orderSeq;
        return this;
    }

    public UserRole role(String role) {
        this.role = role;
        return this;
    }

    public UserRole roleId(String roleId) {
        this.roleId = roleId;
        return this;
    }

    public UserRole roleNo(Long roleNo) {
        this.roleNo = roleNo;
        return this;
    }

    public void setCompany(Company company) {
        this.company = company;
    }

    public void setOrderSeq(Long orderSeq) {
        this.orderSeq = orderSeq;
    }

    public void setRole(String role) {
        this.role = role;
    }

    public void setRoleId(String roleId) {
        this.roleId = roleId;
    }

    public void setRoleNo(Long roleNo) {
        this.roleNo = roleNo;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("class UserRole {\n");

        // Each value goes through toIndentedString, so null fields print as "null" and multi-line
        // values keep the block's indentation.
        sb.append("    company: ").append(toIndentedString(company)).append("\n");
        sb.append("    role: ").append(toIndentedString(role)).append("\n");
        sb.append("    roleNo: ").append(toIndentedString(roleNo)).append("\n");
        sb.append("    roleId: ").append(toIndentedString(roleId)).append("\n");
        sb.append("    orderSeq: ").append(toIndentedString(orderSeq)).append("\n");
        sb.append("}");
        return sb.toString();
    }
}
