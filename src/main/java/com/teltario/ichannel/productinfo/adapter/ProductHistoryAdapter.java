/*
 * Binds browsing-history entries newest first into history rows. Each entry's fields are wrapped
 * in a new ProductItem for reading its name and image URL. If the wrapper already has image bytes,
 * they are decoded directly. Otherwise the image is downloaded on a worker thread and stored as
 * PNG bytes through storeImageByteArray.
 */
package com.teltario.ichannel.productinfo.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.clockin.ApiClient;

import com.teltario.ichannel.util.IchannelUtil;
import com.teltario.ichannel.webservice.item.BaseItem;
import com.teltario.ichannel.webservice.item.productinfo.ProductItem;
import com.teltario.ichannel.ww.R;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;

public class ProductHistoryAdapter extends BaseProductAdapter {

    public ProductHistoryAdapter(Context context, ArrayList<BaseItem> items) {
        super(context, items);
    }

    public void setItems(ArrayList<BaseItem> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        // Most recently added entries are shown first
        final int myPosition = items.size() - 1 - position;
        // Example: with [A, B, C], where C was added last, position 0 shows C and position 2 shows
        // A.
        final ProductViewHolder viewHolder = (ProductViewHolder) holder;
        // A fresh ProductItem is built on every bind from the entry's getFields result.
        final ProductItem productItem = new ProductItem(items.get(myPosition).getFields());
        viewHolder.nameView.setText(productItem.getField(ProductItem.NAME));

        final String imageUrl = productItem.getField(ProductItem.IMG_URL);
        // The tag is the wrapper object itself. Because each bind creates a new one, the
        // callback's identity check fails once the row is rebound.
        viewHolder.imageView.setTag(productItem);

        // With stored bytes present, the image is decoded on the main thread and no download
        // starts.
        if (productItem.getImageByteArray() != null) {
            Bitmap bitmap = BitmapFactory.decodeByteArray(productItem.getImageByteArray(), 0, productItem.getImageByteArray().length);
            viewHolder.imageView.setImageBitmap(bitmap);
            viewHolder.progressBar.setVisibility(View.GONE);
        } else {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    final Bitmap bitmap = ApiClient.loadBitmap(imageUrl);
                    ((Activity) context).runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (bitmap != null) {
                                // The bitmap is shown only if the row still holds this wrapper.
                                // The bytes are stored regardless.
                                if (viewHolder.imageView.getTag() == productItem) {
                                    viewHolder.imageView.setImageBitmap(bitmap);
                                }

                                // Encodes as PNG, which is lossless, so the quality value 100 has
                                // no effect on the output.
                                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                                bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
                                byte[] byteArray = baos.toByteArray();
                                productItem.storeImageByteArray(byteArray);
                            } else {
                                IchannelUtil.logDebug("Product information: Bitmap from " + imageUrl + " is NULL.");
                            }
                            // Only the row still bound to this wrapper hides its bar, so a newer
                            // load is not interrupted.
                            if (viewHolder.imageView.getTag() == productItem) {
                                viewHolder.progressBar.setVisibility(View.GONE);
                            }
                        }
                    });
                }
            }).start();
        }
        if (listener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Reports myPosition, the index into items, not the adapter position.
                    listener.onItemClick(holder.itemView, myPosition);
                }
            });
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Overrides the base grid layout with the history row layout.
        View view = LayoutInflater.from(context).inflate(R.layout.product_history_item, parent, false);
        return new ProductViewHolder(view);
    }
}
