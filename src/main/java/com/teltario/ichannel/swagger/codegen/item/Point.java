/*
 * Holds one point entry made of three Long numbers and two strings, which Gson maps to JSON keys
 * of the same names. It is Serializable, and every field is a Long or a String, both of which are
 * Serializable, so an instance can go through Java serialization. Values arrive through Gson or
 * through the fluent and plain setters, and nothing checks ranges, so negative or null amounts are
 * stored as given. equals, hashCode and toString all walk the five fields in declaration order.
 */
package com.teltario.ichannel.swagger.codegen.item;

import com.google.gson.annotations.SerializedName;

import io.swagger.v3.oas.annotations.media.Schema;

import java.io.Serializable;
import java.util.Objects;

/**
 * One point record or balance. Amounts and cdtInt (epoch milliseconds) are boxed Long, so a key
 * missing from the JSON stays null.
 */
public class Point implements Serializable {
    /**
     * Callers must null-check before unboxing, because an expression such as getAvailablePoint() +
     * 1 throws NullPointerException when the key was absent.
     */
    @SerializedName("availablePoint")
    private Long availablePoint = null;

    @SerializedName("cdtInt")
    private Long cdtInt = null;

    /**
     * Same rule as availablePoint: null and 0 are different values here, and equals keeps them
     * apart.
     */
    @SerializedName("point")
    private Long point = null;

    /**
     * memo and sourceName are free text and may contain line breaks, which toString indents.
     */
    @SerializedName("memo")
    private String memo = null;

    @SerializedName("sourceName")
    private String sourceName = null;

    /**
     * Each fluent method assigns one field and returns this, e.g. new Point().point(5L).memo("m"),
     * and the plain setters do the same without returning anything.
     */
    public Point availablePoint(Long availablePoint) {
        this.availablePoint = availablePoint;
        return this;
    }

    /**
     * Get availablePoint
     *
     * @return availablePoint
     **/
    @Schema(description = "")
    public Long getAvailablePoint() {
        return availablePoint;
    }

    public void setAvailablePoint(Long availablePoint) {
        this.availablePoint = availablePoint;
    }

    public Point cdtInt(Long cdtInt) {
        this.cdtInt = cdtInt;
        return this;
    }

    /**
     * Get cdtInt
     *
     * @return cdtInt
     **/
    @Schema(description = "")
    public Long getCdtInt() {
        return cdtInt;
    }

    public void setCdtInt(Long cdtInt) {
        this.cdtInt = cdtInt;
    }

    public Point point(Long point) {
        this.point = point;
        return this;
    }

    /**
     * Get point
     *
     * @return point
     **/
    @Schema(description = "")
    public Long getPoint() {
        return point;
    }

    public void setPoint(Long point) {
        this.point = point;
    }

    public Point memo(String memo) {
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

    public Point sourceName(String sourceName) {
        this.sourceName = sourceName;
        return this;
    }

    /**
     * Get sourceName
     *
     * @return sourceName
     **/
    @Schema(description = "")
    public String getSourceName() {
        return sourceName;
    }

    public void setSourceName(String sourceName) {
        this.sourceName = sourceName;
    }

    @Override
    public boolean equals(java.lang.Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        // This local variable named point shadows the field of the same name, so below,
        // point.point reads the other object's field while this.point reads this one's.
        Point point = (Point) o;
        // Long values compare by value through Objects.equals, so two separate Long objects
        // holding 1000 match even though == on them could fail.
        return Objects.equals(this.availablePoint, point.availablePoint) &&
                Objects.equals(this.cdtInt, point.cdtInt) &&
                Objects.equals(this.point, point.point) &&
                Objects.equals(this.memo, point.memo) &&
                Objects.equals(this.sourceName, point.sourceName);
    }

    @Override
    public int hashCode() {
        // Covers exactly the fields equals compares, so adding a field to one of the two without
        // the other would let equal points hash differently.
        return Objects.hash(availablePoint, cdtInt, point, memo, sourceName);
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("class Point {\n");

        // A null amount prints as the word null, not 0, e.g. availablePoint: null.
        sb.append("    availablePoint: ").append(toIndentedString(availablePoint)).append("\n");
        sb.append("    cdtInt: ").append(toIndentedString(cdtInt)).append("\n");
        sb.append("    point: ").append(toIndentedString(point)).append("\n");
        // A memo of "a\nb" prints as memo: a, followed by b on the next line indented four spaces.
        sb.append("    memo: ").append(toIndentedString(memo)).append("\n");
        sb.append("    sourceName: ").append(toIndentedString(sourceName)).append("\n");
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
        return o.toString().replace("\n", "\n    ");
    }
}
