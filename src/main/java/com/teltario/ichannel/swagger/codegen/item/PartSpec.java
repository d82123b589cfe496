/*
 * Holds one part's specification record as a plain mutable bean that Gson maps to and from JSON,
 * with each field's @SerializedName giving the capitalized key used on the wire, so the JSON key
 * "PartNo" fills partNo. Every property has three accessors over the same private field: a fluent
 * method that sets it and returns this so calls chain, a getter, and a void setter. equals,
 * hashCode and toString each walk all thirty-seven fields in declaration order, so a field added
 * to the class has to be added to all three to keep equality, hashing and printing in step. No
 * value is checked or converted on the way in; null and any text are stored as given.
 */
package com.teltario.ichannel.swagger.codegen.item;

import com.google.gson.annotations.SerializedName;

import io.swagger.v3.oas.annotations.media.Schema;

import java.util.Objects;

public class PartSpec {
  /**
   * The annotation string, not the Java field name, decides which JSON key Gson reads and writes,
   * so renaming partNo leaves the wire format alone while editing "PartNo" changes it. Fields
   * start at null, so when Gson builds the object through its no-argument constructor a key absent
   * from the input leaves the value null.
   */
  @SerializedName("PartNo")

  private String partNo = null;

  /**
   * Kept apart from partNo and compared on its own in equals, so two records with the same partNo
   * but different tempPartNo values are unequal.
   */
  @SerializedName("TempPartNo")

  private String tempPartNo = null;

  @SerializedName("SeriesName")

  private String seriesName = null;

  @SerializedName("ModelName")

  private String modelName = null;

  /**
   * Boxed Long rather than long, so a missing key or a JSON null leaves this null instead of 0,
   * and equals can tell an unset model number from a zero one.
   */
  @SerializedName("ModelNo")

  private Long modelNo = null;

  @SerializedName("SalesModelName")

  private String salesModelName = null;

  @SerializedName("Spec")

  private String spec = null;

  @SerializedName("Segment")

  private String segment = null;

  @SerializedName("Chassis")

  private String chassis = null;

  @SerializedName("CfgColor")

  private String cfgColor = null;

  @SerializedName("CpuVendor")

  private String cpuVendor = null;

  @SerializedName("CpuPlatform")

  private String cpuPlatform = null;

  @SerializedName("CpuSegment")

  private String cpuSegment = null;

  @SerializedName("CpuModel")

  private String cpuModel = null;

  /**
   * Display attributes are all free text that nothing parses or normalizes, so equals compares
   * them character for character, with case and whitespace counting.
   */
  @SerializedName("DisplayPanelSize")

  private String displayPanelSize = null;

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

  @SerializedName("DisplayWideView")

  private String displayWideView = null;

  @SerializedName("DisplayLcdCode")

  private String displayLcdCode = null;

  /**
   * Storage values are text as well; storageTotal is not computed from storageHdd or storageSsd,
   * and each holds only what was set or deserialized into it.
   */
  @SerializedName("StorageTotal")

  private String storageTotal = null;

  @SerializedName("StorageHdd")

  private String storageHdd = null;

  @SerializedName("StorageSsd")

  private String storageSsd = null;

  @SerializedName("StorageType")

  private String storageType = null;

  @SerializedName("MemorySpec")

  private String memorySpec = null;

  @SerializedName("MemoryCapacity")

  private String memoryCapacity = null;

  /**
   * The all-capitals field name matches its JSON key and carries into the accessor names OS, getOS
   * and setOS, which keep the same capitals.
   */
  @SerializedName("OS")

  private String OS = null;

  /**
   * Same capitalized naming as OS, so the accessors are VGA, getVGA and setVGA.
   */
  @SerializedName("VGA")

  private String VGA = null;

  @SerializedName("VRAM")

  private String VRAM = null;

  @SerializedName("Country")

  private String country = null;

  /**
   * Held as raw text with no date parsing, so any string is accepted and two values for the same
   * moment written in different formats compare unequal.
   */
  @SerializedName("DownloadTime")

  private String downloadTime = null;

  @SerializedName("ProductId")

  private String productId = null;

