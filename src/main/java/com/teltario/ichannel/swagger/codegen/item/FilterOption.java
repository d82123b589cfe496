/*
 * Holds one set of 25 optional text attributes that Gson converts to and from a JSON object, each
 * under the capitalized key named in its @SerializedName. The attributes cover part number,
 * segment, color, CPU, display, memory, OS, storage, VGA and vram. Every attribute has three
 * accessors that only read or write its field: a fluent method that returns this for chaining, a
 * getter carrying an OpenAPI @Schema annotation, and a void setter. No value is checked or
 * converted. equals, hashCode and toString each walk all 25 fields in declaration order, so a new
 * attribute has to be added to all three.
 */
package com.teltario.ichannel.swagger.codegen.item;

import com.google.gson.annotations.SerializedName;

import io.swagger.v3.oas.annotations.media.Schema;

import java.util.Objects;

/**
 * For Filter
 */
public class FilterOption   {
  /**
   * Every field starts as null and stays null when its key is missing from the incoming JSON. Gson
   * matches the key exactly as written here, so a JSON member spelled "partNo" would not fill this
   * field.
   */
  @SerializedName("PartNo")
  private String partNo = null;

  @SerializedName("Segment")
  private String segment = null;

  @SerializedName("Color")
  private String color = null;

  @SerializedName("CpuVendor")
  private String cpuVendor = null;

  @SerializedName("CpuPlatform")
  private String cpuPlatform = null;

  @SerializedName("CpuSegment")
  private String cpuSegment = null;

  @SerializedName("CpuModel")
  private String cpuModel = null;

  /**
   * The wire key is "DisplayPannelSize" exactly as spelled here. Renaming the Java field alone
   * keeps the JSON format, but editing this annotation changes the key that both sides must use.
   */
  @SerializedName("DisplayPannelSize")
  private String displayPannelSize = null;

  @SerializedName("DisplayCcfLcd")
  private String displayCcfLcd = null;

  @SerializedName("DisplaySlimNit")
  private String displaySlimNit = null;

  @SerializedName("DisplayResolution")
  private String displayResolution = null;

  @SerializedName("DisplayGlare")
  private String displayGlare = null;

  @SerializedName("Display3dNtsc")
  private String display3dNtsc = null;

  @SerializedName("DisplayTouch")
  private String displayTouch = null;

  @SerializedName("DisplayWildView")
  private String displayWildView = null;

  @SerializedName("DisplayLcdCode")
  private String displayLcdCode = null;

  @SerializedName("MemorySpec")
  private String memorySpec = null;

  @SerializedName("MemoryCapacity")
  private String memoryCapacity = null;

  /**
   * Here the field name and the key are both upper-case, so the fluent method below is called
   * OS(), next to getOS and setOS.
   */
  @SerializedName("OS")
  private String OS = null;

  @SerializedName("StorageTotal")
  private String storageTotal = null;

  @SerializedName("StorageHfd")
  private String storageHfd = null;

  @SerializedName("StorageSsd")
  private String storageSsd = null;

  @SerializedName("StorageType")
  private String storageType = null;

  /**
   * Like OS, the upper-case field name VGA also names its fluent method VGA(), so callers chain
   * with .VGA(value) rather than a lower-case form.
   */
  @SerializedName("VGA")
  private String VGA = null;

  @SerializedName("Vram")
  private String vram = null;

  /**
   * Assigns and returns the same instance, so new FilterOption().partNo("A").color("B") sets both
   * fields on one object. Passing null clears the field, because nothing is checked.
   */
  public FilterOption partNo(String partNo) {
    this.partNo = partNo;
    return this;
  }

  /**
   * Get partNo
   * @return partNo
  **/
  @Schema(description = "")
  public String getPartNo() {
    // Returns the stored reference, or null when the field was never set or the key was absent in
    // the parsed JSON.
    return partNo;
  }

  /**
   * Does the same assignment as partNo(String) but returns nothing, for callers that expect the
   * plain setter form.
   */
  public void setPartNo(String partNo) {
    this.partNo = partNo;
  }

  public FilterOption segment(String segment) {
    this.segment = segment;
    return this;
  }

  /**
   * Get segment
   * @return segment
  **/
  @Schema(description = "")
  public String getSegment() {
    return segment;
  }

  public void setSegment(String segment) {
    this.segment = segment;
  }

  public FilterOption color(String color) {
    this.color = color;
    return this;
  }

  /**
   * Get color
   * @return color
  **/
  @Schema(description = "")
  public String getColor() {
    return color;
  }

  public void setColor(String color) {
    this.color = color;
  }

  public FilterOption cpuVendor(String cpuVendor) {
    this.cpuVendor = cpuVendor;
    return this;
  }

