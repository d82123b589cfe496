/*
 * Holds one device inventory record, mostly as strings, plus a selection flag that starts false
 * and an integer status. Items sort newest first by the parsed register date and are matched by
 * txid alone, so equals, hashCode and compareTo rest on different fields.
 */
package app.devicelist;

import com.google.common.base.Strings;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

public class InventoryItem implements Comparable<InventoryItem>{
    private String txid;
    private String model;
    private String spec;
    private String imei;
    private String sn;
    private String checkNumber;
    private String isMobile;
    private String activationDate;
    private String registerDate;
    /**
     * Boxed but always given a value, since the constructor sets it to false, so isSelected can
     * unbox it without a null check.
     */
    private Boolean selected;
    private String hqRegisterDate;
    private String note;
    private int status;

    public InventoryItem(String model,
                         String spec,
                         String imei,
                         String sn,
                         String checkNumber,
                         String isMobile,
                         String activationDate,
                         String registerDate,
                         String hqRegisterDate,
                         String note,
                         String txid,
                         int status) {
        this.model = model;
        this.spec = spec;
        this.imei = imei;
        this.sn = sn;
        this.checkNumber = checkNumber;
        this.isMobile = isMobile;
        this.activationDate = activationDate;
        this.registerDate = registerDate;
        this.selected = false;
        this.hqRegisterDate = hqRegisterDate;
        this.txid = txid;
        this.note = note;
        this.status = status;
    }

    /**
     * Arguments are swapped so later dates sort first; an item a day newer goes ahead. Items with a
     * missing or unparsable date sort after dated ones and compare equal among themselves.
     */
    @Override
    public int compareTo(InventoryItem inventoryItem) {
        // Either item may have no parsable date. With this item undated and the other dated,
        // Boolean.compare(true, false) returns 1, which puts this item later. Each parseDate call
        // parses the string again.
        if(this.parseDate()!=null && inventoryItem.parseDate()!=null)
            return inventoryItem.parseDate().compareTo(this.parseDate());
        else
            return Boolean.compare(this.parseDate()==null, inventoryItem.parseDate()==null);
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
        // A new formatter is built on each call, so no formatter state is shared between calls or
        // threads.
        DateFormat sdf1 = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
        try {
            // DateFormat.parse reads from the start of the string and may stop before its end, so
            // text after a matching date and time is ignored.
            return sdf1.parse(getRegisterDate());
        }
        catch (Exception e) {
            // Any exception, including one from a null or non-matching register date, gives null.
            // compareTo treats null as "no date".
            return null;
        }
    }


    @Override
    public boolean equals(Object o) {
        if (!(o instanceof InventoryItem)) {
            return false;
        }

        InventoryItem item = (InventoryItem)o;
        // Only txid is compared. An item whose txid is null or empty equals no item, not even
        // itself.
        return !Strings.isNullOrEmpty(txid) && txid.equals(item.getTxid());
    }

    @Override
    public int hashCode() {
        // Matches equals: items that are equal share a non-empty txid, so they hash the same. A
        // null txid hashes to 0.
        return txid == null ? 0 : txid.hashCode();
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

    public String getIsMobile() {
        return isMobile;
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

    public String getTxid() {
        return txid;
    }

    public String getModel() {
        return model;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
