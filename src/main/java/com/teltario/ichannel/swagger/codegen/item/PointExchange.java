/*
 * Holds one record of serial, product, point, status and location data as a mutable bean that Gson
 * maps to and from JSON through the @SerializedName key on each field. The Swagger @Schema
 * annotations on the getters describe the same properties for API documentation. Values can arrive
 * in three ways: Gson setting fields directly, the JavaBean setters, or the fluent methods that
 * return this for chaining. All three write the same fields, so no order of calls is required.
 * equals, hashCode and toString each read every field, which keeps the first two consistent with
 * each other, and this class never copies the nested UserProfile or Image values it holds.
 */
package com.teltario.ichannel.swagger.codegen.item;

import com.google.gson.annotations.SerializedName;

import io.swagger.v3.oas.annotations.media.Schema;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * Has only the implicit no-arg constructor, so a new instance starts with every field null and
 * every getter returns null until a value is written. When Gson builds an instance, JSON keys
 * absent from the input likewise leave the matching fields null.
 */
public class PointExchange {

    @SerializedName("sn")
    private String sn = null;

    @SerializedName("imei")
    private String imei = null;

    @SerializedName("checkNo")
    private String checkNo = null;

    @SerializedName("snCheckNo")
    private String snCheckNo = null;

    /**
     * enable is a String, not a Boolean, so any text is accepted and equals compares it exactly;
     * for example "Y" and "y" count as different values.
     */
    @SerializedName("enable")
    private String enable = null;

    @SerializedName("brand")
    private String brand = null;

    /**
     * Integer rather than String, so Gson rejects a JSON value here that is not a whole number
     * within int range, such as 2147483648 or 1.5, and the whole parse fails instead of storing a
     * partial record.
     */
    @SerializedName("bgNo")
    private Integer bgNo = null;

    @SerializedName("productNo")
    private Integer productNo = null;

    @SerializedName("productName")
    private String productName = null;

    @SerializedName("productId")
    private String productId = null;

    /**
     * Long fields such as seriesNo, itemNo and sellPoint accept whole numbers across the long
     * range. This class applies no sign or range check, so a negative sellPoint is stored as
     * given.
     */
    @SerializedName("seriesNo")
    private Long seriesNo = null;

    @SerializedName("seriesName")
    private String seriesName = null;

    @SerializedName("salesModelName")
    private String salesModelName = null;

    @SerializedName("itemNo")
    private Long itemNo = null;

    @SerializedName("partNo")
    private String partNo = null;

    @SerializedName("cpu")
    private String cpu = null;

    @SerializedName("storage")
    private String storage = null;

    @SerializedName("ram")
    private String ram = null;

    @SerializedName("countryId")
    private String countryId = null;

    /**
     * startDate, endDate, activationDate, registerDate and the other date fields are plain
     * strings. No format is parsed or validated here, and sorting or comparing them as strings
     * follows text order, which matches time order only if the format happens to sort that way.
     */
    @SerializedName("startDate")
    private String startDate = null;

    @SerializedName("endDate")
    private String endDate = null;

    @SerializedName("sellPoint")
    private Long sellPoint = null;

    @SerializedName("accountType")
    private String accountType = null;

    @SerializedName("program")
    private String program = null;

    /**
     * activationYn is free text like enable; nothing restricts it to two values or ties it to
     * activationDate being set.
     */
    @SerializedName("activationYn")
    private String activationYn = null;

    @SerializedName("activationDate")
    private String activationDate = null;

    @SerializedName("status")
    private String status = null;

    @SerializedName("statusCode")
    private Integer statusCode = null;

    @SerializedName("note")
    private String note = null;

    @SerializedName("remark")
    private String remark = null;

    @SerializedName("pointGuid")
    private String pointGuid = null;

    /**
     * qtyCount is text, not a number, so nothing here checks that it parses as a count. Code that
     * does arithmetic on it has to convert it and handle bad input itself.
     */
    @SerializedName("qtyCount")
    private String qtyCount = null;

