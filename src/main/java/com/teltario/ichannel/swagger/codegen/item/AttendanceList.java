/*
 * Unlike AssignmentList, which is the array itself, this model is a JSON object with one key
 * holding the days, which getMyAttendance2 parses through AttendanceListTypeToken. The list starts
 * null, and addListItem creates it on first use, so appending works on a fresh instance.
 */
package com.teltario.ichannel.swagger.codegen.item;

import com.google.gson.annotations.SerializedName;

import io.swagger.v3.oas.annotations.media.Schema;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * Wrapper for a JSON object whose "list" key holds one Attendance per day.
 */
public class AttendanceList {
    /**
     * A JSON answer with "list": [] gives an empty list, while an answer without the key leaves
     * this null, so callers must handle both before iterating.
     */
    @SerializedName("list")
    private List<Attendance> list = null;

    public AttendanceList list(List<Attendance> list) {
        this.list = list;
        return this;
    }

    /**
     * Appends to any list already set, including one passed in through list or setList, because
     * those store the caller's reference.
     */
    public AttendanceList addListItem(Attendance listItem) {
        if (this.list == null) {
            this.list = new ArrayList<Attendance>();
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
    public List<Attendance> getList() {
        return list;
    }

    public void setList(List<Attendance> list) {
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
        AttendanceList attendanceList = (AttendanceList) o;
        // Two wrappers are equal when both lists are null, or when both hold equal Attendance
        // objects in the same order.
        return Objects.equals(this.list, attendanceList.list);
    }

    @Override
    public int hashCode() {
        return Objects.hash(list);
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("class AttendanceList {\n");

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
