package com.teltario.ichannel.webservice.item.productinfo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson model for one search result. Values are mostly kept as text, as received, so prices, times
 * and counts must be parsed by the caller. Annotation strings must match the JSON keys exactly;
 * the field names can change freely.
 */
public class SearchResultItem {

	/**
	 * Nested JSON object mapped into Buy; null when the key is absent.
	 */
	@SerializedName("Buy")
	private Buy buy;
	@SerializedName("Compare")
	private String compare;
	@SerializedName("Discount")
	private String discount;
	@SerializedName("DiscountColor")
	private String discountColor;
	/**
	 * Flags are strings, so compare them as text. A numeric JSON value arrives in its string form,
	 * so 1 becomes "1".
	 */
	@SerializedName("DiscountFlag")
	private String discountFlag;
	@SerializedName("DiscountWording")
	private String discountWording;
	/**
	 * Start and end times stay as the server's text. Nothing in this class parses or compares
	 * them.
	 */
	@SerializedName("EndTime")
	private String endTime;
	@SerializedName("EndTimeWording")
	private String endTimeWording;
	@SerializedName("ExternalID")
	@Expose
	private String externalID;
	/**
	 * Boxed so that a missing GetURLFlag key leaves null. Unboxing that null into an int throws
	 * NullPointerException.
	 */
	@SerializedName("GetURLFlag")
	private Integer getURLFlag;
	/**
	 * Null, not empty, when ImageList is absent.
	 */
	@SerializedName("ImageList")
	private List<SearchResultImageItem> imageList = null;
	@SerializedName("LearnMore")
	private String learnMore;
	@SerializedName("Level1Path")
	@Expose
	private String level1Path;
	@SerializedName("Level2Path")
	@Expose
	private String level2Path;
	@SerializedName("Level3Path")
	@Expose
	private String level3Path;
	@SerializedName("ModelBaseFlag")
	@Expose
	private String modelBaseFlag;
	@SerializedName("ModelSpec")
	private String modelSpec;
	@SerializedName("Name")
	private String name;
	@SerializedName("Notice")
	private String notice;
	@SerializedName("PDWebPath")
	@Expose
	private String pDWebPath;
	@SerializedName("PartNo")
	private String partNo;
	@SerializedName("Price")
	private String price;
	@SerializedName("PriceColor")
	private String priceColor;
	@SerializedName("PriceLineColor")
	private String priceLineColor;
	@SerializedName("ProductID")
	@Expose
	private String productID;
	@SerializedName("ProductImage")
	private String productImage;
	@SerializedName("ProductURL")
	@Expose
	private String productURL;
	/**
	 * Typed Object so any JSON value fits. Gson stores a String, Double, Boolean, List or Map
	 * here, and numbers always become Double, so 1299 arrives as 1299.0. Callers must check the
	 * runtime type.
	 */
	@SerializedName("RegularPrice")
	private Object regularPrice;
	/**
	 * ReviewCount and ReviewStar are text; a JSON 4.5 arrives as "4.5". Parse them before doing
	 * arithmetic.
	 */
	@SerializedName("ReviewCount")
	private String reviewCount;
	@SerializedName("ReviewStar")
	private String reviewStar;
	/**
	 * Each element follows the same rules as RegularPrice: a String, Double, Boolean, List or Map.
	 * Null when the key is absent.
	 */
	@SerializedName("RightHeader")
	private List<Object> rightHeader = null;
	@SerializedName("ShippingHint")
	private String shippingHint;
	@SerializedName("Size")
	private String size;
	@SerializedName("StartTime")
	private String startTime;
	@SerializedName("StartTimeWording")
	private String startTimeWording;
	@SerializedName("StartingAtWording")
	private String startingAtWording;

	/**
	 * 
	 * @return
	 *     The buy
	 */
	public Buy getBuy() {
		return buy;
	}

	/**
	 * 
	 * @return
	 *     The compare
	 */
	public String getCompare() {
		return compare;
	}

	/**
	 * 
	 * @return
	 *     The discount
	 */
	public String getDiscount() {
		return discount;
	}

	/**
	 * 
	 * @return
	 *     The discountColor
	 */
	public String getDiscountColor() {
		return discountColor;
	}

	/**
	 * 
	 * @return
	 *     The discountFlag
	 */
	public String getDiscountFlag() {
		return discountFlag;
	}

	/**
	 * 
	 * @return
	 *     The discountWording
	 */
	public String getDiscountWording() {
		return discountWording;
	}

	/**
	 * 
	 * @return
	 *     The endTime
	 */
	public String getEndTime() {
		return endTime;
	}

	/**
	 * 
	 * @return
	 *     The endTimeWording
	 */
	public String getEndTimeWording() {
		return endTimeWording;
	}

	/**
	 * 
	 * @return
	 *     The externalID
	 */
	public String getExternalID() {
		return externalID;
	}

	/**
	 * 
	 * @return
	 *     The getURLFlag
	 */
	public Integer getGetURLFlag() {
		return getURLFlag;
	}

