/*
 * Describes one file entry read from JSON: an original path and GUID, a resized path and GUID, and
 * its source. Gson fills each String field from its @SerializedName key, and the accessors read or
 * replace the fields without checks.
 */
package com.teltario.ichannel.webservice.item.welvoria;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Serializable with no serialVersionUID, so the JVM derives one from the class declaration.
 * Adding, removing or retyping a field then makes previously serialized instances fail to load
 * with InvalidClassException.
 */
public class FileList implements Serializable {
    @SerializedName("cdt")
    private String cdt;
    @SerializedName("fileExt")
    private String fileExt;
    @SerializedName("fileGuid")
    private String fileGuid;
    /**
     * Held as a String even though it is named a number. Gson's String reading also accepts JSON
     * numbers, so 42 becomes "42", and true becomes "true".
     */
    @SerializedName("fileNo")
    private String fileNo;
    @SerializedName("filePath")
    private String filePath;
    @SerializedName("memo")
    private String memo;
    /**
     * Like every field here, this is null when its key is missing, so resized and original values
     * must be checked separately.
     */
    @SerializedName("resizeFileGuid")
    private String resizeFileGuid;
    @SerializedName("resizeFilePath")
    private String resizeFilePath;
    @SerializedName("source")
    private String source;
    @SerializedName("sourceNo")
    private String sourceNo;



    public String getCdt() {
        return cdt;
    }

    public String getFileExt() {
        return fileExt;
    }

    public String getFileGuid() {
        return fileGuid;
    }

    public String getFileNo() {
        return fileNo;
    }

    public String getFilePath() {
        return filePath;
    }

    public String getMemo() {
        return memo;
    }

    public String getResizeFileGuid() {
        return resizeFileGuid;
    }

    public String getResizeFilePath() {
        return resizeFilePath;
    }

    public String getSource() {
        return source;
    }

    public String getSourceNo() {
        return sourceNo;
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

    public void setFileNo(String fileNo) {
        this.fileNo = fileNo;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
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

    public void setSourceNo(String sourceNo) {
        this.sourceNo = sourceNo;
    }
}
