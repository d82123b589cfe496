/*
 * Binds each entry to a row: the row text comes from field 1, and a background thread downloads
 * the image whose URL is in field 2. The loader posts the result to the UI thread through a nested
 * updater. The updater first checks whether the holder is still at the bound position, and only
 * then draws the bitmap and hides the progress bar. Every successful download is also PNG-encoded
 * and stored on the entry at the bound position, which is cast to ProductItem, so the list must
 * hold only ProductItem entries. The inherited context must be an Activity.
 */
package com.teltario.ichannel.productinfo.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.clockin.ApiClient;
import com.teltario.ichannel.util.IchannelUtil;
import com.teltario.ichannel.webservice.item.BaseItem;
import com.teltario.ichannel.webservice.item.productinfo.ProductItem;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;

public class ProductListAdapter extends BaseProductAdapter {

    public ProductListAdapter(Context context, ArrayList<BaseItem> items) {
        super(context, items);
    }

    /**
     * A new thread per bind means re-binding a row downloads its image again. The final position
     * is captured for both the loader and the click handler.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        final ProductViewHolder productHolder = (ProductViewHolder) holder;
        productHolder.nameView.setText(items.get(position).getField(1));
        final String image_url = items.get(position).getField(2);
        Thread thread = new Thread(new ProductImageLoader(this, image_url, productHolder, position));
        thread.start();

        if (listener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onItemClick(holder.itemView, position);
                }
            });
        }

    }

    /**
     * Carries the bind-time adapter, holder and position to the worker thread, and then on to the
     * UI-thread updater.
     */
    class ProductImageLoader implements Runnable {
        final ProductListAdapter adapter;
        final String url;
        final ProductViewHolder holder;
        final int position;

        ProductImageLoader(ProductListAdapter adapter, String url, ProductViewHolder holder, int position) {
            this.adapter = adapter;
            this.url = url;
            this.holder = holder;
            this.position = position;
        }

        public void run() {
            final Bitmap bitmap = ApiClient.loadBitmap(url);

            ((Activity) adapter.context).runOnUiThread(new ProductImageUpdater(this, bitmap));
        }

        class ProductImageUpdater implements Runnable {
            final ProductImageLoader loader;
            final Bitmap bitmap;

            ProductImageUpdater(ProductImageLoader loader, Bitmap bitmap) {
                this.loader = loader;
                this.bitmap = bitmap;
            }

            public void run() {
                // Computed once so that drawing and hiding the progress bar use the same answer.
                // For example, a holder bound at 2 but now showing 7 yields false.
                final boolean current = loader.holder.getAdapterPosition() == loader.position;
                if (bitmap != null) {
                    if (current) {
                        loader.holder.imageView.setImageBitmap(bitmap);
                    }

                    // Stored whether or not the holder is current, keyed by the captured position
                    // rather than the holder's present one. An entry that is not a ProductItem
                    // makes the cast throw.
                    ByteArrayOutputStream outstr = new ByteArrayOutputStream();
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, outstr);
                    byte[] pictureBytes = outstr.toByteArray();

                    ((ProductItem) loader.adapter.items.get(loader.position)).storeImageByteArray(pictureBytes);
                } else {
                    IchannelUtil.logDebug("Product information: Bitmap from " + loader.url + " is NULL.");
                }
                // Cleared whether or not a bitmap arrived, while the holder still shows this position.
                if (current) {
                    loader.holder.progressBar.setVisibility(View.GONE);
                }
            }
        }
    }
}