    /**
     * cdtLong, udtLong and adtLong are plain Long values with no unit or conversion applied in
     * this class. equals compares them exactly, so two records that differ only in one of them are
     * unequal.
     */
    @SerializedName("cdtLong")
    private Long cdtLong = null;

    @SerializedName("udtLong")
    private Long udtLong = null;

    @SerializedName("adtLong")
    private Long adtLong = null;

    @SerializedName("txId")
    private String txId = null;

    @SerializedName("registerDate")
    private String registerDate = null;

    @SerializedName("localRegisterDate")
    private String localRegisterDate = null;

    /**
     * bufferDaysFrom and bufferDaysTo are stored independently. Nothing here requires From to be
     * no greater than To, or either one to be set when the other is.
     */
    @SerializedName("bufferDaysFrom")
    private Long bufferDaysFrom = null;

    @SerializedName("bufferDaysTo")
    private Long bufferDaysTo = null;

    /**
     * latitude and longitude are kept as strings, so no numeric parsing or range check happens
     * here. As a result "12.50" and "12.5" are different values in equals.
     */
    @SerializedName("latitude")
    private String latitude = null;

    @SerializedName("longitude")
    private String longitude = null;

    /**
     * The field name, JSON key, getter, setter and fluent method all use the spelling
     * sfisStatudCode. Changing only the annotation string renames the JSON key while the Java
     * accessors keep their names.
     */
    @SerializedName("sfisStatudCode")
    private String sfisStatudCode = null;

    /**
     * Nested object: Gson reads the "userprofile" JSON object into a UserProfile. equals, hashCode
     * and toString here call the matching methods of that object, so their results depend on how
     * UserProfile implements them.
     */
    @SerializedName("userprofile")
    private UserProfile userprofile = null;

    @SerializedName("eaiActivationDate")
    private String eaiActivationDate = null;

    /**
     * Stays null until imageList, setImageList or addImageListItem writes it. A null list and an
     * empty list are not equal in equals and contribute different values to hashCode (0 versus 1),
     * so code building expected values must pick the same one.
     */
    @SerializedName("imageList")
    private List<Image> imageList = null;

    /**
     * Fluent counterpart of setAccountType: it writes the same field and returns this so calls can
     * be chained, as in new PointExchange().sn("A").brand("B"). Each chained call mutates the same
     * instance rather than producing a copy.
     */
    public PointExchange accountType(String accountType) {
        this.accountType = accountType;
        return this;
    }

    public PointExchange activationDate(String activationDate) {
        this.activationDate = activationDate;
        return this;
    }

    public PointExchange activationYn(String activationYn) {
        this.activationYn = activationYn;
        return this;
    }

    /**
     * Appends one image, creating the list on first use so callers need not check for null. The
     * item is added as given, so null items and repeated items are kept, and each duplicate counts
     * in equals and hashCode.
     */
    public PointExchange addImageListItem(Image imageListItem) {
        // After two calls on a new instance, the list holds both items in call order.
        if (this.imageList == null) {
            this.imageList = new ArrayList<Image>();
        }
        // If imageList(...) or setImageList(...) supplied a list earlier, this adds to that
        // caller-owned list in place. An unmodifiable list stored there makes add throw
        // UnsupportedOperationException.
        this.imageList.add(imageListItem);
        return this;
    }

    public PointExchange adtLong(Long adtLong) {
        this.adtLong = adtLong;
        return this;
    }

    public PointExchange bgNo(Integer bgNo) {
        this.bgNo = bgNo;
        return this;
    }

    public PointExchange brand(String brand) {
        this.brand = brand;
        return this;
    }

    public PointExchange bufferDaysFrom(Long bufferDaysFrom) {
        this.bufferDaysFrom = bufferDaysFrom;
        return this;
    }

    public PointExchange bufferDaysTo(Long bufferDaysTo) {
        this.bufferDaysTo = bufferDaysTo;
        return this;
    }

    public PointExchange cdtLong(Long cdtLong) {
        this.cdtLong = cdtLong;
        return this;
    }

    public PointExchange checkNo(String checkNo) {
        this.checkNo = checkNo;
        return this;
    }

