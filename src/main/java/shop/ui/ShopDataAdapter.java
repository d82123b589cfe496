/*
 * Shows an ordered list of label and value pairs, one item_shop_management_data row per map entry.
 * LinkedHashMap keeps insertion order, so row i shows the i-th inserted key and its value.
 */
package shop.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.teltario.ichannel.ww.R;

import java.util.LinkedHashMap;

/**
 * This class is used for creating shop data adapter
 */

public class ShopDataAdapter extends RecyclerView.Adapter<ShopDataAdapter.ShopDataViewHolder> {
    private LinkedHashMap<String, String> entries;

    public ShopDataAdapter(LinkedHashMap<String, String> entries) {
        this.entries = entries;
    }

    public static class ShopDataViewHolder extends RecyclerView.ViewHolder {
        public TextView keyView;
        public TextView valueView;

        public ShopDataViewHolder(View v) {
            super(v);
            keyView = (TextView) v.findViewById(R.id.tv_key);
            valueView = (TextView) v.findViewById(R.id.tv_value);
        }
    }


    @Override
    public void onBindViewHolder(ShopDataViewHolder viewHolder, int i) {

        // Keys and values are turned into arrays on every bind and indexed by position; both
        // follow the same LinkedHashMap order, so index i pairs a key with its own value.
        viewHolder.keyView.setText(entries.keySet().toArray()[i].toString());

        // A null value shows as a blank field; calling toString on it would throw. For example,
        // {"Name": "A", "Tel": null} gives a second row "Tel" with an empty value.
        if (entries.values().toArray()[i] == null) {
            viewHolder.valueView.setText("");
        } else {
            viewHolder.valueView.setText(entries.values().toArray()[i].toString());
        }

    }

    @Override
    public ShopDataViewHolder onCreateViewHolder(ViewGroup viewGroup,
                                                 int i) {
        View v = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.item_shop_management_data, viewGroup, false);

        return new ShopDataViewHolder(v);
    }

    @Override
    public int getItemCount() {
        // One row per entry, so an empty map shows no rows.
        return entries.size();
    }


}
