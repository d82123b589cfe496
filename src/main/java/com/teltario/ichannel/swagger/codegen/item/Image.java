/*
 * Holds one file record for Gson JSON mapping: numeric image and source numbers, a source string,
 * a main string, GUIDs and paths for a file and its resized copy, a cdt string, the file
 * extension, a memo, an attribute1 string and a Boolean public flag. Each field has a setter, a
 * fluent method that returns this for chaining, and a getter; the flag's getter is isIsPublic. No
 * field is checked or derived from another, so the original and resized fields hold only what
 * callers or the JSON supply. equals, hashCode and toString cover all thirteen fields in
 * declaration order.
 */
package com.teltario.ichannel.swagger.codegen.item;

import com.google.gson.annotations.SerializedName;

import io.swagger.v3.oas.annotations.media.Schema;

import java.util.Objects;

/**
 * 檔案結構
 * **/
public class Image {
  
  @SerializedName("imageNo")
  private Long imageNo = null;

  @SerializedName("source")
  private String source = null;

  @SerializedName("sourceNo")
  private Long sourceNo = null;

  @SerializedName("main")
  private String main = null;

  @SerializedName("fileGuid")
  private String fileGuid = null;

  /**
   * Set independently of fileGuid; nothing here fills it from the original file's values, so it
   * stays null until a caller or the JSON provides it.
   */
  @SerializedName("resizeFileGuid")
  private String resizeFileGuid = null;

  @SerializedName("filePath")
  private String filePath = null;

  @SerializedName("resizeFilePath")
  private String resizeFilePath = null;

  /**
   * Kept as a String with no parsing or format check, so equals compares it as exact text.
   */
  @SerializedName("cdt")
  private String cdt = null;

  @SerializedName("fileExt")
  private String fileExt = null;

  @SerializedName("memo")
  private String memo = null;

  @SerializedName("attribute1")
  private String attribute1 = null;

  /**
   * A boxed Boolean with three states: true, false, and null, which stays when nothing sets the
   * field. Unboxing it into a plain boolean throws a NullPointerException on null.
   */
  @SerializedName("isPublic")
  private Boolean isPublic = null;

  public Image attribute1(String attribute1) {
    this.attribute1 = attribute1;
    return this;
  }

  public Image cdt(String cdt) {
    this.cdt = cdt;
    return this;
  }

  public Image fileExt(String fileExt) {
    this.fileExt = fileExt;
    return this;
  }

  public Image fileGuid(String fileGuid) {
    this.fileGuid = fileGuid;
    return this;
  }

  public Image filePath(String filePath) {
    this.filePath = filePath;
    return this;
  }

  /**
   * Get attribute1
   * @return attribute1
  **/
  @Schema(description = "")
  public String getAttribute1() {
    return attribute1;
  }

  /**
   * Get cdt
   * @return cdt
  **/
  @Schema(description = "")
  public String getCdt() {
    return cdt;
  }

  /**
   * Get fileExt
   * @return fileExt
  **/
  @Schema(description = "")
  public String getFileExt() {
    return fileExt;
  }

  /**
   * Get fileGuid
   * @return fileGuid
  **/
  @Schema(description = "")
  public String getFileGuid() {
    return fileGuid;
  }

  /**
   * Get filePath
   * @return filePath
  **/
  @Schema(description = "")
  public String getFilePath() {
    return filePath;
  }

  /**
   * Get imageNo
   * @return imageNo
  **/
  @Schema(description = "")
  public Long getImageNo() {
    return imageNo;
  }

  /**
   * Get main
   * @return main
  **/
  @Schema(description = "")
  public String getMain() {
    return main;
  }

  /**
   * Get memo
   * @return memo
  **/
  @Schema(description = "")
  public String getMemo() {
    return memo;
  }

  /**
   * Get resizeFileGuid
   * @return resizeFileGuid
  **/
  @Schema(description = "")
  public String getResizeFileGuid() {
    return resizeFileGuid;
  }

  /**
   * Get resizeFilePath
   * @return resizeFilePath
  **/
  @Schema(description = "")
  public String getResizeFilePath() {
    return resizeFilePath;
  }

  /**
   * Get source
   * @return source
  **/
  @Schema(description = "")
  public String getSource() {
    return source;
  }

  /**
   * Get sourceNo
   * @return sourceNo
  **/
  @Schema(description = "")
  public Long getSourceNo() {
    return sourceNo;
  }