    public PointExchange countryId(String countryId) {
        this.countryId = countryId;
        return this;
    }

    public PointExchange cpu(String cpu) {
        this.cpu = cpu;
        return this;
    }

    public PointExchange eaiActivationDate(String eaiActivationDate) {
        this.eaiActivationDate = eaiActivationDate;
        return this;
    }

    public PointExchange enable(String enable) {
        this.enable = enable;
        return this;
    }

    public PointExchange endDate(String endDate) {
        this.endDate = endDate;
        return this;
    }

    /**
     * Value equality over every field: two instances are equal only when each field is equal under
     * Objects.equals, where two nulls count as equal and null never equals a non-null value.
     */
    @Override
    public boolean equals(Object o) {
        // The same reference is trivially equal, and this skips all field comparisons.
        if (this == o) {
            return true;
        }
        // Using getClass() rather than instanceof means an instance of any subclass is never equal
        // to a plain PointExchange, which keeps equals symmetric if a subclass adds fields. Null
        // is rejected here before the cast.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        // The cast cannot fail because the class check above has already matched exactly.
        PointExchange pointExchange = (PointExchange) o;
        // The && chain stops at the first differing field, so field order affects only speed.
        // imageList is compared with List.equals (same elements in the same order), so [a, b] and
        // [b, a] are unequal. A field added to the class must also be added here, in hashCode and
        // in toString to keep them aligned.
        return Objects.equals(this.sn, pointExchange.sn) &&
                Objects.equals(this.imei, pointExchange.imei) &&
                Objects.equals(this.checkNo, pointExchange.checkNo) &&
                Objects.equals(this.snCheckNo, pointExchange.snCheckNo) &&
                Objects.equals(this.enable, pointExchange.enable) &&
                Objects.equals(this.brand, pointExchange.brand) &&
                Objects.equals(this.bgNo, pointExchange.bgNo) &&
                Objects.equals(this.productNo, pointExchange.productNo) &&
                Objects.equals(this.productName, pointExchange.productName) &&
                Objects.equals(this.productId, pointExchange.productId) &&
                Objects.equals(this.seriesNo, pointExchange.seriesNo) &&
                Objects.equals(this.seriesName, pointExchange.seriesName) &&
                Objects.equals(this.salesModelName, pointExchange.salesModelName) &&
                Objects.equals(this.itemNo, pointExchange.itemNo) &&
                Objects.equals(this.partNo, pointExchange.partNo) &&
                Objects.equals(this.cpu, pointExchange.cpu) &&
                Objects.equals(this.storage, pointExchange.storage) &&
                Objects.equals(this.ram, pointExchange.ram) &&
                Objects.equals(this.countryId, pointExchange.countryId) &&
                Objects.equals(this.startDate, pointExchange.startDate) &&
                Objects.equals(this.endDate, pointExchange.endDate) &&
                Objects.equals(this.sellPoint, pointExchange.sellPoint) &&
                Objects.equals(this.accountType, pointExchange.accountType) &&
                Objects.equals(this.program, pointExchange.program) &&
                Objects.equals(this.activationYn, pointExchange.activationYn) &&
                Objects.equals(this.activationDate, pointExchange.activationDate) &&
                Objects.equals(this.status, pointExchange.status) &&
                Objects.equals(this.statusCode, pointExchange.statusCode) &&
                Objects.equals(this.note, pointExchange.note) &&
                Objects.equals(this.remark, pointExchange.remark) &&
                Objects.equals(this.pointGuid, pointExchange.pointGuid) &&
                Objects.equals(this.qtyCount, pointExchange.qtyCount) &&
                Objects.equals(this.cdtLong, pointExchange.cdtLong) &&
                Objects.equals(this.udtLong, pointExchange.udtLong) &&
                Objects.equals(this.adtLong, pointExchange.adtLong) &&
                Objects.equals(this.txId, pointExchange.txId) &&
                Objects.equals(this.registerDate, pointExchange.registerDate) &&
                Objects.equals(this.localRegisterDate, pointExchange.localRegisterDate) &&
                Objects.equals(this.bufferDaysFrom, pointExchange.bufferDaysFrom) &&
                Objects.equals(this.bufferDaysTo, pointExchange.bufferDaysTo) &&
                Objects.equals(this.latitude, pointExchange.latitude) &&
                Objects.equals(this.longitude, pointExchange.longitude) &&
                Objects.equals(this.sfisStatudCode, pointExchange.sfisStatudCode) &&
                Objects.equals(this.userprofile, pointExchange.userprofile) &&
                Objects.equals(this.eaiActivationDate, pointExchange.eaiActivationDate) &&
                Objects.equals(this.imageList, pointExchange.imageList);
    }

