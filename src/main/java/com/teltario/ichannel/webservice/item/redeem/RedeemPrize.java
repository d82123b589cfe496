/*
 * Represents one redemption entry as Gson maps it from JSON. It carries the product redeemed, its
 * point cost and quantity, a shipping contact, and a separate set of declaration address and
 * declarer fields. Every field except isHeader has an explicit @SerializedName equal to its own
 * name. The class is a plain holder with nothing computed, so redeemPointTotal is stored as
 * received rather than derived from redeemPoint and redeemQty. RedeemList holds these entries, and
 * isHeader is the only state set outside the named JSON keys.
 */
package com.teltario.ichannel.webservice.item.redeem;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class RedeemPrize implements Serializable {

    @SerializedName("city")
    private String city;
    /**
     * The declaration fields form an address set separate from city, stateProvince, shipAddress
     * and shipPostCode, and nothing copies one set into the other.
     */
    @SerializedName("declarationCity")
    private String declarationCity;
    @SerializedName("declarationPostCode")
    private String declarationPostCode;
    @SerializedName("declarationShipAddr")
    private String declarationShipAddr;
    @SerializedName("declarationStateProvince")
    private String declarationStateProvince;
    @SerializedName("declarerName")
    private String declarerName;
    /**
     * Carries a personal identifier. Because Gson writes every non-transient field and the class
     * is Serializable, it goes out with any serialized instance.
     */
    @SerializedName("declarerSocialId")
    private String declarerSocialId;
    @SerializedName("imagePath")
    private String imagePath;
    @SerializedName("modelName")
    private String modelName;
    @SerializedName("partNo")
    private String partNo;
    @SerializedName("prizeDetail")
    private String prizeDetail;
    @SerializedName("productFlag")
    private String productFlag;
    @SerializedName("productName")
    private String productName;
    @SerializedName("productNo")
    private int productNo;
    /**
     * Kept as text in whatever form the JSON sends, and no date parsing happens here.
     */
    @SerializedName("redeemDate")
    private String redeemDate;
    @SerializedName("redeemPoint")
    private int redeemPoint;
    /**
     * Not checked against redeemPoint times redeemQty. With redeemPoint 100 and redeemQty 3, this
     * field holds whatever the JSON sent, which need not be 300.
     */
    @SerializedName("redeemPointTotal")
    private int redeemPointTotal;
    @SerializedName("redeemProductGuid")
    private String redeemProductGuid;
    /**
     * An int that defaults to 0, so an absent key reads as a zero quantity.
     */
    @SerializedName("redeemQty")
    private int redeemQty;
    @SerializedName("redeemStatus")
    private String redeemStatus;
    @SerializedName("seriesNo")
    private int seriesNo;
    /**
     * The shipping contact fields are free text, and no format is checked for email, telephone or
     * post code.
     */
    @SerializedName("shipAddress")
    private String shipAddress;
    @SerializedName("shipEmail")
    private String shipEmail;
    @SerializedName("shipName")
    private String shipName;
    @SerializedName("shipPostCode")
    private String shipPostCode;
    @SerializedName("shipTel")
    private String shipTel;
    @SerializedName("stateProvince")
    private String stateProvince;

    private boolean isHeader = false;

    public String getCity() {
        return city;
    }

    public String getDeclarationCity() {
        return declarationCity;
    }

    public String getDeclarationPostCode() {
        return declarationPostCode;
    }

    public String getDeclarationShipAddr() {
        return declarationShipAddr;
    }

    public String getDeclarationStateProvince() {
        return declarationStateProvince;
    }

    public String getDeclarerName() {
        return declarerName;
    }

    public String getDeclarerSocialId() {
        return declarerSocialId;
    }

    public String getImagePath() {
        return imagePath;
    }

    public String getModelName() {
        return modelName;
    }

    public String getPartNo() {
        return partNo;
    }

    public String getPrizeDetail() {
        return prizeDetail;
    }

    public String getProductFlag() {
        return productFlag;
    }

    public String getProductName() {
        return productName;
    }

    public int getProductNo() {
        return productNo;
    }

    public String getRedeemDate() {
        return redeemDate;
    }

    public int getRedeemPoint() {
        return redeemPoint;
    }

    public int getRedeemPointTotal() {
        return redeemPointTotal;
    }

    public String getRedeemProductGuid() {
        return redeemProductGuid;
    }

    public int getRedeemQty() {
        return redeemQty;
    }

    public String getRedeemStatus() {
        return redeemStatus;
    }

    public int getSeriesNo() {
        return seriesNo;
    }

    public String getShipAddress() {
        return shipAddress;
    }

    public String getShipEmail() {
        return shipEmail;
    }

    public String getShipName() {
        return shipName;
    }

    public String getShipPostCode() {
        return shipPostCode;
    }

    public String getShipTel() {
        return shipTel;
    }

    public String getStateProvince() {
        return stateProvince;
    }

    /**
     * Named with an "is" prefix, so bean tools pair it with setHeader as a boolean property called
     * header.
     */
    public boolean isHeader() {
        return isHeader;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setDeclarationCity(String declarationCity) {
        this.declarationCity = declarationCity;
    }

    public void setDeclarationPostCode(String declarationPostCode) {
        this.declarationPostCode = declarationPostCode;
    }

    public void setDeclarationShipAddr(String declarationShipAddr) {
        this.declarationShipAddr = declarationShipAddr;
    }

    public void setDeclarationStateProvince(String declarationStateProvince) {
        this.declarationStateProvince = declarationStateProvince;
    }

    public void setDeclarerName(String declarerName) {
        this.declarerName = declarerName;
    }

    public void setDeclarerSocialId(String declarerSocialId) {
        this.declarerSocialId = declarerSocialId;
    }

    /**
     * Besides Gson, this is the only writer of isHeader. The parameter name differs from the
     * field, so no "this" qualifier is needed.
     */
    public void setHeader(boolean header) {
        isHeader = header;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public void setModelName(String modelName) {
        this.modelName = modelName;
    }

    public void setPartNo(String partNo) {
        this.partNo = partNo;
    }

    public void setPrizeDetail(String prizeDetail) {
        this.prizeDetail = prizeDetail;
    }

    public void setProductFlag(String productFlag) {
        this.productFlag = productFlag;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public void setProductNo(int productNo) {
        this.productNo = productNo;
    }

    public void setRedeemDate(String redeemDate) {
        this.redeemDate = redeemDate;
    }

    public void setRedeemPoint(int redeemPoint) {
        this.redeemPoint = redeemPoint;
    }

    public void setRedeemPointTotal(int redeemPointTotal) {
        this.redeemPointTotal = redeemPointTotal;
    }

    public void setRedeemProductGuid(String redeemProductGuid) {
        this.redeemProductGuid = redeemProductGuid;
    }

    /**
     * Accepts any int, including zero or negatives, and redeemPointTotal is not updated to match.
     */
    public void setRedeemQty(int redeemQty) {
        this.redeemQty = redeemQty;
    }

    public void setRedeemStatus(String redeemStatus) {
        this.redeemStatus = redeemStatus;
    }

    public void setSeriesNo(int seriesNo) {
        this.seriesNo = seriesNo;
    }

    public void setShipAddress(String shipAddress) {
        this.shipAddress = shipAddress;
    }

    public void setShipEmail(String shipEmail) {
        this.shipEmail = shipEmail;
    }

    public void setShipName(String shipName) {
        this.shipName = shipName;
    }

    public void setShipPostCode(String shipPostCode) {
        this.shipPostCode = shipPostCode;
    }

    public void setShipTel(String shipTel) {
        this.shipTel = shipTel;
    }

    public void setStateProvince(String stateProvince) {
        this.stateProvince = stateProvince;
    }
}
