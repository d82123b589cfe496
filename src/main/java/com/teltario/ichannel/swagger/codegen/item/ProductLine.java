/*
 * Models one node of a tree of product lines: six scalar fields plus productLineList, whose
 * children are ProductLine nodes that Gson fills recursively from nested JSON arrays. Children are
 * attached one at a time with addProductLineListItem, which creates the list on first use, or all
 * at once by passing a list. equals, hashCode and toString descend through the children, so each
 * walks the whole subtree. A node must never be its own descendant, or these calls recurse until
 * the stack overflows.
 */
package com.teltario.ichannel.swagger.codegen.item;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.Objects;

public class ProductLine {
  @SerializedName("sourceNo")
  private Long sourceNo = null;

  /**
   * bgNo is the only Integer field; the other numbers are Long. A JSON number outside the int
   * range makes Gson reject the input at this field.
   */
  @SerializedName("bgNo")
  private Integer bgNo = null;

  @SerializedName("bgName")
  private String bgName = null;

  @SerializedName("groupNo")
  private Long groupNo = null;

  @SerializedName("productNo")
  private Long productNo = null;

  @SerializedName("productName")
  private String productName = null;

  /**
   * Null until it is set or first added to. A node without children may hold either null or an
   * empty list, and equals treats the two as different.
   */
  @SerializedName("productLineList")
  private java.util.List<ProductLine> productLineList = null;

  /**
   * Each nesting level passes its child's text through here once more. A node at depth d (root 0)
   * therefore has its field lines indented 4×(d+1) spaces, so a grandchild's fields sit 12 spaces
   * in.
   */
  private String toIndentedString(Object o) {
    if (o == null) {
      return "null";
    }
    return o.toString().replace("\n", "\n    ");
  }

  /**
   * Appends to whatever list is held. If one was passed in earlier, the caller's list itself
   * grows.
   */
  public ProductLine addProductLineListItem(ProductLine productLineListItem) {
    if (this.productLineList == null) {
      this.productLineList = new ArrayList<>();
    }
    this.productLineList.add(productLineListItem);
    return this;
  }

  public ProductLine bgName(String bgName) {
    this.bgName = bgName;
    return this;
  }

  public ProductLine bgNo(Integer bgNo) {
    this.bgNo = bgNo;
    return this;
  }

  /**
   * Scalars are compared before the child list, so nodes that differ at the top are rejected
   * without walking their subtrees. The list comparison then matches children in order, so the
   * same children in a different order are unequal.
   */
  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    ProductLine productLine = (ProductLine) o;
    return Objects.equals(this.sourceNo, productLine.sourceNo) &&
        Objects.equals(this.bgNo, productLine.bgNo) &&
        Objects.equals(this.bgName, productLine.bgName) &&
        Objects.equals(this.groupNo, productLine.groupNo) &&
        Objects.equals(this.productNo, productLine.productNo) &&
        Objects.equals(this.productName, productLine.productName) &&
        Objects.equals(this.productLineList, productLine.productLineList);
  }

  @io.swagger.v3.oas.annotations.media.Schema(description = "")

  public String getBgName() {
    return bgName;
  }

  @io.swagger.v3.oas.annotations.media.Schema(description = "")

  public Integer getBgNo() {
    return bgNo;
  }

  @io.swagger.v3.oas.annotations.media.Schema(description = "")

  public Long getGroupNo() {
    return groupNo;
  }

  @io.swagger.v3.oas.annotations.media.Schema(description = "")

  public java.util.List<ProductLine> getProductLineList() {
    return productLineList;
  }

  @io.swagger.v3.oas.annotations.media.Schema(description = "")

  public String getProductName() {
    return productName;
  }

  @io.swagger.v3.oas.annotations.media.Schema(description = "")

  public Long getProductNo() {
    return productNo;
  }

  @io.swagger.v3.oas.annotations.media.Schema(description = "")

  public Long getSourceNo() {
    return sourceNo;
  }

  public ProductLine groupNo(Long groupNo) {
    this.groupNo = groupNo;
    return this;
  }

  /**
   * Includes productLineList, so a change anywhere in the subtree alters this node's hash.
   */
  @Override
  public int hashCode() {
    return Objects.hash(sourceNo, bgNo, bgName, groupNo, productNo, productName, productLineList);
  }

  /**
   * Replaces any children added earlier with the caller's list reference.
   */
  public ProductLine productLineList(java.util.List<ProductLine> productLineList) {
    this.productLineList = productLineList;
    return this;
  }

  public ProductLine productName(String productName) {
    this.productName = productName;
    return this;
  }

  public ProductLine productNo(Long productNo) {
    this.productNo = productNo;
    return this;
  }

  public void setBgName(String bgName) {
    this.bgName = bgName;
  }

  public void setBgNo(Integer bgNo) {
    this.bgNo = bgNo;
  }

  public void setGroupNo(Long groupNo) {
    this.groupNo = groupNo;
  }

  public void setProductLineList(java.util.List<ProductLine> productLineList) {
    this.productLineList = productLineList;
  }

  public void setProductName(String productName) {
    this.productName = productName;
  }

  public void setProductNo(Long productNo) {
    this.productNo = productNo;
  }

  public void setSourceNo(Long sourceNo) {
    this.sourceNo = sourceNo;
  }

  public ProductLine sourceNo(Long sourceNo) {
    this.sourceNo = sourceNo;
    return this;
  }

  @Override
  public String toString()  {
    StringBuilder sb = new StringBuilder();
    sb.append("class ProductLine {\n");

    sb.append("    sourceNo: ").append(toIndentedString(sourceNo)).append("\n");
    sb.append("    bgNo: ").append(toIndentedString(bgNo)).append("\n");
    sb.append("    bgName: ").append(toIndentedString(bgName)).append("\n");
    sb.append("    groupNo: ").append(toIndentedString(groupNo)).append("\n");
    sb.append("    productNo: ").append(toIndentedString(productNo)).append("\n");
    sb.append("    productName: ").append(toIndentedString(productName)).append("\n");
    sb.append("    productLineList: ").append(toIndentedString(productLineList)).append("\n");
    sb.append("}");
    return sb.toString();
  }
}
