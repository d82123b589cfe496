/*
 * Gson target for one product line: image path, parent and level IDs, level text, name and URL
 * from the JSON, plus a list of FilterProductLevelProductItem entries attached to the line. The
 * product list has no JSON annotation, so it is filled only from a key named exactly
 * "productLevel3Items" or through its setter.
 */
package com.teltario.ichannel.webservice.item.productinfo;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PDLineItem {

	@SerializedName("ImagePath")
	private String imagePath;
	/**
	 * The numeric IDs are Integer, so a missing key gives null rather than 0, and the value must
	 * be checked before unboxing.
	 */
	@SerializedName("ParentId")
	private Integer parentId;
	/**
	 * The level is kept as text here while productLevelId holds a number; nothing in the class
	 * ties the two together.
	 */
	@SerializedName("ProductLevel")
	private String productLevel;
	private List<FilterProductLevelProductItem> productLevel3Items;
	@SerializedName("ProductLevelId")
	private Integer productLevelId;
	@SerializedName("ProductLineName")
	private String productLineName;
	@SerializedName("ProductLineURL")
	private String productLineURL;
	
	public String getImagePath() {
		return imagePath;
	}
	public Integer getParentId() {
		return parentId;
	}
	public String getProductLevel() {
		return productLevel;
	}
	public List<FilterProductLevelProductItem> getProductLevel3Items() {
		return productLevel3Items;
	}
	public Integer getProductLevelId() {
		return productLevelId;
	}
	public String getProductLineName() {
		return productLineName;
	}
	public String getProductLineURL() {
		return productLineURL;
	}
	public void setImagePath(String imagePath) {
		this.imagePath = imagePath;
	}
	public void setParentId(Integer parentId) {
		this.parentId = parentId;
	}
	public void setProductLevel(String productLevel) {
		this.productLevel = productLevel;
	}
	public void setProductLevel3Items(
			List<FilterProductLevelProductItem> productLevel3Items) {
		this.productLevel3Items = productLevel3Items;
	}
	public void setProductLevelId(Integer productLevelId) {
		this.productLevelId = productLevelId;
	}
	public void setProductLineName(String productLineName) {
		this.productLineName = productLineName;
	}
	public void setProductLineURL(String productLineURL) {
		this.productLineURL = productLineURL;
	}
}
