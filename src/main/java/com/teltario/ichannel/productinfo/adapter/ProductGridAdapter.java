/*
 * Shows filter-level products in list order as grid cells, loading each cell's first image on a
 * worker thread. Tapping a cell serializes that product with Gson and opens
 * ProductInfoDetailActivity with the JSON under "ProductLevel3Item".
 */
package com.teltario.ichannel.productinfo.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.clockin.ApiClient;

import com.teltario.ichannel.productinfo.ProductInfoDetailActivity;
import com.teltario.ichannel.util.IchannelUtil;
import com.teltario.ichannel.webservice.item.productinfo.FilterProductLevelProductItem;
import com.teltario.ichannel.ww.R;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.ByteArrayOutputStream;
import java.lang.reflect.Type;
import java.util.List;

public class ProductGridAdapter extends RecyclerView.Adapter<ProductGridAdapter.ProductGridViewHolder> {
    /**
     * Held by reference. The item count and every bind read it directly.
     */
    List<FilterProductLevelProductItem> products;
    protected Context context;

    public ProductGridAdapter(Context context, List<FilterProductLevelProductItem> products) {
        this.context = context;
        this.products = products;
    }

    @Override
    public void onBindViewHolder(final ProductGridViewHolder holder, final int position) {
        holder.nameView.setText(products.get(position).getProductMarketName());
        // An image is loaded only when the first image entry has at least one URL, and only its
        // first URL is used. Otherwise neither an image nor the progress bar is shown.
        holder.imageView.setImageDrawable(null);
        // Clearing the tag makes any load still running for this recycled holder fail its tag
        // check.
        holder.imageView.setTag(null);
        holder.progressBar.setVisibility(View.GONE);
        if (products.get(position).getImageList() != null && products.get(position).getImageList().size() > 0 && products.get(position).getImageList().get(0).getImageURL() != null && products.get(position).getImageList().get(0).getImageURL().size() > 0) {
            final String imageUrl = products.get(position).getImageList().get(0).getImageURL().get(0);
            // Tag and URL must match for the callback to apply its bitmap.
            holder.imageView.setTag(imageUrl);
            holder.progressBar.setVisibility(View.VISIBLE);
            new Thread(new Runnable() {
                @Override
                public void run() {
                    // Downloads off the main thread. The cast means the adapter's context must be
                    // an Activity.
                    final Bitmap bitmap = ApiClient.loadBitmap(imageUrl);
                    ((Activity) context).runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Drops a bitmap that belongs to a product this holder no longer
                            // shows.
                            if (!imageUrl.equals(holder.imageView.getTag())) {
                                return;
                            }
                            if (bitmap != null) {
                                holder.imageView.setImageBitmap(bitmap);

                                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                                bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
                                baos.toByteArray();
                            } else {
                                IchannelUtil.logDebug("Product information: Bitmap from " + imageUrl + " is NULL.");
                            }
                            // Reached for both a loaded and a null bitmap, so the bar never stays
                            // spinning after a finished load for the current product.
                            holder.progressBar.setVisibility(View.GONE);
                        }
                    });
                }
            }).start();
        }
        // The click reads the product at the position captured when this row was bound.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The token gives Gson the single product type, so the item is serialized with
                // that class's fields.
                Type listType = new TypeToken<FilterProductLevelProductItem>() {
                }.getType();
                // The intent is built from the row's context but started through the adapter's
                // context.
                Intent intent = new Intent(holder.itemView.getContext(), ProductInfoDetailActivity.class);
                Gson gson = new Gson();
                String json = gson.toJson(products.get(position), listType);
                intent.putExtra("ProductLevel3Item", json);
                context.startActivity(intent);
            }
        });
    }

    @Override
    public ProductGridViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with the parent's context, not the adapter's stored one.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.product_grid_item, parent, false);
        return new ProductGridViewHolder(view);

    }

    @Override
    public int getItemCount() {
        return products.size();
    }

    /**
     * Caches the three views so binding does no repeated lookups.
     */
    protected class ProductGridViewHolder extends RecyclerView.ViewHolder {
        TextView nameView;
        ImageView imageView;
        ProgressBar progressBar;

        public ProductGridViewHolder(View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.product_name);
            imageView = itemView.findViewById(R.id.img);
            progressBar = itemView.findViewById(R.id.progress_bar);
        }
    }
}