  /**
   * Boxed Long like modelNo, so null means it was never set or arrived as JSON null.
   */
  @SerializedName("ProductGroupNo")

  private Long productGroupNo = null;

  /**
   * The one field with a non-null default: new PartSpec() reports isVerified() as false, and input
   * lacking "Verified" keeps false, but an explicit JSON null replaces it with null because the
   * field is a boxed Boolean.
   */
  @SerializedName("Verified")

  private Boolean verified = false;

  /**
   * Sets the field and returns this, so new PartSpec().partNo("A").modelNo(5L) yields a single
   * object holding both values; each fluent method in the class works the same way.
   */
  public PartSpec partNo(String partNo) {
    this.partNo = partNo;
    return this;
  }

   /**
   * Get partNo
   * @return partNo
  **/
  @Schema(description = "")
  public String getPartNo() {
    // Returns the stored reference unchanged, giving null when the value was never set; the String
    // cannot be altered through it.
    return partNo;
  }

  /**
   * Does the same write as the fluent partNo method but returns nothing, following the void-setter
   * convention.
   */
  public void setPartNo(String partNo) {
    this.partNo = partNo;
  }

  public PartSpec tempPartNo(String tempPartNo) {
    this.tempPartNo = tempPartNo;
    return this;
  }

   /**
   * Get tempPartNo
   * @return tempPartNo
  **/
  @Schema(description = "")
  public String getTempPartNo() {
    return tempPartNo;
  }

  public void setTempPartNo(String tempPartNo) {
    this.tempPartNo = tempPartNo;
  }

  public PartSpec seriesName(String seriesName) {
    this.seriesName = seriesName;
    return this;
  }

   /**
   * Get seriesName
   * @return seriesName
  **/
  @Schema(description = "")
  public String getSeriesName() {
    return seriesName;
  }

  public void setSeriesName(String seriesName) {
    this.seriesName = seriesName;
  }

