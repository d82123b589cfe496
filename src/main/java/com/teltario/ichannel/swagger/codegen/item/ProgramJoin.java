/*
 * Holds one join record as Gson-mapped JSON, with thirteen nullable fields: twelve scalar values
 * and a list of ProgramFile records. As in ProgramFile, each field has a getter, a void setter and
 * a fluent method returning this, with no validation. equals, hashCode and toString cover all
 * thirteen fields, and through the list they reach each ProgramFile's own equals, hashCode and
 * toString. Changes to ProgramFile's fields therefore alter how a ProgramJoin compares and prints.
 * Getters return the stored references themselves, so a list obtained from one object is shared
 * with it.
 */
package com.teltario.ichannel.swagger.codegen.item;

import com.google.gson.annotations.SerializedName;

import io.swagger.v3.oas.annotations.media.Schema;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * ProgramJoin
 */
public class ProgramJoin {
  @SerializedName("programNo")
  private Long programNo = null;

  @SerializedName("joinNo")
  private Long joinNo = null;

  @SerializedName("companyId")
  private String companyId = null;

  @SerializedName("companyName")
  private String companyName = null;

  @SerializedName("companyStatus")
  private String companyStatus = null;

  @SerializedName("iChannelId")
  private String iChannelId = null;

  @SerializedName("iChannelIdStatus")
  private String iChannelIdStatus = null;

  @SerializedName("firstName")
  private String firstName = null;

  @SerializedName("lastName")
  private String lastName = null;

  @SerializedName("clickDate")
  private String clickDate = null;

  @SerializedName("replyDate")
  private String replyDate = null;

  @SerializedName("memo")
  private String memo = null;

  /**
   * Stays null until setFileList, fileList or addFileListItem supplies a list. Null and an empty
   * list are not equal, so a record with no fileList key and one with fileList set to [] compare
   * unequal and hash differently.
   */
  @SerializedName("fileList")
  private List<ProgramFile> fileList = null;

  /**
   * Creates an ArrayList on first use, then appends; the item is not checked, so null or a
   * duplicate is added as given. If the list came from a setter, items go into that caller-owned
   * list, and if that list is unmodifiable, add throws UnsupportedOperationException.
   */
  public ProgramJoin addFileListItem(ProgramFile fileListItem) {
    if (this.fileList == null) {
      this.fileList = new ArrayList<ProgramFile>();
    }
    this.fileList.add(fileListItem);
    return this;
  }

   /**
   * Get fileList
   * @return fileList
  **/
  @Schema(description = "")
  public List<ProgramFile> getFileList() {
    // Returns the stored list itself, possibly null; adding to it changes this object's equals and
    // hashCode results.
    return fileList;
  }

  public void setFileList(List<ProgramFile> fileList) {
    this.fileList = fileList;
  }

  public ProgramJoin clickDate(String clickDate) {
    this.clickDate = clickDate;
    return this;
  }

   /**
   * Get clickDate
   * @return clickDate
  **/
  @Schema(description = "")
  public String getClickDate() {
    return clickDate;
  }

  public void setClickDate(String clickDate) {
    this.clickDate = clickDate;
  }

  public ProgramJoin companyId(String companyId) {
    this.companyId = companyId;
    return this;
  }

   /**
   * Get companyId
   * @return companyId
  **/
  @Schema(description = "")
  public String getCompanyId() {
    return companyId;
  }

  public void setCompanyId(String companyId) {
    this.companyId = companyId;
  }

  public ProgramJoin companyName(String companyName) {
    this.companyName = companyName;
    return this;
  }

   /**
   * Get companyName
   * @return companyName
  **/
  @Schema(description = "")
  public String getCompanyName() {
    return companyName;
  }

  public void setCompanyName(String companyName) {
    this.companyName = companyName;
  }

  public ProgramJoin companyStatus(String companyStatus) {
    this.companyStatus = companyStatus;
    return this;
  }

   /**
   * Get companyStatus
   * @return companyStatus
  **/
  @Schema(description = "")
  public String getCompanyStatus() {
    return companyStatus;
  }

  public void setCompanyStatus(String companyStatus) {
    this.companyStatus = companyStatus;
  }

