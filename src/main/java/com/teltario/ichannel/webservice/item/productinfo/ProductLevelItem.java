/*
 * Gson target pairing a product level's numeric ID with its name, used as the entry type of
 * FilterProductLevel's level list. The ID is null when "ProductLevelID" is missing.
 */
package com.teltario.ichannel.webservice.item.productinfo;

import com.google.gson.annotations.SerializedName;

public class ProductLevelItem {
	
	@SerializedName("ProductLevelID")
	private Integer productLevelID;
	@SerializedName("ProductLevelName")
	private String productLevelName;
	
	public Integer getProductLevelID() {
		return productLevelID;
	}
	public String getProductLevelName() {
		return productLevelName;
	}
	public void setProductLevelID(Integer productLevelID) {
		this.productLevelID = productLevelID;
	}
	public void setProductLevelName(String productLevelName) {
		this.productLevelName = productLevelName;
	}
}
