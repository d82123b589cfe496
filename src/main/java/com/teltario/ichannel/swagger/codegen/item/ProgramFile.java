/*
 * Holds one file record exchanged as JSON through Gson, with fourteen nullable fields whose JSON
 * keys are fixed by @SerializedName and whose getters carry Swagger @Schema metadata. Each field
 * can be written two ways: by a void setter, or by a fluent method of the same name that returns
 * this so calls chain. Each field is read by a getter, and none of these methods validate or
 * transform the value. equals, hashCode and toString each walk all fourteen fields, so adding or
 * removing a field means changing all three as well as giving it accessors.
 */
package com.teltario.ichannel.swagger.codegen.item;

import com.google.gson.annotations.SerializedName;

import io.swagger.v3.oas.annotations.media.Schema;

import java.util.Objects;

/**
 * ProgramFile
 */
public class ProgramFile {
  @SerializedName("fileNo")
  private Long fileNo = null;

  @SerializedName("source")
  private String source = null;

  @SerializedName("sourceNo")
  private Long sourceNo = null;

  @SerializedName("main")
  private String main = null;

  @SerializedName("fileGuid")
  private String fileGuid = null;

  @SerializedName("resizeFileGuid")
  private String resizeFileGuid = null;

  @SerializedName("filePath")
  private String filePath = null;

  @SerializedName("resizeFilePath")
  private String resizeFilePath = null;

  @SerializedName("fileExt")
  private String fileExt = null;

  @SerializedName("cdt")
  private String cdt = null;

  @SerializedName("memo")
  private String memo = null;

  @SerializedName("isASUSCreate")
  private Boolean isASUSCreate = null;

  @SerializedName("attribute1")
  private String attribute1 = null;

  @SerializedName("isPublic")
  private Boolean isPublic = null;