  /**
   * Because of the getClass check, only an exact ProgramJoin can be equal, never a subclass
   * instance.
   */
  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    ProgramJoin programJoin = (ProgramJoin) o;
    // Compares all thirteen fields with Objects.equals. For fileList this is List.equals, which
    // needs the same size and pairwise-equal ProgramFile items in the same order, so [a, b] and
    // [b, a] differ.
    return Objects.equals(this.programNo, programJoin.programNo) &&
        Objects.equals(this.joinNo, programJoin.joinNo) &&
        Objects.equals(this.companyId, programJoin.companyId) &&
        Objects.equals(this.companyName, programJoin.companyName) &&
        Objects.equals(this.companyStatus, programJoin.companyStatus) &&
        Objects.equals(this.iChannelId, programJoin.iChannelId) &&
        Objects.equals(this.iChannelIdStatus, programJoin.iChannelIdStatus) &&
        Objects.equals(this.firstName, programJoin.firstName) &&
        Objects.equals(this.lastName, programJoin.lastName) &&
        Objects.equals(this.clickDate, programJoin.clickDate) &&
        Objects.equals(this.replyDate, programJoin.replyDate) &&
        Objects.equals(this.memo, programJoin.memo) &&
        Objects.equals(this.fileList, programJoin.fileList);
  }

  /**
   * Stores the given list by reference, without copying, exactly as setFileList does.
   */
  public ProgramJoin fileList(List<ProgramFile> fileList) {
    this.fileList = fileList;
    return this;
  }

  public ProgramJoin firstName(String firstName) {
    this.firstName = firstName;
    return this;
  }

   /**
   * Get firstName
   * @return firstName
  **/
  @Schema(description = "")
  public String getFirstName() {
    return firstName;
  }

  public void setFirstName(String firstName) {
    this.firstName = firstName;
  }

   /**
   * Get iChannelId
   * @return iChannelId
  **/
  @Schema(description = "")
  public String getIChannelId() {
    return iChannelId;
  }

  public void setIChannelId(String iChannelId) {
    this.iChannelId = iChannelId;
  }

  public ProgramJoin iChannelIdStatus(String iChannelIdStatus) {
    this.iChannelIdStatus = iChannelIdStatus;
    return this;
  }

   /**
   * Get iChannelIdStatus
   * @return iChannelIdStatus
  **/
  @Schema(description = "")
  public String getIChannelIdStatus() {
    return iChannelIdStatus;
  }

  public void setIChannelIdStatus(String iChannelIdStatus) {
    this.iChannelIdStatus = iChannelIdStatus;
  }

  public ProgramJoin iChannelId(String iChannelId) {
    this.iChannelId = iChannelId;
    return this;
  }

  public ProgramJoin joinNo(Long joinNo) {
    this.joinNo = joinNo;
    return this;
  }

  /**
   * Get joinNo
   * @return joinNo
  **/
  @Schema(description = "")
  public Long getJoinNo() {
    return joinNo;
  }

  public void setJoinNo(Long joinNo) {
    this.joinNo = joinNo;
  }

  public ProgramJoin lastName(String lastName) {
    this.lastName = lastName;
    return this;
  }

  /**
   * Get lastName
   * @return lastName
  **/
  @Schema(description = "")
  public String getLastName() {
    return lastName;
  }

  public void setLastName(String lastName) {
    this.lastName = lastName;
  }

  public ProgramJoin memo(String memo) {
    this.memo = memo;
    return this;
  }

   /**
   * Get memo
   * @return memo
  **/
  @Schema(description = "")
  public String getMemo() {
    return memo;
  }

  public void setMemo(String memo) {
    this.memo = memo;
  }

  public ProgramJoin programNo(Long programNo) {
    this.programNo = programNo;
    return this;
  }

   /**
   * Get programNo
   * @return programNo
  **/
  @Schema(description = "")
  public Long getProgramNo() {
    return programNo;
  }

  public void setProgramNo(Long programNo) {
    this.programNo = programNo;
  }

  public ProgramJoin replyDate(String replyDate) {
    this.replyDate = replyDate;
    return this;
  }

   /**
   * Get replyDate
   * @return replyDate
  **/
  @Schema(description = "")
  public String getReplyDate() {
    return replyDate;
  }

  public void setReplyDate(String replyDate) {
    this.replyDate = replyDate;
  }

  @Override
  public int hashCode() {
    // Uses the same fields as equals. The list's hash is built from each ProgramFile's hashCode,
    // so a change inside any listed file changes this value.
    return Objects.hash(programNo, joinNo, companyId, companyName, companyStatus, iChannelId, iChannelIdStatus, firstName, lastName, clickDate, replyDate, memo, fileList);
  }

  @Override
  public java.lang.String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class ProgramJoin {\n");

    sb.append("    programNo: ").append(toIndentedString(programNo)).append("\n");
    sb.append("    joinNo: ").append(toIndentedString(joinNo)).append("\n");
    sb.append("    companyId: ").append(toIndentedString(companyId)).append("\n");
    sb.append("    companyName: ").append(toIndentedString(companyName)).append("\n");
    sb.append("    companyStatus: ").append(toIndentedString(companyStatus)).append("\n");
    sb.append("    iChannelId: ").append(toIndentedString(iChannelId)).append("\n");
    sb.append("    iChannelIdStatus: ").append(toIndentedString(iChannelIdStatus)).append("\n");
    sb.append("    firstName: ").append(toIndentedString(firstName)).append("\n");
    sb.append("    lastName: ").append(toIndentedString(lastName)).append("\n");
    sb.append("    clickDate: ").append(toIndentedString(clickDate)).append("\n");
    sb.append("    replyDate: ").append(toIndentedString(replyDate)).append("\n");
    sb.append("    memo: ").append(toIndentedString(memo)).append("\n");
    // The list prints through its own toString, which for an ArrayList is a bracketed form holding
    // each ProgramFile's multi-line text. toIndentedString then adds four spaces after each
    // newline, so a file's field lines, already four spaces in, end up eight spaces in, under
    // fileList.
    sb.append("    fileList: ").append(toIndentedString(fileList)).append("\n");
    sb.append("}");
    return sb.toString();
  }

  /**
   * Convert the given object to string with each line indented by 4 spaces
   * (except the first line).
   */
  private java.lang.String toIndentedString(java.lang.Object o) {
    // Null prints as the word null, so an unset fileList shows fileList: null rather than [].
    if (o == null) {
      return "null";
    }
    return o.toString().replace("\n", "\n    ");
  }

}
