/*
 * Holds one language entry of a country as a mutable Gson bean with five nullable fields, each
 * mapped to a JSON key by SerializedName. The fields are read through getters and written through
 * fluent methods that return this or through plain setters, and equals, hashCode and toString all
 * cover the same five fields.
 */
package com.teltario.ichannel.swagger.codegen.item;

import com.google.gson.annotations.SerializedName;

import io.swagger.v3.oas.annotations.media.Schema;

import java.util.Objects;

public class CountryLangs {
  @SerializedName("lang")
  private String lang = null;

  @SerializedName("langDisplay")
  private String langDisplay = null;

  /**
   * The field and the JSON key are both named isDefault, so the getter becomes isIsDefault and the
   * setter setIsDefault; the Boolean wrapper lets an absent key stay null.
   */
  @SerializedName("isDefault")
  private Boolean isDefault = null;

  /**
   * The key string must match the incoming JSON key exactly, or Gson leaves this field null.
   */
  @SerializedName("pravancyLink")
  private String pravancyLink = null;

  @SerializedName("termsOfUseLink")
  private String termsOfUseLink = null;

  /**
   * Get lang
   * @return lang
  **/
  @Schema(description = "")
  public String getLang() {
    return lang;
  }

  /**
   * Get langDisplay
   * @return langDisplay
  **/
  @Schema(description = "")
  public String getLangDisplay() {
    return langDisplay;
  }

  /**
   * Get isDefault
   * @return isDefault
  **/
  @Schema(description = "")
  public Boolean isIsDefault() {
    // Returns the wrapper, so unboxing the result to boolean throws NullPointerException when the
    // key was absent.
    return isDefault;
  }

  /**
   * Get pravancyLink
   * @return pravancyLink
  **/
  @Schema(description = "")
  public String getPravancyLink() {
    return pravancyLink;
  }

  /**
   * Get termsOfUseLink
   * @return termsOfUseLink
  **/
  @Schema(description = "")
  public String getTermsOfUseLink() {
    return termsOfUseLink;
  }

  public CountryLangs lang(String lang) {
    this.lang = lang;
    return this;
  }

  public CountryLangs langDisplay(String langDisplay) {
    this.langDisplay = langDisplay;
    return this;
  }

  /**
   * This fluent setter shares the field's name and is separate from the isIsDefault getter; new
   * CountryLangs().lang(x).isDefault(true) fills both fields in one expression.
   */
  public CountryLangs isDefault(Boolean isDefault) {
    this.isDefault = isDefault;
    return this;
  }

  public CountryLangs pravancyLink(String pravancyLink) {
    this.pravancyLink = pravancyLink;
    return this;
  }

  public CountryLangs termsOfUseLink(String termsOfUseLink) {
    this.termsOfUseLink = termsOfUseLink;
    return this;
  }

  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o)
      return true;
    // The getClass check means a subclass instance never compares equal to a CountryLangs.
    if (o == null || getClass() != o.getClass())
      return false;
    CountryLangs countryLangs = (CountryLangs) o;
    return Objects.equals(this.lang, countryLangs.lang) &&
        Objects.equals(this.langDisplay, countryLangs.langDisplay) &&
        Objects.equals(this.isDefault, countryLangs.isDefault) &&
        Objects.equals(this.pravancyLink, countryLangs.pravancyLink) &&
        Objects.equals(this.termsOfUseLink, countryLangs.termsOfUseLink);
  }

  @Override
  public int hashCode() {
    // Combines the five fields equals compares, in the same order; with every field null, each
    // step multiplies by 31 and adds zero, giving 31 to the fifth power, 28629151.
    return Objects.hash(lang, langDisplay, isDefault, pravancyLink, termsOfUseLink);
  }

  private String toIndentedString(java.lang.Object o) {
    if (o == null) {
      return "null";
    }
    // Shifts every line after the first four spaces to the right, so a multi-line value stays
    // inside this object's braces when printed.
    return o.toString().replace("\n", "\n    ");
  }

  @Override
  public String toString() {
    java.lang.StringBuilder sb = new java.lang.StringBuilder();
    sb.append("class CountryLangs {\n");

    sb.append("    lang: ").append(toIndentedString(lang)).append("\n");
    sb.append("    langDisplay: ").append(toIndentedString(langDisplay)).append("\n");
    sb.append("    isDefault: ").append(toIndentedString(isDefault)).append("\n");
    sb.append("    pravancyLink: ").append(toIndentedString(pravancyLink)).append("\n");
    sb.append("    termsOfUseLink: ").append(toIndentedString(termsOfUseLink)).append("\n");
    sb.append("}");
    return sb.toString();
  }

  public void setLang(String lang) {
    this.lang = lang;
  }

  public void setLangDisplay(String langDisplay) {
    this.langDisplay = langDisplay;
  }

  public void setIsDefault(Boolean isDefault) {
    this.isDefault = isDefault;
  }

  public void setPravancyLink(String pravancyLink) {
    this.pravancyLink = pravancyLink;
  }

  public void setTermsOfUseLink(String termsOfUseLink) {
    this.termsOfUseLink = termsOfUseLink;
  }
}