    /**
     * Get accountType
     * @return accountType
     */
    @Schema(description = "")


    public String getAccountType() {
        // Each getter returns the field exactly as stored, with no default substituted for null.
        // The @Schema with an empty description only feeds the Swagger model description.
        return accountType;
    }

    /**
     * Get activationDate
     * @return activationDate
     */
    @Schema(description = "")


    public String getActivationDate() {
        return activationDate;
    }

    /**
     * Get activationYn
     * @return activationYn
     */
    @Schema(description = "")


    public String getActivationYn() {
        return activationYn;
    }

    /**
     * Get adtLong
     * @return adtLong
     */
    @Schema(description = "")


    public Long getAdtLong() {
        return adtLong;
    }

    /**
     * Get bgNo
     * @return bgNo
     */
    @Schema(description = "")


    public Integer getBgNo() {
        return bgNo;
    }

    /**
     * Get brand
     * @return brand
     */
    @Schema(description = "")


    public String getBrand() {
        return brand;
    }

    /**
     * Get bufferDaysFrom
     * @return bufferDaysFrom
     */
    @Schema(description = "")


    public Long getBufferDaysFrom() {
        return bufferDaysFrom;
    }

    /**
     * Get bufferDaysTo
     * @return bufferDaysTo
     */
    @Schema(description = "")


    public Long getBufferDaysTo() {
        return bufferDaysTo;
    }

    /**
     * Get cdtLong
     * @return cdtLong
     */
    @Schema(description = "")


    public Long getCdtLong() {
        return cdtLong;
    }

    /**
     * Get checkNo
     * @return checkNo
     */
    @Schema(description = "")


    public String getCheckNo() {
        return checkNo;
    }

    /**
     * Get countryId
     * @return countryId
     */
    @Schema(description = "")


    public String getCountryId() {
        return countryId;
    }

    /**
     * Get cpu
     * @return cpu
     */
    @Schema(description = "")


    public String getCpu() {
        return cpu;
    }

    /**
     * Get eaiActivationDate
     * @return eaiActivationDate
     */
    @Schema(description = "")


    public String getEaiActivationDate() {
        return eaiActivationDate;
    }

    /**
     * Get enable
     * @return enable
     */
    @Schema(description = "")


    public String getEnable() {
        return enable;
    }

    /**
     * Get endDate
     * @return endDate
     */
    @Schema(description = "")


    public String getEndDate() {
        return endDate;
    }

    /**
     * Get imageList
     * @return imageList
     */
    @Schema(description = "")


    public List<Image> getImageList() {
        // Returns the stored list itself, not a copy, so adding or removing through the result
        // changes this record and its equals and hashCode. It is null when no list was ever set.
        return imageList;
    }

    /**
     * Get imei
     * @return imei
     */
    @Schema(description = "")


    public String getImei() {
        return imei;
    }

    /**
     * Get itemNo
     * @return itemNo
     */
    @Schema(description = "")


    public Long getItemNo() {
        return itemNo;
    }

    /**
     * Get latitude
     * @return latitude
     */
    @Schema(description = "")


    public String getLatitude() {
        return latitude;
    }

    /**
     * Get localRegisterDate
     * @return localRegisterDate
     */
    @Schema(description = "")


    public String getLocalRegisterDate() {
        return localRegisterDate;
    }

    /**
     * Get longitude
     * @return longitude
     */
    @Schema(description = "")


    public String getLongitude() {
        return longitude;
    }

