/*
 * Lists the products of one level-3 category in a three-column grid. onCreate reads the name and
 * ID extras, shows an offline notice in baseview when there is no network, sets the toolbar and
 * starts a ProductLevelLoader for the category. displayProducts takes a product list, expands each
 * product's raw image JSON into typed image lists, keeps only products that have images and binds
 * them to the grid. The menu adds a search box, whose query opens SearchProductResultActivity, and
 * a history item that opens a ProductLevelHistoryDialog when ProductHistoryStore holds entries.
 */
package com.teltario.ichannel.productinfo;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.MenuItemCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.prefs.UserPreferences;
import com.annimon.stream.Collectors;
import com.annimon.stream.Stream;
import com.teltario.ichannel.BaseActivity;
import com.teltario.ichannel.productinfo.adapter.ProductGridAdapter;
import com.teltario.ichannel.util.IchannelUtil;
import com.teltario.ichannel.util.WindowStyler;
import com.teltario.ichannel.webservice.item.productinfo.FilterProductLevelImageItem;
import com.teltario.ichannel.webservice.item.productinfo.FilterProductLevelProductItem;
import com.teltario.ichannel.ww.R;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class ProductInfoLevel3Activity extends BaseActivity {

    RecyclerView gridView;
    /**
     * Created on first use and then reused for later history requests.
     */
    private ProductLevelHistoryDialog historyPopup;

    String productItems;
    String productLevel3Id;
    private ProductLevelLoader productLoader;

    private void showProducts(List<FilterProductLevelProductItem> products) {
        ProductGridAdapter gridAdapter = new ProductGridAdapter(this, products);
        gridView.setAdapter(gridAdapter);
        // The grid always uses 3 columns, whatever the screen width.
        gridView.setLayoutManager(new GridLayoutManager(gridView.getContext(), 3));
    }

    private void loadProducts() {
        // The loader receives a fixed brand string, the website code from user preferences, the
        // fixed level "2" and the category ID from the intent.
        productLoader = new ProductLevelLoader(this, "ASUS", UserPreferences.getProductInfoWebsiteCode(), "2", productLevel3Id);
        productLoader.fetchProductLevels();
    }

    public void setupToolbar(String title) {

        WindowStyler.applyWindowStyle(this);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle(title);
        setSupportActionBar(toolbar);

        ActionBar bar = getSupportActionBar();
        if (bar != null) {
            bar.setDisplayHomeAsUpEnabled(true);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product_line);

        // Network state is checked only once, here. loadProducts still runs when offline; only the
        // notice differs.
        if (IchannelUtil.isNetworkConnected(ProductInfoLevel3Activity.this))
            findViewById(R.id.baseview).setVisibility(View.GONE);
        else {
            findViewById(R.id.baseview).setVisibility(View.VISIBLE);
            ((TextView) findViewById(R.id.baseview)).setText(R.string.no_network_des);
        }

        // The extras bundle must exist, otherwise getExtras() returns null and this line throws.
        String productName = getIntent().getExtras().getString("ProductName");
        productItems = getIntent().getExtras().getString("ProductLevel3Items");
        productLevel3Id = getIntent().getExtras().getString("ProductLevel3ID");

        setupToolbar(productName);

        gridView = (RecyclerView) findViewById(R.id.gridview);

        loadProducts();
    }

    @Override
    public boolean onCreateOptionsMenu(final Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_product_info, menu);

        final MenuItem searchItem = menu.findItem(R.id.search);
        // The history item is hidden while search is expanded and shown again on collapse.
        // Returning true lets the expand or collapse go ahead.
        MenuItemCompat.setOnActionExpandListener(searchItem, new MenuItemCompat.OnActionExpandListener() {
            @Override
            public boolean onMenuItemActionExpand(MenuItem item) {
                menu.findItem(R.id.history).setVisible(false);
                return true;
            }
            @Override
            public boolean onMenuItemActionCollapse(MenuItem item) {
                menu.findItem(R.id.history).setVisible(true);
                return true;
            }
        });
        final SearchView actionView = (SearchView) MenuItemCompat.getActionView(searchItem);

        // Widens the search view to the full toolbar width when its icon is tapped.
        actionView.setOnSearchClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ViewGroup.LayoutParams params = view.getLayoutParams();
                params.width = ViewGroup.LayoutParams.MATCH_PARENT;
                view.setLayoutParams(params);
            }
        });
        actionView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {

            @Override
            public boolean onQueryTextSubmit(String query) {
                // After opening the results screen, focus is cleared and the action view is
                // collapsed, so on return the toolbar shows the icon again and history is visible.
                ProductInfoLevel3Activity.this.startSearch(query);
                actionView.clearFocus();
                searchItem.collapseActionView();
                return true;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Returning false leaves typing to SearchView's default handling, so there is no
                // live filtering; only submit acts.
                return false;
            }
        });
        return true;
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        switch (menuItem.getItemId()) {

            case android.R.id.home:
                finish();
                return true;
            case R.id.history:
                showHistory();
                return true;
            default:
                return super.onOptionsItemSelected(menuItem);
        }
    }


    public void displayProducts(List<FilterProductLevelProductItem> products) {
        // An empty list shows the no-data text and returns early, leaving any earlier grid adapter
        // in place.
        if (products.isEmpty()) {
            findViewById(R.id.baseview).setVisibility(View.VISIBLE);
            ((TextView) findViewById(R.id.baseview)).setText(R.string.no_data);
            return;
        }
        for (FilterProductLevelProductItem item : products) {
            // Products arrive with their image list as a raw JSON string. It is parsed once into
            // typed items, and the raw field is cleared so a second pass skips it.
            if (item.getImageListRaw() != null) {
                // The anonymous TypeToken subclass keeps the generic element type, which erasure
                // would otherwise lose, so Gson builds FilterProductLevelImageItem objects rather
                // than maps.
                Type type = new TypeToken<List<FilterProductLevelImageItem>>() {
                }.getType();
                Gson gson = new Gson();
                item.setImageList(gson.<List<FilterProductLevelImageItem>>fromJson(item.getImageListRaw(), type));
                item.setImageListRaw(null);
            }
        }

        // Only products with a non-empty image list reach the grid. For example, 5 products of
        // which 2 have no images show 3 tiles. If every product lacks images, an empty grid
        // appears and no no-data text is set.
        List<FilterProductLevelProductItem> filterResult =
                Stream.of(products)
                        .filter(product -> product.getImageList() != null)
                        .filter(product -> !product.getImageList().isEmpty())
                        .withoutNulls()
                        .collect(Collectors.toCollection(ArrayList::new));
        showProducts(filterResult);
    }

    public void showHistory() {
        // With no history, a toast replaces the dialog.
        if (ProductHistoryStore.getInstance(this).getHistoryItems().size() == 0) {
            Toast.makeText(this, R.string.msg_no_result, Toast.LENGTH_SHORT).show();
        } else {
            // A dialog that is already showing is dismissed and shown again, so there is still
            // only one on screen.
            if (historyPopup == null)
                historyPopup = new ProductLevelHistoryDialog(ProductInfoLevel3Activity.this);
            else if (historyPopup.isShowing())
                historyPopup.dismiss();
            historyPopup.show();
        }
    }

    public void startSearch(String keyword) {
        Intent intent = new Intent(this, SearchProductResultActivity.class);
        intent.putExtra("keyword", keyword);
        startActivity(intent);

    }

}
