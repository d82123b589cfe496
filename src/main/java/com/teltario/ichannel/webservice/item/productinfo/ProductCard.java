/*
 * Gson target for the product card held by PDGallery. It holds names and IDs, pricing text, review
 * figures, a time window with display wording, and nested Buy and WhereToBuy objects. Each field
 * is filled from its capitalized JSON key and changed only through plain setters, with no
 * validation or cross-checks. Getters hand back the stored references.
 */
package com.teltario.ichannel.webservice.item.productinfo;

import com.google.gson.annotations.SerializedName;

public class ProductCard {

	@SerializedName("AddToCompare")
	private String addToCompare;
	@SerializedName("Buy")
	private Buy buy;
	/**
	 * Discount, price and priceColor stay as strings exactly as the JSON gives them; nothing here
	 * parses them into numbers or colours, so formatting is left to the reader.
	 */
	@SerializedName("Discount")
	private String discount;
	/**
	 * EndTime and StartTime are raw strings, each with a separate wording field beside it; no
	 * parsing or ordering check happens here.
	 */
	@SerializedName("EndTime")
	private String endTime;
	@SerializedName("EndTimeWording")
	private String endTimeWording;
	/**
	 * An Integer flag, so an absent "ModelBaseFlag" key reads as null rather than 0.
	 */
	@SerializedName("ModelBaseFlag")
	private Integer modelBaseFlag;
	@SerializedName("Notice")
	private String notice;
	@SerializedName("Price")
	private String price;
	@SerializedName("PriceColor")
	private String priceColor;
	/**
	 * ProductID and RealProductID come from two separate keys and are stored independently; the
	 * class never compares them or substitutes one for the other.
	 */
	@SerializedName("ProductID")
	private Integer productID;
	@SerializedName("ProductName")
	private String productName;
	@SerializedName("RealProductID")
	private Integer realProductID;
	/**
	 * Review count and star rating are strings, so the caller must parse them before doing any
	 * arithmetic.
	 */
	@SerializedName("ReviewCount")
	private String reviewCount;
	@SerializedName("ReviewStar")
	private String reviewStar;
	@SerializedName("StartTime")
	private String startTime;
	@SerializedName("StartTimeWording")
	private String startTimeWording;
	/**
	 * Kept apart from startTimeWording; each wording string comes from its own key.
	 */
	@SerializedName("StartingAtWording")
	private String startingAtWording;
	@SerializedName("WhereToBuy")
	private WhereToBuy whereToBuy;

	public String getAddToCompare() {
		return addToCompare;
	}

	public Buy getBuy() {
		return buy;
	}

	public String getDiscount() {
		return discount;
	}

	public String getEndTime() {
		return endTime;
	}

	public String getEndTimeWording() {
		return endTimeWording;
	}

	public Integer getModelBaseFlag() {
		return modelBaseFlag;
	}

	public String getNotice() {
		return notice;
	}

	public String getPrice() {
		return price;
	}

	public String getPriceColor() {
		return priceColor;
	}

	public Integer getProductID() {
		return productID;
	}

	public String getProductName() {
		return productName;
	}

	public Integer getRealProductID() {
		return realProductID;
	}

	public String getReviewCount() {
		return reviewCount;
	}

	public String getReviewStar() {
		return reviewStar;
	}

	public String getStartTime() {
		return startTime;
	}

	public String getStartTimeWording() {
		return startTimeWording;
	}

	public String getStartingAtWording() {
		return startingAtWording;
	}

	public WhereToBuy getWhereToBuy() {
		return whereToBuy;
	}

	public void setAddToCompare(String addToCompare) {
		this.addToCompare = addToCompare;
	}

	public void setBuy(Buy buy) {
		this.buy = buy;
	}

	public void setDiscount(String discount) {
		this.discount = discount;
	}

	public void setEndTime(String endTime) {
		this.endTime = endTime;
	}

	public void setEndTimeWording(String endTimeWording) {
		this.endTimeWording = endTimeWording;
	}

	public void setModelBaseFlag(Integer modelBaseFlag) {
		this.modelBaseFlag = modelBaseFlag;
	}

	public void setNotice(String notice) {
		this.notice = notice;
	}

	public void setPrice(String price) {
		this.price = price;
	}

	public void setPriceColor(String priceColor) {
		this.priceColor = priceColor;
	}

	public void setProductID(Integer productID) {
		this.productID = productID;
	}

	public void setProductName(String productName) {
		this.productName = productName;
	}

	public void setRealProductID(Integer realProductID) {
		this.realProductID = realProductID;
	}

	public void setReviewCount(String reviewCount) {
		this.reviewCount = reviewCount;
	}

	public void setReviewStar(String reviewStar) {
		this.reviewStar = reviewStar;
	}

	public void setStartTime(String startTime) {
		this.startTime = startTime;
	}

	public void setStartTimeWording(String startTimeWording) {
		this.startTimeWording = startTimeWording;
	}

	public void setStartingAtWording(String startingAtWording) {
		this.startingAtWording = startingAtWording;
	}

	public void setWhereToBuy(WhereToBuy whereToBuy) {
		this.whereToBuy = whereToBuy;
	}
}