    /**
     * Get note
     * @return note
     */
    @Schema(description = "")


    public String getNote() {
        return note;
    }

    /**
     * Get partNo
     * @return partNo
     */
    @Schema(description = "")


    public String getPartNo() {
        return partNo;
    }

    /**
     * Get pointGuid
     * @return pointGuid
     */
    @Schema(description = "")


    public String getPointGuid() {
        return pointGuid;
    }

    /**
     * Get productId
     * @return productId
     */
    @Schema(description = "")


    public String getProductId() {
        return productId;
    }

    /**
     * Get productName
     * @return productName
     */
    @Schema(description = "")


    public String getProductName() {
        return productName;
    }

    /**
     * Get productNo
     * @return productNo
     */
    @Schema(description = "")


    public Integer getProductNo() {
        return productNo;
    }

    /**
     * Get program
     * @return program
     */
    @Schema(description = "")


    public String getProgram() {
        return program;
    }

    /**
     * Get qtyCount
     * @return qtyCount
     */
    @Schema(description = "")


    public String getQtyCount() {
        return qtyCount;
    }

    /**
     * Get ram
     * @return ram
     */
    @Schema(description = "")


    public String getRam() {
        return ram;
    }

    /**
     * Get registerDate
     * @return registerDate
     */
    @Schema(description = "")


    public String getRegisterDate() {
        return registerDate;
    }

    /**
     * Get remark
     * @return remark
     */
    @Schema(description = "")


    public String getRemark() {
        return remark;
    }

    /**
     * Get salesModelName
     * @return salesModelName
     */
    @Schema(description = "")


    public String getSalesModelName() {
        return salesModelName;
    }

    /**
     * Get sellPoint
     * @return sellPoint
     */
    @Schema(description = "")


    public Long getSellPoint() {
        return sellPoint;
    }

    /**
     * Get seriesName
     * @return seriesName
     */
    @Schema(description = "")


    public String getSeriesName() {
        return seriesName;
    }

    /**
     * Get seriesNo
     * @return seriesNo
     */
    @Schema(description = "")


    public Long getSeriesNo() {
        return seriesNo;
    }

    /**
     * Get sfisStatudCode
     * @return sfisStatudCode
     */
    @Schema(description = "")


    public String getSfisStatudCode() {
        return sfisStatudCode;
    }

    /**
     * Get sn
     * @return sn
     */
    @Schema(description = "")


    public String getSn() {
        return sn;
    }

    /**
     * Get snCheckNo
     * @return snCheckNo
     */
    @Schema(description = "")


    public String getSnCheckNo() {
        return snCheckNo;
    }

    /**
     * Get startDate
     * @return startDate
     */
    @Schema(description = "")


    public String getStartDate() {
        return startDate;
    }

    /**
     * Get status
     * @return status
     */
    @Schema(description = "")


    public String getStatus() {
        return status;
    }

    /**
     * Get statusCode
     * @return statusCode
     */
    @Schema(description = "")


    public Integer getStatusCode() {
        return statusCode;
    }

    /**
     * Get storage
     * @return storage
     */
    @Schema(description = "")


    public String getStorage() {
        return storage;
    }

    /**
     * Get txId
     * @return txId
     */
    @Schema(description = "")


    public String getTxId() {
        return txId;
    }

    /**
     * Get udtLong
     * @return udtLong
     */
    @Schema(description = "")


    public Long getUdtLong() {
        return udtLong;
    }

    /**
     * Get userprofile
     * @return userprofile
     */
    @Schema(description = "")


    public UserProfile getUserprofile() {
        // Returns the held UserProfile reference, so any change made to that object is seen
        // through this record as well.
        return userprofile;
    }

