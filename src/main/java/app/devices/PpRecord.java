package app.devices;

import com.google.common.base.Strings;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * A single record row. Equality is by key only; ordering is by parsed date, newest first.
 */
public class PpRecord implements Comparable<PpRecord> {

    private String note, status, dateText, imei, recordId, name, region, category, key;
    private String model;
    /**
     * Always set in the constructor, so isSelected never unboxes null.
     */
    private Boolean selected;
    private String extra;
    private int count;

    public PpRecord(String recordId, String imei, String name, String model, String status, String category, String note, String dateText, String extra, String region, String key, int count) {
        this.recordId = recordId;
        this.imei = imei;
        this.name = name;
        this.model = model;
        this.status = status;
        this.note = note;
        this.region = region;
        this.dateText = dateText;
        selected = false;
        this.category = category;
        this.key = key;
        this.extra = extra;
        this.count = count;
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

    public String getNote() {
        return note;
    }

    public String getStatus() {
        return status;
    }

    public String getDateText() {
        return dateText;
    }

    public Date parseDate() {
        // A new formatter is made per call. A null dateText throws inside parse and comes back as
        // null.
        DateFormat format = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
        try {
            return format.parse(getDateText());
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Only key counts. A null or empty key is never equal to anything, not even the same record.
     */
    public boolean equals(Object object) {

        if (!(object instanceof PpRecord))
            return false;

        PpRecord rawRecord = (PpRecord) object;

        if (!Strings.isNullOrEmpty(key) && key.equals(rawRecord.getKey()))
            return true;
        else
            return false;
    }

    public int hashCode() {
        return key == null ? 0 : key.hashCode();
    }

    public boolean isSelected() {
        return selected;
    }

    public String getExtra() {
        return extra;
    }

    public String getName() {
        return name;
    }

    public void setSelected(boolean isSelected) {
        selected = isSelected;
    }

    public String getCategory() {
        return category;
    }

    public String getRecordId() {
        return recordId;
    }

    public String getRegion() {
        return region;
    }

    public String getModel() {
        return model;
    }

    public String getImei() {
        return imei;
    }

    public int getCount() {
        return count;
    }

    public String getKey() {
        return key;
    }
}
