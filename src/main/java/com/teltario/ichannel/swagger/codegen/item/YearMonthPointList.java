/*
 * Wraps a list of YearMonthPoint entries under the JSON key "list". The list stays null until a
 * whole list is assigned through list or setList, or until addListItem creates one on first use,
 * so code reading getList must allow for null.
 */
package com.teltario.ichannel.swagger.codegen.item;

import com.google.gson.annotations.SerializedName;

import io.swagger.v3.oas.annotations.media.Schema;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class YearMonthPointList {
    @SerializedName("list")
    private List<YearMonthPoint> list = null;

    private String toIndentedString(Object o) {
        if (o == null) {
            return "null";
        }
        return o.toString().replace("\n", "\n    ");
    }

    /**
     * Creates an ArrayList on the first add, so a fresh object accepts items without a prior
     * setList. If a list was assigned earlier, the item is appended to that same list object.
     */
    public YearMonthPointList addListItem(YearMonthPoint listItem) {
        if (this.list == null) {
            this.list = new ArrayList<>();
        }
        this.list.add(listItem);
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
        YearMonthPointList yearMonthPointList = (YearMonthPointList) o;
        // Delegates to List.equals, so two wrappers are equal when their lists hold equal items in
        // the same order or both are null. A null list does not equal an empty one.
        return Objects.equals(this.list, yearMonthPointList.list);
    }

    /**
     * Get list
     *
     * @return list
     **/
    @Schema(description = "")
    public List<YearMonthPoint> getList() {
        return list;
    }

    @Override
    public int hashCode() {
        return Objects.hash(list);
    }

    public YearMonthPointList list(List<YearMonthPoint> list) {
        this.list = list;
        return this;
    }

    public void setList(List<YearMonthPoint> list) {
        this.list = list;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("class YearMonthPointList {\n");

        sb.append("    list: ").append(toIndentedString(list)).append("\n");
        sb.append("}");
        return sb.toString();
    }
}
