/*
 * Holds a numeric key "stateProvinceNo", a name, and a nested list of City elements under "city",
 * all null until set. Cities can be appended one at a time, which creates the list on first use,
 * or the whole list can be replaced at once. Equality, hashing and the text form cover all three
 * fields, and the list is compared element by element in order.
 */
package com.teltario.ichannel.swagger.codegen.item;

import com.google.gson.annotations.SerializedName;

import io.swagger.v3.oas.annotations.media.Schema;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class StateProvince {
  /**
   * A boxed Long, so a missing number stays null, and null compares unequal to 0.
   */
  @SerializedName("stateProvinceNo")
  private Long stateProvinceNo = null;

  @SerializedName("stateProvinceName")
  private String stateProvinceName = null;

  @SerializedName("city")
  private List<City> city = null;

  private String toIndentedString(Object o) {
    if (o == null) {
      return "null";
    } else {
      return o.toString().replace("\n", "\n    ");
    }
  }

  /**
   * The first call creates an ArrayList; later calls append to whatever list is held, including
   * one passed in through city or setCity.
   */
  public StateProvince addCityItem(City cityItem) {
    if (this.city == null) {
      this.city = new ArrayList<City>();
    }

    this.city.add(cityItem);
    return this;
  }

  /**
   * Stores the given reference as it is, so later changes made through the caller's list show up
   * here too, and passing null clears the field.
   */
  public StateProvince city(List<City> city) {
    this.city = city;
    return this;
  }

  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    StateProvince stateProvince = (StateProvince) o;
    // List equality depends on order: cities [a, b] and [b, a] are unequal, and a null list never
    // equals an empty one.
    return Objects.equals(this.stateProvinceNo, stateProvince.stateProvinceNo)
        && Objects.equals(this.stateProvinceName, stateProvince.stateProvinceName)
        && Objects.equals(this.city, stateProvince.city);
  }

  /** Get city */
  @Schema(description = "")
  public List<City> getCity() {
    return city;
  }

  /** Get stateProvinceName */
  @Schema(description = "")
  public String getStateProvinceName() {
    return stateProvinceName;
  }

  /** Get stateProvinceNo */
  @Schema(description = "")
  public Long getStateProvinceNo() {
    return stateProvinceNo;
  }

  @Override
  public int hashCode() {
    return Objects.hash(stateProvinceNo, stateProvinceName, city);
  }

  public void setCity(List<City> city) {
    this.city = city;
  }

  public void setStateProvinceName(String stateProvinceName) {
    this.stateProvinceName = stateProvinceName;
  }

  public void setStateProvinceNo(Long stateProvinceNo) {
    this.stateProvinceNo = stateProvinceNo;
  }

  public StateProvince stateProvinceName(String stateProvinceName) {
    this.stateProvinceName = stateProvinceName;
    return this;
  }

  public StateProvince stateProvinceNo(Long stateProvinceNo) {
    this.stateProvinceNo = stateProvinceNo;
    return this;
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class StateProvince {\n");
    sb.append("    stateProvinceNo: ").append(toIndentedString(stateProvinceNo)).append("\n");
    sb.append("    stateProvinceName: ").append(toIndentedString(stateProvinceName)).append("\n");
    sb.append("    city: ").append(toIndentedString(city)).append("\n");
    sb.append("}");
    return sb.toString();
  }
}