  public PartSpec modelName(String modelName) {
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
   * A primitive argument such as 5L is autoboxed, and passing null clears the value.
   */
  public PartSpec modelNo(Long modelNo) {
    this.modelNo = modelNo;
    return this;
  }

   /**
   * Get modelNo
   * @return modelNo
  **/
  @Schema(description = "")
  public Long getModelNo() {
    return modelNo;
  }

  public void setModelNo(Long modelNo) {
    this.modelNo = modelNo;
  }

  public PartSpec salesModelName(String salesModelName) {
    this.salesModelName = salesModelName;
    return this;
  }

   /**
   * Get salesModelName
   * @return salesModelName
  **/
  @Schema(description = "")
  public String getSalesModelName() {
    return salesModelName;
  }

  public void setSalesModelName(String salesModelName) {
    this.salesModelName = salesModelName;
  }

  public PartSpec spec(String spec) {
    this.spec = spec;
    return this;
  }

   /**
   * Get spec
   * @return spec
  **/
  @Schema(description = "")
  public String getSpec() {
    return spec;
  }

  public void setSpec(String spec) {
    this.spec = spec;
  }

  public PartSpec segment(String segment) {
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

  public PartSpec chassis(String chassis) {
    this.chassis = chassis;
    return this;
  }

   /**
   * Get chassis
   * @return chassis
  **/
  @Schema(description = "")
  public String getChassis() {
    return chassis;
  }

  public void setChassis(String chassis) {
    this.chassis = chassis;
  }

  public PartSpec cfgColor(String cfgColor) {
    this.cfgColor = cfgColor;
    return this;
  }

   /**
   * Get cfgColor
   * @return cfgColor
  **/
  @Schema(description = "")
  public String getCfgColor() {
    return cfgColor;
  }

  public void setCfgColor(String cfgColor) {
    this.cfgColor = cfgColor;
  }

  public PartSpec cpuVendor(String cpuVendor) {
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

  public PartSpec cpuPlatform(String cpuPlatform) {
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

  public PartSpec cpuSegment(String cpuSegment) {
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

  public PartSpec cpuModel(String cpuModel) {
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

  public PartSpec displayPanelSize(String displayPanelSize) {
    this.displayPanelSize = displayPanelSize;
    return this;
  }

   /**
   * Get displayPanelSize
   * @return displayPanelSize
  **/
  @Schema(description = "")
  public String getDisplayPanelSize() {
    return displayPanelSize;
  }

  public void setDisplayPanelSize(String displayPanelSize) {
    this.displayPanelSize = displayPanelSize;
  }

  public PartSpec displayCcfLcd(String displayCcfLcd) {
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

  public PartSpec displaySlimNit(String displaySlimNit) {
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

  public PartSpec displayResolution(String displayResolution) {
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

  public PartSpec displayGlare(String displayGlare) {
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

  public PartSpec display3dNtsc(String display3dNtsc) {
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

  public PartSpec displayTouch(String displayTouch) {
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

  public PartSpec displayWideView(String displayWideView) {
    this.displayWideView = displayWideView;
    return this;
  }

   /**
   * Get displayWideView
   * @return displayWideView
  **/
  @Schema(description = "")
  public String getDisplayWideView() {
    return displayWideView;
  }

  public void setDisplayWideView(String displayWideView) {
    this.displayWideView = displayWideView;
  }

  public PartSpec displayLcdCode(String displayLcdCode) {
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

  public PartSpec storageTotal(String storageTotal) {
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

  public PartSpec storageHdd(String storageHdd) {
    this.storageHdd = storageHdd;
    return this;
  }

   /**
   * Get storageHdd
   * @return storageHdd
  **/
  @Schema(description = "")
  public String getStorageHdd() {
    return storageHdd;
  }

  public void setStorageHdd(String storageHdd) {
    this.storageHdd = storageHdd;
  }

  public PartSpec storageSsd(String storageSsd) {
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

  public PartSpec storageType(String storageType) {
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

  public PartSpec memorySpec(String memorySpec) {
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

  public PartSpec memoryCapacity(String memoryCapacity) {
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

  /**
   * Like every fluent method here it changes this object rather than making a copy, so every
   * holder of a shared instance sees the new OS value.
   */
  public PartSpec OS(String OS) {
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

  public PartSpec VGA(String VGA) {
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

  public PartSpec VRAM(String VRAM) {
    this.VRAM = VRAM;
    return this;
  }

   /**
   * Get VRAM
   * @return VRAM
  **/
  @Schema(description = "")
  public String getVRAM() {
    return VRAM;
  }

  public void setVRAM(String VRAM) {
    this.VRAM = VRAM;
  }

  public PartSpec country(String country) {
    this.country = country;
    return this;
  }

   /**
   * Get country
   * @return country
  **/
  @Schema(description = "")
  public String getCountry() {
    return country;
  }

  public void setCountry(String country) {
    this.country = country;
  }

  public PartSpec downloadTime(String downloadTime) {
    this.downloadTime = downloadTime;
    return this;
  }

   /**
   * Get downloadTime
   * @return downloadTime
  **/
  @Schema(description = "")
  public String getDownloadTime() {
    return downloadTime;
  }

  public void setDownloadTime(String downloadTime) {
    this.downloadTime = downloadTime;
  }

  public PartSpec productId(String productId) {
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

  public PartSpec productGroupNo(Long productGroupNo) {
    this.productGroupNo = productGroupNo;
    return this;
  }

   /**
   * Get productGroupNo
   * @return productGroupNo
  **/
  @Schema(description = "")
  public Long getProductGroupNo() {
    return productGroupNo;
  }

  public void setProductGroupNo(Long productGroupNo) {
    this.productGroupNo = productGroupNo;
  }

  /**
   * Accepts null, which replaces the false default and makes isVerified return null.
   */
  public PartSpec verified(Boolean verified) {
    this.verified = verified;
    return this;
  }

   /**
   * Get verified
   * @return verified
  **/
  @Schema(description = "")
  public Boolean isVerified() {
    // Returns the boxed value; using it directly as a condition unboxes it and throws
    // NullPointerException once verified has been set to null.
    return verified;
  }

  public void setVerified(Boolean verified) {
    this.verified = verified;
  }

  @Override
  public boolean equals(java.lang.Object o) {
    // An object compared with itself returns true before any field is read.
    if (this == o) {
      return true;
    }
    // The exact class match means a subclass instance never equals a PartSpec, which keeps equals
    // symmetric in both directions.
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    PartSpec partSpec = (PartSpec) o;
    // Objects.equals counts two nulls as equal and a null against a value as different, and the
    // chained && stops at the first mismatch; records alike except for verified being false in one
    // and null in the other come out unequal.
    return Objects.equals(this.partNo, partSpec.partNo) &&
        Objects.equals(this.tempPartNo, partSpec.tempPartNo) &&
        Objects.equals(this.seriesName, partSpec.seriesName) &&
        Objects.equals(this.modelName, partSpec.modelName) &&
        Objects.equals(this.modelNo, partSpec.modelNo) &&
        Objects.equals(this.salesModelName, partSpec.salesModelName) &&
        Objects.equals(this.spec, partSpec.spec) &&
        Objects.equals(this.segment, partSpec.segment) &&
        Objects.equals(this.chassis, partSpec.chassis) &&
        Objects.equals(this.cfgColor, partSpec.cfgColor) &&
        Objects.equals(this.cpuVendor, partSpec.cpuVendor) &&
        Objects.equals(this.cpuPlatform, partSpec.cpuPlatform) &&
        Objects.equals(this.cpuSegment, partSpec.cpuSegment) &&
        Objects.equals(this.cpuModel, partSpec.cpuModel) &&
        Objects.equals(this.displayPanelSize, partSpec.displayPanelSize) &&
        Objects.equals(this.displayCcfLcd, partSpec.displayCcfLcd) &&
        Objects.equals(this.displaySlimNit, partSpec.displaySlimNit) &&
        Objects.equals(this.displayResolution, partSpec.displayResolution) &&
        Objects.equals(this.displayGlare, partSpec.displayGlare) &&
        Objects.equals(this.display3dNtsc, partSpec.display3dNtsc) &&
        Objects.equals(this.displayTouch, partSpec.displayTouch) &&
        Objects.equals(this.displayWideView, partSpec.displayWideView) &&
        Objects.equals(this.displayLcdCode, partSpec.displayLcdCode) &&
        Objects.equals(this.storageTotal, partSpec.storageTotal) &&
        Objects.equals(this.storageHdd, partSpec.storageHdd) &&
        Objects.equals(this.storageSsd, partSpec.storageSsd) &&
        Objects.equals(this.storageType, partSpec.storageType) &&
        Objects.equals(this.memorySpec, partSpec.memorySpec) &&
        Objects.equals(this.memoryCapacity, partSpec.memoryCapacity) &&
        Objects.equals(this.OS, partSpec.OS) &&
        Objects.equals(this.VGA, partSpec.VGA) &&
        Objects.equals(this.VRAM, partSpec.VRAM) &&
        Objects.equals(this.country, partSpec.country) &&
        Objects.equals(this.downloadTime, partSpec.downloadTime) &&
        Objects.equals(this.productId, partSpec.productId) &&
        Objects.equals(this.productGroupNo, partSpec.productGroupNo) &&
        Objects.equals(this.verified, partSpec.verified);
  }

  @Override
  public int hashCode() {
    // Hashes the same thirty-seven fields that equals compares, so equal records give equal hash
    // codes; because every field is mutable, changing one after the object is stored in a HashSet
    // or used as a HashMap key changes its hash and the entry can no longer be found.
    return Objects.hash(partNo, tempPartNo, seriesName, modelName, modelNo, salesModelName, spec, segment, chassis, cfgColor, cpuVendor, cpuPlatform, cpuSegment, cpuModel, displayPanelSize, displayCcfLcd, displaySlimNit, displayResolution, displayGlare, display3dNtsc, displayTouch, displayWideView, displayLcdCode, storageTotal, storageHdd, storageSsd, storageType, memorySpec, memoryCapacity, OS, VGA, VRAM, country, downloadTime, productId, productGroupNo, verified);
  }

  @Override
  public java.lang.String toString()  {
    // Builds a multi-line dump such as "class PartSpec {\n    partNo: A\n ... \n}", one field per
    // line in declaration order.
    java.lang.StringBuilder sb = new java.lang.StringBuilder();
    sb.append("class PartSpec {\n");
    
    // Every value passes through toIndentedString, so an unset field prints as the text null
    // rather than being left out.
    sb.append("    partNo: ").append(toIndentedString(partNo)).append("\n");
    sb.append("    tempPartNo: ").append(toIndentedString(tempPartNo)).append("\n");
    sb.append("    seriesName: ").append(toIndentedString(seriesName)).append("\n");
    sb.append("    modelName: ").append(toIndentedString(modelName)).append("\n");
    sb.append("    modelNo: ").append(toIndentedString(modelNo)).append("\n");
    sb.append("    salesModelName: ").append(toIndentedString(salesModelName)).append("\n");
    sb.append("    spec: ").append(toIndentedString(spec)).append("\n");
    sb.append("    segment: ").append(toIndentedString(segment)).append("\n");
    sb.append("    chassis: ").append(toIndentedString(chassis)).append("\n");
    sb.append("    cfgColor: ").append(toIndentedString(cfgColor)).append("\n");
    sb.append("    cpuVendor: ").append(toIndentedString(cpuVendor)).append("\n");
    sb.append("    cpuPlatform: ").append(toIndentedString(cpuPlatform)).append("\n");
    sb.append("    cpuSegment: ").append(toIndentedString(cpuSegment)).append("\n");
    sb.append("    cpuModel: ").append(toIndentedString(cpuModel)).append("\n");
    sb.append("    displayPanelSize: ").append(toIndentedString(displayPanelSize)).append("\n");
    sb.append("    displayCcfLcd: ").append(toIndentedString(displayCcfLcd)).append("\n");
    sb.append("    displaySlimNit: ").append(toIndentedString(displaySlimNit)).append("\n");
    sb.append("    displayResolution: ").append(toIndentedString(displayResolution)).append("\n");
    sb.append("    displayGlare: ").append(toIndentedString(displayGlare)).append("\n");
    sb.append("    display3dNtsc: ").append(toIndentedString(display3dNtsc)).append("\n");
    sb.append("    displayTouch: ").append(toIndentedString(displayTouch)).append("\n");
    sb.append("    displayWideView: ").append(toIndentedString(displayWideView)).append("\n");
    sb.append("    displayLcdCode: ").append(toIndentedString(displayLcdCode)).append("\n");
    sb.append("    storageTotal: ").append(toIndentedString(storageTotal)).append("\n");
    sb.append("    storageHdd: ").append(toIndentedString(storageHdd)).append("\n");
    sb.append("    storageSsd: ").append(toIndentedString(storageSsd)).append("\n");
    sb.append("    storageType: ").append(toIndentedString(storageType)).append("\n");
    sb.append("    memorySpec: ").append(toIndentedString(memorySpec)).append("\n");
    sb.append("    memoryCapacity: ").append(toIndentedString(memoryCapacity)).append("\n");
    sb.append("    OS: ").append(toIndentedString(OS)).append("\n");
    sb.append("    VGA: ").append(toIndentedString(VGA)).append("\n");
    sb.append("    VRAM: ").append(toIndentedString(VRAM)).append("\n");
    sb.append("    country: ").append(toIndentedString(country)).append("\n");
    sb.append("    downloadTime: ").append(toIndentedString(downloadTime)).append("\n");
    sb.append("    productId: ").append(toIndentedString(productId)).append("\n");
    // Long values print in their toString form, so 42L appears as "42" and null as "null".
    sb.append("    productGroupNo: ").append(toIndentedString(productGroupNo)).append("\n");
    // Prints true, false or null, so a verified of null stays distinguishable from false in the
    // output.
    sb.append("    verified: ").append(toIndentedString(verified)).append("\n");
    // The closing brace gets no trailing newline, so the string ends on the brace.
    sb.append("}");
    return sb.toString();
  }

  
  /**
   * Turns any field value into text for toString, coping with null and with values whose own text
   * spans several lines.
   */
  private String toIndentedString(java.lang.Object o) {
    // Returns the literal "null" instead of calling toString on a null reference, which would
    // throw.
    if (o == null) {
      return "null";
    }
    // Puts four spaces after each newline so continuation lines line up under the field, so "a\nb"
    // becomes "a\n    b"; single-line values come back unchanged.
    return o.toString().replace("\n", "\n    ");
  }

}
