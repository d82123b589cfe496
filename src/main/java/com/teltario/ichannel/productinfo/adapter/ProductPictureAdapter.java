/*
 * Binds each entry to a row, using field 2 as the text and field 3 as the URL of an image
 * downloaded on a background thread. The UI-thread callback returns early if the holder has been
 * rebound to another position, so the bitmap and progress bar change only for the row still bound.
 * The inherited context must be an Activity to post back to the UI thread. When a click listener
 * is set, it receives the bound position.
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

import java.util.ArrayList;

public class ProductPictureAdapter extends BaseProductAdapter {
    public ProductPictureAdapter(Context context, ArrayList<BaseItem> items) {
        super(context, items);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final ProductViewHolder productHolder = (ProductViewHolder) holder;
        productHolder.nameView.setText(items.get(position).getField(2));
        final String url = items.get(position).getField(3);
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                final Bitmap bitmap = ApiClient.loadBitmap(url);
                ((Activity) context).runOnUiThread(new Runnable() {
                    public void run() {
                        // A holder bound at 4 and rebound at 10 fails this test, so the late
                        // result for 4 leaves row 10's image and spinner untouched.
                        if (productHolder.getAdapterPosition() != position) {
                            return;
                        }
                        if (bitmap != null) {
                            productHolder.imageView.setImageBitmap(bitmap);
                        } else {
                            IchannelUtil.logDebug("Product information: Bitmap from " + url + " is NULL.");
                        }
                        productHolder.progressBar.setVisibility(View.GONE);
                    }
                });
            }
        });
        thread.start();
        // Checked at bind time, so a listener set afterwards reaches only rows bound later.
        if (listener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onItemClick(holder.itemView, position);
                }
            });
        }
    }
}
