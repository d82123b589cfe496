package com.teltario.ichannel.webservice.item.productinfo;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson model for one ImageList entry. Annotation strings must match the JSON keys exactly, while
 * the field names can change freely.
 */
public class SearchResultImageItem {

	@SerializedName("ColorCode")
	private String colorCode;
	@SerializedName("DefaultFlag")
	private String defaultFlag;
	@SerializedName("ImageURL")
	private List<String> imageURL = null;

	/**
	 * 
	 * @return
	 *     The colorCode
	 */
	public String getColorCode() {
		return colorCode;
	}

	/**
	 * 
	 * @return
	 *     The defaultFlag
	 */
	public String getDefaultFlag() {
		return defaultFlag;
	}

	/**
	 * 
	 * @return
	 *     The imageURL
	 */
	public List<String> getImageURL() {
		return imageURL;
	}

	/**
	 * 
	 * @param colorCode
	 *     The ColorCode
	 */
	public void setColorCode(String colorCode) {
		this.colorCode = colorCode;
	}

	/**
	 * 
	 * @param defaultFlag
	 *     The DefaultFlag
	 */
	public void setDefaultFlag(String defaultFlag) {
		this.defaultFlag = defaultFlag;
	}

	/**
	 * 
	 * @param imageURL
	 *     The ImageURL
	 */
	public void setImageURL(List<String> imageURL) {
		this.imageURL = imageURL;
	}

}
