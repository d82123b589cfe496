/*
 * Gson target for one colour's gallery: the colour code and the list of Image entries read from
 * "ImageList", kept in JSON array order. The list stays null when the key is missing.
 */
package com.teltario.ichannel.webservice.item.productinfo;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Gallery {

	@SerializedName("ColorCode")
	private String colorCode;
	@SerializedName("ImageList")
	private List<Image> imageList = null;

	public String getColorCode() {
		return colorCode;
	}

	public List<Image> getImageList() {
		return imageList;
	}

	public void setColorCode(String colorCode) {
		this.colorCode = colorCode;
	}

	public void setImageList(List<Image> imageList) {
		this.imageList = imageList;
	}
}
