/*
 * Holds one task record for Gson JSON mapping: its own mission number, a task number, description,
 * type and status strings, and a list of Image entries. Each field has a setter, a fluent method
 * returning this for chaining, and a getter that hands back the stored value or list reference as
 * is. equals, hashCode and toString use the same six fields, so two tasks that differ only in
 * their image lists are unequal.
 */
package com.teltario.ichannel.swagger.codegen.item;

import com.google.gson.annotations.SerializedName;

import io.swagger.v3.oas.annotations.media.Schema;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class ITask {
  
  /**
   * Kept on the task itself; nothing here ties it to the missionNo of an IMission whose taskList
   * holds this task, so the two can differ unless the caller sets both.
   */
  @SerializedName("missionNo")
  private Long missionNo = null;

  @SerializedName("taskNo")
  private Long taskNo = null;

  @SerializedName("taskDesc")
  private String taskDesc = null;

  @SerializedName("taskType")
  private String taskType = null;

  @SerializedName("taskStatus")
  private String taskStatus = null;

  @SerializedName("imageList")
  private List<Image> imageList = null;

  /**
   * Creates the list lazily so images can be added one by one while imageList is still null. If a
   * list was supplied earlier through imageList(...) or setImageList, the image is appended to
   * that same caller-owned list.
   */
  public ITask addImageListItem(Image imageListItem) {
    if (this.imageList == null) {
      this.imageList = new ArrayList<Image>();
    }
    this.imageList.add(imageListItem);
    return this;
  }

  /**
   * Get imageList
   * @return imageList
  **/
  @Schema(description = "")
  public List<Image> getImageList() {
    return imageList;
  }

  /**
   * Get missionNo
   * @return missionNo
  **/
  @Schema(description = "")
  public Long getMissionNo() {
    return missionNo;
  }

  /**
   * Get taskDesc
   * @return taskDesc
  **/
  @Schema(description = "")
  public String getTaskDesc() {
    return taskDesc;
  }

  /**
   * Get taskNo
   * @return taskNo
  **/
  @Schema(description = "")
  public Long getTaskNo() {
    return taskNo;
  }

  /**
   * Get taskStatus
   * @return taskStatus
  **/
  @Schema(description = "")
  public String getTaskStatus() {
    return taskStatus;
  }

  /**
   * Get taskType
   * @return taskType
  **/
  @Schema(description = "")
  public String getTaskType() {
    return taskType;
  }

  public ITask imageList(List<Image> imageList) {
    this.imageList = imageList;
    return this;
  }

  public ITask missionNo(Long missionNo) {
    this.missionNo = missionNo;
    return this;
  }

  public void setImageList(List<Image> imageList) {
    this.imageList = imageList;
  }

  public void setMissionNo(Long missionNo) {
    this.missionNo = missionNo;
  }

  public void setTaskDesc(String taskDesc) {
    this.taskDesc = taskDesc;
  }

  public void setTaskNo(Long taskNo) {
    this.taskNo = taskNo;
  }

  public void setTaskStatus(String taskStatus) {
    this.taskStatus = taskStatus;
  }

  public void setTaskType(String taskType) {
    this.taskType = taskType;
  }

  public ITask taskDesc(String taskDesc) {
    this.taskDesc = taskDesc;
    return this;
  }

  public ITask taskNo(Long taskNo) {
    this.taskNo = taskNo;
    return this;
  }

  public ITask taskStatus(String taskStatus) {
    this.taskStatus = taskStatus;
    return this;
  }

  public ITask taskType(String taskType) {
    this.taskType = taskType;
    return this;
  }

  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    // A null argument or a different runtime class gives false rather than an exception, and the
    // class check keeps subclasses from comparing equal.
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    ITask task = (ITask) o;
    return Objects.equals(this.missionNo, task.missionNo) &&
        Objects.equals(this.taskNo, task.taskNo) &&
        Objects.equals(this.taskDesc, task.taskDesc) &&
        Objects.equals(this.taskType, task.taskType) &&
        Objects.equals(this.taskStatus, task.taskStatus) &&
        Objects.equals(this.imageList, task.imageList);
  }

  @Override
  public int hashCode() {
    // Uses exactly the fields that equals compares, so equal tasks hash alike. Adding an image to
    // the stored list later changes the hash, which matters if the task sits in a HashSet or is a
    // HashMap key.
    return Objects.hash(missionNo, taskNo, taskDesc, taskType, taskStatus, imageList);
  }


  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class ITask {\n");
    
    sb.append("    missionNo: ").append(toIndentedString(missionNo)).append("\n");
    sb.append("    taskNo: ").append(toIndentedString(taskNo)).append("\n");
    sb.append("    taskDesc: ").append(toIndentedString(taskDesc)).append("\n");
    sb.append("    taskType: ").append(toIndentedString(taskType)).append("\n");
    sb.append("    taskStatus: ").append(toIndentedString(taskStatus)).append("\n");
    sb.append("    imageList: ").append(toIndentedString(imageList)).append("\n");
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
    // Pads each embedded newline with four spaces, so multi-line text from the image list stays
    // indented under its "imageList:" label.
    return o.toString().replace("\n", "\n    ");
  }

}
