/*
 * Lists the products in one third-level category as a three-column grid and opens the detail
 * screen for a tapped product. loadContent runs the product query on a worker thread, using the
 * two ids read in onCreate. It posts the list or the failure to handler, which runs on the main
 * thread and hands a list to showProducts. Every tile leads to ProductDetailActivity with the
 * product's fields and any image bytes the item already holds. onCreate must set both ids,
 * recyclerView and handler before loadContent runs.
 */
package com.teltario.ichannel.productinfo;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.clockin.ApiClient;
import com.teltario.ichannel.ItemClickAdapter;
import com.teltario.ichannel.productinfo.adapter.ProductListAdapter;
import com.teltario.ichannel.view.IchannelLoadingDialog;
import com.teltario.ichannel.webservice.api.productinfo.ProductApi;
import com.teltario.ichannel.webservice.item.BaseItem;
import com.teltario.ichannel.webservice.item.productinfo.ProductItem;
import com.teltario.ichannel.webservice.item.productinfo.ProductLevel3Item;
import com.teltario.ichannel.webservice.item.productinfo.ProductLineItem;
import com.teltario.ichannel.ww.R;

import java.util.ArrayList;

public class ProductByLevel3IDActivity extends BaseProductInfoActivity {
    /**
     * Holds the value of the ProductLevel3Item.ID extra; it is the second argument of the product
     * query.
     */
    String productLevel2Id;
    /**
     * Holds the LEVEL2_ID extra forwarded by the level-2 screen; it is the first argument of the
     * product query.
     */
    String productLineId;
    RecyclerView recyclerView;
    Handler handler;

    /**
     * Static entry used by the handler; it forwards the list to the instance's showProducts.
     */
    static void showList(ProductByLevel3IDActivity activity, ArrayList<BaseItem> products) {
        activity.showProducts(products);
    }

    private void showProducts(final ArrayList<BaseItem> items) {
        ProductListAdapter adapter = new ProductListAdapter(this, items);
        adapter.setOnItemClickListener(new ItemClickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent intent = new Intent(ProductByLevel3IDActivity.this, ProductDetailActivity.class);
                // Field order for these items is 0 id, 1 name, 2 image URL, 3 where-to-buy status,
                // the same order the detail screen uses for its own ProductItem.
                intent.putExtra(ProductItem.fieldTags[ProductItem.TYPE_NORMAL][ProductItem.HASHED_ID], items.get(position).getField(0));
                intent.putExtra(ProductItem.fieldTags[ProductItem.TYPE_NORMAL][ProductItem.NAME], items.get(position).getField(1));
                intent.putExtra(ProductItem.fieldTags[ProductItem.TYPE_NORMAL][ProductItem.IMG_URL], items.get(position).getField(2));
                intent.putExtra(ProductItem.fieldTags[ProductItem.TYPE_NORMAL][ProductItem.WTB_STATUS], items.get(position).getField(3));
                // Every item in the list must be a ProductItem for this cast to succeed.
                intent.putExtra("image", ((ProductItem) items.get(position)).getImageByteArray());
                intent.putExtra("type", 0);
                startActivity(intent);
            }
        });
        recyclerView.setAdapter(adapter);
        // Three columns per row; the adapter and layout are replaced on each delivered list.
        recyclerView.setLayoutManager(new GridLayoutManager(recyclerView.getContext(), 3));
    }

    private void initHandler() {
        // Created on the main thread in onCreate, so it runs there. Message 0 carries the list,
        // and message 1 signals a failed query.
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case 0:
                        // A null result from executeList leaves the grid without an adapter.
                        if (msg.obj != null)
                            showList(ProductByLevel3IDActivity.this, (ArrayList<BaseItem>) msg.obj);
                        break;
                    case 1:
                        // Failures show the no-data text; the exception itself is only printed on
                        // the worker.
                        Toast.makeText(ProductByLevel3IDActivity.this, getResources().getString(R.string.msg_no_data), Toast.LENGTH_SHORT).show();
                        break;
                    default:
                        break;
                }
            }
        };
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product_line);
        final String productLevel3Name = getIntent().getExtras().getString(ProductLevel3Item.fieldTags[ProductLevel3Item.NAME]);
        productLineId = getIntent().getExtras().getString(ProductLineItem.fieldTags[ProductLineItem.LEVEL2_ID]);
        productLevel2Id = getIntent().getExtras().getString(ProductLevel3Item.fieldTags[ProductLevel3Item.ID]);
        initHandler();
        setupToolbarTitle(productLevel3Name);
        recyclerView = (RecyclerView) findViewById(R.id.gridview);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == android.R.id.home) {
            finish();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void loadContent() {
        // Shown before the thread starts and dismissed in finally, whether the query succeeded or
        // threw.
        final IchannelLoadingDialog loadingDialog = new IchannelLoadingDialog(this);
        loadingDialog.show();
        new Thread(new Runnable() {
            public void run() {
                try {
                    ArrayList<BaseItem> result = ApiClient.executeList(new ProductApi(productLineId, productLevel2Id));
                    handler.obtainMessage(0, result).sendToTarget();
                } catch (Exception e) {
                    handler.obtainMessage(1, e).sendToTarget();
                    e.printStackTrace();
                } finally {
                    loadingDialog.dismiss();
                }
            }
        }).start();
    }
}
