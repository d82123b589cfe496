/*
 * Shows the product browsing history in a list dialog and opens a product's detail screen when an
 * entry is tapped. The dialog and its list are built once, in the constructor. Each show() reloads
 * the history from the store, hands the adapter a fresh copy, then resizes the window. A tap
 * starts the detail activity with the item's fields as extras and closes the dialog.
 */
package com.teltario.ichannel.productinfo;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.teltario.ichannel.ItemClickAdapter;
import com.teltario.ichannel.productinfo.adapter.ProductHistoryAdapter;
import com.teltario.ichannel.webservice.item.BaseItem;
import com.teltario.ichannel.webservice.item.productinfo.ProductItem;
import com.teltario.ichannel.ww.R;

import java.util.ArrayList;

public class ProductHistoryDialog {

    private Context context;
    private RecyclerView recyclerView;
    private ProductHistoryAdapter adapter;
    private AlertDialog dialog;
    /**
     * Holds the list fetched at the latest show(); tap positions index into it, in the same order
     * as the copy the adapter received.
     */
    private ArrayList<ProductItem> historyItems;

    public ProductHistoryDialog(Context context) {
        this.context = context;
        initViews();
    }

    /**
     * Gives the adapter its own ArrayList, widened to BaseItem as the adapter takes it, so the
     * adapter never holds this field's list itself.
     */
    private ArrayList<BaseItem> copyHistoryItems() {
        ArrayList<BaseItem> items = new ArrayList<>();
        items.addAll(historyItems);
        return items;
    }

    private void reloadHistory() {
        historyItems = ProductItemHistoryStore.getInstance(context).getItems();
    }

    /**
     * Inflated with no parent, so the layout root's own layout parameters are not applied; the
     * dialog gets only a cancel button, which closes it with no listener.
     */
    private void initViews() {
        RelativeLayout layout =
                (RelativeLayout) LayoutInflater.from(context).inflate(R.layout.product_history_dlg, null);
        recyclerView = layout.findViewById(R.id.product_history_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        dialog = new AlertDialog.Builder(context).setView(layout)
                .setTitle(context.getString(R.string.browsing_his))
                .setNegativeButton(context.getString(R.string.cancel), null).create();
    }

    private void setupAdapter() {
        adapter = new ProductHistoryAdapter(context, copyHistoryItems());
        adapter.setOnItemClickListener(new ItemClickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View v, int pos) {
                openDetail(historyItems.get(pos));
                dismiss();
            }
        });
        recyclerView.setAdapter(adapter);
    }

    private void openDetail(ProductItem item) {
        Intent intent = new Intent(context, ProductDetailActivity.class);
        // Each extra key is the TYPE_NORMAL tag of the field it carries, so the detail screen can
        // read every value by that same tag.
        intent.putExtra(ProductItem.fieldTags[ProductItem.TYPE_NORMAL][ProductItem.HASHED_ID], item.getField(ProductItem.HASHED_ID));
        intent.putExtra(ProductItem.fieldTags[ProductItem.TYPE_NORMAL][ProductItem.NAME], item.getField(ProductItem.NAME));
        intent.putExtra(ProductItem.fieldTags[ProductItem.TYPE_NORMAL][ProductItem.IMG_URL], item.getField(ProductItem.IMG_URL));
        intent.putExtra(ProductItem.fieldTags[ProductItem.TYPE_NORMAL][ProductItem.WTB_STATUS], item.getField(ProductItem.WTB_STATUS));
        // The image bytes and a type of 0 travel under plain string keys rather than field tags.
        intent.putExtra("image",
                item.getImageByteArray());
        intent.putExtra("type", 0);
        context.startActivity(intent);
    }

    public void dismiss() {
        dialog.dismiss();
    }

    public boolean isShowing() {
        return dialog.isShowing();
    }

    public void show() {
        reloadHistory();
        // The adapter is created on the first show() only; later calls swap in the reloaded items.
        if (adapter == null) {
            setupAdapter();
        } else {
            adapter.setItems(copyHistoryItems());
        }
        dialog.show();
        // Runs after show(). The current window attributes are copied first, so only the height
        // changes, to wrap the content.
        int height = ViewGroup.LayoutParams.WRAP_CONTENT;
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        layoutParams.copyFrom(dialog.getWindow().getAttributes());
        layoutParams.height = height;
        dialog.getWindow().setAttributes(layoutParams);
        dialog.getWindow().setBackgroundDrawableResource(com.just.agentweb.R.color.white);
    }
}
