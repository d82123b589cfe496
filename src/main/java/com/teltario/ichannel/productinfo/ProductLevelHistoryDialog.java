/*
 * Shows the stored product history in a list dialog and opens a product's detail screen on tap.
 * The dialog is built once. Each show() rereads the store's list, gives the adapter a copy and
 * resizes the window. A tap serializes the chosen item to JSON, starts the detail activity with it
 * and closes the dialog.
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
import com.teltario.ichannel.productinfo.adapter.FilterProductAdapter;
import com.teltario.ichannel.webservice.item.productinfo.FilterProductLevelProductItem;
import com.teltario.ichannel.ww.R;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class ProductLevelHistoryDialog {

    private Context context;
    private RecyclerView recyclerView;
    private FilterProductAdapter adapter;
    private AlertDialog dialog;
    /**
     * After reloadHistory this refers to the store's own shared list; tap positions index into it,
     * in the same order as the adapter's copy.
     */
    private List<FilterProductLevelProductItem> historyItems;

    public ProductLevelHistoryDialog(Context context) {
        this.context = context;
        initViews();
    }

    /**
     * The adapter gets a separate list, so later changes to the store's list do not reach it until
     * the next show().
     */
    private List<FilterProductLevelProductItem> copyHistoryItems() {
        List<FilterProductLevelProductItem> items = new ArrayList<>();
        items.addAll(historyItems);
        return items;
    }

    private void reloadHistory() {
        historyItems = ProductHistoryStore.getInstance(context).getHistoryItems();
    }

    private void initViews() {
        RelativeLayout layout =
                (RelativeLayout) LayoutInflater.from(context).inflate(R.layout.product_history_dlg, null);
        recyclerView = layout.findViewById(R.id.product_history_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        // The dialog has only a cancel button with no listener, which just closes it.
        dialog = new AlertDialog.Builder(context).setView(layout)
                .setTitle(context.getString(R.string.browsing_his))
                .setNegativeButton(context.getString(R.string.cancel), null).create();
    }

    private void setupAdapter() {
        adapter = new FilterProductAdapter(context, copyHistoryItems());
        adapter.setOnItemClickListener(new ItemClickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View v, int pos) {
                openDetail(historyItems.get(pos));
                dismiss();
            }
        });
        recyclerView.setAdapter(adapter);
    }

    /**
     * The item travels as a Gson JSON string under "ProductLevel3Item", so the detail screen has
     * to parse it back as the same type.
     */
    private void openDetail(FilterProductLevelProductItem item) {
        Type type = new TypeToken<FilterProductLevelProductItem>() {
        }.getType();
        Intent intent = new Intent(context, ProductInfoDetailActivity.class);
        intent.putExtra("ProductLevel3Item", new Gson().toJson(item, type));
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
        // The adapter is built on the first show(); later calls replace its items.
        if (adapter == null) {
            setupAdapter();
        } else {
            adapter.setItems(copyHistoryItems());
        }
        dialog.show();
        // After show(), the existing attributes are copied and only the height is set, to wrap the
        // content; the background is set to white from the web library's color resource.
        int height = ViewGroup.LayoutParams.WRAP_CONTENT;
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        layoutParams.copyFrom(dialog.getWindow().getAttributes());
        layoutParams.height = height;
        dialog.getWindow().setAttributes(layoutParams);
        dialog.getWindow().setBackgroundDrawableResource(com.just.agentweb.R.color.white);
    }
}
