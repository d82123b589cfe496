/*
 * Gson target for a product detail gallery: the product card, the per-colour galleries, an EC info
 * flag, and two lists whose element types are left open. Each list stays null when its key is
 * absent.
 */
package com.teltario.ichannel.webservice.item.productinfo;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PDGallery {

	/**
	 * Typed as List<Object>, as is visualeffectList, so Gson fills these with its generic maps,
	 * lists, strings, numbers and booleans rather than a dedicated class; callers must inspect or
	 * cast each element.
	 */
	@SerializedName("DownloadList")
	private List<Object> downloadList = null;
	@SerializedName("ECInfoFlag")
	private Integer eCInfoFlag;
	@SerializedName("GalleryList")
	private List<Gallery> galleryList = null;
	@SerializedName("ProductCard")
	private ProductCard productCard;
	@SerializedName("VisualeffectList")
	private List<Object> visualeffectList = null;

	public List<Object> getDownloadList() {
		return downloadList;
	}

	public Integer getECInfoFlag() {
		return eCInfoFlag;
	}

	public List<Gallery> getGalleryList() {
		return galleryList;
	}

	public ProductCard getProductCard() {
		return productCard;
	}

	public List<Object> getVisualeffectList() {
		return visualeffectList;
	}

	public void setDownloadList(List<Object> downloadList) {
		this.downloadList = downloadList;
	}

	public void setECInfoFlag(Integer eCInfoFlag) {
		this.eCInfoFlag = eCInfoFlag;
	}

	public void setGalleryList(List<Gallery> galleryList) {
		this.galleryList = galleryList;
	}

	public void setProductCard(ProductCard productCard) {
		this.productCard = productCard;
	}

	public void setVisualeffectList(List<Object> visualeffectList) {
		this.visualeffectList = visualeffectList;
	}
}
