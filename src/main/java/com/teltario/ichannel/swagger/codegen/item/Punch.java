/*
 * Gson-mapped record of one punch: shop id, punch type, time, distance, coordinates, transaction
 * id, status, memo and attached images. Every scalar is a string, so numeric values such as
 * latitude and distance pass through unparsed. imageList holds Image objects and stays null until
 * it is set or added to. Fluent setters return this for chaining, and equals, hashCode and
 * toString cover all ten fields, so any new field belongs in each of them. Records are collected
 * in PunchList.
 */
package com.teltario.ichannel.swagger.codegen.item;

import com.google.gson.annotations.SerializedName;

import io.swagger.v3.oas.annotations.media.Schema;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * One clock-in or clock-out at a shop. Time, distance and coordinates are kept as text.
 */
public class Punch {
    /**
     * The key is dealerShopID with a capital ID. Gson matches it exactly, so a key with different
     * casing in the JSON leaves this field null.
     */
    @SerializedName("dealerShopID")
    private String dealerShopID = null;

    @SerializedName("type")
    private String type = null;

    @SerializedName("punchTime")
    private String punchTime = null;

    @SerializedName("distance")
    private String distance = null;

    /**
     * Latitude, longitude and distance are stored as the text received or set, so any range check
     * or numeric conversion has to happen outside this class.
     */
    @SerializedName("latitude")
    private String latitude = null;

    @SerializedName("longitude")
    private String longitude = null;

    /**
     * Spelled txId with a capital I, unlike txid in Psn, because each annotation has to match the
     * key of its own JSON object.
     */
    @SerializedName("txId")
    private String txId = null;

    @SerializedName("status")
    private String status = null;

    @SerializedName("memo")
    private String memo = null;

    @SerializedName("imageList")
    private List<Image> imageList = null;

    /**
     * Stores the value and returns this same Punch, so several fields can be set in one chained
     * expression; the other fluent setters below follow the same pattern.
     */
    public Punch dealerShopID(String dealerShopID) {
        this.dealerShopID = dealerShopID;
        return this;
    }

    /**
     * Get dealerShopID
     *
     * @return dealerShopID
     **/
    @Schema(description = "")
    public String getDealerShopID() {
        return dealerShopID;
    }

    public void setDealerShopID(String dealerShopID) {
        this.dealerShopID = dealerShopID;
    }

    public Punch type(String type) {
        this.type = type;
        return this;
    }

    /**
     * Get type
     *
     * @return type
     **/
    @Schema(description = "")
    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public Punch punchTime(String punchTime) {
        this.punchTime = punchTime;
        return this;
    }

    /**
     * Get punchTime
     *
     * @return punchTime
     **/
    @Schema(description = "")
    public String getPunchTime() {
        return punchTime;
    }

    public void setPunchTime(String punchTime) {
        this.punchTime = punchTime;
    }

    public Punch distance(String distance) {
        this.distance = distance;
        return this;
    }

    /**
     * Get distance
     *
     * @return distance
     **/
    @Schema(description = "")
    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public Punch latitude(String latitude) {
        this.latitude = latitude;
        return this;
    }

    /**
     * Get latitude
     *
     * @return latitude
     **/
    @Schema(description = "")
    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public Punch longitude(String longitude) {
        this.longitude = longitude;
        return this;
    }

    /**
     * Get longitude
     *
     * @return longitude
     **/
    @Schema(description = "")
    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public Punch txId(String txId) {
        this.txId = txId;
        return this;
    }

    /**
     * Get txId
     *
     * @return txId
     **/
    @Schema(description = "")
    public String getTxId() {
        return txId;
    }

    public void setTxId(String txId) {
        this.txId = txId;
    }

    public Punch status(String status) {
        this.status = status;
        return this;
    }

    /**
     * Get status
     *
     * @return status
     **/
    @Schema(description = "")
    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public Punch memo(String memo) {
        this.memo = memo;
        return this;
    }

    /**
     * Get memo
     *
     * @return memo
     **/
    @Schema(description = "")
    public String getMemo() {
        return memo;
    }

    public void setMemo(String memo) {
        this.memo = memo;
    }

    public Punch imageList(List<Image> imageList) {
        this.imageList = imageList;
        return this;
    }

    public Punch addImageListItem(Image imageListItem) {
        // The list is created on first use, so addImageListItem works on a fresh Punch. If
        // imageList was set from outside, the item is appended to that caller's list, which then
        // has to accept additions.
        if (this.imageList == null) {
            this.imageList = new ArrayList<Image>();
        }
        this.imageList.add(imageListItem);
        return this;
    }

    /**
     * Get imageList
     *
     * @return imageList
     **/
    @Schema(description = "")
    public List<Image> getImageList() {
        // Returns the stored list itself, or null if no image has been added or set.
        return imageList;
    }

    public void setImageList(List<Image> imageList) {
        this.imageList = imageList;
    }

    @Override
    public boolean equals(java.lang.Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        Punch punch = (Punch) o;
        // Compares all ten fields with Objects.equals. imageList is compared with List.equals, so
        // the lists must have the same length and Image.equals must hold for each pair in the same
        // order.
        return Objects.equals(this.dealerShopID, punch.dealerShopID) &&
                Objects.equals(this.type, punch.type) &&
                Objects.equals(this.punchTime, punch.punchTime) &&
                Objects.equals(this.distance, punch.distance) &&
                Objects.equals(this.latitude, punch.latitude) &&
                Objects.equals(this.longitude, punch.longitude) &&
                Objects.equals(this.txId, punch.txId) &&
                Objects.equals(this.status, punch.status) &&
                Objects.equals(this.memo, punch.memo) &&
                Objects.equals(this.imageList, punch.imageList);
    }

    @Override
    public int hashCode() {
        // Uses the same ten fields as equals, so equal punches hash alike; null fields add 0
        // instead of throwing.
        return Objects.hash(dealerShopID, type, punchTime, distance, latitude, longitude, txId, status, memo, imageList);
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("class Punch {\n");

        sb.append("    dealerShopID: ").append(toIndentedString(dealerShopID)).append("\n");
        sb.append("    type: ").append(toIndentedString(type)).append("\n");
        sb.append("    punchTime: ").append(toIndentedString(punchTime)).append("\n");
        sb.append("    distance: ").append(toIndentedString(distance)).append("\n");
        sb.append("    latitude: ").append(toIndentedString(latitude)).append("\n");
        sb.append("    longitude: ").append(toIndentedString(longitude)).append("\n");
        sb.append("    txId: ").append(toIndentedString(txId)).append("\n");
        sb.append("    status: ").append(toIndentedString(status)).append("\n");
        sb.append("    memo: ").append(toIndentedString(memo)).append("\n");
        // The image list is printed through its own toString, and toIndentedString pushes any line
        // breaks in that text four spaces in, so nested Image output stays inside this block.
        sb.append("    imageList: ").append(toIndentedString(imageList)).append("\n");
        sb.append("}");
        return sb.toString();
    }

    /**
     * Convert the given object to string with each line indented by 4 spaces (except the first line).
     */
    private String toIndentedString(java.lang.Object o) {
        if (o == null) {
            return "null";
        }
        // Example: "x\ny" becomes "x\n    y"; only the text after each line break gains indent.
        return o.toString().replace("\n", "\n    ");
    }
}
