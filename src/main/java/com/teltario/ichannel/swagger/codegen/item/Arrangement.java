/*
 * Gson model for one schedule entry: a date, scheduled clock-in and clock-out times, a highlight
 * and a note, all kept as raw strings with no parsing or format checks. Each field has a getter, a
 * void setter and a fluent setter returning this. equals and hashCode cover all five fields, and
 * toString prints them one per line.
 */
package com.teltario.ichannel.swagger.codegen.item;

import com.google.gson.annotations.SerializedName;

import io.swagger.v3.oas.annotations.media.Schema;

import java.util.Objects;

public class Arrangement {
    /**
     * JSON keys match the field names; all five start null and stay null when absent from the
     * input.
     */
    @SerializedName("scheduledClockOut")
    private String scheduledClockOut = null;
    @SerializedName("highlight")
    private String highlight = null;
    @SerializedName("scheduledClockIn")
    private String scheduledClockIn = null;
    @SerializedName("note")
    private String note = null;
    /**
     * Kept as whatever string the JSON holds; nothing here checks or converts the date format.
     */
    @SerializedName("date")
    private String date = null;

    /**
     * Indents every line after the first by four spaces; null becomes "null". Example: "a\nb"
     * gives "a\n    b".
     */
    private String toIndentedString(Object o) {
        if (o == null) {
            return "null";
        }
        return o.toString().replace("\n", "\n    ");
    }

    /**
     * Fluent setter: assigns and returns this, so new Arrangement().date("d").note("n") sets two
     * fields in one expression.
     */
    public Arrangement date(String date) {
        this.date = date;
        return this;
    }

    /**
     * Compares all five strings with Objects.equals, so nulls match each other; objects of a
     * different runtime class never compare equal.
     */
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        Arrangement arrangement = (Arrangement) o;
        if (Objects.equals(this.scheduledClockOut, arrangement.scheduledClockOut) && Objects.equals(this.highlight, arrangement.highlight) && Objects.equals(this.scheduledClockIn, arrangement.scheduledClockIn) && Objects.equals(this.note, arrangement.note) && Objects.equals(this.date, arrangement.date)) {
            return true;
        }
        return false;
    }

    @Schema(description = "")
    public String getDate() {
        return this.date;
    }

    @Schema(description = "")
    public String getHighlight() {
        return this.highlight;
    }

    @Schema(description = "")
    public String getNote() {
        return this.note;
    }

    @Schema(description = "")
    public String getScheduledClockIn() {
        return this.scheduledClockIn;
    }

    @Schema(description = "")
    public String getScheduledClockOut() {
        return this.scheduledClockOut;
    }

    /**
     * Hashes the same five fields equals compares, in declaration order.
     */
    public int hashCode() {
        return Objects.hash(new Object[]{this.scheduledClockOut, this.highlight, this.scheduledClockIn, this.note, this.date});
    }

    public Arrangement highlight(String highlight) {
        this.highlight = highlight;
        return this;
    }

    public Arrangement note(String note) {
        this.note = note;
        return this;
    }

    public Arrangement scheduledClockIn(String scheduledClockIn) {
        this.scheduledClockIn = scheduledClockIn;
        return this;
    }

    public Arrangement scheduledClockOut(String scheduledClockOut) {
        this.scheduledClockOut = scheduledClockOut;
        return this;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setHighlight(String highlight) {
        this.highlight = highlight;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public void setScheduledClockIn(String scheduledClockIn) {
        this.scheduledClockIn = scheduledClockIn;
    }

    public void setScheduledClockOut(String scheduledClockOut) {
        this.scheduledClockOut = scheduledClockOut;
    }

    /**
     * Prints the fields in declaration order, scheduledClockOut first, indenting any multi-line
     * value.
     */
    public String toString() {
        return "class Arrangement {\n    scheduledClockOut: " + toIndentedString(this.scheduledClockOut) + "\n    highlight: " + toIndentedString(this.highlight) + "\n    scheduledClockIn: " + toIndentedString(this.scheduledClockIn) + "\n    note: " + toIndentedString(this.note) + "\n    date: " + toIndentedString(this.date) + "\n}";
    }
}
