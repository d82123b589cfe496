/*
 * Gson model wrapping a list of Arrangement entries under the JSON key list. The list starts null
 * and is filled either by replacing it or by appending through addListItem, which creates it on
 * first use. equals, hashCode and toString all depend on that single field.
 */
package com.teltario.ichannel.swagger.codegen.item;

import com.google.gson.annotations.SerializedName;

import io.swagger.v3.oas.annotations.media.Schema;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class ArrangementList {
    @SerializedName("list")
    private List<Arrangement> list = null;

    /**
     * Four-space indents continuation lines, so each Arrangement's multi-line toString nests under
     * "list:".
     */
    private String toIndentedString(Object o) {
        if (o == null) {
            return "null";
        }
        return o.toString().replace("\n", "\n    ");
    }

    /**
     * First call replaces null with an ArrayList holding listItem; later calls append, and
     * duplicates and nulls are kept.
     */
    public ArrangementList addListItem(Arrangement listItem) {
        if (this.list == null) {
            this.list = new ArrayList();
        }
        this.list.add(listItem);
        return this;
    }

    /**
     * A null list and an empty list are not equal, and order matters because List.equals compares
     * element by element.
     */
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        ArrangementList arrangementList = (ArrangementList) o;
        if (Objects.equals(this.list, arrangementList.list)) {
            return true;
        }
        return false;
    }

    @Schema(description = "")
    public List<Arrangement> getList() {
        return this.list;
    }

    public int hashCode() {
        return Objects.hash(new Object[]{this.list});
    }

    /**
     * Keeps the caller's list reference, so outside changes to it show through getList.
     */
    public ArrangementList list(List<Arrangement> list) {
        this.list = list;
        return this;
    }

    public void setList(List<Arrangement> list) {
        this.list = list;
    }

    /**
     * Output looks like "class ArrangementList {\n    list: ...\n}", with the list text indented
     * by toIndentedString.
     */
    public String toString() {
        return "class ArrangementList {\n    list: " + toIndentedString(this.list) + "\n}";
    }
}
