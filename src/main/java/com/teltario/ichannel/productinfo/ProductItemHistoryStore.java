/*
 * Keeps a recently viewed product list of at most ten entries in a static list and stores it in
 * shared preferences as one JSON array string. On the first call, getInstance builds the single
 * instance and loads the stored array into the list. Later calls only replace the stored context.
 * addItem moves a product to the end of the list, drops the oldest entry once the list passes ten,
 * and then rewrites the whole array. Each stored JSON object holds four string values, keyed by
 * the normal-type field tags.
 */
package com.teltario.ichannel.productinfo;

import android.content.Context;
import android.content.SharedPreferences;

import com.teltario.ichannel.webservice.item.productinfo.ProductItem;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ProductItemHistoryStore {
    /**
     * Static, so every caller shares it and it lives as long as the class stays loaded. Index 0 is
     * the oldest entry and the last index is the newest.
     */
    private static ArrayList<ProductItem> items = new ArrayList<>();
    private static ProductItemHistoryStore instance;
    /**
     * Overwritten on every getInstance call, so readHistoryJson and saveHistory use whichever
     * context was passed most recently.
     */
    private static Context context;
    private static final String fieldTag0;
    private static final String fieldTag1;
    private static final String fieldTag2;
    private static final String fieldTag3;

    static {
        // These four tags are the JSON keys for the persisted fields. loadHistory and saveHistory
        // must use the same keys, or stored entries fail to load.
        fieldTag0 = ProductItem.fieldTags[ProductItem.TYPE_NORMAL][ProductItem.HASHED_ID];
        fieldTag1 = ProductItem.fieldTags[ProductItem.TYPE_NORMAL][ProductItem.NAME];
        fieldTag2 = ProductItem.fieldTags[ProductItem.TYPE_NORMAL][ProductItem.IMG_URL];
        fieldTag3 = ProductItem.fieldTags[ProductItem.TYPE_NORMAL][ProductItem.WTB_STATUS];
    }


    /**
     * Linear scan comparing hashed ids. It returns the first matching index, or -1 when no entry
     * matches.
     */
    private int indexOfProduct(String id) {
        for (int i = 0; i < items.size(); i++) {
            ProductItem item = items.get(i);
            if (item.getField(ProductItem.HASHED_ID).equals(id)) {
                return i;
            }
        }
        return -1;
    }

    public static ProductItemHistoryStore getInstance(Context context) {
        ProductItemHistoryStore.context = context;
        if (instance == null) {
            instance = new ProductItemHistoryStore();
            // Runs only when the instance is first created, so the history is read from
            // preferences once per process.
            instance.loadHistory();
        }
        return instance;
    }

    private void loadHistory() {
        String json = readHistoryJson();
        // A missing key or a malformed element throws JSONException and ends the loop there.
        // Entries already added before that point stay in the list.
        try {
            JSONArray array = new JSONArray(json);

            if (array.length() > 0) {
                for (int i = 0; i < array.length(); i++) {
                    JSONObject jsonObject = array.getJSONObject(i);

                    ProductItem productItem = new ProductItem();
                    productItem.setField(0, jsonObject.getString(fieldTag0));
                    productItem.setField(1, jsonObject.getString(fieldTag1));
                    productItem.setField(2, jsonObject.getString(fieldTag2));
                    productItem.setField(3, jsonObject.getString(fieldTag3));

                    items.add(productItem);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private String readHistoryJson() {
        SharedPreferences preference = context.getSharedPreferences("preFile", Context.MODE_PRIVATE);
        // The "[]" default makes a first run, with nothing stored yet, parse as an empty array.
        return preference.getString("product_history", "[]");
    }

    private void saveHistory() {
        JSONArray array = new JSONArray();
        for (int i = 0; i < items.size(); i++) {
            JSONObject jsonObject = new JSONObject();
            // The try sits inside the loop, so an entry whose put fails is left out while the
            // remaining entries are still written.
            try {
                jsonObject.put(fieldTag0, items.get(i).getField(ProductItem.HASHED_ID));
                jsonObject.put(fieldTag1, items.get(i).getField(ProductItem.NAME));
                jsonObject.put(fieldTag2, items.get(i).getField(ProductItem.IMG_URL));
                jsonObject.put(fieldTag3, items.get(i).getField(ProductItem.WTB_STATUS));

                array.put(jsonObject);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        SharedPreferences.Editor editor = context.getSharedPreferences("preFile", Context.MODE_PRIVATE).edit();
        editor.putString("product_history", array.toString());
        // commit writes synchronously, so the preference file is updated before addItem returns.
        editor.commit();
    }

    public ArrayList<ProductItem> getItems() {
        // Returns the live static list rather than a copy. Changes made by the caller alter the
        // store but are persisted only at the next addItem.
        return items;
    }

    public void addItem(ProductItem item) {
        // Example: with [A, B, C], adding B again removes the old B and gives [A, C, B]. With ten
        // entries and a new id, the size reaches 11 and index 0 (the oldest) is removed.
        int index = indexOfProduct(item.getField(ProductItem.HASHED_ID));
        if (index >= 0) {
            items.remove(index);
        }

        items.add(item);
        if (items.size() > 10) { // max items:10
            items.remove(0);
        }
        saveHistory();
    }
}
