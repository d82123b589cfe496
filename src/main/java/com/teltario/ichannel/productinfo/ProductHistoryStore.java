/*
 * Keeps a product browsing history of at most ten items, saved as a JSON array in shared
 * preferences. getInstance stores the latest context in a static field. On the first call only, it
 * also creates the single instance and parses the saved list. addHistoryItem then moves or appends
 * an item and writes the whole list back.
 */
package com.teltario.ichannel.productinfo;

import android.content.Context;
import android.content.SharedPreferences;

import com.teltario.ichannel.webservice.item.productinfo.FilterProductLevelProductItem;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class ProductHistoryStore {

    private static Context context;
    private static ProductHistoryStore instance;
    /**
     * Shared by all callers; getHistoryItems returns this list itself, not a copy.
     */
    private static List<FilterProductLevelProductItem> historyItems = new ArrayList<>();

    /**
     * Returns the position of the first entry with the given ID, or -1. Entries without an ID are
     * skipped, and a null argument matches nothing.
     */
    private int indexOfProductHashedId(String productHashedId) {
        int idx = -1;
        for (int i = 0; i < historyItems.size(); i++) {
            FilterProductLevelProductItem item = historyItems.get(i);
            if (item.getProductHashedID() == null)
                continue;
            if (item.getProductHashedID().equals(productHashedId)) {
                idx = i;
                break;
            }
        }
        return idx;
    }

    public static ProductHistoryStore getInstance(Context context) {
        // Updated on every call, so reads and saves use the context passed most recently.
        ProductHistoryStore.context = context;
        if (instance == null) {
            instance = new ProductHistoryStore();
            instance.loadHistory();
        }
        return instance;
    }

    private void loadHistory() {
        String json = readHistoryJson();
        Type type = new TypeToken<List<FilterProductLevelProductItem>>(){}.getType();
        historyItems = new Gson().fromJson(json, type);
    }

    private String readHistoryJson() {
        // A missing key yields "[]", which parses to an empty list.
        return context.getSharedPreferences("preFile", Context.MODE_PRIVATE)
                .getString("product_history", "[]");
    }

    private void saveHistory() {
        SharedPreferences preferences = context.getSharedPreferences("preFile", Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = preferences.edit();
        String json = new Gson().toJson(historyItems);
        edit.putString("product_history", json);
        // commit() writes synchronously on the calling thread.
        edit.commit();
    }

    public List<FilterProductLevelProductItem> getHistoryItems() {
        return historyItems;
    }

    /**
     * An ID already present is removed and the item appended, so it becomes newest without growing
     * the list. For example, with ten items a new ID makes eleven, and the oldest, at index 0, is
     * dropped.
     */
    public void addHistoryItem(FilterProductLevelProductItem product) {
        int idx = indexOfProductHashedId(product.getProductHashedID());
        if (idx >= 0) {
            historyItems.remove(idx);
        }
        historyItems.add(product);
        // Keep only the 10 most recent items
        if (historyItems.size() > 10)
            historyItems.remove(0);
        saveHistory();
    }
}