  public Image imageNo(Long imageNo) {
    this.imageNo = imageNo;
    return this;
  }

  /**
   * Get isPublic
   * @return isPublic
  **/
  @Schema(description = "")
  public Boolean isIsPublic() {
    // Returns the boxed flag as stored, null included, instead of defaulting to false.
    return isPublic;
  }

  public Image isPublic(Boolean isPublic) {
    this.isPublic = isPublic;
    return this;
  }

  public Image main(String main) {
    this.main = main;
    return this;
  }

  public Image memo(String memo) {
    this.memo = memo;
    return this;
  }

  public Image resizeFileGuid(String resizeFileGuid) {
    this.resizeFileGuid = resizeFileGuid;
    return this;
  }

  public Image resizeFilePath(String resizeFilePath) {
    this.resizeFilePath = resizeFilePath;
    return this;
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

  public void setImageNo(Long imageNo) {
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

  public void setSourceNo(Long sourceNo) {
    this.sourceNo = sourceNo;
  }

  public Image source(String source) {
    this.source = source;
    return this;
  }

  public Image sourceNo(Long sourceNo) {
    this.sourceNo = sourceNo;
    return this;
  }

  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    // A null argument or a different runtime class gives false, so a subclass of Image never
    // compares equal to a plain Image.
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    Image image = (Image) o;
    // Every one of the thirteen fields must match under Objects.equals, where two nulls count as
    // equal. Two records that differ only in memo or attribute1 are therefore unequal.
    return Objects.equals(this.imageNo, image.imageNo) &&
        Objects.equals(this.source, image.source) &&
        Objects.equals(this.sourceNo, image.sourceNo) &&
        Objects.equals(this.main, image.main) &&
        Objects.equals(this.fileGuid, image.fileGuid) &&
        Objects.equals(this.resizeFileGuid, image.resizeFileGuid) &&
        Objects.equals(this.filePath, image.filePath) &&
        Objects.equals(this.resizeFilePath, image.resizeFilePath) &&
        Objects.equals(this.cdt, image.cdt) &&
        Objects.equals(this.fileExt, image.fileExt) &&
        Objects.equals(this.memo, image.memo) &&
        Objects.equals(this.attribute1, image.attribute1) &&
        Objects.equals(this.isPublic, image.isPublic);
  }

  @Override
  public int hashCode() {
    // Lists the same thirteen fields as equals, so equal images always hash alike. Objects.hash
    // lets null fields contribute without throwing.
    return Objects.hash(imageNo, source, sourceNo, main, fileGuid, resizeFileGuid, filePath, resizeFilePath, cdt, fileExt, memo, attribute1, isPublic);
  }


  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class Image {\n");
    
    sb.append("    imageNo: ").append(toIndentedString(imageNo)).append("\n");
    sb.append("    source: ").append(toIndentedString(source)).append("\n");
    sb.append("    sourceNo: ").append(toIndentedString(sourceNo)).append("\n");
    sb.append("    main: ").append(toIndentedString(main)).append("\n");
    sb.append("    fileGuid: ").append(toIndentedString(fileGuid)).append("\n");
    sb.append("    resizeFileGuid: ").append(toIndentedString(resizeFileGuid)).append("\n");
    sb.append("    filePath: ").append(toIndentedString(filePath)).append("\n");
    sb.append("    resizeFilePath: ").append(toIndentedString(resizeFilePath)).append("\n");
    sb.append("    cdt: ").append(toIndentedString(cdt)).append("\n");
    sb.append("    fileExt: ").append(toIndentedString(fileExt)).append("\n");
    sb.append("    memo: ").append(toIndentedString(memo)).append("\n");
    sb.append("    attribute1: ").append(toIndentedString(attribute1)).append("\n");
    sb.append("    isPublic: ").append(toIndentedString(isPublic)).append("\n");
    sb.append("}");
    return sb.toString();
  }

  /**
   * Convert the given object to string with each line indented by 4 spaces
   * (except the first line).
   */
  private String toIndentedString(java.lang.Object o) {
    if (o == null) {
      return "null";
    }
    // Puts four spaces after each embedded newline; for example a memo of "x\ny" prints as "x\n
    // y", staying aligned under the field label.
    return o.toString().replace("\n", "\n    ");
  }

}
