/*
 * Abstract RecyclerView adapter base that holds a context and a list of filter-level product
 * items, and supplies a view holder for a row with a name, an image and a progress bar. Subclasses
 * provide onCreateViewHolder and onBindViewHolder. The list is package-visible so subclasses in
 * this package can replace it.
 */
package com.teltario.ichannel.productinfo.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.teltario.ichannel.ItemClickAdapter;
import com.teltario.ichannel.webservice.item.productinfo.FilterProductLevelProductItem;
import com.teltario.ichannel.ww.R;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseFilterProductAdapter extends ItemClickAdapter {
    protected Context context;
    /**
     * The empty initial list is immediately replaced by the constructor argument. A null list
     * makes getItemCount throw.
     */
    List<FilterProductLevelProductItem> items = new ArrayList<>();

    public BaseFilterProductAdapter(Context context, List<FilterProductLevelProductItem> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    protected class FilterProductViewHolder extends RecyclerView.ViewHolder {
        TextView nameView;
        ImageView imageView;
        ProgressBar progressBar;

        public FilterProductViewHolder(View itemView) {
            super(itemView);
            // The three views are looked up once per holder and reused on every bind.
            nameView = itemView.findViewById(R.id.product_name);
            imageView = itemView.findViewById(R.id.img);
            progressBar = itemView.findViewById(R.id.progress_bar);
        }
    }
}
