/*
 * Models one option entry with two Integer fields, optionNo and optionOrder, and two String
 * fields, optionId and optionName, which Gson maps to the JSON keys in @SerializedName. Values are
 * set through void setters or through chaining methods that return this, and read through getters.
 * The equals, hashCode and toString methods all cover the same four fields.
 */
package com.teltario.ichannel.swagger.codegen.item;

import com.google.gson.annotations.SerializedName;

import io.swagger.v3.oas.annotations.media.Schema;

import java.util.Objects;

public class Option {
    /**
     * A boxed Integer, so null stands for unset. Unboxing a null into an int throws
     * NullPointerException.
     */
    @SerializedName("optionNo")
    private Integer optionNo = null;

    @SerializedName("optionOrder")
    private Integer optionOrder = null;

    @SerializedName("optionId")
    private String optionId = null;

    @SerializedName("optionName")
    private String optionName = null;

    /**
     * Convert the given object to string with each line indented by 4 spaces (except the first line).
     */
    private String toIndentedString(Object o) {
        if (o == null) {
            return "null";
        }
        return o.toString().replace("\n", "\n    ");
    }

    @Override
    public boolean equals(java.lang.Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        Option option = (Option) o;
        // Objects.equals on Integer compares values through Integer.equals. An optionNo of 1000
        // therefore matches 1000 even when the two Integer objects differ, which == does not
        // guarantee outside the cached range of -128 to 127.
        return Objects.equals(this.optionNo, option.optionNo) &&
                Objects.equals(this.optionOrder, option.optionOrder) &&
                Objects.equals(this.optionId, option.optionId) &&
                Objects.equals(this.optionName, option.optionName);
    }
    @Schema(description = "")
    public String getOptionId() {
        return optionId;
    }
    @Schema(description = "")
    public String getOptionName() {
        return optionName;
    }
    @Schema(description = "")
    public Integer getOptionNo() {
        return optionNo;
    }
    @Schema(description = "")
    public Integer getOptionOrder() {
        return optionOrder;
    }

    @Override
    public int hashCode() {
        // Runs Objects.hash over the same four fields, in the same order as equals. Every all-null
        // Option gets the same hash, so such instances collide in hash-based collections.
        return Objects.hash(optionNo, optionOrder, optionId, optionName);
    }

    public Option optionId(String optionId) {
        this.optionId = optionId;
        return this;
    }

    public Option optionName(String optionName) {
        this.optionName = optionName;
        return this;
    }

    public Option optionNo(Integer optionNo) {
        this.optionNo = optionNo;
        return this;
    }

    public Option optionOrder(Integer optionOrder) {
        this.optionOrder = optionOrder;
        return this;
    }

    public void setOptionId(String optionId) {
        this.optionId = optionId;
    }

    public void setOptionName(String optionName) {
        this.optionName = optionName;
    }

    public void setOptionNo(Integer optionNo) {
        this.optionNo = optionNo;
    }

    public void setOptionOrder(Integer optionOrder) {
        this.optionOrder = optionOrder;
    }

    @Override
    public String toString()  {
        StringBuilder sb = new StringBuilder();
        // Puts each field on its own line with a four-space indent. When an Option sits in a
        // NewsInfo list, these lines nest one level further under that list's label.
        sb.append("class Option {\n");

        sb.append("    optionNo: ").append(toIndentedString(optionNo)).append("\n");
        sb.append("    optionOrder: ").append(toIndentedString(optionOrder)).append("\n");
        sb.append("    optionId: ").append(toIndentedString(optionId)).append("\n");
        sb.append("    optionName: ").append(toIndentedString(optionName)).append("\n");
        sb.append("}");
        return sb.toString();
    }
}
