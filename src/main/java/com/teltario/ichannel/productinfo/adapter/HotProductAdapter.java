/*
 * Binds each list entry to a row: the row text comes from field 0, and a background thread
 * downloads the image whose URL is in field 2. The download thread passes the result to the UI
 * thread through a nested updater. The updater draws the bitmap only if the row's holder is still
 * at the bound position. When the entry is a HotProductItem, it also stores a PNG copy of the
 * bitmap on that entry. The items, context and click listener are inherited, and the context must
 * be an Activity because the loader casts it to post back to the UI thread.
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
import com.teltario.ichannel.webservice.item.productinfo.HotProductItem;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;

public class HotProductAdapter extends BaseProductAdapter {

    public HotProductAdapter(Context context, ArrayList<BaseItem> items) {
        super(context, items);
    }

    /**
     * Each bind starts a new thread, so a row that scrolls back into view downloads its image
     * again. The captured position is used by both the loader and the click handler.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        final ProductViewHolder productHolder = (ProductViewHolder) holder;
        productHolder.nameView.setText(items.get(position).getField(0));
        final String image_url = items.get(position).getField(2);
        Thread thread = new Thread(new HotProductImageLoader(this, image_url, productHolder, position));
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
     * Runs on the worker thread and keeps the adapter, holder and position from bind time, so the
     * UI-thread step can tell whether the holder was rebound in the meantime.
     */
    class HotProductImageLoader implements Runnable {
        final HotProductAdapter adapter;
        final String url;
        final ProductViewHolder holder;
        final int position;

        HotProductImageLoader(HotProductAdapter adapter, String url, ProductViewHolder holder, int position) {
            this.adapter = adapter;
            this.url = url;
            this.holder = holder;
            this.position = position;
        }

        public void run() {
            // The result may be null; the updater logs that case instead of drawing it.
            final Bitmap bitmap = ApiClient.loadBitmap(url);

            ((Activity) adapter.context).runOnUiThread(new HotProductImageUpdater(this, bitmap));
        }

        class HotProductImageUpdater implements Runnable {
            final HotProductImageLoader loader;
            final Bitmap bitmap;

            HotProductImageUpdater(HotProductImageLoader loader, Bitmap bitmap) {
                this.loader = loader;
                this.bitmap = bitmap;
            }

            public void run() {
                if (bitmap != null) {
                    // Once the holder is recycled, its adapter position no longer matches. For
                    // example, a holder bound at 3 and rebound at 9 does not draw the late bitmap
                    // meant for 3.
                    if (loader.holder.getAdapterPosition() == loader.position) {
                        loader.holder.imageView.setImageBitmap(bitmap);
                    }

                    // The byte copy is stored on the entry at the captured position even if the
                    // holder has moved on. PNG is lossless, so the quality argument 100 has no
                    // effect.
                    if(loader.adapter.items.get(loader.position) instanceof HotProductItem) {
                        ByteArrayOutputStream outstr = new ByteArrayOutputStream();
                        bitmap.compress(Bitmap.CompressFormat.PNG, 100, outstr);
                        byte[] pictureBytes = outstr.toByteArray();
                        ((HotProductItem) loader.adapter.items.get(loader.position)).storeImageByteArray(pictureBytes);
                    }
                } else {
                    IchannelUtil.logDebug("Product information: Bitmap from " + loader.url + " is NULL.");
                }
                // Hidden after both a bitmap and a null result, without the position check used
                // above.
                loader.holder.progressBar.setVisibility(View.GONE);
            }
        }
    }
}