  /**
   * Get cpuVendor
   * @return cpuVendor
  **/
  @Schema(description = "")
  public String getCpuVendor() {
    return cpuVendor;
  }

  public void setCpuVendor(String cpuVendor) {
    this.cpuVendor = cpuVendor;
  }

  public FilterOption cpuPlatform(String cpuPlatform) {
    this.cpuPlatform = cpuPlatform;
    return this;
  }

  /**
   * Get cpuPlatform
   * @return cpuPlatform
  **/
  @Schema(description = "")
  public String getCpuPlatform() {
    return cpuPlatform;
  }

  public void setCpuPlatform(String cpuPlatform) {
    this.cpuPlatform = cpuPlatform;
  }

  public FilterOption cpuSegment(String cpuSegment) {
    this.cpuSegment = cpuSegment;
    return this;
  }

  /**
   * Get cpuSegment
   * @return cpuSegment
  **/
  @Schema(description = "")
  public String getCpuSegment() {
    return cpuSegment;
  }

  public void setCpuSegment(String cpuSegment) {
    this.cpuSegment = cpuSegment;
  }

  public FilterOption cpuModel(String cpuModel) {
    this.cpuModel = cpuModel;
    return this;
  }

  /**
   * Get cpuModel
   * @return cpuModel
  **/
  @Schema(description = "")
  public String getCpuModel() {
    return cpuModel;
  }

  public void setCpuModel(String cpuModel) {
    this.cpuModel = cpuModel;
  }

  public FilterOption displayPannelSize(String displayPannelSize) {
    this.displayPannelSize = displayPannelSize;
    return this;
  }

  /**
   * Get displayPannelSize
   * @return displayPannelSize
  **/
  @Schema(description = "")
  public String getDisplayPannelSize() {
    return displayPannelSize;
  }

  public void setDisplayPannelSize(String displayPannelSize) {
    this.displayPannelSize = displayPannelSize;
  }

  public FilterOption displayCcfLcd(String displayCcfLcd) {
    this.displayCcfLcd = displayCcfLcd;
    return this;
  }

  /**
   * Get displayCcfLcd
   * @return displayCcfLcd
  **/
  @Schema(description = "")
  public String getDisplayCcfLcd() {
    return displayCcfLcd;
  }

  public void setDisplayCcfLcd(String displayCcfLcd) {
    this.displayCcfLcd = displayCcfLcd;
  }

  public FilterOption displaySlimNit(String displaySlimNit) {
    this.displaySlimNit = displaySlimNit;
    return this;
  }

  /**
   * Get displaySlimNit
   * @return displaySlimNit
  **/
  @Schema(description = "")
  public String getDisplaySlimNit() {
    return displaySlimNit;
  }

  public void setDisplaySlimNit(String displaySlimNit) {
    this.displaySlimNit = displaySlimNit;
  }

  public FilterOption displayResolution(String displayResolution) {
    this.displayResolution = displayResolution;
    return this;
  }

  /**
   * Get displayResolution
   * @return displayResolution
  **/
  @Schema(description = "")
  public String getDisplayResolution() {
    return displayResolution;
  }

  public void setDisplayResolution(String displayResolution) {
    this.displayResolution = displayResolution;
  }

  public FilterOption displayGlare(String displayGlare) {
    this.displayGlare = displayGlare;
    return this;
  }

  /**
   * Get displayGlare
   * @return displayGlare
  **/
  @Schema(description = "")
  public String getDisplayGlare() {
    return displayGlare;
  }

  public void setDisplayGlare(String displayGlare) {
    this.displayGlare = displayGlare;
  }

  public FilterOption display3dNtsc(String display3dNtsc) {
    this.display3dNtsc = display3dNtsc;
    return this;
  }

  /**
   * Get display3dNtsc
   * @return display3dNtsc
  **/
  @Schema(description = "")
  public String getDisplay3dNtsc() {
    return display3dNtsc;
  }

  public void setDisplay3dNtsc(String display3dNtsc) {
    this.display3dNtsc = display3dNtsc;
  }

  public FilterOption displayTouch(String displayTouch) {
    this.displayTouch = displayTouch;
    return this;
  }

  /**
   * Get displayTouch
   * @return displayTouch
  **/
  @Schema(description = "")
  public String getDisplayTouch() {
    return displayTouch;
  }

  public void setDisplayTouch(String displayTouch) {
    this.displayTouch = displayTouch;
  }

  public FilterOption displayWildView(String displayWildView) {
    this.displayWildView = displayWildView;
    return this;
  }

  /**
   * Get displayWildView
   * @return displayWildView
  **/
  @Schema(description = "")
  public String getDisplayWildView() {
    return displayWildView;
  }

