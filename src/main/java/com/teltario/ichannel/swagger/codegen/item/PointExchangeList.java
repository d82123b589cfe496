/*
 * Wraps one nullable list of PointExchange records under the JSON key "list". The list starts null
 * and stays null until list(), setList or addListItem supplies one, or until Gson fills it.
 * addListItem creates an ArrayList on first use and otherwise appends to whatever list is held,
 * including one a caller passed in. equals and hashCode depend on the list's contents, so changing
 * the list after the object has been placed in a hashed collection changes its hash.
 */
package com.teltario.ichannel.swagger.codegen.item;

import com.google.gson.annotations.SerializedName;

import io.swagger.v3.oas.annotations.media.Schema;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * Wrapper for a JSON object whose "list" key holds the point exchange records.
 */
public class PointExchangeList {
    @SerializedName("list")
    private List<PointExchange> list = null;

    /**
     * Stores the caller's own list rather than a copy, so later changes by either side are visible
     * to both.
     */
    public PointExchangeList list(List<PointExchange> list) {
        this.list = list;
        return this;
    }

    /**
     * Creates the list lazily, so two calls on a fresh instance leave a list of size 2, and if the
     * held list is unmodifiable, add throws UnsupportedOperationException.
     */
    public PointExchangeList addListItem(PointExchange listItem) {
        if (this.list == null) {
            this.list = new ArrayList<PointExchange>();
        }
        this.list.add(listItem);
        return this;
    }

    /**
     * Get list
     *
     * @return list
     **/
    @Schema(description = "")
    public List<PointExchange> getList() {
        return list;
    }

    public void setList(List<PointExchange> list) {
        this.list = list;
    }

    @Override
    public boolean equals(java.lang.Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        PointExchangeList pointExchangeList = (PointExchangeList) o;
        // List.equals compares element by element in order, so [a, b] and [b, a] differ, and a
        // null list equals only another null.
        return Objects.equals(this.list, pointExchangeList.list);
    }

    @Override
    public int hashCode() {
        return Objects.hash(list);
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("class PointExchangeList {\n");

        // Uses the list's own toString, then indents any line breaks it contains by four spaces.
        sb.append("    list: ").append(toIndentedString(list)).append("\n");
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