	/**
	 * 
	 * @return
	 *     The imageList
	 */
	public List<SearchResultImageItem> getImageList() {
		// Returns the stored list itself, not a copy, so changes made through it alter this item.
		return imageList;
	}

	/**
	 * 
	 * @return
	 *     The learnMore
	 */
	public String getLearnMore() {
		return learnMore;
	}

	/**
	 * 
	 * @return
	 *     The level1Path
	 */
	public String getLevel1Path() {
		return level1Path;
	}

	/**
	 * 
	 * @return
	 *     The level2Path
	 */
	public String getLevel2Path() {
		return level2Path;
	}

	/**
	 * 
	 * @return
	 *     The level3Path
	 */
	public String getLevel3Path() {
		return level3Path;
	}

	/**
	 * 
	 * @return
	 *     The modelBaseFlag
	 */
	public String getModelBaseFlag() {
		return modelBaseFlag;
	}

	/**
	 * 
	 * @return
	 *     The modelSpec
	 */
	public String getModelSpec() {
		return modelSpec;
	}

	/**
	 * 
	 * @return
	 *     The name
	 */
	public String getName() {
		return name;
	}

	/**
	 * 
	 * @return
	 *     The notice
	 */
	public String getNotice() {
		return notice;
	}

	/**
	 * 
	 * @return
	 *     The pDWebPath
	 */
	public String getPDWebPath() {
		return pDWebPath;
	}

	/**
	 * 
	 * @return
	 *     The partNo
	 */
	public String getPartNo() {
		return partNo;
	}

	/**
	 * 
	 * @return
	 *     The price
	 */
	public String getPrice() {
		return price;
	}

	/**
	 * 
	 * @return
	 *     The priceColor
	 */
	public String getPriceColor() {
		return priceColor;
	}

	/**
	 * 
	 * @return
	 *     The priceLineColor
	 */
	public String getPriceLineColor() {
		return priceLineColor;
	}

	/**
	 * 
	 * @return
	 *     The productID
	 */
	public String getProductID() {
		return productID;
	}

	/**
	 * 
	 * @return
	 *     The productImage
	 */
	public String getProductImage() {
		return productImage;
	}

	/**
	 * 
	 * @return
	 *     The productURL
	 */
	public String getProductURL() {
		return productURL;
	}

	/**
	 * 
	 * @return
	 *     The regularPrice
	 */
	public Object getRegularPrice() {
		// Check with instanceof before casting; see the field for the possible types.
		return regularPrice;
	}

	/**
	 * 
	 * @return
	 *     The reviewCount
	 */
	public String getReviewCount() {
		return reviewCount;
	}

	/**
	 * 
	 * @return
	 *     The reviewStar
	 */
	public String getReviewStar() {
		return reviewStar;
	}

	/**
	 * 
	 * @return
	 *     The rightHeader
	 */
	public List<Object> getRightHeader() {
		// Returns the stored list, which may be null.
		return rightHeader;
	}

	/**
	 * 
	 * @return
	 *     The shippingHint
	 */
	public String getShippingHint() {
		return shippingHint;
	}

	/**
	 * 
	 * @return
	 *     The size
	 */
	public String getSize() {
		return size;
	}

	/**
	 * 
	 * @return
	 *     The startTime
	 */
	public String getStartTime() {
		return startTime;
	}

	/**
	 * 
	 * @return
	 *     The startTimeWording
	 */
	public String getStartTimeWording() {
		return startTimeWording;
	}

	/**
	 * 
	 * @return
	 *     The startingAtWording
	 */
	public String getStartingAtWording() {
		return startingAtWording;
	}

	/**
	 * 
	 * @param buy
	 *     The Buy
	 */
	public void setBuy(Buy buy) {
		this.buy = buy;
	}

	/**
	 * 
	 * @param compare
	 *     The Compare
	 */
	public void setCompare(String compare) {
		this.compare = compare;
	}

	/**
	 * 
	 * @param discount
	 *     The Discount
	 */
	public void setDiscount(String discount) {
		this.discount = discount;
	}

	/**
	 * 
	 * @param discountColor
	 *     The DiscountColor
	 */
	public void setDiscountColor(String discountColor) {
		this.discountColor = discountColor;
	}

	/**
	 * 
	 * @param discountFlag
	 *     The DiscountFlag
	 */
	public void setDiscountFlag(String discountFlag) {
		this.discountFlag = discountFlag;
	}

	/**
	 * 
	 * @param discountWording
	 *     The DiscountWording
	 */
	public void setDiscountWording(String discountWording) {
		this.discountWording = discountWording;
	}

	/**
	 * 
	 * @param endTime
	 *     The EndTime
	 */
	public void setEndTime(String endTime) {
		this.endTime = endTime;
	}

	/**
	 * 
	 * @param endTimeWording
	 *     The EndTimeWording
	 */
	public void setEndTimeWording(String endTimeWording) {
		this.endTimeWording = endTimeWording;
	}

	/**
	 * 
	 * @param externalID
	 *     The ExternalID
	 */
	public void setExternalID(String externalID) {
		this.externalID = externalID;
	}

