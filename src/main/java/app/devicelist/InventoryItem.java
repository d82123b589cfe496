package app.devicelist;

import com.google.common.base.Strings;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * One inventory row. The natural order is newest date first, and identity is the txid.
 */
public class InventoryItem implements Comparable<InventoryItem>{
    private String txid;
    private String code;
    private String name;
    private String serial;
    private String brand;
    private String store;
    private String model;
    private String owner;
    private String date;
    private Boolean selected;
    private String note;
    private String remark;
    private int sortIndex;

    public InventoryItem(String code,
                         String name,
                         String serial,
                         String brand,
                         String store,
                         String model,
                         String owner,
                         String date,
                         String note,
                         String remark,
                         String txid,
                         int sortIndex) {
        this.code = code;
        this.name = name;
        this.serial = serial;
        this.brand = brand;
        this.store = store;
        this.model = model;
        this.owner = owner;
        this.date = date;
        // Every item starts unselected.
        this.selected = false;
        this.note = note;
        this.txid = txid;
        this.remark = remark;
        this.sortIndex = sortIndex;
    }

    /**
     * Arguments are swapped so later dates sort first; an item a day newer goes ahead. Items with a
     * missing or unparsable date sort after dated ones and compare equal among themselves.
     */
    @Override
    public int compareTo(InventoryItem inventoryItem) {
        if(this.parseDate()!=null && inventoryItem.parseDate()!=null)
            return inventoryItem.parseDate().compareTo(this.parseDate());
        else
            return Boolean.compare(this.parseDate()==null, inventoryItem.parseDate()==null);
    }

    public String getOwner() {
        return owner;
    }

    public String getStore() {
        return store;
    }

    public String getDate() {
        return date;
    }

    /**
     * Expects yyyy/MM/dd HH:mm:ss in the default time zone. A null or mismatched date returns null
     * instead of throwing. A fresh formatter per call keeps it free of shared state.
     */
    public Date parseDate() {
        DateFormat sdf1 = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
        try {
            return sdf1.parse(getDate());
        }
        catch (Exception e) {
            return null;
        }
    }


    /**
     * Only txid counts. An item with a null or empty txid equals nothing, not even itself.
     */
    @Override
    public boolean equals(Object o) {
        if (!(o instanceof InventoryItem)) {
            return false;
        }

        InventoryItem item = (InventoryItem)o;
        return !Strings.isNullOrEmpty(txid) && txid.equals(item.getTxid());
    }

    @Override
    public int hashCode() {
        return txid == null ? 0 : txid.hashCode();
    }

    public boolean isSelected() {
        return selected;
    }

    public String getNote() {
        return note;
    }

    public String getSerial() {
        return serial;
    }

    public String getModel() {
        return model;
    }

    public String getRemark() {
        return remark;
    }

    public String getBrand() {
        return brand;
    }

    public String getName() {
        return name;
    }

    public int getSortIndex() {
        return sortIndex;
    }

    public String getTxid() {
        return txid;
    }

    public String getCode() {
        return code;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
