/*
 * Describes a version record made of a version string and a datetime number, read from and written
 * to the JSON keys "ver" and "datetime" via Gson's SerializedName. Both getters carry
 * Schema(required = true), which marks the two values as required in the API description. The
 * fields still start as null, and nothing in this class rejects a null. equals and hashCode
 * compare both fields, and toString prints them in a nested block.
 */
package com.teltario.ichannel.swagger.codegen.item;

import com.google.gson.annotations.SerializedName;

import io.swagger.v3.oas.annotations.media.Schema;

import java.util.Objects;

public class Version {
    @SerializedName("ver")
    private String ver = null;

    @SerializedName("datetime")
    private Long datetime = null;

    /**
     * Convert the given object to string with each line indented by 4 spaces (except the first line).
     */
    private String toIndentedString(Object o) {
        if (o == null) {
            return "null";
        }
        return o.toString().replace("\n", "\n    ");
    }

    public Version datetime(Long datetime) {
        this.datetime = datetime;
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
        Version version = (Version) o;
        // Two versions are equal only when both the version string and the datetime match, with
        // null matching null.
        return Objects.equals(this.ver, version.ver) &&
                Objects.equals(this.datetime, version.datetime);
    }

    /**
     * Get datetime
     *
     * @return datetime
     **/
    @Schema(required = true, description = "")
    public Long getDatetime() {
        return datetime;
    }

    /**
     * Get ver
     *
     * @return ver
     **/
    @Schema(required = true, description = "")
    public String getVer() {
        return ver;
    }

    @Override
    public int hashCode() {
        return Objects.hash(ver, datetime);
    }

    public void setDatetime(Long datetime) {
        this.datetime = datetime;
    }

    public void setVer(String ver) {
        this.ver = ver;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("class Version {\n");

        sb.append("    ver: ").append(toIndentedString(ver)).append("\n");
        sb.append("    datetime: ").append(toIndentedString(datetime)).append("\n");
        sb.append("}");
        return sb.toString();
    }

    public Version ver(String ver) {
        this.ver = ver;
        return this;
    }
}
