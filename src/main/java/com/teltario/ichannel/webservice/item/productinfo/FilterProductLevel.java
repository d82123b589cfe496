/*
 * Gson target for a product-level filter response: the current level as text, the matching
 * products, and the list of available product levels. Both lists stay null, not empty, when their
 * keys are missing, so callers must check for null before iterating.
 */
package com.teltario.ichannel.webservice.item.productinfo;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class FilterProductLevel {
	
	@SerializedName("CurrentLevel")
	private String currentLevel;
	@SerializedName("Product")
	private List<FilterProductLevelProductItem> product = null;
	@SerializedName("ProductLevel")
	private List<ProductLevelItem> productLevel = null;
	
	public String getCurrentLevel() {
		return currentLevel;
	}
	public List<FilterProductLevelProductItem> getProduct() {
		return product;
	}
	public List<ProductLevelItem> getProductLevel() {
		return productLevel;
	}
	public void setCurrentLevel(String currentLevel) {
		this.currentLevel = currentLevel;
	}
	public void setProduct(List<FilterProductLevelProductItem> product) {
		this.product = product;
	}
	public void setProductLevel(List<ProductLevelItem> productLevel) {
		this.productLevel = productLevel;
	}
}