    /**
     * Hashes the same fields that equals compares, so equal objects give equal hashes as HashMap
     * and HashSet require. Changing any field after the object is placed in such a collection
     * changes its hash and can make it unfindable there.
     */
    @Override
    public int hashCode() {
        // Objects.hash starts at 1 and, for each value in turn, computes 31 * result + hashCode,
        // using 0 for null. For a new instance with every field null, the result is 31 multiplied
        // by itself once per field, with int overflow wrapping silently as Java arithmetic allows.
        return Objects.hash(sn, imei, checkNo, snCheckNo, enable, brand, bgNo, productNo, productName, productId, seriesNo, seriesName, salesModelName, itemNo, partNo, cpu, storage, ram, countryId, startDate, endDate, sellPoint, accountType, program, activationYn, activationDate, status, statusCode, note, remark, pointGuid, qtyCount, cdtLong, udtLong, adtLong, txId, registerDate, localRegisterDate, bufferDaysFrom, bufferDaysTo, latitude, longitude, sfisStatudCode, userprofile, eaiActivationDate, imageList);
    }

    /**
     * Stores the caller's list as is, without copying. Later changes the caller makes to that list
     * show up in this record, and addImageListItem will append to it.
     */
    public PointExchange imageList(List<Image> imageList) {
        this.imageList = imageList;
        return this;
    }

    public PointExchange imei(String imei) {
        this.imei = imei;
        return this;
    }

    public PointExchange itemNo(Long itemNo) {
        this.itemNo = itemNo;
        return this;
    }

    public PointExchange latitude(String latitude) {
        this.latitude = latitude;
        return this;
    }

    public PointExchange localRegisterDate(String localRegisterDate) {
        this.localRegisterDate = localRegisterDate;
        return this;
    }

    public PointExchange longitude(String longitude) {
        this.longitude = longitude;
        return this;
    }

    public PointExchange note(String note) {
        this.note = note;
        return this;
    }

    public PointExchange partNo(String partNo) {
        this.partNo = partNo;
        return this;
    }

    public PointExchange pointGuid(String pointGuid) {
        this.pointGuid = pointGuid;
        return this;
    }

    public PointExchange productId(String productId) {
        this.productId = productId;
        return this;
    }

    public PointExchange productName(String productName) {
        this.productName = productName;
        return this;
    }

    public PointExchange productNo(Integer productNo) {
        this.productNo = productNo;
        return this;
    }

    public PointExchange program(String program) {
        this.program = program;
        return this;
    }

    public PointExchange qtyCount(String qtyCount) {
        this.qtyCount = qtyCount;
        return this;
    }

    public PointExchange ram(String ram) {
        this.ram = ram;
        return this;
    }

    public PointExchange registerDate(String registerDate) {
        this.registerDate = registerDate;
        return this;
    }

    public PointExchange remark(String remark) {
        this.remark = remark;
        return this;
    }

    public PointExchange salesModelName(String salesModelName) {
        this.salesModelName = salesModelName;
        return this;
    }

    public PointExchange sellPoint(Long sellPoint) {
        this.sellPoint = sellPoint;
        return this;
    }

    public PointExchange seriesName(String seriesName) {
        this.seriesName = seriesName;
        return this;
    }

    public PointExchange seriesNo(Long seriesNo) {
        this.seriesNo = seriesNo;
        return this;
    }

    /**
     * The JavaBean setters mirror the fluent methods field for field but return void. Frameworks
     * that look for setX methods use these, while Gson writes fields directly and calls neither.
     */
    public void setAccountType(String accountType) {
        this.accountType = accountType;
    }

    public void setActivationDate(String activationDate) {
        this.activationDate = activationDate;
    }

    public void setActivationYn(String activationYn) {
        this.activationYn = activationYn;
    }

    public void setAdtLong(Long adtLong) {
        this.adtLong = adtLong;
    }