  public void setDisplayWildView(String displayWildView) {
    this.displayWildView = displayWildView;
  }

  public FilterOption displayLcdCode(String displayLcdCode) {
    this.displayLcdCode = displayLcdCode;
    return this;
  }

  /**
   * Get displayLcdCode
   * @return displayLcdCode
  **/
  @Schema(description = "")
  public String getDisplayLcdCode() {
    return displayLcdCode;
  }

  public void setDisplayLcdCode(String displayLcdCode) {
    this.displayLcdCode = displayLcdCode;
  }

  public FilterOption memorySpec(String memorySpec) {
    this.memorySpec = memorySpec;
    return this;
  }

  /**
   * Get memorySpec
   * @return memorySpec
  **/
  @Schema(description = "")
  public String getMemorySpec() {
    return memorySpec;
  }

  public void setMemorySpec(String memorySpec) {
    this.memorySpec = memorySpec;
  }

  public FilterOption memoryCapacity(String memoryCapacity) {
    this.memoryCapacity = memoryCapacity;
    return this;
  }

  /**
   * Get memoryCapacity
   * @return memoryCapacity
  **/
  @Schema(description = "")
  public String getMemoryCapacity() {
    return memoryCapacity;
  }

  public void setMemoryCapacity(String memoryCapacity) {
    this.memoryCapacity = memoryCapacity;
  }

  public FilterOption OS(String OS) {
    this.OS = OS;
    return this;
  }

  /**
   * Get OS
   * @return OS
  **/
  @Schema(description = "")
  public String getOS() {
    return OS;
  }

  public void setOS(String OS) {
    this.OS = OS;
  }

  public FilterOption storageTotal(String storageTotal) {
    this.storageTotal = storageTotal;
    return this;
  }

  /**
   * Get storageTotal
   * @return storageTotal
  **/
  @Schema(description = "")
  public String getStorageTotal() {
    return storageTotal;
  }

  public void setStorageTotal(String storageTotal) {
    this.storageTotal = storageTotal;
  }

  public FilterOption storageHfd(String storageHfd) {
    this.storageHfd = storageHfd;
    return this;
  }

  /**
   * Get storageHfd
   * @return storageHfd
  **/
  @Schema(description = "")
  public String getStorageHfd() {
    return storageHfd;
  }

  public void setStorageHfd(String storageHfd) {
    this.storageHfd = storageHfd;
  }

  public FilterOption storageSsd(String storageSsd) {
    this.storageSsd = storageSsd;
    return this;
  }

  /**
   * Get storageSsd
   * @return storageSsd
  **/
  @Schema(description = "")
  public String getStorageSsd() {
    return storageSsd;
  }

  public void setStorageSsd(String storageSsd) {
    this.storageSsd = storageSsd;
  }

  public FilterOption storageType(String storageType) {
    this.storageType = storageType;
    return this;
  }

  /**
   * Get storageType
   * @return storageType
  **/
  @Schema(description = "")
  public String getStorageType() {
    return storageType;
  }

  public void setStorageType(String storageType) {
    this.storageType = storageType;
  }

  public FilterOption VGA(String VGA) {
    this.VGA = VGA;
    return this;
  }

  /**
   * Get VGA
   * @return VGA
  **/
  @Schema(description = "")
  public String getVGA() {
    return VGA;
  }

  public void setVGA(String VGA) {
    this.VGA = VGA;
  }

  public FilterOption vram(String vram) {
    this.vram = vram;
    return this;
  }

  /**
   * Get vram
   * @return vram
  **/
  @Schema(description = "")
  public String getVram() {
    return vram;
  }

  public void setVram(String vram) {
    this.vram = vram;
  }


