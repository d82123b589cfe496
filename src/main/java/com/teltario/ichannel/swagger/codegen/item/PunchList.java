/*
 * Holds one list of Punch records under a single JSON key. The list stays null until it is set or
 * until addListItem creates it, so anyone reading getList must allow for null.
 */
package com.teltario.ichannel.swagger.codegen.item;

import com.google.gson.annotations.SerializedName;

import io.swagger.v3.oas.annotations.media.Schema;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * Wrapper for a JSON object whose "list" key holds the punches to upload.
 */
public class PunchList {
    @SerializedName("list")
    private List<Punch> list = null;

    public PunchList list(List<Punch> list) {
        this.list = list;
        return this;
    }

    public PunchList addListItem(Punch listItem) {
        // The first add creates an ArrayList. If a list was passed in through list or setList, new
        // items are appended to that same list, which then has to accept additions.
        if (this.list == null) {
            this.list = new ArrayList<Punch>();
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
    public List<Punch> getList() {
        // Returns the held list itself, not a copy, so changes made through it change this
        // wrapper.
        return list;
    }

    public void setList(List<Punch> list) {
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
        PunchList punchList = (PunchList) o;
        // Equal when both lists are null, or when they hold equal Punch records in the same order.
        return Objects.equals(this.list, punchList.list);
    }

    @Override
    public int hashCode() {
        return Objects.hash(list);
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("class PunchList {\n");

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
