/*
 * Lists product levels by name. Tapping one opens ProductInfoLevel3Activity with the website code
 * "global", the level name, the level id as a string and the tapped position.
 */
package com.teltario.ichannel.productinfo.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.teltario.ichannel.productinfo.ProductInfoLevel3Activity;
import com.teltario.ichannel.webservice.item.productinfo.FilterProductLevelProductItem;
import com.teltario.ichannel.webservice.item.productinfo.ProductLevelItem;
import com.teltario.ichannel.ww.R;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class ProductLineAdapter extends RecyclerView.Adapter<ProductLineAdapter.ProductLineViewHolder> {
    /**
     * Replaced by the constructor argument, so the empty initial list is never shown.
     */
    private List<ProductLevelItem> productLevels = new ArrayList<>();

    protected Context context;

    public ProductLineAdapter(Context context, List<ProductLevelItem> productLevels) {
        this.context = context;
        this.productLevels = productLevels;
    }


    @Override
    public void onBindViewHolder(final ProductLineViewHolder holder, final int position) {
        // The row shows only the level name. Its id is read only on click.
        holder.nameView.setText(productLevels.get(position).getProductLevelName());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Type listType = new TypeToken<List<FilterProductLevelProductItem>>() {
                }.getType();
                // Started through the adapter's context. All extras are read at click time from
                // the position captured when the row was bound.
                Intent intent = new Intent(holder.itemView.getContext(), ProductInfoLevel3Activity.class);
                intent.putExtra("WebsiteCode", "global");
                intent.putExtra("ProductName", productLevels.get(position).getProductLevelName());
                // The id is converted with String.valueOf, so the receiver must read it as a
                // string extra.
                intent.putExtra("ProductLevel3ID", String.valueOf(productLevels.get(position).getProductLevelID()));
                intent.putExtra("POSITION", position);
                context.startActivity(intent);
            }
        });
    }

    @Override
    public ProductLineViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with the parent's context and not attached, as RecyclerView requires.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_product_line_level_2, parent, false);
        return new ProductLineViewHolder(view);

    }

    @Override
    public int getItemCount() {
        return productLevels.size();
    }

    public static class ProductLineViewHolder extends RecyclerView.ViewHolder {
        public TextView nameView;

        public ProductLineViewHolder(View itemView) {
            super(itemView);
            // The row layout must contain a TextView with this id.
            nameView = (TextView) itemView.findViewById(R.id.tv_product_line);
        }
    }
}
