package com.teltario.ichannel.webservice.item.productinfo;

import com.google.gson.annotations.SerializedName;

/**
 * Gson target for one gallery image: a numeric priority plus alt text, full path, preview and
 * thumbnail strings, each read from its capitalized JSON key.
 */
public class Image {

	/**
	 * The priority is Integer rather than int, so an image whose JSON lacks "GalleryPriority"
	 * reports null instead of 0; nothing here sorts by it.
	 */
	@SerializedName("GalleryPriority")
	private Integer galleryPriority;
	@SerializedName("ImageAlt")
	private String imageAlt;
	@SerializedName("ImgPath")
	private String imgPath;
	@SerializedName("PreviewImg")
	private String previewImg;
	@SerializedName("Thumb")
	private String thumb;
	
	public Integer getGalleryPriority() {
		return galleryPriority;
	}
	public String getImageAlt() {
		return imageAlt;
	}
	public String getImgPath() {
		return imgPath;
	}
	public String getPreviewImg() {
		return previewImg;
	}
	public String getThumb() {
		return thumb;
	}
	public void setGalleryPriority(Integer galleryPriority) {
		this.galleryPriority = galleryPriority;
	}
	public void setImageAlt(String imageAlt) {
		this.imageAlt = imageAlt;
	}
	public void setImgPath(String imgPath) {
		this.imgPath = imgPath;
	}
	public void setPreviewImg(String previewImg) {
		this.previewImg = previewImg;
	}
	public void setThumb(String thumb) {
		this.thumb = thumb;
	}
}
