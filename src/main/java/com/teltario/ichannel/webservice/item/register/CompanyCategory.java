/*
 * Gson model of one customer type: its number and display name.
 */
package com.teltario.ichannel.webservice.item.register;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One company (customer) type of the category list. The number is boxed, as it keys a map.
 */
public class CompanyCategory {
    /**
     * Null when the key is absent, so using it as a map key can insert a null key.
     */
    @Expose
    @SerializedName("customerTypeNo")
    private Integer customerTypeNo;

    /**
     * Display name for the type.
     */
    @Expose
    @SerializedName("customerTypeName")
    private String customerTypeName;

    public Integer getCustomerTypeNo() {
        return customerTypeNo;
    }

    public String getCustomerTypeName() {
        return customerTypeName;
    }
}
