/*
 * Holds one point record exchanged as JSON through Gson. Each @SerializedName key equals its field
 * name, so a Java field can be renamed without changing the wire format. Gson fills and reads the
 * private fields directly by reflection, so the getters and setters serve application code only
 * and hold no checks. Fields missing from the JSON keep their Java defaults: null for the strings
 * and 0 for the four int amounts. Because the class is Serializable, instances can also be written
 * with Java object serialization.
 */
package com.teltario.ichannel.webservice.item.redeem;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Point implements Serializable {

    @SerializedName("accountId")
    private String accountId;
    /**
     * Gson reads this key as an int. A JSON string holding digits also parses, but a non-numeric
     * string makes the whole deserialization fail.
     */
    @SerializedName("availablePoint")
    private int availablePoint;
    @SerializedName("cdt")
    private String cdt;
    /**
     * Stored as text. A JSON number sent for this key is kept as its string form, so 5 becomes
     * "5". The fields effectiveDateInt and expiredDateInt behave the same way.
     */
    @SerializedName("cdtInt")
    private String cdtInt;
    @SerializedName("checkBudgetEnough")
    private String checkBudgetEnough;
    @SerializedName("effectiveDate")
    private String effectiveDate;
    @SerializedName("effectiveDateInt")
    private String effectiveDateInt;
    @SerializedName("expiredDate")
    private String expiredDate;
    @SerializedName("expiredDateInt")
    private String expiredDateInt;
    @SerializedName("guid")
    private String guid;
    @SerializedName("lastTransition")
    private String lastTransition;
    @SerializedName("memo")
    private String memo;
    /**
     * Declared as int while its getter and setter use Integer, so the value is boxed on read and
     * unboxed on write.
     */
    @SerializedName("newPoint")
    private int newPoint;
    @SerializedName("ownerType")
    private String ownerType;
    @SerializedName("point")
    private int point;
    @SerializedName("pointNo")
    private String pointNo;
    @SerializedName("redeemPoint")
    private int redeemPoint;
    /**
     * Unlike availablePoint and point, this amount is a String, so callers must parse it
     * themselves and get null when the key is missing.
     */
    @SerializedName("remainPoint")
    private String remainPoint;
    @SerializedName("source")
    private String source;
    @SerializedName("sourceName")
    private String sourceName;
    @SerializedName("sourceNo")
    private String sourceNo;
    @SerializedName("status")
    private String status;

    public String getAccountId() {
        return accountId;
    }

    public int getAvailablePoint() {
        return availablePoint;
    }

    public String getCdt() {
        return cdt;
    }

    public String getCdtInt() {
        return cdtInt;
    }

    public String getCheckBudgetEnough() {
        return checkBudgetEnough;
    }

    public String getEffectiveDate() {
        return effectiveDate;
    }

    public String getEffectiveDateInt() {
        return effectiveDateInt;
    }

    public String getExpiredDate() {
        return expiredDate;
    }

    public String getExpiredDateInt() {
        return expiredDateInt;
    }

    public String getGuid() {
        return guid;
    }

    public String getLastTransition() {
        return lastTransition;
    }

    public String getMemo() {
        return memo;
    }

    /**
     * Autoboxes the stored int, so this never returns null, and a missing key reads as 0.
     */
    public Integer getNewPoint() {
        return newPoint;
    }

    public String getOwnerType() {
        return ownerType;
    }

    public int getPoint() {
        return point;
    }

    public String getPointNo() {
        return pointNo;
    }

    /**
     * Autoboxes like getNewPoint, so an absent redeemPoint key comes back as 0 rather than null.
     */
    public Integer getRedeemPoint() {
        return redeemPoint;
    }

    public String getRemainPoint() {
        return remainPoint;
    }

    public String getSource() {
        return source;
    }

    public String getSourceName() {
        return sourceName;
    }

    public String getSourceNo() {
        return sourceNo;
    }

    public String getStatus() {
        return status;
    }

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    public void setAvailablePoint(int availablePoint) {
        this.availablePoint = availablePoint;
    }

    public void setCdt(String cdt) {
        this.cdt = cdt;
    }

    public void setCdtInt(String cdtInt) {
        this.cdtInt = cdtInt;
    }

    public void setCheckBudgetEnough(String checkBudgetEnough) {
        this.checkBudgetEnough = checkBudgetEnough;
    }

    public void setEffectiveDate(String effectiveDate) {
        this.effectiveDate = effectiveDate;
    }

    public void setEffectiveDateInt(String effectiveDateInt) {
        this.effectiveDateInt = effectiveDateInt;
    }

    public void setExpiredDate(String expiredDate) {
        this.expiredDate = expiredDate;
    }

    public void setExpiredDateInt(String expiredDateInt) {
        this.expiredDateInt = expiredDateInt;
    }

    public void setGuid(String guid) {
        this.guid = guid;
    }

    public void setLastTransition(String lastTransition) {
        this.lastTransition = lastTransition;
    }

    public void setMemo(String memo) {
        this.memo = memo;
    }

    /**
     * Unboxes the argument, so passing null throws NullPointerException before the field changes.
     */
    public void setNewPoint(Integer newPoint) {
        this.newPoint = newPoint;
    }

    public void setOwnerType(String ownerType) {
        this.ownerType = ownerType;
    }

    public void setPoint(int point) {
        this.point = point;
    }

    public void setPointNo(String pointNo) {
        this.pointNo = pointNo;
    }

    /**
     * Same unboxing as setNewPoint: null throws NullPointerException, and any other value is
     * stored as its int.
     */
    public void setRedeemPoint(Integer redeemPoint) {
        this.redeemPoint = redeemPoint;
    }

    public void setRemainPoint(String remainPoint) {
        this.remainPoint = remainPoint;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public void setSourceName(String sourceName) {
        this.sourceName = sourceName;
    }

    public void setSourceNo(String sourceNo) {
        this.sourceNo = sourceNo;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
