/*
 * Gson-mapped record of one device serial number entry: each field is bound by @SerializedName to
 * a JSON key, and every value, including dates and flags, is plain text that is neither parsed nor
 * checked. Each field has a fluent setter that returns this for chaining, plus a plain getter and
 * setter. equals, hashCode and toString all walk the same thirteen fields, so a new field has to
 * be added to all three to keep them consistent. Instances are gathered in PsnList.
 */
package com.teltario.ichannel.swagger.codegen.item;

import com.google.gson.annotations.SerializedName;

import io.swagger.v3.oas.annotations.media.Schema;

import java.util.Objects;

/**
 * One device serial number record (IMEI, SN, check number) with its registration dates. The
 * reply carries the model data and a status, a numeric code in text ("0" = ok), with a note.
 */
public class Psn {
    /**
     * Gson matches the annotation value, not the Java field name, so renaming the field leaves the
     * JSON unchanged, while changing the annotation string changes the key that is read and
     * written.
     */
    @SerializedName("imei")
    private String imei = null;

    @SerializedName("sn")
    private String sn = null;

    @SerializedName("cn")
    private String cn = null;

    @SerializedName("model")
    private String model = null;

    @SerializedName("spec")
    private String spec = null;

    /**
     * isMobile and activationYn are kept as strings, so whatever flag text the JSON carries is
     * stored unchanged; nothing in this class turns them into booleans.
     */
    @SerializedName("isMobile")
    private String isMobile = null;

    @SerializedName("activationYn")
    private String activationYn = null;

    /**
     * All three dates are unparsed strings in whatever format the JSON uses, and equals compares
     * them as exact text, so the same moment written two ways makes two records unequal.
     */
    @SerializedName("localActivationDate")
    private String localActivationDate = null;

    @SerializedName("localRegisterDate")
    private String localRegisterDate = null;

    @SerializedName("hqRegisterDate")
    private String hqRegisterDate = null;

    /**
     * Spelled txid in lower case, unlike txId in Punch; each annotation has to match its own JSON
     * key exactly, or the field stays null after parsing.
     */
    @SerializedName("txid")
    private String txid = null;

    /**
     * Because status stays a string, a test for a particular code has to compare text with equals,
     * not a number or ==.
     */
    @SerializedName("status")
    private String status = null;

    @SerializedName("note")
    private String note = null;

    /**
     * Fluent form of setImei: it stores the value and returns this same object, so calls chain as
     * new Psn().imei(a).sn(b); the other fluent setters below work the same way.
     */
    public Psn imei(String imei) {
        this.imei = imei;
        return this;
    }

    /**
     * Get imei
     *
     * @return imei
     **/
    @Schema(description = "")
    public String getImei() {
        return imei;
    }

    public void setImei(String imei) {
        this.imei = imei;
    }

    public Psn sn(String sn) {
        this.sn = sn;
        return this;
    }

    /**
     * Get sn
     *
     * @return sn
     **/
    @Schema(description = "")
    public String getSn() {
        return sn;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }

    public Psn cn(String cn) {
        this.cn = cn;
        return this;
    }

    /**
     * Get cn
     *
     * @return cn
     **/
    @Schema(description = "")
    public String getCn() {
        return cn;
    }

    public void setCn(String cn) {
        this.cn = cn;
    }

    public Psn model(String model) {
        this.model = model;
        return this;
    }

