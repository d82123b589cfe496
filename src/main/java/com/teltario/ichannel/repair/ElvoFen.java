package com.teltario.ichannel.repair;

import org.json.JSONObject;

import java.util.Iterator;
import java.util.LinkedHashMap;

/**
 * One RMA entry of the repair server's "elvoFen" arrays. The entry is kept as the key/value pairs
 * the server sent, in the server's order, plus the list it came from.
 */
public class ElvoFen {

    /**
     * "apply", "repair" or "closed": the item list of the reply this entry came from. Set by
     * RmaListLoader after construction.
     */
    public String REPAIR_TAG;

    private LinkedHashMap<String, String> fields;

    public ElvoFen(LinkedHashMap<String, String> fields) {
        this.fields = fields;
    }

    /**
     * Copies every key of the object with its value as text. A JSON null becomes "".
     */
    public static LinkedHashMap<String, String> fetchFieldsFromJSON(JSONObject jsonObject) {
        LinkedHashMap<String, String> fields = new LinkedHashMap<>();
        Iterator<String> keys = jsonObject.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            fields.put(key, jsonObject.isNull(key) ? "" : jsonObject.optString(key));
        }
        return fields;
    }

    public LinkedHashMap<String, String> getFields() {
        return fields;
    }

    /**
     * Returns "" when the entry has no such key.
     */
    public String getField(String key) {
        String value = fields.get(key);
        return value == null ? "" : value;
    }

    public String getRmaNo() {
        return getField("rmaNo");
    }

    public String getProductSn() {
        return getField("productSn");
    }
}
