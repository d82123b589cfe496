/*
 * Shows the children of one second-level product line as a three-column grid and opens the next
 * screen for a tapped tile. loadContent works on a worker thread. It first fetches the third-level
 * categories for productLineId, and when that list is null or empty it fetches the hot products of
 * the same line instead. The result goes through handler to the main thread, where showProducts
 * builds the adapter. A tapped hot product opens ProductDetailActivity, and any other tile opens
 * ProductByLevel3IDActivity. onCreate must set productLineId, recyclerView and handler before
 * loadContent runs, because the worker and the handler use all three.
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
import com.teltario.ichannel.productinfo.adapter.HotProductAdapter;
import com.teltario.ichannel.view.IchannelLoadingDialog;
import com.teltario.ichannel.webservice.api.productinfo.HotProductApi;
import com.teltario.ichannel.webservice.api.productinfo.ProductLevel3Api;
import com.teltario.ichannel.webservice.item.BaseItem;
import com.teltario.ichannel.webservice.item.productinfo.HotProductItem;
import com.teltario.ichannel.webservice.item.productinfo.ProductItem;
import com.teltario.ichannel.webservice.item.productinfo.ProductLevel3Item;
import com.teltario.ichannel.webservice.item.productinfo.ProductLineItem;
import com.teltario.ichannel.ww.R;

import java.util.ArrayList;

public class ProductByLevel2IDActivity extends BaseProductInfoActivity {
    /**
     * Second-level id read from the launching intent; it is sent to both fetches and forwarded to
     * the level-3 screen.
     */
    String productLineId;
    RecyclerView recyclerView;
    Handler handler;

    /**
     * Static entry used by the handler; it only passes the list on to the instance's showProducts.
     */
    static void showList(ProductByLevel2IDActivity activity, ArrayList<BaseItem> products) {
        activity.showProducts(products);
    }

    /**
     * A new adapter is built for every list delivered, so each load replaces the grid contents
     * rather than adding to them.
     */
    private void showProducts(final ArrayList<BaseItem> items) {
        HotProductAdapter adapter = new HotProductAdapter(this, items);
        adapter.setOnItemClickListener(new ItemClickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                if (items.get(position) instanceof HotProductItem) {  // Hot product
                    Intent intent = new Intent(ProductByLevel2IDActivity.this, ProductDetailActivity.class);
                    // For hot products the field order is 1 id, 0 name, 2 image URL, 4
                    // where-to-buy status. The detail screen reads these keys from fieldTags row
                    // "type", so that row must match the TYPE_NORMAL row used here.
                    intent.putExtra(ProductItem.fieldTags[ProductItem.TYPE_NORMAL][ProductItem.HASHED_ID], items.get(position).getField(1));
                    intent.putExtra(ProductItem.fieldTags[ProductItem.TYPE_NORMAL][ProductItem.NAME], items.get(position).getField(0));
                    intent.putExtra(ProductItem.fieldTags[ProductItem.TYPE_NORMAL][ProductItem.IMG_URL], items.get(position).getField(2));
                    intent.putExtra(ProductItem.fieldTags[ProductItem.TYPE_NORMAL][ProductItem.WTB_STATUS], items.get(position).getField(4));
                    // Image bytes already held by the item let the detail screen skip its own
                    // download when they are non-null.
                    intent.putExtra("image", ((HotProductItem) items.get(position)).getImageByteArray());
                    intent.putExtra("type", 0);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(ProductByLevel2IDActivity.this, ProductByLevel3IDActivity.class);
                    // The level-2 id is forwarded because the level-3 screen queries products by
                    // both ids.
                    intent.putExtra(ProductLineItem.fieldTags[ProductLineItem.LEVEL2_ID], productLineId);
                    intent.putExtra(ProductLevel3Item.fieldTags[ProductLevel3Item.ID], items.get(position).getField(1));
                    intent.putExtra(ProductLevel3Item.fieldTags[ProductLevel3Item.NAME], items.get(position).getField(0));
                    startActivity(intent);
                }
            }
        });
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new GridLayoutManager(recyclerView.getContext(), 3));
    }

    private void initHandler() {
        // The no-argument Handler binds to the looper of the thread that creates it, and onCreate
        // runs on the main thread, so handleMessage may touch views. Message 0 carries the fetched
        // list, and message 1 means the fetch threw.
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case 0:
                        // A null list shows nothing, while an empty list still builds an empty
                        // grid.
                        if (msg.obj != null)
                            showList(ProductByLevel2IDActivity.this, (ArrayList<BaseItem>) msg.obj);
                        break;
                    case 1:
                        // Any exception ends in the no-data toast; the exception carried in obj is
                        // not read here.
                        Toast.makeText(ProductByLevel2IDActivity.this, getResources().getString(R.string.msg_no_data), Toast.LENGTH_SHORT).show();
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
        final String productLineName = getIntent().getExtras().getString(ProductLineItem.fieldTags[ProductLineItem.NAME]);
        productLineId = getIntent().getExtras().getString(ProductLineItem.fieldTags[ProductLineItem.LEVEL2_ID]);
        initHandler();
        setupToolbarTitle(productLineName);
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
        // The dialog stays up until the worker ends; the finally block dismisses it on both
        // success and failure.
        final IchannelLoadingDialog loadingDialog = new IchannelLoadingDialog(this);
        loadingDialog.show();
        new Thread(new Runnable() {
            public void run() {
                try {
                    ArrayList<BaseItem> result = ApiClient.executeList(new ProductLevel3Api(productLineId));
                    if (result == null || result.size() == 0) { // If there's no level3, use hot product list
                        result = ApiClient.executeList(new HotProductApi(productLineId));
                    }
                    // Message 0 carries whichever list was fetched last, which can be null or
                    // empty when both calls returned nothing.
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