    public void setBgNo(Integer bgNo) {
        this.bgNo = bgNo;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public void setBufferDaysFrom(Long bufferDaysFrom) {
        this.bufferDaysFrom = bufferDaysFrom;
    }

    public void setBufferDaysTo(Long bufferDaysTo) {
        this.bufferDaysTo = bufferDaysTo;
    }

    public void setCdtLong(Long cdtLong) {
        this.cdtLong = cdtLong;
    }

    public void setCheckNo(String checkNo) {
        this.checkNo = checkNo;
    }

    public void setCountryId(String countryId) {
        this.countryId = countryId;
    }

    public void setCpu(String cpu) {
        this.cpu = cpu;
    }

    public void setEaiActivationDate(String eaiActivationDate) {
        this.eaiActivationDate = eaiActivationDate;
    }

    public void setEnable(String enable) {
        this.enable = enable;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    /**
     * Same sharing rule as imageList(...): the reference is kept. Passing null returns the record
     * to having no list, so a later addImageListItem starts a fresh ArrayList.
     */
    public void setImageList(List<Image> imageList) {
        this.imageList = imageList;
    }

    public void setImei(String imei) {
        this.imei = imei;
    }

    public void setItemNo(Long itemNo) {
        this.itemNo = itemNo;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public void setLocalRegisterDate(String localRegisterDate) {
        this.localRegisterDate = localRegisterDate;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public void setPartNo(String partNo) {
        this.partNo = partNo;
    }

    public void setPointGuid(String pointGuid) {
        this.pointGuid = pointGuid;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public void setProductNo(Integer productNo) {
        this.productNo = productNo;
    }

    public void setProgram(String program) {
        this.program = program;
    }

    public void setQtyCount(String qtyCount) {
        this.qtyCount = qtyCount;
    }

    public void setRam(String ram) {
        this.ram = ram;
    }

    public void setRegisterDate(String registerDate) {
        this.registerDate = registerDate;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setSalesModelName(String salesModelName) {
        this.salesModelName = salesModelName;
    }

    public void setSellPoint(Long sellPoint) {
        this.sellPoint = sellPoint;
    }

    public void setSeriesName(String seriesName) {
        this.seriesName = seriesName;
    }

    public void setSeriesNo(Long seriesNo) {
        this.seriesNo = seriesNo;
    }

    public void setSfisStatudCode(String sfisStatudCode) {
        this.sfisStatudCode = sfisStatudCode;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }

    public void setSnCheckNo(String snCheckNo) {
        this.snCheckNo = snCheckNo;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * Accepts null, which clears the code. Nothing ties statusCode to the status text, so the two
     * can disagree.
     */
    public void setStatusCode(Integer statusCode) {
        this.statusCode = statusCode;
    }

    public void setStorage(String storage) {
        this.storage = storage;
    }

    public void setTxId(String txId) {
        this.txId = txId;
    }

    public void setUdtLong(Long udtLong) {
        this.udtLong = udtLong;
    }

    public void setUserprofile(UserProfile userprofile) {
        this.userprofile = userprofile;
    }

    public PointExchange sfisStatudCode(String sfisStatudCode) {
        this.sfisStatudCode = sfisStatudCode;
        return this;
    }

    public PointExchange sn(String sn) {
        this.sn = sn;
        return this;
    }

    public PointExchange snCheckNo(String snCheckNo) {
        this.snCheckNo = snCheckNo;
        return this;
    }

    /**
     * Takes the string as given, with no check that it is not after endDate or that it parses as a
     * date.
     */
    public PointExchange startDate(String startDate) {
        this.startDate = startDate;
        return this;
    }

    public PointExchange status(String status) {
        this.status = status;
        return this;
    }

    public PointExchange statusCode(Integer statusCode) {
        this.statusCode = statusCode;
        return this;
    }

    public PointExchange storage(String storage) {
        this.storage = storage;
        return this;
    }

    /**
     * Builds a multi-line dump: a header line, then one line per field in declaration order as
     * name: value indented by four spaces, then a closing brace.
     */
    @Override
    public String toString() {
        // For new PointExchange().sn("A") the text begins with the header line, then "    sn: A",
        // then "    imei: null", and continues with a null line for each remaining unset field.
        // Every value passes through toIndentedString so nested multi-line output stays under its
        // key.
        return "class PointExchange {\n" +
                "    sn: " + toIndentedString(sn) + "\n" +
                "    imei: " + toIndentedString(imei) + "\n" +
                "    checkNo: " + toIndentedString(checkNo) + "\n" +
                "    snCheckNo: " + toIndentedString(snCheckNo) + "\n" +
                "    enable: " + toIndentedString(enable) + "\n" +
                "    brand: " + toIndentedString(brand) + "\n" +
                "    bgNo: " + toIndentedString(bgNo) + "\n" +
                "    productNo: " + toIndentedString(productNo) + "\n" +
                "    productName: " + toIndentedString(productName) + "\n" +
                "    productId: " + toIndentedString(productId) + "\n" +
                "    seriesNo: " + toIndentedString(seriesNo) + "\n" +
                "    seriesName: " + toIndentedString(seriesName) + "\n" +
                "    salesModelName: " + toIndentedString(salesModelName) + "\n" +
                "    itemNo: " + toIndentedString(itemNo) + "\n" +
                "    partNo: " + toIndentedString(partNo) + "\n" +
                "    cpu: " + toIndentedString(cpu) + "\n" +
                "    storage: " + toIndentedString(storage) + "\n" +
                "    ram: " + toIndentedString(ram) + "\n" +
                "    countryId: " + toIndentedString(countryId) + "\n" +
                "    startDate: " + toIndentedString(startDate) + "\n" +
                "    endDate: " + toIndentedString(endDate) + "\n" +
                "    sellPoint: " + toIndentedString(sellPoint) + "\n" +
                "    accountType: " + toIndentedString(accountType) + "\n" +
                "    program: " + toIndentedString(program) + "\n" +
                "    activationYn: " + toIndentedString(activationYn) + "\n" +
                "    activationDate: " + toIndentedString(activationDate) + "\n" +
                "    status: " + toIndentedString(status) + "\n" +
                "    statusCode: " + toIndentedString(statusCode) + "\n" +
                "    note: " + toIndentedString(note) + "\n" +
                "    remark: " + toIndentedString(remark) + "\n" +
                "    pointGuid: " + toIndentedString(pointGuid) + "\n" +
                "    qtyCount: " + toIndentedString(qtyCount) + "\n" +
                "    cdtLong: " + toIndentedString(cdtLong) + "\n" +
                "    udtLong: " + toIndentedString(udtLong) + "\n" +
                "    adtLong: " + toIndentedString(adtLong) + "\n" +
                "    txId: " + toIndentedString(txId) + "\n" +
                "    registerDate: " + toIndentedString(registerDate) + "\n" +
                "    localRegisterDate: " + toIndentedString(localRegisterDate) + "\n" +
                "    bufferDaysFrom: " + toIndentedString(bufferDaysFrom) + "\n" +
                "    bufferDaysTo: " + toIndentedString(bufferDaysTo) + "\n" +
                "    latitude: " + toIndentedString(latitude) + "\n" +
                "    longitude: " + toIndentedString(longitude) + "\n" +
                "    sfisStatudCode: " + toIndentedString(sfisStatudCode) + "\n" +
                "    userprofile: " + toIndentedString(userprofile) + "\n" +
                "    eaiActivationDate: " + toIndentedString(eaiActivationDate) + "\n" +
                "    imageList: " + toIndentedString(imageList) + "\n" +
                "}";
    }

    public PointExchange txId(String txId) {
        this.txId = txId;
        return this;
    }

    public PointExchange udtLong(Long udtLong) {
        this.udtLong = udtLong;
        return this;
    }

    /**
     * Like the other fluent methods, this keeps the given reference, so one UserProfile can end up
     * shared by several records, and a change to it affects all of them.
     */
    public PointExchange userprofile(UserProfile userprofile) {
        this.userprofile = userprofile;
        return this;
    }

    /**
     * Convert the given object to string with each line indented by 4 spaces
     * (except the first line).
     */
    private String toIndentedString(Object o) {
        // null yields the four-letter text null, matching what string concatenation would print,
        // and avoids calling toString on a null reference.
        if (o == null) {
            return "null";
        }
        // Every newline becomes a newline plus four spaces, pushing a nested value's inner lines
        // one level deeper: a value whose toString is "a\nb" prints as "a\n    b". The first line
        // is left unchanged because no newline precedes it, and a String field that itself
        // contains newlines is indented the same way.
        return o.toString().replace("\n", "\n    ");
    }

}
