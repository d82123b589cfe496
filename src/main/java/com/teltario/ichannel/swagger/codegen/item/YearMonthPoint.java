/*
 * Records points for one account in one year-month: an earned amount and a spent amount, keyed in
 * JSON as "accountId", "yearMonth", "point" and "spentPoint" through Gson's SerializedName. The
 * year-month is a plain string and the two amounts are boxed Longs, so no format or range is
 * checked here and unset values stay null. Fluent methods set a field and return this for
 * chaining, while setters do the same without a return. equals, hashCode and toString all walk the
 * same four fields.
 */
package com.teltario.ichannel.swagger.codegen.item;

import com.google.gson.annotations.SerializedName;

import io.swagger.v3.oas.annotations.media.Schema;

import java.util.Objects;

public class YearMonthPoint {
    @SerializedName("accountId")
    private String accountId = null;

    @SerializedName("yearMonth")
    private String yearMonth = null;

    @SerializedName("point")
    private Long point = null;

    @SerializedName("spentPoint")
    private Long spentPoint = null;

    /**
     * Prints null as "null" and moves every line after the first four spaces to the right, so
     * values nest inside the toString block.
     */
    private String toIndentedString(Object o) {
        if (o == null) {
            return "null";
        }
        return o.toString().replace("\n", "\n    ");
    }

    public YearMonthPoint accountId(String accountId) {
        this.accountId = accountId;
        return this;
    }

    @Override
    public boolean equals(java.lang.Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        YearMonthPoint yearMonthPoint = (YearMonthPoint) o;
        // All four fields must match, so the same account and month with a different point count
        // is a different object.
        return Objects.equals(this.accountId, yearMonthPoint.accountId) &&
                Objects.equals(this.yearMonth, yearMonthPoint.yearMonth) &&
                Objects.equals(this.point, yearMonthPoint.point) &&
                Objects.equals(this.spentPoint, yearMonthPoint.spentPoint);
    }

    /**
     * Get accountId
     *
     * @return accountId
     **/
    @Schema(description = "")
    public String getAccountId() {
        return accountId;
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

    /**
     * Get spentPoint
     *
     * @return spentPoint
     **/
    @Schema(description = "")
    public Long getSpentPoint() {
        return spentPoint;
    }

    /**
     * Get yearMonth
     *
     * @return yearMonth
     **/
    @Schema(description = "")
    public String getYearMonth() {
        return yearMonth;
    }

    @Override
    public int hashCode() {
        // Built from the same four fields as equals. An instance used as a set element or map key
        // must not be changed after insertion, or its stored hash no longer matches.
        return Objects.hash(accountId, yearMonth, point, spentPoint);
    }

    public YearMonthPoint point(Long point) {
        this.point = point;
        return this;
    }

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    public void setPoint(Long point) {
        this.point = point;
    }

    public void setSpentPoint(Long spentPoint) {
        this.spentPoint = spentPoint;
    }

    public void setYearMonth(String yearMonth) {
        this.yearMonth = yearMonth;
    }

    public YearMonthPoint spentPoint(Long spentPoint) {
        this.spentPoint = spentPoint;
        return this;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("class YearMonthPoint {\n");

        sb.append("    accountId: ").append(toIndentedString(accountId)).append("\n");
        sb.append("    yearMonth: ").append(toIndentedString(yearMonth)).append("\n");
        sb.append("    point: ").append(toIndentedString(point)).append("\n");
        sb.append("    spentPoint: ").append(toIndentedString(spentPoint)).append("\n");
        sb.append("}");
        return sb.toString();
    }

    public YearMonthPoint yearMonth(String yearMonth) {
        this.yearMonth = yearMonth;
        return this;
    }
}
