/*
 * Represents one payment record. Gson fills its fields from the keys named in the annotations, and
 * it is sent between Android components as a Parcelable. Every field carries @Expose, so all of
 * them take part even under a Gson instance that only handles exposed fields. writeToParcel writes
 * the fields in one fixed sequence. Nullable Integer and Double values get a presence byte before
 * them, while strings are written directly. The Parcel constructor must read in exactly that
 * sequence, which ties the two methods together.
 */
package com.teltario.ichannel.webservice.item.payment;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PaymentResultItem implements Parcelable {
    /**
     * The Parcelable contract requires a public static CREATOR field of this type, and Android
     * finds it by that name when it reads instances back from a Parcel.
     */
    public static final Creator<PaymentResultItem> CREATOR = new Creator<PaymentResultItem>() {
        // The Parcel given here is already positioned at this record's data, and the constructor
        // consumes exactly what writeToParcel wrote.
        @Override
        public PaymentResultItem createFromParcel(Parcel in) {
            return new PaymentResultItem(in);
        }

        // Returns an array of the requested size with every slot null. It is used when a whole
        // array of these records is read back from a Parcel.
        @Override
        public PaymentResultItem[] newArray(int size) {
            return new PaymentResultItem[size];
        }
    };
    /**
     * The numeric fields are boxed, so a key that is missing or null in the response stays null
     * instead of becoming 0. The parcel code keeps that distinction with a presence byte.
     */
    @SerializedName("paymentNo")
    @Expose
    private Integer paymentNo;
    @SerializedName("caseId")
    @Expose
    private String caseId;
    @SerializedName("applicationNumber")
    @Expose
    private String applicationNumber;
    @SerializedName("deductionNo")
    @Expose
    private Integer deductionNo;
    @SerializedName("asusCN")
    @Expose
    private String asusCN;
    @SerializedName("distiCompanyId")
    @Expose
    private String distiCompanyId;
    @SerializedName("distiCompanyLName")
    @Expose
    private String distiCompanyLName;
    @SerializedName("programDescription")
    @Expose
    private String programDescription;
    @SerializedName("programStart")
    @Expose
    private String programStart;
    @SerializedName("programEnd")
    @Expose
    private String programEnd;
    @SerializedName("fileName")
    @Expose
    private String fileName;
    @SerializedName("revenueCountryId")
    @Expose
    private String revenueCountryId;
    @SerializedName("revenueCountryName")
    @Expose
    private String revenueCountryName;
    @SerializedName("cnNoOrCheckNo")
    @Expose
    private String cnNoOrCheckNo;
    @SerializedName("indirectCompanyNo")
    @Expose
    private Integer indirectCompanyNo;
    @SerializedName("indirectCompanyId")
    @Expose
    private String indirectCompanyId;
    @SerializedName("indirectCompanyLName")
    @Expose
    private String indirectCompanyLName;
    @SerializedName("ebsCurrency")
    @Expose
    private String ebsCurrency;
    /**
     * The three amounts are stored as received; nothing in this class adds, subtracts or rounds
     * them, and each one may be null independently of the others.
     */
    @SerializedName("preTaxAmount")
    @Expose
    private Double preTaxAmount;
    @SerializedName("deductionAmount")
    @Expose
    private Double deductionAmount;
    @SerializedName("ebsAmount")
    @Expose
    private Double ebsAmount;
    /**
     * The status is kept as a plain string, and no allowed values are checked here.
     */
    @SerializedName("status")
    @Expose
    private String status;
    /**
     * The cdt and udt values stay as the raw strings from the response; no parsing or format check
     * happens in this class.
     */
    @SerializedName("cdt")
    @Expose
    private String cdt;
    @SerializedName("udt")
    @Expose
    private String udt;
    @SerializedName("creator")
    @Expose
    private String creator;
    @SerializedName("modifier")
    @Expose
    private String modifier;

    /**
     * Each read here must match the type and position of the write in writeToParcel. Reading one
     * field out of place shifts every later read and fills the fields with wrong data.
     */
    protected PaymentResultItem(Parcel in) {
        // The presence-byte pattern: 0 means the field was null and nothing follows, and any other
        // value means an int follows. For example, paymentNo 42 arrives as byte 1 and then int 42.
        if (in.readByte() == 0) {
            paymentNo = null;
        } else {
            paymentNo = in.readInt();
        }
        // Strings need no presence byte, because Parcel.readString returns null when null was
        // written.
        caseId = in.readString();
        applicationNumber = in.readString();
        // Uses the same presence-byte pattern as paymentNo, placed after the two strings written
        // before it.
        if (in.readByte() == 0) {
            deductionNo = null;
        } else {
            deductionNo = in.readInt();
        }
        asusCN = in.readString();
        distiCompanyId = in.readString();
        distiCompanyLName = in.readString();
        programDescription = in.readString();
        programStart = in.readString();
        programEnd = in.readString();
        fileName = in.readString();
        revenueCountryId = in.readString();
        revenueCountryName = in.readString();
        cnNoOrCheckNo = in.readString();
        // This is the third boxed Integer, and it is read after the ten strings that precede it in
        // writeToParcel.
        if (in.readByte() == 0) {
            indirectCompanyNo = null;
        } else {
            indirectCompanyNo = in.readInt();
        }
        indirectCompanyId = in.readString();
        indirectCompanyLName = in.readString();
        ebsCurrency = in.readString();
        // The three amounts each carry their own flag. For example, preTaxAmount 100.0,
        // deductionAmount null and ebsAmount 80.0 arrive as 1, 100.0, 0, 1, 80.0.
        if (in.readByte() == 0) {
            preTaxAmount = null;
        } else {
            preTaxAmount = in.readDouble();
        }
        if (in.readByte() == 0) {
            deductionAmount = null;
        } else {
            deductionAmount = in.readDouble();
        }
        if (in.readByte() == 0) {
            ebsAmount = null;
        } else {
            ebsAmount = in.readDouble();
        }
        // The last five strings close the record. A new field has to be added at the same position
        // here and in writeToParcel.
        status = in.readString();
        cdt = in.readString();
        udt = in.readString();
        creator = in.readString();
        modifier = in.readString();
    }

    /**
     * @return The paymentNo
     */
    public Integer getPaymentNo() {
        // The result may be null, so unboxing it into an int without a check throws a
        // NullPointerException.
        return paymentNo;
    }

    /**
     * @param paymentNo The paymentNo
     */
    public void setPaymentNo(Integer paymentNo) {
        // Any value is accepted, including null, and a null survives parceling through the zero
        // presence byte.
        this.paymentNo = paymentNo;
    }

    /**
     * @return The caseId
     */
    public String getCaseId() {
        return caseId;
    }

    /**
     * @param caseId The caseId
     */
    public void setCaseId(String caseId) {
        this.caseId = caseId;
    }

    /**
     * @return The applicationNumber
     */
    public String getApplicationNumber() {
        return applicationNumber;
    }

    /**
     * @param applicationNumber The applicationNumber
     */
    public void setApplicationNumber(String applicationNumber) {
        this.applicationNumber = applicationNumber;
    }

    /**
     * @return The deductionNo
     */
    public Integer getDeductionNo() {
        return deductionNo;
    }

    /**
     * @param deductionNo The deductionNo
     */
    public void setDeductionNo(Integer deductionNo) {
        this.deductionNo = deductionNo;
    }

    /**
     * @return The asusCN
     */
    public String getAsusCN() {
        return asusCN;
    }

    /**
     * @param asusCN The asusCN
     */
    public void setAsusCN(String asusCN) {
        this.asusCN = asusCN;
    }

    /**
     * @return The distiCompanyId
     */
    public String getDistiCompanyId() {
        return distiCompanyId;
    }

    /**
     * @param distiCompanyId The distiCompanyId
     */
    public void setDistiCompanyId(String distiCompanyId) {
        this.distiCompanyId = distiCompanyId;
    }

    /**
     * @return The distiCompanyLName
     */
    public String getDistiCompanyLName() {
        return distiCompanyLName;
    }

    /**
     * @param distiCompanyLName The distiCompanyLName
     */
    public void setDistiCompanyLName(String distiCompanyLName) {
        this.distiCompanyLName = distiCompanyLName;
    }

    /**
     * @return The programDescription
     */
    public String getProgramDescription() {
        return programDescription;
    }

    /**
     * @param programDescription The programDescription
     */
    public void setProgramDescription(String programDescription) {
        this.programDescription = programDescription;
    }

    /**
     * @return The programStart
     */
    public String getProgramStart() {
        return programStart;
    }

    /**
     * @param programStart The programStart
     */
    public void setProgramStart(String programStart) {
        this.programStart = programStart;
    }

    /**
     * @return The programEnd
     */
    public String getProgramEnd() {
        return programEnd;
    }

    /**
     * @param programEnd The programEnd
     */
    public void setProgramEnd(String programEnd) {
        this.programEnd = programEnd;
    }

    /**
     * @return The fileName
     */
    public String getFileName() {
        return fileName;
    }

    /**
     * @param fileName The fileName
     */
    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    /**
     * @return The revenueCountryId
     */
    public String getRevenueCountryId() {
        return revenueCountryId;
    }

    /**
     * @param revenueCountryId The revenueCountryId
     */
    public void setRevenueCountryId(String revenueCountryId) {
        this.revenueCountryId = revenueCountryId;
    }

    /**
     * @return The revenueCountryName
     */
    public String getRevenueCountryName() {
        return revenueCountryName;
    }

    /**
     * @param revenueCountryName The revenueCountryName
     */
    public void setRevenueCountryName(String revenueCountryName) {
        this.revenueCountryName = revenueCountryName;
    }

    /**
     * @return The cnNoOrCheckNo
     */
    public String getCnNoOrCheckNo() {
        return cnNoOrCheckNo;
    }

    /**
     * @param cnNoOrCheckNo The cnNoOrCheckNo
     */
    public void setCnNoOrCheckNo(String cnNoOrCheckNo) {
        this.cnNoOrCheckNo = cnNoOrCheckNo;
    }

    /**
     * @return The indirectCompanyNo
     */
    public Integer getIndirectCompanyNo() {
        return indirectCompanyNo;
    }

    /**
     * @param indirectCompanyNo The indirectCompanyNo
     */
    public void setIndirectCompanyNo(Integer indirectCompanyNo) {
        this.indirectCompanyNo = indirectCompanyNo;
    }

    /**
     * @return The indirectCompanyId
     */
    public String getIndirectCompanyId() {
        return indirectCompanyId;
    }

    /**
     * @param indirectCompanyId The indirectCompanyId
     */
    public void setIndirectCompanyId(String indirectCompanyId) {
        this.indirectCompanyId = indirectCompanyId;
    }

    /**
     * @return The indirectCompanyLName
     */
    public String getIndirectCompanyLName() {
        return indirectCompanyLName;
    }

    /**
     * @param indirectCompanyLName The indirectCompanyLName
     */
    public void setIndirectCompanyLName(String indirectCompanyLName) {
        this.indirectCompanyLName = indirectCompanyLName;
    }

    /**
     * @return The ebsCurrency
     */
    public String getEbsCurrency() {
        return ebsCurrency;
    }

    /**
     * @param ebsCurrency The ebsCurrency
     */
    public void setEbsCurrency(String ebsCurrency) {
        this.ebsCurrency = ebsCurrency;
    }

    /**
     * @return The preTaxAmount
     */
    public Double getPreTaxAmount() {
        // The result may be null, for example when the key was missing, so unboxing it into a
        // double needs a null check first.
        return preTaxAmount;
    }

    /**
     * @param preTaxAmount The preTaxAmount
     */
    public void setPreTaxAmount(Double preTaxAmount) {
        this.preTaxAmount = preTaxAmount;
    }

    /**
     * @return The deductionAmount
     */
    public Double getDeductionAmount() {
        return deductionAmount;
    }

    /**
     * @param deductionAmount The deductionAmount
     */
    public void setDeductionAmount(Double deductionAmount) {
        this.deductionAmount = deductionAmount;
    }

    /**
     * @return The ebsAmount
     */
    public Double getEbsAmount() {
        return ebsAmount;
    }

    /**
     * @param ebsAmount The ebsAmount
     */
    public void setEbsAmount(Double ebsAmount) {
        this.ebsAmount = ebsAmount;
    }

    /**
     * @return The status
     */
    public String getStatus() {
        return status;
    }

    /**
     * @param status The status
     */
    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * @return The cdt
     */
    public String getCdt() {
        return cdt;
    }

    /**
     * @param cdt The cdt
     */
    public void setCdt(String cdt) {
        this.cdt = cdt;
    }

    /**
     * @return The udt
     */
    public String getUdt() {
        return udt;
    }

    /**
     * @param udt The udt
     */
    public void setUdt(String udt) {
        this.udt = udt;
    }

    /**
     * @return The creator
     */
    public String getCreator() {
        return creator;
    }

    /**
     * @param creator The creator
     */
    public void setCreator(String creator) {
        this.creator = creator;
    }

    /**
     * @return The modifier
     */
    public String getModifier() {
        return modifier;
    }

    /**
     * @param modifier The modifier
     */
    public void setModifier(String modifier) {
        this.modifier = modifier;
    }

    /**
     * Returns 0 because the written data holds no file descriptors, only bytes, numbers and
     * strings.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The flags argument is not used; the output depends only on the field values.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // For example, paymentNo 42 is written as byte 1 and then int 42, and a null paymentNo is
        // written as byte 0 with no int.
        if (paymentNo == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(paymentNo);
        }
        // Strings go out as they are, and writeString records a null so that readString can return
        // it on the other side.
        dest.writeString(caseId);
        dest.writeString(applicationNumber);
        if (deductionNo == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(deductionNo);
        }
        dest.writeString(asusCN);
        dest.writeString(distiCompanyId);
        dest.writeString(distiCompanyLName);
        dest.writeString(programDescription);
        dest.writeString(programStart);
        dest.writeString(programEnd);
        dest.writeString(fileName);
        dest.writeString(revenueCountryId);
        dest.writeString(revenueCountryName);
        dest.writeString(cnNoOrCheckNo);
        if (indirectCompanyNo == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(indirectCompanyNo);
        }
        dest.writeString(indirectCompanyId);
        dest.writeString(indirectCompanyLName);
        dest.writeString(ebsCurrency);
        // The three amounts are written back to back, each with its own flag, so one null amount
        // does not affect the others.
        if (preTaxAmount == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeDouble(preTaxAmount);
        }
        if (deductionAmount == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeDouble(deductionAmount);
        }
        if (ebsAmount == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeDouble(ebsAmount);
        }
        // These five writes must stay last to match the constructor's final five readString calls.
        dest.writeString(status);
        dest.writeString(cdt);
        dest.writeString(udt);
        dest.writeString(creator);
        dest.writeString(modifier);
    }
}
