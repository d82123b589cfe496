/*
 * Shows the top-level product lines as a three-column picture grid. Tapping a tile opens
 * ProductByLevel2IDActivity with that line's name and level-2 ID. loadContent overrides a hook of
 * BaseProductInfoActivity: it shows a loading dialog, runs ProductLineApi on a worker thread and
 * posts either the list (what 0) or the exception (what 1) to the handler. onCreate assigns the
 * handler and the grid, and loadContent's messages need both.
 */
package com.teltario.ichannel.productinfo;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.clockin.ApiClient;
import com.teltario.ichannel.ItemClickAdapter;
import com.teltario.ichannel.productinfo.adapter.ProductPictureAdapter;
import com.teltario.ichannel.view.IchannelLoadingDialog;
import com.teltario.ichannel.webservice.api.productinfo.ProductLineApi;
import com.teltario.ichannel.webservice.item.BaseItem;
import com.teltario.ichannel.webservice.item.productinfo.ProductLineItem;
import com.teltario.ichannel.ww.R;

import java.util.ArrayList;

public class ProductLineActivity extends BaseProductInfoActivity {

    RecyclerView productGrid;
    Handler handler;

    /**
     * Static entry point that just forwards the list to the given activity's populateGrid.
     */
    static void showItems(ProductLineActivity activity, ArrayList<BaseItem> items) {

        activity.populateGrid(items);
    }

    private void populateGrid(final ArrayList<BaseItem> items) {
        final ItemClickAdapter productLevelAdapter = new ProductPictureAdapter(this, items);
        productLevelAdapter.setOnItemClickListener(new ItemClickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent intent = new Intent(ProductLineActivity.this, ProductByLevel2IDActivity.class);

                // Field 2 of each item is passed under the name key and field 1 under the level-2
                // ID key, both named by ProductLineItem.fieldTags.
                intent.putExtra(ProductLineItem.fieldTags[ProductLineItem.NAME], items.get(position).getField(2));
                intent.putExtra(ProductLineItem.fieldTags[ProductLineItem.LEVEL2_ID], items.get(position).getField(1));
                startActivity(intent);

            }
        });
        productGrid.setAdapter(productLevelAdapter);
        productGrid.setLayoutManager(new GridLayoutManager(productGrid.getContext(), 3));
    }

    private void createHandler() {
        // The no-argument Handler binds to the looper of the thread that creates it. Because
        // createHandler runs in onCreate, grid updates and toasts happen on the main thread.
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case 0:
                        // A null list is ignored without any message, so the grid just stays
                        // empty.
                        if (msg.obj != null) {
                            ArrayList items = (ArrayList) msg.obj;
                            showItems(ProductLineActivity.this, items);
                        }
                        break;
                    case 1:
                        Toast.makeText(ProductLineActivity.this, ProductLineActivity.this.getResources().getString(R.string.msg_no_data), Toast.LENGTH_SHORT).show();
                        break;
                }
            }
        };
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product_line);

        createHandler();
        setupProductInfoToolbar();
        productGrid = (RecyclerView) findViewById(R.id.gridview);
    }

    @Override
    protected void loadContent() {
        final IchannelLoadingDialog d = new IchannelLoadingDialog(ProductLineActivity.this);
        d.show();

        Thread t = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    ProductLineApi api = new ProductLineApi();

                    ArrayList items = ApiClient.executeList(api);
                    ProductLineActivity.this.handler.obtainMessage(0, items).sendToTarget();
                } catch (Exception ex) {
                    ProductLineActivity.this.handler.obtainMessage(1, ex).sendToTarget();
                    ex.printStackTrace();
                } finally {
                    // The finally block dismisses the loading dialog after both success and
                    // failure.
                    d.dismiss();
                }
            }
        });
        t.start();
    }
}
