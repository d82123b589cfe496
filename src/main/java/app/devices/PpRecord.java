package app.devices;

import com.google.common.base.Strings;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * A single record row. Equality is by txId only; ordering is by parsed date, newest first.
 */
public class PpRecord implements Comparable<PpRecord> {

    private String activationDate, checkNumber, registerDate, spec, model, imei, note, isMobile, txId;
    private String sn;
    /**
     * Always set in the constructor, so isSelected never unboxes null.
     */
    private Boolean selected;
    private String hqRegisterDate;
    private int status;

    public PpRecord(String model, String spec, String imei, String sn, String checkNumber, String isMobile, String activationDate, String registerDate, String hqRegisterDate, String note, String txId, int status) {
        this.model = model;
        this.spec = spec;
        this.imei = imei;
        this.sn = sn;
        this.checkNumber = checkNumber;
        this.activationDate = activationDate;
        this.note = note;
        this.registerDate = registerDate;
        selected = false;
        this.isMobile = isMobile;
        this.txId = txId;
        this.hqRegisterDate = hqRegisterDate;
        this.status = status;
    }

    // Newest first
    public int compareTo(PpRecord record) {
        // Records with a missing or unparseable date sort after dated ones and compare equal
        // among themselves.
        if (parseDate() != null && record.parseDate() != null) {
            return record.parseDate().compareTo(parseDate());
        }
        return Boolean.compare(parseDate() == null, record.parseDate() == null);
    }

    public String getActivationDate() {
        return activationDate;
    }

    public String getCheckNumber() {
        return checkNumber;
    }

    public String getRegisterDate() {
        return registerDate;
    }

    public Date parseDate() {
        // A new formatter is made per call. A null registerDate throws inside parse and comes back
        // as null.
        DateFormat format = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
        try {
            return format.parse(getRegisterDate());
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Only txId counts. A null or empty txId is never equal to anything, not even the same record.
     */
    public boolean equals(Object object) {

        if (!(object instanceof PpRecord))
            return false;

        PpRecord rawRecord = (PpRecord) object;

        if (!Strings.isNullOrEmpty(txId) && txId.equals(rawRecord.getTxId()))
            return true;
        else
            return false;
    }

    public int hashCode() {
        return txId == null ? 0 : txId.hashCode();
    }

    public boolean isSelected() {
        return selected;
    }

    public String getHqRegisterDate() {
        return hqRegisterDate;
    }

    public String getImei() {
        return imei;
    }

    public void setSelected(boolean isSelected) {
        selected = isSelected;
    }

    public String getIsMobile() {
        return isMobile;
    }

    public String getModel() {
        return model;
    }

    public String getNote() {
        return note;
    }

    public String getSn() {
        return sn;
    }

    public String getSpec() {
        return spec;
    }

    public int getStatus() {
        return status;
    }

    public String getTxId() {
        return txId;
    }
}
