/*
 * Gson target for one product in a filter result, carrying its IDs, market name, URL, hide flag
 * and images. Gson puts the "ImageList" value into imageListRaw as a single string. The typed
 * imageList of FilterProductLevelImageItem entries is filled only from a key spelled exactly
 * "imageList" or through setImageList. Getters return the stored references directly.
 */
package com.teltario.ichannel.webservice.item.productinfo;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class FilterProductLevelProductItem {

	/**
	 * This field has no annotation, so Gson binds it under its own name "imageList". The
	 * capitalized "ImageList" key goes to imageListRaw instead, and this list stays null unless
	 * that lowercase key or setImageList supplies it.
	 */
	private List<FilterProductLevelImageItem> imageList;
	@SerializedName("ImageList")
	private String imageListRaw;
	/**
	 * productCSCName and slogan also lack annotations, so Gson fills them only from keys named
	 * exactly like the fields.
	 */
	private String productCSCName;
	@SerializedName("ProductHashedID")
	private String productHashedID;
	@SerializedName("ProductID")
	private Integer productID;
	@SerializedName("ProductInfoHideFlag")
	private Integer productInfoHideFlag;
	@SerializedName("ProductMarketName")
	private String productMarketName;
	@SerializedName("ProductURL")
	private String productURL;
	private String slogan;
	
	public List<FilterProductLevelImageItem> getImageList() {
		return imageList;
	}
	public String getImageListRaw() {
		return imageListRaw;
	}
	public String getProductCSCName() {
		return productCSCName;
	}
	public String getProductHashedID() {
		return productHashedID;
	}
	public Integer getProductID() {
		return productID;
	}
	public Integer getProductInfoHideFlag() {
		return productInfoHideFlag;
	}
	public String getProductMarketName() {
		return productMarketName;
	}
	public String getProductURL() {
		return productURL;
	}
	public String getSlogan() {
		return slogan;
	}
	public void setImageList(List<FilterProductLevelImageItem> imageList) {
		this.imageList = imageList;
	}
	public void setImageListRaw(String imageListRaw) {
		this.imageListRaw = imageListRaw;
	}
	public void setProductCSCName(String productCSCName) {
		this.productCSCName = productCSCName;
	}
	public void setProductHashedID(String productHashedID) {
		this.productHashedID = productHashedID;
	}
	public void setProductID(Integer productID) {
		this.productID = productID;
	}
	public void setProductInfoHideFlag(Integer productInfoHideFlag) {
		this.productInfoHideFlag = productInfoHideFlag;
	}
	public void setProductMarketName(String productMarketName) {
		this.productMarketName = productMarketName;
	}
	public void setProductURL(String productURL) {
		this.productURL = productURL;
	}
	public void setSlogan(String slogan) {
		this.slogan = slogan;
	}
}
