/*
 * Holds an account's point totals over a range bounded by start and end date strings, plus a
 * source, as a Gson-mapped value object. It has the same shape as PointDailySummary, but with a
 * start and end date in place of the single date and no memo.
 */
package com.teltario.ichannel.webservice.item.point;

import com.google.gson.annotations.SerializedName;

public class PointSummary {

	
	@SerializedName("accountId")
    private String AccountId;
	/**
	 * Both dates are plain strings; nothing here parses them or checks that startDate comes before
	 * endDate.
	 */
	@SerializedName("startDate")
	private String StartDate;
	@SerializedName("endDate")
	private String EndDate;
	/**
	 * Point and spentPoint are primitive int, unlike the Integer fields of PointDailySummary, so
	 * they can never be null, and a JSON object without these keys leaves them at 0.
	 */
	@SerializedName("point")
	private int Point;
	@SerializedName("spentPoint")
	private int SpentPoint;
	@SerializedName("source")
	private String Source;
	
	public PointSummary(String accountId, String startDate, String endDate, int point, int spentPoint, String source) {
		this.AccountId = accountId;
		this.StartDate = startDate;
		this.EndDate = endDate;
		this.Point = point;
		this.SpentPoint = spentPoint;
		this.Source = source;
	}
	
	public String getAccountId() {
		return AccountId;
	}
	public String getEndDate() {
		return EndDate;
	}
	public int getPoint() {
		return Point;
	}
	public String getSource() {
		return Source;
	}
	public int getSpentPoint() {
		return SpentPoint;
	}
	public String getStartDate() {
		return StartDate;
	}
	public void setAccountId(String accountId) {
		AccountId = accountId;
	}
	public void setEndDate(String endDate) {
		EndDate = endDate;
	}
	public void setPoint(int point) {
		Point = point;
	}
	public void setSource(String source) {
		Source = source;
	}
	public void setSpentPoint(int spentPoint) {
		SpentPoint = spentPoint;
	}
	public void setStartDate(String startDate) {
		StartDate = startDate;
	}
}
