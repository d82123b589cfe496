/*
 * Carries a filter request that Gson maps to JSON: a product id, a model name, a list of part
 * numbers and a list of option lists. The fluent methods and setters store whatever reference they
 * are given. The add...Item methods create a list only when the field is still null and then
 * append to it. equals, hashCode and toString all cover the same four fields.
 */
package com.teltario.ichannel.swagger.codegen.item;

import com.google.gson.annotations.SerializedName;

import io.swagger.v3.oas.annotations.media.Schema;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class FilterReq   {
  @SerializedName("ProductId")
  private String productId = null;

  @SerializedName("ModelName")
  private String modelName = null;

  /**
   * Starts as null rather than empty, so "no list sent" and "empty list sent" can be told apart.
   */
  @SerializedName("PartNo")
  private List<String> partNo = null;

  /**
   * Each element is itself a list of strings, so one JSON array of arrays maps here.
   */
  @SerializedName("Option")
  private List<List<String>> option = null;

  public FilterReq productId(String productId) {
    this.productId = productId;
    return this;
  }

  /**
   * Get productId
   * @return productId
   **/
  @Schema(description = "")
  public String getProductId() {
    return productId;
  }

  public void setProductId(String productId) {
    this.productId = productId;
  }

  public FilterReq modelName(String modelName) {
    this.modelName = modelName;
    return this;
  }

  /**
   * Get modelName
   * @return modelName
   **/
  @Schema(description = "")
  public String getModelName() {
    return modelName;
  }

  public void setModelName(String modelName) {
    this.modelName = modelName;
  }

  /**
   * Keeps the caller's list object itself. A later addPartNoItem appends to that same list, so the
   * caller sees the change.
   */
  public FilterReq partNo(List<String> partNo) {
    this.partNo = partNo;
    return this;
  }

  /**
   * Creates an ArrayList on the first call when the field is null, then appends. Two calls on a
   * fresh request give a list of size 2. If the field holds a list that cannot be changed, the add
   * call throws instead.
   */
  public FilterReq addPartNoItem(String partNoItem) {
    if (this.partNo == null) {
      this.partNo = new ArrayList<String>();
    }
    this.partNo.add(partNoItem);
    return this;
  }

  /**
   * Get partNo
   * @return partNo
   **/
  @Schema(description = "")
  public List<String> getPartNo() {
    return partNo;
  }

  public void setPartNo(List<String> partNo) {
    this.partNo = partNo;
  }

  public FilterReq option(List<List<String>> option) {
    this.option = option;
    return this;
  }

  /**
   * Uses the same lazy creation as addPartNoItem, but each call appends one whole inner list, not
   * a single string.
   */
  public FilterReq addOptionItem(List<String> optionItem) {
    if (this.option == null) {
      this.option = new ArrayList<List<String>>();
    }
    this.option.add(optionItem);
    return this;
  }

  /**
   * Get option
   * @return option
   **/
  @Schema(description = "")
  public List<List<String>> getOption() {
    return option;
  }

  public void setOption(List<List<String>> option) {
    this.option = option;
  }


  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    FilterReq filterReq = (FilterReq) o;
    // List equality compares elements in order, including the inner lists of option. So
    // [["a","b"]] differs from [["b","a"]], and a null list differs from an empty one.
    return Objects.equals(this.productId, filterReq.productId) &&
            Objects.equals(this.modelName, filterReq.modelName) &&
            Objects.equals(this.partNo, filterReq.partNo) &&
            Objects.equals(this.option, filterReq.option);
  }

  @Override
  public int hashCode() {
    return Objects.hash(productId, modelName, partNo, option);
  }

  private String toIndentedString(java.lang.Object o) {
    if (o == null) {
      return "null";
    }
    return o.toString().replace("\n", "\n    ");
  }

  @Override
  public String toString() {
    return "class FilterReq {\n" +
            "    productId: " + toIndentedString(productId) + "\n" +
            "    modelName: " + toIndentedString(modelName) + "\n" +
            "    partNo: " + toIndentedString(partNo) + "\n" +
            "    option: " + toIndentedString(option) + "\n" +
            "}";
  }
}
