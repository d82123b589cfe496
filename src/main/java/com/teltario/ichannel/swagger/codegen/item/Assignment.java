/*
 * Gson model for one entry of the assignment list: five strings, each filled from the JSON key
 * named in its SerializedName. Every field has a fluent setter that returns this for chaining,
 * plus plain bean accessors. equals, hashCode and toString all cover the same five fields, so two
 * entries holding equal values compare and hash alike.
 */
package com.teltario.ichannel.swagger.codegen.item;

import com.google.gson.annotations.SerializedName;

import io.swagger.v3.oas.annotations.media.Schema;

import java.util.Objects;

/**
 * One shop assigned for the day. The coordinates are kept as text, unparsed.
 */
public class Assignment {
    /**
     * The SerializedName strings bind the JSON keys. Renaming a Java field leaves parsing
     * unchanged, but editing these strings stops the matching values from being read.
     */
    @SerializedName("companyId")
    private String companyId = null;

    @SerializedName("companyName")
    private String companyName = null;

    @SerializedName("companyAddress")
    private String companyAddress = null;

    /**
     * lat and lng stay strings, so non-numeric text is kept as received; any caller doing
     * arithmetic must parse them first.
     */
    @SerializedName("lat")
    private String lat = null;

    @SerializedName("lng")
    private String lng = null;

    /**
     * Fluent setter: assigns the value and returns this, so calls like new
     * Assignment().companyId(a).lat(b) chain.
     */
    public Assignment companyId(String companyId) {
        this.companyId = companyId;
        return this;
    }

    /**
     * Get companyId
     *
     * @return companyId
     **/
    @Schema(description = "")
    public String getCompanyId() {
        return companyId;
    }

    public void setCompanyId(String companyId) {
        this.companyId = companyId;
    }

    public Assignment companyName(String companyName) {
        this.companyName = companyName;
        return this;
    }

    /**
     * Get companyName
     *
     * @return companyName
     **/
    @Schema(description = "")
    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public Assignment companyAddress(String companyAddress) {
        this.companyAddress = companyAddress;
        return this;
    }

    /**
     * Get companyAddress
     *
     * @return companyAddress
     **/
    @Schema(description = "")
    public String getCompanyAddress() {
        return companyAddress;
    }

    public void setCompanyAddress(String companyAddress) {
        this.companyAddress = companyAddress;
    }

    public Assignment lat(String lat) {
        this.lat = lat;
        return this;
    }

    /**
     * Get lat
     *
     * @return lat
     **/
    @Schema(description = "")
    public String getLat() {
        return lat;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public Assignment lng(String lng) {
        this.lng = lng;
        return this;
    }

    /**
     * Get lng
     *
     * @return lng
     **/
    @Schema(description = "")
    public String getLng() {
        return lng;
    }

    public void setLng(String lng) {
        this.lng = lng;
    }

    @Override
    public boolean equals(java.lang.Object o) {
        if (this == o) {
            return true;
        }
        // Comparing getClass rather than using instanceof keeps equality symmetric between this
        // class and any subclass.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        Assignment assignment = (Assignment) o;
        // Objects.equals treats two nulls as equal, so two entries that both lack coordinates
        // still match.
        return Objects.equals(this.companyId, assignment.companyId) &&
                Objects.equals(this.companyName, assignment.companyName) &&
                Objects.equals(this.companyAddress, assignment.companyAddress) &&
                Objects.equals(this.lat, assignment.lat) &&
                Objects.equals(this.lng, assignment.lng);
    }

    @Override
    public int hashCode() {
        // Hashes exactly the fields equals compares, which keeps equal objects at equal hash
        // codes.
        return Objects.hash(companyId, companyName, companyAddress, lat, lng);
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("class Assignment {\n");

        // A null field prints as the word null through toIndentedString.
        sb.append("    companyId: ").append(toIndentedString(companyId)).append("\n");
        sb.append("    companyName: ").append(toIndentedString(companyName)).append("\n");
        sb.append("    companyAddress: ").append(toIndentedString(companyAddress)).append("\n");
        sb.append("    lat: ").append(toIndentedString(lat)).append("\n");
        sb.append("    lng: ").append(toIndentedString(lng)).append("\n");
        sb.append("}");
        return sb.toString();
    }

    /**
     * Convert the given object to string with each line indented by 4 spaces (except the first line).
     */
    private String toIndentedString(java.lang.Object o) {
        if (o == null) {
            return "null";
        }
        // Indents every line after the first by four spaces so multi-line nested values stay
        // aligned inside the braces; for example "a\nb" becomes "a\n    b".
        return o.toString().replace("\n", "\n    ");
    }
}
