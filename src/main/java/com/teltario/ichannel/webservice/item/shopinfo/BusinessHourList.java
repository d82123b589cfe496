/*
 * Holds one business-hour entry parsed by Gson from a shop-info JSON reply. Each @SerializedName
 * maps a lower-camel JSON key to its capitalised field, and the getters and setters just read and
 * write those fields.
 */
package com.teltario.ichannel.webservice.item.shopinfo;

import com.google.gson.annotations.SerializedName;

public class BusinessHourList {

	@SerializedName("businessDate")
	private String 	BusinessDate;
	@SerializedName("businessSeq")
	private String 	BusinessSeq;
	@SerializedName("closeTime")
	private String 	CloseTime;
	@SerializedName("companyNo")
	private int 	CompanyNo;
	/**
	 * Gson fills this from the "isOpen" key and leaves it false when the key is absent; its
	 * accessors take the bean form isOpen/setOpen.
	 */
	@SerializedName("isOpen")
	private boolean IsOpen;
	@SerializedName("openTime")
	private String OpenTime;
	public String getBusinessDate() {
		return BusinessDate;
	}
	public String getBusinessSeq() {
		return BusinessSeq;
	}
	public String getCloseTime() {
		return CloseTime;
	}
	public int getCompanyNo() {
		return CompanyNo;
	}
	public String getOpenTime() {
		return OpenTime;
	}
	public boolean isOpen() {
		return IsOpen;
	}
	public void setBusinessDate(String businessDate) {
		BusinessDate = businessDate;
	}
	public void setBusinessSeq(String businessSeq) {
		BusinessSeq = businessSeq;
	}
	public void setCloseTime(String closeTime) {
		CloseTime = closeTime;
	}
	public void setCompanyNo(int companyNo) {
		CompanyNo = companyNo;
	}
	public void setOpen(boolean isOpen) {
		IsOpen = isOpen;
	}
	public void setOpenTime(String openTime) {
		OpenTime = openTime;
	}

}
