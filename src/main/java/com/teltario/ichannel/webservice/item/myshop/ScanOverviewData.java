/*
 * Gson model of one scan overview row. All fields carry @Expose, so the row parses the same even
 * with a Gson set to skip fields that lack the annotation.
 */
package com.teltario.ichannel.webservice.item.myshop;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One scan overview row: the scan counts of one product line, for one member in the member
 * overview. userNo is a primitive, so rows are grouped by value.
 */
public class ScanOverviewData {
    /**
     * The JSON keys are uppercase, hence the explicit names. A missing USER_NO reads as 0.
     */
    @SerializedName("USER_NO")
    @Expose
    private int userNo;
    @SerializedName("FIRST_NAME")
    @Expose
    private String firstName;
    @SerializedName("LAST_NAME")
    @Expose
    private String lastName;
    @SerializedName("PRODUCT_NAME")
    @Expose
    private String productName;
    /**
     * The counts are boxed, so a missing count stays null and is not read as 0. Callers must check
     * before unboxing.
     */
    @SerializedName("PENDING")
    @Expose
    private Integer pending;
    @SerializedName("VALID")
    @Expose
    private Integer valid;
    @SerializedName("INVALID")
    @Expose
    private Integer invalid;
    /**
     * Parsed as sent. It is not computed here from pending, valid and invalid.
     */
    @SerializedName("TOTAL")
    @Expose
    private Integer total;

    public int getUserNo() {
        return userNo;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public String getProductName() {
        return productName;
    }

    public Integer getPending() {
        return pending;
    }

    public Integer getValid() {
        return valid;
    }

    public Integer getInvalid() {
        return invalid;
    }

    public Integer getTotal() {
        return total;
    }
}