  /**
   * Two instances are equal only when all 25 fields match pairwise.
   */
  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    // Comparing getClass() rather than using instanceof means an instance of a subclass never
    // equals a plain FilterOption, even when all fields match. This keeps the comparison
    // symmetric.
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    FilterOption filterOption = (FilterOption) o;
    // Objects.equals counts two nulls as equal and null against "" as different. So new
    // FilterOption().color("") does not equal a fresh FilterOption. The && chain stops at the
    // first field that differs.
    return Objects.equals(this.partNo, filterOption.partNo) &&
        Objects.equals(this.segment, filterOption.segment) &&
        Objects.equals(this.color, filterOption.color) &&
        Objects.equals(this.cpuVendor, filterOption.cpuVendor) &&
        Objects.equals(this.cpuPlatform, filterOption.cpuPlatform) &&
        Objects.equals(this.cpuSegment, filterOption.cpuSegment) &&
        Objects.equals(this.cpuModel, filterOption.cpuModel) &&
        Objects.equals(this.displayPannelSize, filterOption.displayPannelSize) &&
        Objects.equals(this.displayCcfLcd, filterOption.displayCcfLcd) &&
        Objects.equals(this.displaySlimNit, filterOption.displaySlimNit) &&
        Objects.equals(this.displayResolution, filterOption.displayResolution) &&
        Objects.equals(this.displayGlare, filterOption.displayGlare) &&
        Objects.equals(this.display3dNtsc, filterOption.display3dNtsc) &&
        Objects.equals(this.displayTouch, filterOption.displayTouch) &&
        Objects.equals(this.displayWildView, filterOption.displayWildView) &&
        Objects.equals(this.displayLcdCode, filterOption.displayLcdCode) &&
        Objects.equals(this.memorySpec, filterOption.memorySpec) &&
        Objects.equals(this.memoryCapacity, filterOption.memoryCapacity) &&
        Objects.equals(this.OS, filterOption.OS) &&
        Objects.equals(this.storageTotal, filterOption.storageTotal) &&
        Objects.equals(this.storageHfd, filterOption.storageHfd) &&
        Objects.equals(this.storageSsd, filterOption.storageSsd) &&
        Objects.equals(this.storageType, filterOption.storageType) &&
        Objects.equals(this.VGA, filterOption.VGA) &&
        Objects.equals(this.vram, filterOption.vram);
  }

  @Override
  public int hashCode() {
    // Hashes the same 25 fields that equals compares, so equal objects get equal hash codes. If a
    // field is left out of one method but not the other, HashMap and HashSet lookups stop finding
    // matching objects.
    return Objects.hash(partNo, segment, color, cpuVendor, cpuPlatform, cpuSegment, cpuModel, displayPannelSize, displayCcfLcd, displaySlimNit, displayResolution, displayGlare, display3dNtsc, displayTouch, displayWildView, displayLcdCode, memorySpec, memoryCapacity, OS, storageTotal, storageHfd, storageSsd, storageType, VGA, vram);
  }

  /**
   * Turns a field into text for toString: null becomes the word null, and every line break inside
   * the value gets four spaces after it. For example "a\nb" becomes "a\n    b", so a multi-line
   * value stays indented under its label.
   */
  private String toIndentedString(java.lang.Object o) {
    if (o == null) {
      return "null";
    }
    // Only line-feed characters are matched. In "a\r\nb" the carriage return stays in place and
    // the indent is inserted after the line feed.
    return o.toString().replace("\n", "\n    ");
  }

  @Override
  public String toString() {
    // Prints one labelled line per field, in declaration order, between "class FilterOption {" and
    // "}". An unset field and a field holding the text "null" print the same way.
    return "class FilterOption {\n" +
            "    partNo: " + toIndentedString(partNo) + "\n" +
            "    segment: " + toIndentedString(segment) + "\n" +
            "    color: " + toIndentedString(color) + "\n" +
            "    cpuVendor: " + toIndentedString(cpuVendor) + "\n" +
            "    cpuPlatform: " + toIndentedString(cpuPlatform) + "\n" +
            "    cpuSegment: " + toIndentedString(cpuSegment) + "\n" +
            "    cpuModel: " + toIndentedString(cpuModel) + "\n" +
            "    displayPannelSize: " + toIndentedString(displayPannelSize) + "\n" +
            "    displayCcfLcd: " + toIndentedString(displayCcfLcd) + "\n" +
            "    displaySlimNit: " + toIndentedString(displaySlimNit) + "\n" +
            "    displayResolution: " + toIndentedString(displayResolution) + "\n" +
            "    displayGlare: " + toIndentedString(displayGlare) + "\n" +
            "    display3dNtsc: " + toIndentedString(display3dNtsc) + "\n" +
            "    displayTouch: " + toIndentedString(displayTouch) + "\n" +
            "    displayWildView: " + toIndentedString(displayWildView) + "\n" +
            "    displayLcdCode: " + toIndentedString(displayLcdCode) + "\n" +
            "    memorySpec: " + toIndentedString(memorySpec) + "\n" +
            "    memoryCapacity: " + toIndentedString(memoryCapacity) + "\n" +
            "    OS: " + toIndentedString(OS) + "\n" +
            "    storageTotal: " + toIndentedString(storageTotal) + "\n" +
            "    storageHfd: " + toIndentedString(storageHfd) + "\n" +
            "    storageSsd: " + toIndentedString(storageSsd) + "\n" +
            "    storageType: " + toIndentedString(storageType) + "\n" +
            "    VGA: " + toIndentedString(VGA) + "\n" +
            "    vram: " + toIndentedString(vram) + "\n" +
            "}";
  }
}
