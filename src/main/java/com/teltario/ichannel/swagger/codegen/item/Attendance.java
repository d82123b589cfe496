/*
 * Gson model of one day in the attendance list: seven fields bound to JSON keys, five strings and
 * two lists. The clock times and statuses are kept exactly as received, with no parsing. Both
 * lists start null, and each has an add…Item helper that creates an ArrayList on first use, so
 * callers can append without setting the list first. equals, hashCode and toString cover all seven
 * fields, and the list fields compare by content.
 */
package com.teltario.ichannel.swagger.codegen.item;

import com.google.gson.annotations.SerializedName;

import io.swagger.v3.oas.annotations.media.Schema;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * One day of attendance: the real clock-in and clock-out times with their status, the photos
 * taken at the punches and the assignments of that day. Times are kept as the server sends them.
 */
public class Attendance {
    @SerializedName("date")
    private String date = null;

    @SerializedName("realClockIn")
    private String realClockIn = null;

    @SerializedName("realClockOut")
    private String realClockOut = null;

    /**
     * The status fields are free text; this class checks them against no fixed set of values.
     */
    @SerializedName("clockInStatus")
    private String clockInStatus = null;

    @SerializedName("clockOutStatus")
    private String clockOutStatus = null;

    /**
     * Stays null, not empty, when the JSON omits the key, so getImageList can return null and
     * callers must check before iterating.
     */
    @SerializedName("imageList")
    private List<Image> imageList = null;

    /**
     * The element type is Iassignment, separate from the Assignment type that AssignmentList
     * holds.
     */
    @SerializedName("assignments")
    private List<Iassignment> assignments = null;

    public Attendance date(String date) {
        this.date = date;
        return this;
    }

    /**
     * Get date
     *
     * @return date
     **/
    @Schema(description = "")
    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public Attendance realClockIn(String realClockIn) {
        this.realClockIn = realClockIn;
        return this;
    }

    /**
     * Get realClockIn
     *
     * @return realClockIn
     **/
    @Schema(description = "")
    public String getRealClockIn() {
        return realClockIn;
    }

    public void setRealClockIn(String realClockIn) {
        this.realClockIn = realClockIn;
    }

    public Attendance realClockOut(String realClockOut) {
        this.realClockOut = realClockOut;
        return this;
    }

    /**
     * Get realClockOut
     *
     * @return realClockOut
     **/
    @Schema(description = "")
    public String getRealClockOut() {
        return realClockOut;
    }

    public void setRealClockOut(String realClockOut) {
        this.realClockOut = realClockOut;
    }

    public Attendance clockInStatus(String clockInStatus) {
        this.clockInStatus = clockInStatus;
        return this;
    }

    /**
     * Get clockInStatus
     *
     * @return clockInStatus
     **/
    @Schema(description = "")
    public String getClockInStatus() {
        return clockInStatus;
    }

    public void setClockInStatus(String clockInStatus) {
        this.clockInStatus = clockInStatus;
    }

    public Attendance clockOutStatus(String clockOutStatus) {
        this.clockOutStatus = clockOutStatus;
        return this;
    }

    /**
     * Get clockOutStatus
     *
     * @return clockOutStatus
     **/
    @Schema(description = "")
    public String getClockOutStatus() {
        return clockOutStatus;
    }

    public void setClockOutStatus(String clockOutStatus) {
        this.clockOutStatus = clockOutStatus;
    }

    /**
     * Stores the caller's list itself, so later changes to that list show through this object.
     */
    public Attendance imageList(List<Image> imageList) {
        this.imageList = imageList;
        return this;
    }

    public Attendance addImageListItem(Image imageListItem) {
        // Creates the list on first add: with imageList null, addImageListItem(x) leaves a
        // one-element ArrayList. A list set earlier is appended to instead, and if that list is
        // unmodifiable, add throws.
        if (this.imageList == null) {
            this.imageList = new ArrayList<Image>();
        }
        this.imageList.add(imageListItem);
        return this;
    }

    /**
     * Get imageList
     *
     * @return imageList
     **/
    @Schema(description = "")
    public List<Image> getImageList() {
        return imageList;
    }

    public void setImageList(List<Image> imageList) {
        this.imageList = imageList;
    }

    public Attendance assignments(List<Iassignment> assignments) {
        this.assignments = assignments;
        return this;
    }

    public Attendance addAssignmentsItem(Iassignment assignmentsItem) {
        // Same lazy creation as imageList, applied to assignments.
        if (this.assignments == null) {
            this.assignments = new ArrayList<Iassignment>();
        }
        this.assignments.add(assignmentsItem);
        return this;
    }

    /**
     * Get assignments
     *
     * @return assignments
     **/
    @Schema(description = "")
    public List<Iassignment> getAssignments() {
        return assignments;
    }

    public void setAssignments(List<Iassignment> assignments) {
        this.assignments = assignments;
    }

    @Override
    public boolean equals(java.lang.Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        Attendance attendance = (Attendance) o;
        // List fields compare through List.equals, element by element and in order, so the same
        // images in another order make two days unequal.
        return Objects.equals(this.date, attendance.date) &&
                Objects.equals(this.realClockIn, attendance.realClockIn) &&
                Objects.equals(this.realClockOut, attendance.realClockOut) &&
                Objects.equals(this.clockInStatus, attendance.clockInStatus) &&
                Objects.equals(this.clockOutStatus, attendance.clockOutStatus) &&
                Objects.equals(this.imageList, attendance.imageList) &&
                Objects.equals(this.assignments, attendance.assignments);
    }

    @Override
    public int hashCode() {
        return Objects.hash(date, realClockIn, realClockOut, clockInStatus, clockOutStatus, imageList, assignments);
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("class Attendance {\n");

        sb.append("    date: ").append(toIndentedString(date)).append("\n");
        sb.append("    realClockIn: ").append(toIndentedString(realClockIn)).append("\n");
        sb.append("    realClockOut: ").append(toIndentedString(realClockOut)).append("\n");
        sb.append("    clockInStatus: ").append(toIndentedString(clockInStatus)).append("\n");
        sb.append("    clockOutStatus: ").append(toIndentedString(clockOutStatus)).append("\n");
        // Lists print through their own toString, and any line breaks inside are indented to sit
        // under this field.
        sb.append("    imageList: ").append(toIndentedString(imageList)).append("\n");
        sb.append("    assignments: ").append(toIndentedString(assignments)).append("\n");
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
