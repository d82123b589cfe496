/*
 * Holds one calendar day: its clock-in and clock-out text, a note, highlight and selection flags,
 * and the assignments for that date, which ClockInOutActivity.populateShops reads directly through
 * the public list.
 */
package com.teltario.ichannel.calendar;

import com.teltario.ichannel.webservice.item.assignment.AssignmentItem;

import java.util.List;

/**
 * Calendar day model
 */
public class Day {
    String clockIn, clockOut, note;
    boolean isHighlight;
    boolean isSelect;
    public List<AssignmentItem> assignItemList;

    /**
     * Starts unhighlighted and unselected; the list reference is stored as given and may be null,
     * which populateShops checks for.
     */
    Day(List<AssignmentItem> _assignItemList) {
        assignItemList = _assignItemList;
        isHighlight = false;
        isSelect = false;
    }

    Day(boolean _isHighlight, boolean _isSelect, List<AssignmentItem> _assignItemList) {
        isHighlight = _isHighlight;
        isSelect = _isSelect;
        assignItemList = _assignItemList;
    }

    String getClockIn() {
        return clockIn;
    }

    String getClockOut() {
        return clockOut;
    }

    boolean getHighlight() {
        return isHighlight;
    }

    void setClockIn(String clockIn) {
        this.clockIn = clockIn;
    }

    void setClockOut(String clockOut) {
        this.clockOut = clockOut;
    }

    void setHighlight(boolean highlight) {
        isHighlight = highlight;
    }

    void setNote(String note) {
        this.note = note;
    }
}