    /**
     * Get model
     *
     * @return model
     **/
    @Schema(description = "")
    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public Psn spec(String spec) {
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

    public Psn isMobile(String isMobile) {
        this.isMobile = isMobile;
        return this;
    }

    /**
     * Get isMobile
     *
     * @return isMobile
     **/
    @Schema(description = "")
    public String getIsMobile() {
        return isMobile;
    }

    public void setIsMobile(String isMobile) {
        this.isMobile = isMobile;
    }

    public Psn activationYn(String activationYn) {
        this.activationYn = activationYn;
        return this;
    }

    /**
     * Get activationYn
     *
     * @return activationYn
     **/
    @Schema(description = "")
    public String getActivationYn() {
        return activationYn;
    }

    public void setActivationYn(String activationYn) {
        this.activationYn = activationYn;
    }

    public Psn localActivationDate(String localActivationDate) {
        this.localActivationDate = localActivationDate;
        return this;
    }

    /**
     * Get localActivationDate
     *
     * @return localActivationDate
     **/
    @Schema(description = "")
    public String getLocalActivationDate() {
        return localActivationDate;
    }

    public void setLocalActivationDate(String localActivationDate) {
        this.localActivationDate = localActivationDate;
    }

    public Psn localRegisterDate(String localRegisterDate) {
        this.localRegisterDate = localRegisterDate;
        return this;
    }

    /**
     * Get localRegisterDate
     *
     * @return localRegisterDate
     **/
    @Schema(description = "")
    public String getLocalRegisterDate() {
        return localRegisterDate;
    }

    public void setLocalRegisterDate(String localRegisterDate) {
        this.localRegisterDate = localRegisterDate;
    }

    public Psn hqRegisterDate(String hqRegisterDate) {
        this.hqRegisterDate = hqRegisterDate;
        return this;
    }

    /**
     * Get hqRegisterDate
     *
     * @return hqRegisterDate
     **/
    @Schema(description = "")
    public String getHqRegisterDate() {
        return hqRegisterDate;
    }

    public void setHqRegisterDate(String hqRegisterDate) {
        this.hqRegisterDate = hqRegisterDate;
    }

    public Psn txid(String txid) {
        this.txid = txid;
        return this;
    }

    /**
     * Get txid
     *
     * @return txid
     **/
    @Schema(description = "")
    public String getTxid() {
        return txid;
    }

    public void setTxid(String txid) {
        this.txid = txid;
    }

    public Psn status(String status) {
        this.status = status;
        return this;
    }

    /**
     * Get status
     *
     * @return status
     **/
    @Schema(description = "")
    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public Psn note(String note) {
        this.note = note;
        return this;
    }

    /**
     * Get note
     *
     * @return note
     **/
    @Schema(description = "")
    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    @Override
    public boolean equals(java.lang.Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        // The cast cannot fail after the exact class check above. Objects.equals treats two nulls
        // as equal, so two records that both lack a field still match on it.
        Psn psn = (Psn) o;
        return Objects.equals(this.imei, psn.imei) &&
                Objects.equals(this.sn, psn.sn) &&
                Objects.equals(this.cn, psn.cn) &&
                Objects.equals(this.model, psn.model) &&
                Objects.equals(this.spec, psn.spec) &&
                Objects.equals(this.isMobile, psn.isMobile) &&
                Objects.equals(this.activationYn, psn.activationYn) &&
                Objects.equals(this.localActivationDate, psn.localActivationDate) &&
                Objects.equals(this.localRegisterDate, psn.localRegisterDate) &&
                Objects.equals(this.hqRegisterDate, psn.hqRegisterDate) &&
                Objects.equals(this.txid, psn.txid) &&
                Objects.equals(this.status, psn.status) &&
                Objects.equals(this.note, psn.note);
    }

    @Override
    public int hashCode() {
        // Hashes the same thirteen fields that equals compares, so equal records give equal
        // hashes; a null field adds 0 inside Objects.hash instead of throwing.
        return Objects.hash(imei, sn, cn, model, spec, isMobile, activationYn, localActivationDate, localRegisterDate, hqRegisterDate, txid, status, note);
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("class Psn {\n");

        // Each value goes through toIndentedString, so a null prints as the word null and any
        // later lines of a multi-line value are pushed in four spaces to stay inside the braces.
        sb.append("    imei: ").append(toIndentedString(imei)).append("\n");
        sb.append("    sn: ").append(toIndentedString(sn)).append("\n");
        sb.append("    cn: ").append(toIndentedString(cn)).append("\n");
        sb.append("    model: ").append(toIndentedString(model)).append("\n");
        sb.append("    spec: ").append(toIndentedString(spec)).append("\n");
        sb.append("    isMobile: ").append(toIndentedString(isMobile)).append("\n");
        sb.append("    activationYn: ").append(toIndentedString(activationYn)).append("\n");
        sb.append("    localActivationDate: ").append(toIndentedString(localActivationDate)).append("\n");
        sb.append("    localRegisterDate: ").append(toIndentedString(localRegisterDate)).append("\n");
        sb.append("    hqRegisterDate: ").append(toIndentedString(hqRegisterDate)).append("\n");
        sb.append("    txid: ").append(toIndentedString(txid)).append("\n");
        sb.append("    status: ").append(toIndentedString(status)).append("\n");
        sb.append("    note: ").append(toIndentedString(note)).append("\n");
        sb.append("}");
        return sb.toString();
    }

    /**
     * Convert the given object to string with each line indented by 4 spaces (except the first line).
     */
    private String toIndentedString(java.lang.Object o) {
        // A null becomes the text "null" here instead of failing on o.toString().
        if (o == null) {
            return "null";
        }
        // Example: "a\nb" becomes "a\n    b"; the first line is left alone because it follows the
        // field label on the same output line.
        return o.toString().replace("\n", "\n    ");
    }
}
