/*
 * Read-mostly Gson model of one course. It holds its text, progress status, scoring numbers,
 * material links, optional test and product links. Only status has a setter, so it is the one
 * field that changes after parsing.
 */
package com.teltario.ichannel.webservice.item.asusschool;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson model of one course. Title and description are HTML. Status is one of "not-started",
 * "failed", "review" and "passed". The id is numeric text.
 */
public class CourseItem {
    /**
     * Kept as text even though its content is numeric.
     */
    @SerializedName("id")
    private String id;
    @SerializedName("title")
    private String title;
    @SerializedName("description")
    private String description;
    /**
     * Kept as raw text and returned unchanged.
     */
    @SerializedName("cdt")
    private String cdt;
    /**
     * The only mutable field, so code can update a course's status after loading it.
     */
    @SerializedName("status")
    private String status;
    /**
     * Primitive ints default to 0 when the key is missing.
     */
    @SerializedName("level")
    private int level;
    @SerializedName("point")
    private int point;
    @SerializedName("credits")
    private int credits;
    @SerializedName("imageUrl")
    private String imageUrl;
    /**
     * Each entry is a UrlItem. The list is null when the key is absent.
     */
    @SerializedName("videoUrls")
    private List<UrlItem> videoUrls;
    @SerializedName("fileUrls")
    private List<UrlItem> fileUrls;
    /**
     * Tells whether testUrl applies. It defaults to false when absent.
     */
    @SerializedName("testExist")
    private boolean testExist;
    @SerializedName("testUrl")
    private String testUrl;
    /**
     * A primitive int, so 0 when absent.
     */
    @SerializedName("productNo")
    private int productNo;
    @SerializedName("productName")
    private String productName;
    /**
     * The products the course belongs to. It is null when absent.
     */
    @SerializedName("productList")
    private List<ProductItem> productList;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getCdt() {
        return cdt;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public int getLevel() {
        return level;
    }

    public int getPoint() {
        return point;
    }

    public int getCredits() {
        return credits;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public List<UrlItem> getVideoUrls() {
        return videoUrls;
    }

    public List<UrlItem> getFileUrls() {
        return fileUrls;
    }

    public boolean isTestExist() {
        return testExist;
    }

    public String getTestUrl() {
        return testUrl;
    }

    public int getProductNo() {
        return productNo;
    }

    public String getProductName() {
        return productName;
    }

    public List<ProductItem> getProductList() {
        return productList;
    }
}
