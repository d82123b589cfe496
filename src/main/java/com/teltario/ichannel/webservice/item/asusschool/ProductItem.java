/*
 * Gson model holding only the name of one product linked to a course.
 */
package com.teltario.ichannel.webservice.item.asusschool;

import com.google.gson.annotations.SerializedName;

/**
 * A product a course belongs to.
 */
public class ProductItem {
    @SerializedName("productName")
    private String productName;

    public String getProductName() {
        return productName;
    }
}
