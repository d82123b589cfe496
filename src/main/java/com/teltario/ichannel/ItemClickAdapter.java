/*
 * Base RecyclerView adapter holding an item-click listener; the setter swaps null for a no-op
 * listener, but the field stays null until the setter is first called.
 */
package com.teltario.ichannel;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public abstract class ItemClickAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public OnItemClickListener listener;
    private final OnItemClickListener defaultListener = new OnItemClickListener() {
        @Override
        public void onItemClick(View v, int pos) {
        }
    };

    public void setOnItemClickListener(OnItemClickListener listener) {
        if (listener == null) this.listener = defaultListener;
        else this.listener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(View v, int pos);
    }
}
