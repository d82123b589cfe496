/*
 * Groups seven string values for one photo record, and Gson maps each field to a JSON key with the
 * same spelling, including the upper-case "batchID". Every field starts as null and can be set
 * through a plain setter or through a chaining method that returns this object, so several fields
 * can be filled in one expression. Equality, hashing and the text form go through the same seven
 * fields in the same order.
 */
package com.teltario.ichannel.swagger.codegen.item;

import com.google.gson.annotations.SerializedName;

import io.swagger.v3.oas.annotations.media.Schema;

import java.util.Objects;

public class ShopPhoto {
  @SerializedName("photo")
  private String photo = null;

  @SerializedName("localTime")
  private String localTime = null;

  @SerializedName("taskNo")
  private String taskNo = null;

  @SerializedName("txId")
  private String txId = null;

  /**
   * The JSON key keeps the capital ID, and Gson matches names case-sensitively, so input spelled
   * "batchId" leaves this field null.
   */
  @SerializedName("batchID")
  private String batchID = null;

  /**
   * Held as text, so equality compares spelling rather than number: "10" and "010" count as
   * different.
   */
  @SerializedName("batchSize")
  private String batchSize = null;

  @SerializedName("batchComment")
  private String batchComment = null;

  /**
   * A null field prints as the word null; otherwise each line break gets four spaces after it,
   * keeping multi-line values aligned under the field label.
   */
  private String toIndentedString(Object o) {
    if (o == null) {
      return "null";
    } else {
      return o.toString().replace("\n", "\n    ");
    }
  }

  public ShopPhoto batchComment(String batchComment) {
    this.batchComment = batchComment;
    return this;
  }

  public ShopPhoto batchID(String batchID) {
    this.batchID = batchID;
    return this;
  }

  public ShopPhoto batchSize(String batchSize) {
    this.batchSize = batchSize;
    return this;
  }

  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    // Only an object of exactly this class can be equal; null and subclass instances return false
    // here before any field is compared.
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    ShopPhoto shopPhoto = (ShopPhoto) o;
    // All seven fields must match under Objects.equals, where two nulls count as equal and a null
    // never equals an empty string.
    return Objects.equals(this.photo, shopPhoto.photo)
        && Objects.equals(this.localTime, shopPhoto.localTime)
        && Objects.equals(this.taskNo, shopPhoto.taskNo)
        && Objects.equals(this.txId, shopPhoto.txId)
        && Objects.equals(this.batchID, shopPhoto.batchID)
        && Objects.equals(this.batchSize, shopPhoto.batchSize)
        && Objects.equals(this.batchComment, shopPhoto.batchComment);
  }

  /** Get batchComment */
  @Schema(description = "")
  public String getBatchComment() {
    return batchComment;
  }

  /** Get batchID */
  @Schema(description = "")
  public String getBatchID() {
    return batchID;
  }

  /** Get batchSize */
  @Schema(description = "")
  public String getBatchSize() {
    return batchSize;
  }

  /** Get localTime */
  @Schema(description = "")
  public String getLocalTime() {
    return localTime;
  }

  /** Get photo */
  @Schema(description = "")
  public String getPhoto() {
    return photo;
  }

  /** Get taskNo */
  @Schema(description = "")
  public String getTaskNo() {
    return taskNo;
  }

  /** Get txId */
  @Schema(description = "")
  public String getTxId() {
    return txId;
  }

  @Override
  public int hashCode() {
    // Hashes the same seven fields that equals compares, so equal objects always share a hash
    // code.
    return Objects.hash(photo, localTime, taskNo, txId, batchID, batchSize, batchComment);
  }

  public ShopPhoto localTime(String localTime) {
    this.localTime = localTime;
    return this;
  }

  public ShopPhoto photo(String photo) {
    this.photo = photo;
    return this;
  }

  public void setBatchComment(String batchComment) {
    this.batchComment = batchComment;
  }

  public void setBatchID(String batchID) {
    this.batchID = batchID;
  }

  public void setBatchSize(String batchSize) {
    this.batchSize = batchSize;
  }

  public void setLocalTime(String localTime) {
    this.localTime = localTime;
  }

  public void setPhoto(String photo) {
    this.photo = photo;
  }

  public void setTaskNo(String taskNo) {
    this.taskNo = taskNo;
  }

  public void setTxId(String txId) {
    this.txId = txId;
  }

  public ShopPhoto taskNo(String taskNo) {
    this.taskNo = taskNo;
    return this;
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    // Writes one line per field in declaration order, each indented four spaces, between the
    // opening class line and the closing brace.
    sb.append("class ShopPhoto {\n");
    sb.append("    photo: ").append(toIndentedString(photo)).append("\n");
    sb.append("    localTime: ").append(toIndentedString(localTime)).append("\n");
    sb.append("    taskNo: ").append(toIndentedString(taskNo)).append("\n");
    sb.append("    txId: ").append(toIndentedString(txId)).append("\n");
    sb.append("    batchID: ").append(toIndentedString(batchID)).append("\n");
    sb.append("    batchSize: ").append(toIndentedString(batchSize)).append("\n");
    sb.append("    batchComment: ").append(toIndentedString(batchComment)).append("\n");
    sb.append("}");
    return sb.toString();
  }

  public ShopPhoto txId(String txId) {
    this.txId = txId;
    return this;
  }
}
