/*
 * Gson model pairing a role string with the CompanyItem parsed from the nested company object;
 * each stays null when its key is missing.
 */
package com.teltario.ichannel.webservice.item.account;

import com.google.gson.annotations.SerializedName;

public class RoleItem {
    @SerializedName("company")
    private CompanyItem mCompany;
    @SerializedName("role")
    private String mRole;

    public CompanyItem getCompany() {
        return mCompany;
    }

    public String getRole() {
        return mRole;
    }

    public void setCompany(CompanyItem mCompany) {
        this.mCompany = mCompany;
    }

    public void setRole(String mRole) {
        this.mRole = mRole;
    }
}
