/*
 * Holds one assignment record for Gson JSON mapping: the assigned shop company ID and the dealer
 * shop's name, address, longitude and latitude, all as strings, plus a list of Punch entries under
 * the key clockInOut. Fields are filled through setters or chained fluent methods that return
 * this, and read through getters that return the stored references. equals, hashCode and toString
 * each walk the same six fields in declaration order.
 */
package com.teltario.ichannel.swagger.codegen.item;

import com.google.gson.annotations.SerializedName;

import io.swagger.v3.oas.annotations.media.Schema;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class Iassignment {
  
  @SerializedName("assignedShopCompanyID")
  private String assignedShopCompanyID = null;

  @SerializedName("dealerShopName")
  private String dealerShopName = null;

  @SerializedName("dealerShopAddress")
  private String dealerShopAddress = null;

  /**
   * Longitude and latitude are kept as text and are never parsed or range-checked here, so
   * whatever string the JSON carries is stored and compared exactly as given.
   */
  @SerializedName("dealerLongitude")
  private String dealerLongitude = null;

  @SerializedName("dealerLatitude")
  private String dealerLatitude = null;

  /**
   * A null list and an empty list are separate states: equals treats them as unequal, so code that
   * normalises one into the other changes equality.
   */
  @SerializedName("clockInOut")
  private List<Punch> clockInOut = null;

  /**
   * Builds an ArrayList the first time an item arrives. Once a list has been supplied through
   * clockInOut(...) or setClockInOut, new punches go into that same list object.
   */
  public Iassignment addClockInOutItem(Punch clockInOutItem) {
    if (this.clockInOut == null) {
      this.clockInOut = new ArrayList<Punch>();
    }
    this.clockInOut.add(clockInOutItem);
    return this;
  }

  public Iassignment assignedShopCompanyID(String assignedShopCompanyID) {
    this.assignedShopCompanyID = assignedShopCompanyID;
    return this;
  }

  /**
   * Get assignedShopCompanyID
   * @return assignedShopCompanyID
  **/
  @Schema(description = "")
  public String getAssignedShopCompanyID() {
    return assignedShopCompanyID;
  }

  /**
   * Get clockInOut
   * @return clockInOut
  **/
  @Schema(description = "")
  public List<Punch> getClockInOut() {
    // Returns the stored list itself, not a copy, so changes a caller makes through it show up in
    // this object's equals, hashCode and toString.
    return clockInOut;
  }

  /**
   * Get dealerLatitude
   * @return dealerLatitude
  **/
  @Schema(description = "")
  public String getDealerLatitude() {
    return dealerLatitude;
  }

  /**
   * Get dealerLongitude
   * @return dealerLongitude
  **/
  @Schema(description = "")
  public String getDealerLongitude() {
    return dealerLongitude;
  }

  /**
   * Get dealerShopAddress
   * @return dealerShopAddress
  **/
  @Schema(description = "")
  public String getDealerShopAddress() {
    return dealerShopAddress;
  }

  /**
   * Get dealerShopName
   * @return dealerShopName
  **/
  @Schema(description = "")
  public String getDealerShopName() {
    return dealerShopName;
  }

  public Iassignment clockInOut(List<Punch> clockInOut) {
    this.clockInOut = clockInOut;
    return this;
  }

  public Iassignment dealerLatitude(String dealerLatitude) {
    this.dealerLatitude = dealerLatitude;
    return this;
  }

  public Iassignment dealerLongitude(String dealerLongitude) {
    this.dealerLongitude = dealerLongitude;
    return this;
  }

  public Iassignment dealerShopAddress(String dealerShopAddress) {
    this.dealerShopAddress = dealerShopAddress;
    return this;
  }

  public Iassignment dealerShopName(String dealerShopName) {
    this.dealerShopName = dealerShopName;
    return this;
  }

  public void setAssignedShopCompanyID(String assignedShopCompanyID) {
    this.assignedShopCompanyID = assignedShopCompanyID;
  }

  public void setClockInOut(List<Punch> clockInOut) {
    this.clockInOut = clockInOut;
  }

  public void setDealerLatitude(String dealerLatitude) {
    this.dealerLatitude = dealerLatitude;
  }

  public void setDealerLongitude(String dealerLongitude) {
    this.dealerLongitude = dealerLongitude;
  }

  public void setDealerShopAddress(String dealerShopAddress) {
    this.dealerShopAddress = dealerShopAddress;
  }

  public void setDealerShopName(String dealerShopName) {
    this.dealerShopName = dealerShopName;
  }

  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    // Matching the exact runtime class instead of using instanceof keeps a subclass from comparing
    // equal to a plain Iassignment and keeps the relation symmetric.
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    Iassignment iassignment = (Iassignment) o;
    return Objects.equals(this.assignedShopCompanyID, iassignment.assignedShopCompanyID) &&
        Objects.equals(this.dealerShopName, iassignment.dealerShopName) &&
        Objects.equals(this.dealerShopAddress, iassignment.dealerShopAddress) &&
        Objects.equals(this.dealerLongitude, iassignment.dealerLongitude) &&
        Objects.equals(this.dealerLatitude, iassignment.dealerLatitude) &&
        Objects.equals(this.clockInOut, iassignment.clockInOut);
  }

  @Override
  public int hashCode() {
    // Must name the same fields as equals; if a field is added to one and not the other, equal
    // objects could hash differently and break hash-based collections.
    return Objects.hash(assignedShopCompanyID, dealerShopName, dealerShopAddress, dealerLongitude, dealerLatitude, clockInOut);
  }


  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class Iassignment {\n");
    
    sb.append("    assignedShopCompanyID: ").append(toIndentedString(assignedShopCompanyID)).append("\n");
    sb.append("    dealerShopName: ").append(toIndentedString(dealerShopName)).append("\n");
    sb.append("    dealerShopAddress: ").append(toIndentedString(dealerShopAddress)).append("\n");
    sb.append("    dealerLongitude: ").append(toIndentedString(dealerLongitude)).append("\n");
    sb.append("    dealerLatitude: ").append(toIndentedString(dealerLatitude)).append("\n");
    sb.append("    clockInOut: ").append(toIndentedString(clockInOut)).append("\n");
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
    // Shifts every line after the first four spaces to the right, so multi-line text from the
    // clockInOut list nests beneath its label. A null field prints as the word null.
    return o.toString().replace("\n", "\n    ");
  }

}
