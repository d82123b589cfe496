/*
 * Holds one account's point figures for a single date, with a source and memo, as a Gson-mapped
 * value object. The constructor fills every field, and the getters and setters read and replace
 * fields one at a time. Nothing checks the values or links them to each other.
 */
package com.teltario.ichannel.webservice.item.point;

import com.google.gson.annotations.SerializedName;

public class PointDailySummary {

	
	@SerializedName("accountId")
    private String AccountId;
	@SerializedName("date")
	private String Date;
	@SerializedName("point")
	private Integer Point;
	@SerializedName("spentPoint")
	private Integer SpentPoint;
	@SerializedName("source")
	private String Source;
	@SerializedName("memo")
	private String Memo;
	
	/**
	 * The int arguments are boxed into the Integer fields, so a freshly built object has no null
	 * point values; only the setters can store null there.
	 */
	public PointDailySummary(String accountId, String date, int point, int spentPoint, String source, String memo) {
		this.AccountId = accountId;
		this.Date = date;
		this.Point = point;
		this.SpentPoint = spentPoint;
		this.Source = source;
		this.Memo = memo;
	}
	
	public String getAccountId() {
		return AccountId;
	}
	public String getDate() {
		return Date;
	}
	public String getMemo() {
		return Memo;
	}
	public Integer getPoint() {
		return Point;
	}
	public String getSource() {
		return Source;
	}
	public Integer getSpentPoint() {
		return SpentPoint;
	}
	public void setAccountId(String accountId) {
		AccountId = accountId;
	}
	public void setDate(String date) {
		Date = date;
	}
	public void setMemo(String memo) {
		Memo = memo;
	}
	public void setPoint(Integer point) {
		Point = point;
	}
	public void setSource(String source) {
		Source = source;
	}
	public void setSpentPoint(Integer spentPoint) {
		SpentPoint = spentPoint;
	}
	
}
