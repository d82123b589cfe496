/*
 * Describes one product offered for points: naming fields, a part number and a numeric group
 * number, a spec text with separate cpu, storage and ram texts, start and end dates kept as
 * strings, a Long sellPoint, and three texts named hotProduct, enable and notice. Each of the
 * fifteen fields maps through Gson to a JSON key of the same name and starts null. Nothing here
 * parses dates or flags, so their formats are whatever the JSON carries, and any date comparison
 * or true/false reading of enable has to be done by the caller. equals, hashCode and toString all
 * walk the fields in declaration order.
 */
package com.teltario.ichannel.swagger.codegen.item;

import com.google.gson.annotations.SerializedName;

import io.swagger.v3.oas.annotations.media.Schema;

import java.util.Objects;

/**
 * One model with its sell point and validity period, plus the spec shown on request. Spec parts
 * (cpu, storage, ram) are plain text.
 */
public class PointSource {
    /**
     * productName, seriesName and modelName are independent strings, and nothing here ties a model
     * to a series or a series to a product.
     */
    @SerializedName("productName")
    private String productName = null;

    @SerializedName("seriesName")
    private String seriesName = null;

    @SerializedName("modelName")
    private String modelName = null;

    /**
     * A String, so leading zeros and letters survive, unlike groupNo, which is numeric.
     */
    @SerializedName("partNo")
    private String partNo = null;

    /**
     * Boxed, so an absent key stays null, and unboxing it to long throws NullPointerException.
     */
    @SerializedName("groupNo")
    private Long groupNo = null;

    /**
     * Stored separately from cpu, storage and ram, and no method here builds one from the others,
     * so they can disagree.
     */
    @SerializedName("spec")
    private String spec = null;

    @SerializedName("cpu")
    private String cpu = null;

    @SerializedName("storage")
    private String storage = null;

    @SerializedName("ram")
    private String ram = null;

    /**
     * Comparing two of these strings with compareTo orders them character by character, which
     * follows date order only if both use one fixed-width format.
     */
    @SerializedName("startDate")
    private String startDate = null;

    /**
     * Any text is accepted, so nothing ensures that endDate comes after startDate.
     */
    @SerializedName("endDate")
    private String endDate = null;

    /**
     * null and 0 are distinct, so a record with no sellPoint never equals one with sellPoint 0.
     */
    @SerializedName("sellPoint")
    private Long sellPoint = null;

    /**
     * A String rather than a boolean, so whatever text arrives is kept, and equals compares it
     * exactly, meaning "Y" and "y" differ.
     */
    @SerializedName("hotProduct")
    private String hotProduct = null;

    /**
     * Text like hotProduct, so checking whether a product is enabled means comparing this string
     * to an agreed value.
     */
    @SerializedName("enable")
    private String enable = null;

    /**
     * Free text that may contain line breaks, which toString indents under the notice label.
     */
    @SerializedName("notice")
    private String notice = null;

    /**
     * Each fluent method assigns one field and returns this, so a record can be built in one
     * chained expression, and the plain setters do the same without a return value.
     */
    public PointSource productName(String productName) {
        this.productName = productName;
        return this;
    }

    /**
     * Get productName
     *
     * @return productName
     **/
    @Schema(description = "")
    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public PointSource seriesName(String seriesName) {
        this.seriesName = seriesName;
        return this;
    }

    /**
     * Get seriesName
     *
     * @return seriesName
     **/
    @Schema(description = "")
    public String getSeriesName() {
        return seriesName;
    }

    public void setSeriesName(String seriesName) {
        this.seriesName = seriesName;
    }

    public PointSource modelName(String modelName) {
        this.modelName = modelName;
        return this;
    }

    /**
     * Get modelName
     *
     * @return modelName
     **/
    @Schema(description = "")
    public String getModelName() {
        return modelName;
    }

    public void setModelName(String modelName) {
        this.modelName = modelName;
    }

    public PointSource partNo(String partNo) {
        this.partNo = partNo;
        return this;
    }

    /**
     * Get partNo
     *
     * @return partNo
     **/
    @Schema(description = "")
    public String getPartNo() {
        return partNo;
    }

    public void setPartNo(String partNo) {
        this.partNo = partNo;
    }

    /**
     * Takes a boxed Long, so passing null clears the group number.
     */
    public PointSource groupNo(Long groupNo) {
        this.groupNo = groupNo;
        return this;
    }

    /**
     * Get groupNo
     *
     * @return groupNo
     **/
    @Schema(description = "")
    public Long getGroupNo() {
        return groupNo;
    }

    public void setGroupNo(Long groupNo) {
        this.groupNo = groupNo;
    }

    /**
     * Stores the given text unchanged and does not update cpu, storage or ram.
     */
    public PointSource spec(String spec) {
        this.spec = spec;
        return this;
    }

    /**
     * Get spec
     *
     * @return spec
     **/
    @Schema(description = "")
    public String getSpec() {
        return spec;
    }

    public void setSpec(String spec) {
        this.spec = spec;
    }

    public PointSource cpu(String cpu) {
        this.cpu = cpu;
        return this;
    }

    /**
     * Get cpu
     *
     * @return cpu
     **/
    @Schema(description = "")
    public String getCpu() {
        return cpu;
    }

    public void setCpu(String cpu) {
        this.cpu = cpu;
    }

    public PointSource storage(String storage) {
        this.storage = storage;
        return this;
    }

    /**
     * Get storage
     *
     * @return storage
     **/
    @Schema(description = "")
    public String getStorage() {
        return storage;
    }

