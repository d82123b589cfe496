/*
 * Holds one banner entry as Gson reads it from JSON. Gson fills each private field by reflection
 * from the key in its @SerializedName, and the public getters and setters only read or replace
 * that field, with no checks or copies. Every field carries @Expose, so a Gson built with
 * excludeFieldsWithoutExposeAnnotation still maps all of them in both directions. Elements of
 * imageList are mapped through ImageItem, and this class is the element type of
 * HomeBannerResponse's bannerList.
 */
package com.teltario.ichannel.webservice.item.companyinfo;

import com.teltario.ichannel.webservice.item.register.ImageItem;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class BannerItem {
    @SerializedName("accountType")
    @Expose
    private String accountType;
    @SerializedName("appPlatform")
    @Expose
    private String appPlatform;
    @SerializedName("bannerName")
    @Expose
    private String bannerName;
    @SerializedName("bannerNo")
    @Expose
    private Integer bannerNo;
    @SerializedName("cdt")
    @Expose
    private String cdt;
    @SerializedName("countryNo")
    @Expose
    private Integer countryNo;
    @SerializedName("creator")
    @Expose
    private String creator;
    /**
     * Typed Object, so Gson picks the Java type from the JSON token: a string gives String, a
     * number gives Double (5 becomes 5.0), true gives Boolean, an object gives a LinkedTreeMap and
     * an array gives an ArrayList. Callers must check the type before casting.
     */
    @SerializedName("description")
    @Expose
    private Object description;
    @SerializedName("endDate")
    @Expose
    private String endDate;
    @SerializedName("imageList")
    @Expose
    private List<ImageItem> imageList = null;
    @SerializedName("imageUrl")
    @Expose
    private Object imageUrl;
    /**
     * The elements are untyped, so each one follows the same Object mapping as description.
     */
    @SerializedName("logList")
    @Expose
    private List<Object> logList = null;
    @SerializedName("modifier")
    @Expose
    private Object modifier;
    @SerializedName("previewImageUrl")
    @Expose
    private Object previewImageUrl;
    @SerializedName("startDate")
    @Expose
    private String startDate;
    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("target")
    @Expose
    private List<Object> target = null;
    @SerializedName("targetType")
    @Expose
    private Object targetType;
    /**
     * Unlike cdt, which is a String, this is Object, so a numeric value such as 1700 arrives as
     * the Double 1700.0 rather than as text.
     */
    @SerializedName("udt")
    @Expose
    private Object udt;

    public String getAccountType() {
        return accountType;
    }

    public String getAppPlatform() {
        return appPlatform;
    }

    public String getBannerName() {
        return bannerName;
    }

    public Integer getBannerNo() {
        return bannerNo;
    }

    public String getCdt() {
        return cdt;
    }

    public Integer getCountryNo() {
        return countryNo;
    }

    public String getCreator() {
        return creator;
    }

    public Object getDescription() {
        return description;
    }

    public String getEndDate() {
        return endDate;
    }

    /**
     * Returns the stored list itself, so adding to it or removing from it changes this banner's
     * list, and the result may be null.
     */
    public List<ImageItem> getImageList() {
        return imageList;
    }

    public Object getImageUrl() {
        return imageUrl;
    }

    public List<Object> getLogList() {
        return logList;
    }

    public Object getModifier() {
        return modifier;
    }

    public Object getPreviewImageUrl() {
        return previewImageUrl;
    }

    public String getStartDate() {
        return startDate;
    }

    public String getStatus() {
        return status;
    }

    public List<Object> getTarget() {
        return target;
    }

    public Object getTargetType() {
        return targetType;
    }

    public Object getUdt() {
        return udt;
    }

    public void setAccountType(String accountType) {
        this.accountType = accountType;
    }

    public void setAppPlatform(String appPlatform) {
        this.appPlatform = appPlatform;
    }

    public void setBannerName(String bannerName) {
        this.bannerName = bannerName;
    }

    public void setBannerNo(Integer bannerNo) {
        this.bannerNo = bannerNo;
    }

    public void setCdt(String cdt) {
        this.cdt = cdt;
    }

    public void setCountryNo(Integer countryNo) {
        this.countryNo = countryNo;
    }

    public void setCreator(String creator) {
        this.creator = creator;
    }

    public void setDescription(Object description) {
        this.description = description;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public void setImageList(List<ImageItem> imageList) {
        this.imageList = imageList;
    }

    public void setImageUrl(Object imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setLogList(List<Object> logList) {
        this.logList = logList;
    }

    public void setModifier(Object modifier) {
        this.modifier = modifier;
    }

    public void setPreviewImageUrl(Object previewImageUrl) {
        this.previewImageUrl = previewImageUrl;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setTarget(List<Object> target) {
        this.target = target;
    }

    public void setTargetType(Object targetType) {
        this.targetType = targetType;
    }

    public void setUdt(Object udt) {
        this.udt = udt;
    }
}
