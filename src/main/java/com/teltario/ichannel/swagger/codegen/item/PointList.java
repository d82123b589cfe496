/*
 * Wraps the "list" key of a JSON object as a list of Point records that may be null. Gson, list(),
 * setList or addListItem can supply the list, and addListItem builds an ArrayList the first time
 * it finds none. Both equality and hashing go through the list's contents, so the wrapper behaves
 * like the list it holds.
 */
package com.teltario.ichannel.swagger.codegen.item;

import com.google.gson.annotations.SerializedName;

import io.swagger.v3.oas.annotations.media.Schema;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * Wrapper for a JSON object whose "list" key holds the point balance records.
 */
public class PointList {
    @SerializedName("list")
    private List<Point> list = null;

    /**
     * Keeps the passed reference, so the caller and this object share one list.
     */
    public PointList list(List<Point> list) {
        this.list = list;
        return this;
    }

    /**
     * On a fresh instance the first call creates an empty ArrayList before adding, so the list
     * then has one element, and each further call appends in order.
     */
    public PointList addListItem(Point listItem) {
        if (this.list == null) {
            this.list = new ArrayList<Point>();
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
    public List<Point> getList() {
        return list;
    }

    public void setList(List<Point> list) {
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
        PointList pointList = (PointList) o;
        // Equal only when both lists hold equal Points in the same order, or when both are null.
        return Objects.equals(this.list, pointList.list);
    }

    @Override
    public int hashCode() {
        // Objects.hash(list) wraps the list in a one-element array, so an empty list and a null
        // list give different hashes, just as equals tells them apart.
        return Objects.hash(list);
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("class PointList {\n");

        // A null list prints as list: null, while an empty one prints as list: [].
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
