/*
 * Binds filter-level products to history-style rows in reverse list order. Each row's name is
 * rendered from HTML, and the first image URL is loaded on a worker thread. Click callbacks report
 * the reversed index, which points into items rather than to the adapter position.
 */
package com.teltario.ichannel.productinfo.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.clockin.ApiClient;

import com.teltario.ichannel.util.IchannelUtil;
import com.teltario.ichannel.webservice.item.productinfo.FilterProductLevelProductItem;
import com.teltario.ichannel.ww.R;

import java.io.ByteArrayOutputStream;
import java.util.List;

public class FilterProductAdapter extends BaseFilterProductAdapter {

    public FilterProductAdapter(Context context, List<FilterProductLevelProductItem> items) {
        super(context, items);
    }

    /**
     * Swaps in a new list and redraws every row.
     */
    public void setItems(List<FilterProductLevelProductItem> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        // Items are shown in reverse order
        final int myPosition = items.size() - 1 - position;
        // Example: with 5 items, position 0 shows index 4 and position 4 shows index 0.
        final FilterProductViewHolder viewHolder = (FilterProductViewHolder) holder;
        final FilterProductLevelProductItem productItem = items.get(myPosition);
        viewHolder.nameView.setText(Html.fromHtml(productItem.getProductMarketName(), Html.FROM_HTML_MODE_COMPACT));

        // Clears whatever a recycled holder showed before and starts the progress bar. When no URL
        // is found, the bar stays visible and no image is set.
        viewHolder.imageView.setImageBitmap(null);
        viewHolder.imageView.setTag(null);
        viewHolder.progressBar.setVisibility(View.VISIBLE);

        // Loads an image only when the first image entry has at least one URL, and uses only that
        // first URL.
        if (productItem.getImageList() != null && productItem.getImageList().size() > 0 && productItem.getImageList().get(0).getImageURL() != null && productItem.getImageList().get(0).getImageURL().size() > 0) {
            final String imageUrl = productItem.getImageList().get(0).getImageURL().get(0);
            // The URL is stored as the tag so the callback can tell whether this row still shows
            // the same product.
            viewHolder.imageView.setTag(imageUrl);
            new Thread(new Runnable() {
                @Override
                public void run() {
                    // The download runs off the main thread. The context must be an Activity,
                    // because the result is posted back through runOnUiThread.
                    final Bitmap bitmap = ApiClient.loadBitmap(imageUrl);
                    ((Activity) context).runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // If the holder was rebound to another product meanwhile, the stale
                            // bitmap is dropped and the progress bar is left for the newer load.
                            if (!imageUrl.equals(viewHolder.imageView.getTag())) {
                                return;
                            }
                            if (bitmap != null) {
                                viewHolder.imageView.setImageBitmap(bitmap);

                                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                                bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
                            } else {
                                IchannelUtil.logDebug("Product information: Bitmap from " + imageUrl + " is NULL.");
                            }
                            // The bar is hidden whether or not the bitmap loaded.
                            viewHolder.progressBar.setVisibility(View.GONE);
                        }
                    });
                }
            }).start();
        }

        // The listener is attached only if it is already set when the row binds.
        if (listener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    listener.onItemClick(holder.itemView, myPosition);
                }
            });
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Uses the history row layout, which must contain the holder's three ids.
        View view = LayoutInflater.from(context).inflate(R.layout.product_history_item, parent, false);
        return new FilterProductViewHolder(view);
    }
}
