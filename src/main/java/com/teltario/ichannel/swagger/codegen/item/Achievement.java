/*
 * Gson model for one month's figures on a product: target, registered and activated quantities and
 * points. JSON keys are capitalized and differ from the Java field names, so the @SerializedName
 * values decide the wire format. Each field has a getter, a void setter and a fluent setter that
 * returns this, so calls can be chained. equals and hashCode cover all eight fields in the same
 * order, and toString prints them one per line.
 */
package com.teltario.ichannel.swagger.codegen.item;

import com.google.gson.annotations.SerializedName;

import io.swagger.v3.oas.annotations.media.Schema;

import java.util.Objects;

public class Achievement {
    /**
     * Every field starts null, so a key missing from the JSON leaves its getter returning null.
     */
    @SerializedName("Month")
    private String month = null;
    @SerializedName("Product")
    private String product = null;
    /**
     * Quantities and points are boxed Long values, so null means absent; callers that unbox them
     * must check for null first.
     */
    @SerializedName("TargetQty")
    private Long targetQty = null;
    @SerializedName("TargetPoint")
    private Long targetPoint = null;
    @SerializedName("RegisteredQty")
    private Long registeredQty = null;
    @SerializedName("RegisteredPoint")
    private Long registeredPoint = null;
    /**
     * The JSON key is matched exactly as written, and the Java field name follows the same
     * spelling.
     */
    @SerializedName("ActivitedQty")
    private Long activitedQty = null;
    @SerializedName("ActivatedPoint")
    private Long activatedPoint = null;

    /**
     * Four-space indents continuation lines of nested values; null prints as "null". Example:
     * "x\ny" gives "x\n    y".
     */
    private String toIndentedString(Object o) {
        if (o == null) {
            return "null";
        }
        return o.toString().replace("\n", "\n    ");
    }

    /**
     * Fluent setters such as this one assign the field and return this. Example: new
     * Achievement().month("m").targetQty(10L) sets two fields and leaves the other six null.
     */
    public Achievement activatedPoint(Long activatedPoint) {
        this.activatedPoint = activatedPoint;
        return this;
    }

    public Achievement activitedQty(Long activitedQty) {
        this.activitedQty = activitedQty;
        return this;
    }

    /**
     * Uses Objects.equals field by field, so two nulls match and Long values compare by value, not
     * identity; a different runtime class is never equal.
     */
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        Achievement achievement = (Achievement) o;
        if (Objects.equals(this.month, achievement.month) && Objects.equals(this.product, achievement.product) && Objects.equals(this.targetQty, achievement.targetQty) && Objects.equals(this.targetPoint, achievement.targetPoint) && Objects.equals(this.registeredQty, achievement.registeredQty) && Objects.equals(this.registeredPoint, achievement.registeredPoint) && Objects.equals(this.activitedQty, achievement.activitedQty) && Objects.equals(this.activatedPoint, achievement.activatedPoint)) {
            return true;
        }
        return false;
    }

    @Schema(description = "")
    public Long getActivatedPoint() {
        return this.activatedPoint;
    }

    @Schema(description = "")
    public Long getActivitedQty() {
        return this.activitedQty;
    }

    @Schema(description = "")
    public String getMonth() {
        return this.month;
    }

    @Schema(description = "")
    public String getProduct() {
        return this.product;
    }

    @Schema(description = "")
    public Long getRegisteredPoint() {
        return this.registeredPoint;
    }

    @Schema(description = "")
    public Long getRegisteredQty() {
        return this.registeredQty;
    }

    @Schema(description = "")
    public Long getTargetPoint() {
        return this.targetPoint;
    }

    @Schema(description = "")
    public Long getTargetQty() {
        return this.targetQty;
    }

    /**
     * Hashes the same eight fields equals checks, so equal objects share a hash.
     */
    public int hashCode() {
        return Objects.hash(new Object[]{this.month, this.product, this.targetQty, this.targetPoint, this.registeredQty, this.registeredPoint, this.activitedQty, this.activatedPoint});
    }

    public Achievement month(String month) {
        this.month = month;
        return this;
    }

    public Achievement product(String product) {
        this.product = product;
        return this;
    }

    public Achievement registeredPoint(Long registeredPoint) {
        this.registeredPoint = registeredPoint;
        return this;
    }

    public Achievement registeredQty(Long registeredQty) {
        this.registeredQty = registeredQty;
        return this;
    }

    /**
     * Void setters suit bean-style code; they assign without returning this.
     */
    public void setActivatedPoint(Long activatedPoint) {
        this.activatedPoint = activatedPoint;
    }

    public void setActivitedQty(Long activitedQty) {
        this.activitedQty = activitedQty;
    }

    public void setMonth(String month) {
        this.month = month;
    }

    public void setProduct(String product) {
        this.product = product;
    }

    public void setRegisteredPoint(Long registeredPoint) {
        this.registeredPoint = registeredPoint;
    }

    public void setRegisteredQty(Long registeredQty) {
        this.registeredQty = registeredQty;
    }

    public void setTargetPoint(Long targetPoint) {
        this.targetPoint = targetPoint;
    }

    public void setTargetQty(Long targetQty) {
        this.targetQty = targetQty;
    }

    public Achievement targetPoint(Long targetPoint) {
        this.targetPoint = targetPoint;
        return this;
    }

    public Achievement targetQty(Long targetQty) {
        this.targetQty = targetQty;
        return this;
    }

    /**
     * Prints one field per line in declaration order, indenting multi-line values through
     * toIndentedString.
     */
    public String toString() {
        return "class Achievement {\n    month: " + toIndentedString(this.month) + "\n    product: " + toIndentedString(this.product) + "\n    targetQty: " + toIndentedString(this.targetQty) + "\n    targetPoint: " + toIndentedString(this.targetPoint) + "\n    registeredQty: " + toIndentedString(this.registeredQty) + "\n    registeredPoint: " + toIndentedString(this.registeredPoint) + "\n    activitedQty: " + toIndentedString(this.activitedQty) + "\n    activatedPoint: " + toIndentedString(this.activatedPoint) + "\n}";
    }
}