	/**
	 * 
	 * @param getURLFlag
	 *     The GetURLFlag
	 */
	public void setGetURLFlag(Integer getURLFlag) {
		// Accepts null, which getGetURLFlag then returns.
		this.getURLFlag = getURLFlag;
	}

	/**
	 * 
	 * @param imageList
	 *     The ImageList
	 */
	public void setImageList(List<SearchResultImageItem> imageList) {
		// Keeps the caller's list by reference, so later changes to that list show up here.
		this.imageList = imageList;
	}

	/**
	 * 
	 * @param learnMore
	 *     The LearnMore
	 */
	public void setLearnMore(String learnMore) {
		this.learnMore = learnMore;
	}

	/**
	 * 
	 * @param level1Path
	 *     The Level1Path
	 */
	public void setLevel1Path(String level1Path) {
		this.level1Path = level1Path;
	}

	/**
	 * 
	 * @param level2Path
	 *     The Level2Path
	 */
	public void setLevel2Path(String level2Path) {
		this.level2Path = level2Path;
	}

	/**
	 * 
	 * @param level3Path
	 *     The Level3Path
	 */
	public void setLevel3Path(String level3Path) {
		this.level3Path = level3Path;
	}

	/**
	 * 
	 * @param modelBaseFlag
	 *     The ModelBaseFlag
	 */
	public void setModelBaseFlag(String modelBaseFlag) {
		this.modelBaseFlag = modelBaseFlag;
	}

	/**
	 * 
	 * @param modelSpec
	 *     The ModelSpec
	 */
	public void setModelSpec(String modelSpec) {
		this.modelSpec = modelSpec;
	}

	/**
	 * 
	 * @param name
	 *     The Name
	 */
	public void setName(String name) {
		this.name = name;
	}

	/**
	 * 
	 * @param notice
	 *     The Notice
	 */
	public void setNotice(String notice) {
		this.notice = notice;
	}

	/**
	 * 
	 * @param pDWebPath
	 *     The PDWebPath
	 */
	public void setPDWebPath(String pDWebPath) {
		this.pDWebPath = pDWebPath;
	}

	/**
	 * 
	 * @param partNo
	 *     The PartNo
	 */
	public void setPartNo(String partNo) {
		this.partNo = partNo;
	}

	/**
	 * 
	 * @param price
	 *     The Price
	 */
	public void setPrice(String price) {
		this.price = price;
	}

	/**
	 * 
	 * @param priceColor
	 *     The PriceColor
	 */
	public void setPriceColor(String priceColor) {
		this.priceColor = priceColor;
	}

	/**
	 * 
	 * @param priceLineColor
	 *     The PriceLineColor
	 */
	public void setPriceLineColor(String priceLineColor) {
		this.priceLineColor = priceLineColor;
	}

	/**
	 * 
	 * @param productID
	 *     The ProductID
	 */
	public void setProductID(String productID) {
		this.productID = productID;
	}

	/**
	 * 
	 * @param productImage
	 *     The ProductImage
	 */
	public void setProductImage(String productImage) {
		this.productImage = productImage;
	}

	/**
	 * 
	 * @param productURL
	 *     The ProductURL
	 */
	public void setProductURL(String productURL) {
		this.productURL = productURL;
	}

	/**
	 * 
	 * @param regularPrice
	 *     The RegularPrice
	 */
	public void setRegularPrice(Object regularPrice) {
		// Any object is accepted, and getRegularPrice returns it with that exact runtime type.
		this.regularPrice = regularPrice;
	}

	/**
	 * 
	 * @param reviewCount
	 *     The ReviewCount
	 */
	public void setReviewCount(String reviewCount) {
		this.reviewCount = reviewCount;
	}

	/**
	 * 
	 * @param reviewStar
	 *     The ReviewStar
	 */
	public void setReviewStar(String reviewStar) {
		this.reviewStar = reviewStar;
	}

	/**
	 * 
	 * @param rightHeader
	 *     The RightHeader
	 */
	public void setRightHeader(List<Object> rightHeader) {
		this.rightHeader = rightHeader;
	}

	/**
	 * 
	 * @param shippingHint
	 *     The ShippingHint
	 */
	public void setShippingHint(String shippingHint) {
		this.shippingHint = shippingHint;
	}

	/**
	 * 
	 * @param size
	 *     The Size
	 */
	public void setSize(String size) {
		this.size = size;
	}

	/**
	 * 
	 * @param startTime
	 *     The StartTime
	 */
	public void setStartTime(String startTime) {
		this.startTime = startTime;
	}

	/**
	 * 
	 * @param startTimeWording
	 *     The StartTimeWording
	 */
	public void setStartTimeWording(String startTimeWording) {
		this.startTimeWording = startTimeWording;
	}

	/**
	 * 
	 * @param startingAtWording
	 *     The StartingAtWording
	 */
	public void setStartingAtWording(String startingAtWording) {
		this.startingAtWording = startingAtWording;
	}

}