  /**
   * Fluent setters assign and return this, so a record can be built in one expression: new
   * ProgramFile().fileNo(7L).fileExt("png") yields an object whose getFileNo() is 7 and
   * getFileExt() is "png".
   */
  public ProgramFile attribute1(String attribute1) {
    this.attribute1 = attribute1;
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


  public ProgramFile cdt(String cdt) {
    this.cdt = cdt;
    return this;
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
   * Equality compares all fourteen fields with Objects.equals, so two nulls count as equal and a
   * null never equals a set value. Because of the getClass test, a subclass instance is never
   * equal to a plain ProgramFile, even with the same field values.
   */
  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    ProgramFile programFile = (ProgramFile) o;
    return Objects.equals(this.fileNo, programFile.fileNo) &&
        Objects.equals(this.source, programFile.source) &&
        Objects.equals(this.sourceNo, programFile.sourceNo) &&
        Objects.equals(this.main, programFile.main) &&
        Objects.equals(this.fileGuid, programFile.fileGuid) &&
        Objects.equals(this.resizeFileGuid, programFile.resizeFileGuid) &&
        Objects.equals(this.filePath, programFile.filePath) &&
        Objects.equals(this.resizeFilePath, programFile.resizeFilePath) &&
        Objects.equals(this.fileExt, programFile.fileExt) &&
        Objects.equals(this.cdt, programFile.cdt) &&
        Objects.equals(this.memo, programFile.memo) &&
        Objects.equals(this.isASUSCreate, programFile.isASUSCreate) &&
        Objects.equals(this.attribute1, programFile.attribute1) &&
        Objects.equals(this.isPublic, programFile.isPublic);
  }

  public ProgramFile fileExt(String fileExt) {
    this.fileExt = fileExt;
    return this;
  }


  /**
   * Get fileExt

   * @return fileExt
  **/
  @Schema(description = "")
  public String getFileExt() {
    return fileExt;
  }


  public ProgramFile fileGuid(String fileGuid) {
    this.fileGuid = fileGuid;
    return this;
  }


  /**
   * Get fileGuid

   * @return fileGuid
  **/
  @Schema(description = "")
  public String getFileGuid() {
    return fileGuid;
  }


  public ProgramFile fileNo(Long fileNo) {
    this.fileNo = fileNo;
    return this;
  }


  /**
   * Get fileNo

   * @return fileNo
  **/
  @Schema(description = "")
  public Long getFileNo() {
    return fileNo;
  }


  public ProgramFile filePath(String filePath) {
    this.filePath = filePath;
    return this;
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


  public ProgramFile resizeFileGuid(String resizeFileGuid) {
    this.resizeFileGuid = resizeFileGuid;
    return this;
  }


  /**
   * Get resizeFileGuid

   * @return resizeFileGuid
  **/
  @Schema(description = "")
  public String getResizeFileGuid() {
    return resizeFileGuid;
  }


  public ProgramFile resizeFilePath(String resizeFilePath) {
    this.resizeFilePath = resizeFilePath;
    return this;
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


  @Override
  public int hashCode() {
    // Hashes the same fourteen fields as equals, so equal objects give equal hashes. If a field
    // changes after the object is used as a HashSet element or HashMap key, it stays filed under
    // its old hash and lookups can miss it.
    return Objects.hash(fileNo, source, sourceNo, main, fileGuid, resizeFileGuid, filePath, resizeFilePath, fileExt, cdt, memo, isASUSCreate, attribute1, isPublic);
  }

  public ProgramFile isASUSCreate(Boolean isASUSCreate) {
    this.isASUSCreate = isASUSCreate;
    return this;
  }


  /**
   * Get isASUSCreate

   * @return isASUSCreate
  **/
  @Schema(description = "")
  public Boolean isIsASUSCreate() {
    // Boolean getters use an is prefix and return the boxed Boolean, which is null until set;
    // assigning that result to a primitive boolean throws NullPointerException.
    return isASUSCreate;
  }


  /**
   * Get isPublic

   * @return isPublic
  **/
  @Schema(description = "")
  public Boolean isIsPublic() {
    return isPublic;
  }


  public ProgramFile isPublic(Boolean isPublic) {
    this.isPublic = isPublic;
    return this;
  }


  public ProgramFile main(String main) {
    this.main = main;
    return this;
  }


  public ProgramFile memo(String memo) {
    this.memo = memo;
    return this;
  }


  /**
   * Void setters store the argument as given, including null, and make the same assignment as the
   * fluent method of the same name, since both write the one shared field.
   */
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


  public void setFileNo(Long fileNo) {
    this.fileNo = fileNo;
  }


  public void setFilePath(String filePath) {
    this.filePath = filePath;
  }


  public void setIsASUSCreate(Boolean isASUSCreate) {
    this.isASUSCreate = isASUSCreate;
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


  public ProgramFile source(String source) {
    this.source = source;
    return this;
  }


  public ProgramFile sourceNo(Long sourceNo) {
    this.sourceNo = sourceNo;
    return this;
  }


  @Override
  public String toString() {
    // Renders one line per field, indented four spaces, between a class header and a closing
    // brace; a fresh object prints fileNo: null and likewise for all fourteen fields. Each value
    // goes through toIndentedString so multi-line values stay aligned.
    StringBuilder sb = new StringBuilder();
    sb.append("class ProgramFile {\n");
    
    sb.append("    fileNo: ").append(toIndentedString(fileNo)).append("\n");
    sb.append("    source: ").append(toIndentedString(source)).append("\n");
    sb.append("    sourceNo: ").append(toIndentedString(sourceNo)).append("\n");
    sb.append("    main: ").append(toIndentedString(main)).append("\n");
    sb.append("    fileGuid: ").append(toIndentedString(fileGuid)).append("\n");
    sb.append("    resizeFileGuid: ").append(toIndentedString(resizeFileGuid)).append("\n");
    sb.append("    filePath: ").append(toIndentedString(filePath)).append("\n");
    sb.append("    resizeFilePath: ").append(toIndentedString(resizeFilePath)).append("\n");
    sb.append("    fileExt: ").append(toIndentedString(fileExt)).append("\n");
    sb.append("    cdt: ").append(toIndentedString(cdt)).append("\n");
    sb.append("    memo: ").append(toIndentedString(memo)).append("\n");
    sb.append("    isASUSCreate: ").append(toIndentedString(isASUSCreate)).append("\n");
    sb.append("    attribute1: ").append(toIndentedString(attribute1)).append("\n");
    sb.append("    isPublic: ").append(toIndentedString(isPublic)).append("\n");
    sb.append("}");
    return sb.toString();
  }

  /**
   * Convert the given object to string with each line indented by 4 spaces
   * (except the first line).
   */
  private String toIndentedString(Object o) {
    // A null field prints as the word null instead of failing on o.toString().
    if (o == null) {
      return "null";
    }
    // Every newline in the value gains four spaces after it, so "a\nb" becomes "a\n    b" and a
    // nested value's later lines sit under this object's field lines.
    return o.toString().replace("\n", "\n    ");
  }

}
