/*
 * Describes one prize delivered as JSON and mapped by Gson through @SerializedName keys equal to
 * the field names. Several keys and types match RedeemPrize: imagePath, modelName, partNo,
 * prizeDetail, productFlag, productName, productNo, redeemPoint and seriesNo. Changing a type here
 * without changing it there makes the two classes disagree on the same JSON. The class only stores
 * values, and no field is computed or checked against another.
 */
package com.teltario.ichannel.webservice.item.redeem;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Prize implements Serializable {

    @SerializedName("guid")
    private String guid;
    @SerializedName("imagePath")
    private String imagePath;
    /**
     * The int counts limitRedeemQty, qty and remainStock default to 0 when their key is absent, so
     * a real 0 cannot be told apart from a missing value.
     */
    @SerializedName("limitRedeemQty")
    private int limitRedeemQty;
    @SerializedName("modelName")
    private String modelName;
    @SerializedName("orderNo")
    private String orderNo;
    @SerializedName("partNo")
    private String partNo;
    @SerializedName("prizeDescription")
    private String prizeDescription;
    @SerializedName("prizeDetail")
    private String prizeDetail;
    @SerializedName("productFlag")
    private String productFlag;
    @SerializedName("productName")
    private String productName;
    /**
     * Held as int, as in RedeemPrize, while identifiers such as partNo and orderNo are strings. A
     * quoted numeric JSON value still parses, but a non-numeric one fails the whole
     * deserialization.
     */
    @SerializedName("productNo")
    private int productNo;
    @SerializedName("qty")
    private int qty;
    /**
     * No relation to qty, limitRedeemQty or remainStock is enforced. The cost is stored exactly as
     * received.
     */
    @SerializedName("redeemPoint")
    private int redeemPoint;
    @SerializedName("remainStock")
    private int remainStock;
    @SerializedName("seriesName")
    private String seriesName;
    @SerializedName("seriesNo")
    private int seriesNo;
    /**
     * Stays null unless the JSON or a caller supplies a value.
     */
    @SerializedName("voucherCode")
    private String voucherCode;

    public String getGuid() {
        return guid;
    }

    public String getImagePath() {
        return imagePath;
    }

    public int getLimitRedeemQty() {
        return limitRedeemQty;
    }

    public String getModelName() {
        return modelName;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public String getPartNo() {
        return partNo;
    }

    public String getPrizeDescription() {
        return prizeDescription;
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

    public int getQty() {
        return qty;
    }

    public int getRedeemPoint() {
        return redeemPoint;
    }

    public int getRemainStock() {
        return remainStock;
    }

    public String getSeriesName() {
        return seriesName;
    }

    public int getSeriesNo() {
        return seriesNo;
    }

    public String getVoucherCode() {
        return voucherCode;
    }

    public void setGuid(String guid) {
        this.guid = guid;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    /**
     * Accepts any int, including zero and negatives; no range is checked.
     */
    public void setLimitRedeemQty(int limitRedeemQty) {
        this.limitRedeemQty = limitRedeemQty;
    }

    public void setModelName(String modelName) {
        this.modelName = modelName;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public void setPartNo(String partNo) {
        this.partNo = partNo;
    }

    public void setPrizeDescription(String prizeDescription) {
        this.prizeDescription = prizeDescription;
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

    public void setQty(int qty) {
        this.qty = qty;
    }

    public void setRedeemPoint(int redeemPoint) {
        this.redeemPoint = redeemPoint;
    }

    public void setRemainStock(int remainStock) {
        this.remainStock = remainStock;
    }

    public void setSeriesName(String seriesName) {
        this.seriesName = seriesName;
    }

    public void setSeriesNo(int seriesNo) {
        this.seriesNo = seriesNo;
    }

    public void setVoucherCode(String voucherCode) {
        this.voucherCode = voucherCode;
    }
}
