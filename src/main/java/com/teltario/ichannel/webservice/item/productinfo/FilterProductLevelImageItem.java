/*
 * Gson target for one colour variant of a filtered product's images: its colour code, a default
 * flag, and the list of image URL strings read from "ImageURL".
 */
package com.teltario.ichannel.webservice.item.productinfo;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class FilterProductLevelImageItem {

	@SerializedName("ColorCode")
	private String colorCode;
	/**
	 * The flag is a String, so it has to be compared as text rather than as a boolean or number.
	 */
	@SerializedName("DefaultFlag")
	private String defaultFlag;
	@SerializedName("ImageURL")
	private List<String> imageURL = null;
	
	public String getColorCode() {
		return colorCode;
	}
	public String getDefaultFlag() {
		return defaultFlag;
	}
	public List<String> getImageURL() {
		return imageURL;
	}
	public void setColorCode(String colorCode) {
		this.colorCode = colorCode;
	}
	public void setDefaultFlag(String defaultFlag) {
		this.defaultFlag = defaultFlag;
	}
	public void setImageURL(List<String> imageURL) {
		this.imageURL = imageURL;
	}
	
}
