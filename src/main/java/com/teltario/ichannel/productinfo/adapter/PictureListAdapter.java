/*
 * Shows a list of image URLs, one image per row, downloading each image on its own background
 * thread and posting the bitmap back to the UI thread. The view holder records the URL it was last
 * bound to. The UI-thread step drops any result whose URL no longer matches, so a recycled row
 * does not show an image meant for an earlier binding. The context is captured in
 * onCreateViewHolder and must be an Activity, because binding casts it to post to the UI thread.
 */
package com.teltario.ichannel.productinfo.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import app.clockin.ApiClient;
import com.teltario.ichannel.util.IchannelUtil;
import com.teltario.ichannel.ww.R;

import java.util.ArrayList;

public class PictureListAdapter extends RecyclerView.Adapter<PictureListAdapter.PictureViewHolder> {
    private ArrayList<String> items = new ArrayList<>();
    private Context context;

    /**
     * A null list leaves the empty default in place, so getItemCount returns zero instead of
     * throwing.
     */
    public PictureListAdapter(ArrayList<String> items) {
        if ((items != null)) {
            this.items = items;
        }
    }

    @Override
    public void onBindViewHolder(PictureViewHolder holder, int position) {
        final PictureViewHolder pictureViewHolder = holder;
        final String url = items.get(position);
        // Set before the thread starts, so any earlier download still running for this holder sees
        // a different URL and is discarded.
        pictureViewHolder.boundUrl = url;
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                final Bitmap bitmap = ApiClient.loadBitmap(url);
                ((Activity) context).runOnUiThread(new Runnable() {
                    public void run() {
                        // TextUtils.equals treats two nulls as equal, so a null URL still matches
                        // itself here.
                        if (!TextUtils.equals(url, pictureViewHolder.boundUrl)) {
                            return;
                        }
                        if (bitmap != null) {
                            pictureViewHolder.image.setImageBitmap(bitmap);
                        } else {
                            IchannelUtil.logDebug("Product information: Bitmap from " + url + " is NULL.");
                        }
                        // Runs after either a bitmap or a null result, but only while this URL is
                        // still bound.
                        pictureViewHolder.progress.setVisibility(View.GONE);
                    }
                });
            }
        });
        thread.start();
    }

    @Override
    public PictureViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Stored here because the constructor receives no context; binding relies on it having
        // been set before the first bind.
        context = parent.getContext();
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.product_picture_item, parent, false);
        return new PictureViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static class PictureViewHolder extends RecyclerView.ViewHolder {
        ImageView image;
        ProgressBar progress;
        String boundUrl;

        public PictureViewHolder(View itemView) {
            super(itemView);
            image = (ImageView) itemView.findViewById(R.id.img);
            progress = (ProgressBar) itemView.findViewById(R.id.pb);
        }
    }
}
