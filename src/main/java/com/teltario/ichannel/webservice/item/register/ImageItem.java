/*
 * Holds one image record as read from or written to JSON with Gson, with plain getters and setters
 * around the fields. Each field carries @Expose and a @SerializedName equal to its own name, so
 * the JSON keys are the field names. The class implements Serializable without a serialVersionUID,
 * so Java serialization uses a computed one that changes whenever the fields change.
 */
package com.teltario.ichannel.webservice.item.register;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ImageItem implements Serializable {

	@Expose
    @SerializedName("attribute1")
    private String attribute1;

	@Expose
    @SerializedName("cdt")
    private String cdt;

	@Expose
    @SerializedName("fileExt")
    private String fileExt;

	@Expose
    @SerializedName("fileGuid")
    private String fileGuid;

	@Expose
    @SerializedName("filePath")
    private String filePath;

	/**
	 * Boxed so a missing key leaves null instead of 0; callers that unbox it must check for null
	 * first.
	 */
	@Expose
    @SerializedName("imageNo")
    private Integer imageNo;

	/**
	 * Boxed Boolean, so it is null, not false, when the key is absent.
	 */
	@Expose
    @SerializedName("isPublic")
    private Boolean isPublic;

	@Expose
    @SerializedName("main")
    private String main;

	@Expose
    @SerializedName("memo")
    private String memo;

	@Expose
    @SerializedName("resizeFileGuid")
    private String resizeFileGuid;

	@Expose
    @SerializedName("resizeFilePath")
    private String resizeFilePath;

	@Expose
    @SerializedName("source")
    private String source;

	@Expose
    @SerializedName("sourceNo")
    private Integer sourceNo;

    public String getAttribute1() {
        return this.attribute1;
    }

    public String getCdt() {
        return this.cdt;
    }

    public String getFileExt() {
        return this.fileExt;
    }

    public String getFileGuid() {
        return this.fileGuid;
    }

    public String getFilePath() {
        return this.filePath;
    }

    public Integer getImageNo() {
        return this.imageNo;
    }

    /**
     * Returns the boxed value as stored, so it may be null and throws if auto-unboxed to boolean.
     */
    public Boolean getIsPublic() {
        return this.isPublic;
    }

    public String getMain() {
        return this.main;
    }

    public String getMemo() {
        return this.memo;
    }

    public String getResizeFileGuid() {
        return this.resizeFileGuid;
    }

    public String getResizeFilePath() {
        return this.resizeFilePath;
    }

    public String getSource() {
        return this.source;
    }

    public Integer getSourceNo() {
        return this.sourceNo;
    }

    public void setAttribute1(String attribute1) {
        this.attribute1 = attribute1;
    }

    public void setCdt(String cdt) {
        this.cdt = cdt;
    }

    public void setFileExt(String fileExt) {
        this.fileExt = fileExt;
    }

    public void setFileGuid(String fileGuid) {
        this.fileGuid = fileGuid;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public void setImageNo(Integer imageNo) {
        this.imageNo = imageNo;
    }

    public void setIsPublic(Boolean isPublic) {
        this.isPublic = isPublic;
    }

    public void setMain(String main) {
        this.main = main;
    }

    public void setMemo(String memo) {
        this.memo = memo;
    }

    public void setResizeFileGuid(String resizeFileGuid) {
        this.resizeFileGuid = resizeFileGuid;
    }

    public void setResizeFilePath(String resizeFilePath) {
        this.resizeFilePath = resizeFilePath;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public void setSourceNo(Integer sourceNo) {
        this.sourceNo = sourceNo;
    }
}
