/*
 * Abstract RecyclerView adapter base over a list of BaseItem entries. It creates rows from the
 * product grid item layout and supplies a holder caching the name, image and progress bar views.
 * Subclasses supply binding and may override onCreateViewHolder to use another layout.
 */
package com.teltario.ichannel.productinfo.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.teltario.ichannel.ItemClickAdapter;
import com.teltario.ichannel.webservice.item.BaseItem;
import com.teltario.ichannel.ww.R;

import java.util.ArrayList;

public abstract class BaseProductAdapter extends ItemClickAdapter {
    protected Context context;
    /**
     * Replaced by the constructor argument. The row count is always the current size of this list.
     */
    ArrayList<BaseItem> items = new ArrayList<>();

    public BaseProductAdapter(Context context, ArrayList<BaseItem> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated against the parent without attaching, so the row gets layout parameters suited
        // to the RecyclerView, which attaches it itself.
        View view = LayoutInflater.from(context).inflate(R.layout.product_grid_item, parent, false);
        return new ProductViewHolder(view);
    }

    protected class ProductViewHolder extends RecyclerView.ViewHolder {
        TextView nameView;
        ImageView imageView;
        ProgressBar progressBar;

        public ProductViewHolder(View itemView) {
            super(itemView);
            // The layout used must contain these three ids, or the fields are null.
            nameView = itemView.findViewById(R.id.product_name);
            imageView = itemView.findViewById(R.id.img);
            progressBar = itemView.findViewById(R.id.progress_bar);
        }
    }
}
