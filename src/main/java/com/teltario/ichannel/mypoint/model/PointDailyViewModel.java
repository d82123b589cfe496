/*
 * Plain mutable holder for one daily point entry: date, memo, point amount, source, a view type
 * and a sort tag. Each field is read and written through its own getter and setter, with no
 * checks.
 */
package com.teltario.ichannel.mypoint.model;

public class PointDailyViewModel {

    private String Date;
    private String Memo;
    private int Point;
    private String Source;
    private int viewType;
    /**
     * Starts at 0 until setSortTag changes it; nothing in this class uses it for ordering.
     */
    private int sortTag = 0;

    public String getDate() {
        return Date;
    }

    public void setDate(String date) {
        Date = date;
    }

    public String getMemo() {
        return Memo;
    }

    public void setMemo(String memo) {
        Memo = memo;
    }

    public int getPoint() {
        return Point;
    }

    public void setPoint(int point) {
        Point = point;
    }

    public int getSortTag() {
        return sortTag;
    }

    public void setSortTag(int sortTag) {
        this.sortTag = sortTag;
    }

    public String getSource() {
        return Source;
    }

    public void setSource(String source) {
        Source = source;
    }

    public int getViewType() {
        return viewType;
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }
}