    public void setStorage(String storage) {
        this.storage = storage;
    }

    public PointSource ram(String ram) {
        this.ram = ram;
        return this;
    }

    /**
     * Get ram
     *
     * @return ram
     **/
    @Schema(description = "")
    public String getRam() {
        return ram;
    }

    public void setRam(String ram) {
        this.ram = ram;
    }

    /**
     * Stores any string, including null, with no format check and no check against endDate.
     */
    public PointSource startDate(String startDate) {
        this.startDate = startDate;
        return this;
    }

    /**
     * Get startDate
     *
     * @return startDate
     **/
    @Schema(description = "")
    public String getStartDate() {
        return startDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public PointSource endDate(String endDate) {
        this.endDate = endDate;
        return this;
    }

    /**
     * Get endDate
     *
     * @return endDate
     **/
    @Schema(description = "")
    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    /**
     * Accepts any Long, including null or a negative value, since no range is enforced.
     */
    public PointSource sellPoint(Long sellPoint) {
        this.sellPoint = sellPoint;
        return this;
    }

    /**
     * Get sellPoint
     *
     * @return sellPoint
     **/
    @Schema(description = "")
    public Long getSellPoint() {
        return sellPoint;
    }

    public void setSellPoint(Long sellPoint) {
        this.sellPoint = sellPoint;
    }

    public PointSource hotProduct(String hotProduct) {
        this.hotProduct = hotProduct;
        return this;
    }

    /**
     * Get hotProduct
     *
     * @return hotProduct
     **/
    @Schema(description = "")
    public String getHotProduct() {
        return hotProduct;
    }

    public void setHotProduct(String hotProduct) {
        this.hotProduct = hotProduct;
    }

    public PointSource enable(String enable) {
        this.enable = enable;
        return this;
    }

    /**
     * Get enable
     *
     * @return enable
     **/
    @Schema(description = "")
    public String getEnable() {
        return enable;
    }

    public void setEnable(String enable) {
        this.enable = enable;
    }

    public PointSource notice(String notice) {
        this.notice = notice;
        return this;
    }

    /**
     * Get notice
     *
     * @return notice
     **/
    @Schema(description = "")
    public String getNotice() {
        return notice;
    }

    public void setNotice(String notice) {
        this.notice = notice;
    }

    @Override
    public boolean equals(java.lang.Object o) {
        if (this == o) {
            return true;
        }
        // The getClass comparison means a subclass instance never equals a PointSource, even when
        // every field matches.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        PointSource pointSource = (PointSource) o;
        // All fifteen fields must match, with two nulls counting as equal and the Long fields
        // compared by value, so two separate Long objects holding 300 match.
        return Objects.equals(this.productName, pointSource.productName) &&
                Objects.equals(this.seriesName, pointSource.seriesName) &&
                Objects.equals(this.modelName, pointSource.modelName) &&
                Objects.equals(this.partNo, pointSource.partNo) &&
                Objects.equals(this.groupNo, pointSource.groupNo) &&
                Objects.equals(this.spec, pointSource.spec) &&
                Objects.equals(this.cpu, pointSource.cpu) &&
                Objects.equals(this.storage, pointSource.storage) &&
                Objects.equals(this.ram, pointSource.ram) &&
                Objects.equals(this.startDate, pointSource.startDate) &&
                Objects.equals(this.endDate, pointSource.endDate) &&
                Objects.equals(this.sellPoint, pointSource.sellPoint) &&
                Objects.equals(this.hotProduct, pointSource.hotProduct) &&
                Objects.equals(this.enable, pointSource.enable) &&
                Objects.equals(this.notice, pointSource.notice);
    }

    @Override
    public int hashCode() {
        // Must list exactly the fields equals compares, because adding a field to one but not the
        // other breaks the rule that equal objects hash alike.
        return Objects.hash(productName, seriesName, modelName, partNo, groupNo, spec, cpu, storage, ram, startDate, endDate, sellPoint, hotProduct, enable, notice);
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("class PointSource {\n");

        // Lines follow field declaration order, and each null field prints as the word null.
        sb.append("    productName: ").append(toIndentedString(productName)).append("\n");
        sb.append("    seriesName: ").append(toIndentedString(seriesName)).append("\n");
        sb.append("    modelName: ").append(toIndentedString(modelName)).append("\n");
        sb.append("    partNo: ").append(toIndentedString(partNo)).append("\n");
        sb.append("    groupNo: ").append(toIndentedString(groupNo)).append("\n");
        // A spec with line breaks has each following line indented four spaces, so it stays under
        // the spec label inside the braces.
        sb.append("    spec: ").append(toIndentedString(spec)).append("\n");
        sb.append("    cpu: ").append(toIndentedString(cpu)).append("\n");
        sb.append("    storage: ").append(toIndentedString(storage)).append("\n");
        sb.append("    ram: ").append(toIndentedString(ram)).append("\n");
        sb.append("    startDate: ").append(toIndentedString(startDate)).append("\n");
        sb.append("    endDate: ").append(toIndentedString(endDate)).append("\n");
        // Prints the Long's decimal text, e.g. sellPoint: 300, or null when the value is unset.
        sb.append("    sellPoint: ").append(toIndentedString(sellPoint)).append("\n");
        sb.append("    hotProduct: ").append(toIndentedString(hotProduct)).append("\n");
        sb.append("    enable: ").append(toIndentedString(enable)).append("\n");
        sb.append("    notice: ").append(toIndentedString(notice)).append("\n");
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
        return o.toString().replace("\n", "\n    ");
    }
}
