/*
 * Holds one mission record for JSON mapping with Gson: a Long number, a product string and a list
 * of ITask entries, each bound to the JSON key in its SerializedName. Values go in through setters
 * or through same-named fluent methods that return this for chaining. Getters return the stored
 * references unchanged, and equals, hashCode and toString all cover the same three fields.
 */
package com.teltario.ichannel.swagger.codegen.item;

import com.google.gson.annotations.SerializedName;

import io.swagger.v3.oas.annotations.media.Schema;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * 任務類別
 * **/
public class IMission {
  
  @SerializedName("missionNo")
  private Long missionNo = null;

  @SerializedName("product")
  private String product = null;

  @SerializedName("taskList")
  private List<ITask> taskList = null;

  /**
   * Creates an ArrayList on first use, so a mission whose taskList is still null can be filled one
   * task at a time. After taskList(...) or setTaskList, items are appended to the very list the
   * caller passed in, so the caller sees them too.
   */
  public IMission addTaskListItem(ITask taskListItem) {
    if (this.taskList == null) {
      this.taskList = new ArrayList<ITask>();
    }
    this.taskList.add(taskListItem);
    return this;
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
   * Get product
   * @return product
  **/
  @Schema(description = "")
  public String getProduct() {
    return product;
  }

  /**
   * Get taskList
   * @return taskList
  **/
  @Schema(description = "")
  public List<ITask> getTaskList() {
    return taskList;
  }

  public IMission missionNo(Long missionNo) {
    this.missionNo = missionNo;
    return this;
  }

  public IMission product(String product) {
    this.product = product;
    return this;
  }

  public void setMissionNo(Long missionNo) {
    this.missionNo = missionNo;
  }

  public void setProduct(String product) {
    this.product = product;
  }

  public void setTaskList(List<ITask> taskList) {
    this.taskList = taskList;
  }

  public IMission taskList(List<ITask> taskList) {
    this.taskList = taskList;
    return this;
  }

  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    // Comparing runtime classes instead of using instanceof means a subclass instance never equals
    // a plain IMission, which keeps equals symmetric.
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    IMission mission = (IMission) o;
    return Objects.equals(this.missionNo, mission.missionNo) &&
        Objects.equals(this.product, mission.product) &&
        Objects.equals(this.taskList, mission.taskList);
  }

  @Override
  public int hashCode() {
    return Objects.hash(missionNo, product, taskList);
  }


  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class IMission {\n");
    
    sb.append("    missionNo: ").append(toIndentedString(missionNo)).append("\n");
    sb.append("    product: ").append(toIndentedString(product)).append("\n");
    sb.append("    taskList: ").append(toIndentedString(taskList)).append("\n");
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
    // Puts four spaces after each embedded newline, so a multi-line task list nests under its
    // label; for example "a\nb" becomes "a\n    b".
    return o.toString().replace("\n", "\n    ");
  }

}
