/*
 * Top product-info screen: it picks a regional website code, loads that site's product levels and
 * shows one tab per level, plus a search box and a history dialog. onCreate calls
 * loadProductLevels, which shows the loading dialog and has a WebsiteListLoader fetch websites.
 * onWebsitesLoaded picks and stores a code and calls loadWebsites, whose ProductLevelLoader
 * fetches the levels for that code. onProductLevelsLoaded builds the tab names and ids, inserts
 * one fixed extra tab and sets the pager adapter. The loading dialog stays up across this chain
 * until the level step, or an empty website list, dismisses it.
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
import androidx.viewpager.widget.ViewPager;

import app.prefs.UserPreferences;
import com.annimon.stream.Collectors;
import com.annimon.stream.Stream;
import com.teltario.ichannel.BaseActivity;
import com.teltario.ichannel.util.IchannelUtil;
import com.teltario.ichannel.util.WindowStyler;
import com.teltario.ichannel.view.IchannelLoadingDialog;
import com.teltario.ichannel.webservice.item.productinfo.ProductLevelItem;
import com.teltario.ichannel.webservice.item.productinfo.WebsiteItem;
import com.teltario.ichannel.ww.R;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

public class ProductInfoActivity extends BaseActivity {
    ViewPager viewPager;
    /**
     * Kept in a field so that whichever callback ends the chain can dismiss it.
     */
    IchannelLoadingDialog loadingDialog;
    private TabLayout tabLayout;
    private ProductLevelHistoryDialog historyDialog;
    /**
     * Holds the ProductLevelLoader created in loadWebsites.
     */
    private ProductLevelLoader websiteLoader;
    /**
     * Holds the WebsiteListLoader created in loadProductLevels.
     */
    private WebsiteListLoader levelLoader;
    private Toolbar toolbar;
    /**
     * Parallel lists: after loading, levelNames and levelIds give each tab's title and id by
     * position, and levelItems is the received list itself.
     */
    private List<ProductLevelItem> levelItems = new ArrayList<>();
    private List<String> levelNames = new ArrayList<>();
    private List<Integer> levelIds = new ArrayList<>();

    private void loadProductLevels() {
        loadingDialog = new IchannelLoadingDialog(this);
        loadingDialog.show();
        // Starts the chain with the website fetch; the level fetch follows only after a website
        // code has been stored.
        levelLoader = new WebsiteListLoader(this, "ASUS");
        levelLoader.fetchWebsites();
    }

    private void initViews() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        viewPager = (ViewPager) findViewById(R.id.viewpager);
    }

    private void loadWebsites() {
        // Reads the website code that onWebsitesLoaded has just stored; the last two arguments are
        // fixed values.
        websiteLoader = new ProductLevelLoader(this, "ASUS",
                UserPreferences.getProductInfoWebsiteCode() , "0", "");
        websiteLoader.fetchProductLevels();
    }

    private void setupPager() {
        ProductInfoPagerAdapter adapter = new ProductInfoPagerAdapter(getSupportFragmentManager(), levelNames, levelIds);
        viewPager.setAdapter(adapter);
        // A limit of 5 keeps up to five pages on each side alive, so nearby tabs are not rebuilt
        // on swipes.
        viewPager.setOffscreenPageLimit(5);
    }

    private void setupToolbar() {
        WindowStyler.applyWindowStyle(this);
        toolbar.setTitleTextAppearance(this, R.style.Toolbar_TitleText);
        toolbar.setTitle(R.string.product_info);
        setSupportActionBar(toolbar);
        ActionBar ab = getSupportActionBar();
        if (ab != null) {
            ab.setDisplayHomeAsUpEnabled(true);
            ab.setDisplayShowTitleEnabled(false);
        }
    }

    private void updateNetworkWarning() {
        // Called on create and again in both callbacks, so the banner reflects connectivity at the
        // latest result.
        if (IchannelUtil.isNetworkConnected(this)) {
            IchannelUtil.setVisible(findViewById(R.id.network_warning), false);
        } else {
            IchannelUtil.setVisible(findViewById(R.id.network_warning), true);
            ((TextView) findViewById(R.id.global_warning_text)).setText(R.string.no_network_err);
        }
    }

    public void onProductLevelsLoaded(List<ProductLevelItem> productLevelItems) {
        updateNetworkWarning();
        if (!productLevelItems.isEmpty()) {
            // levelItems now refers to the caller's list, so the insertion below also adds the
            // extra item to that list.
            levelItems = productLevelItems;
            try {
                if (productLevelItems.size() > 0) {
                    // Both mappings drop null names or null ids, so these lists can be shorter
                    // than the item list when some items lack one.
                    levelNames = Stream.of(productLevelItems)
                            .map(item -> item.getProductLevelName())
                            .withoutNulls()
                            .collect(Collectors.toCollection(ArrayList::new));
                    levelIds = Stream.of(productLevelItems)
                            .map(item -> item.getProductLevelID())
                            .withoutNulls()
                            .collect(Collectors.toCollection(ArrayList::new));
                }

                // An item with only a name, and id 0 in levelIds, becomes the third tab. For
                // example, levels A, B, C give names A, B, extra, C and ids a, b, 0, c. With fewer
                // than two levels nothing is inserted.
                ProductLevelItem rogLevelItem = new ProductLevelItem();
                rogLevelItem.setProductLevelName("ROG");
                // Insert ROG at index 2
                if(productLevelItems.size() >= 2){
                    levelItems.add(2, rogLevelItem);
                    levelNames.add(2, "ROG");
                    levelIds.add(2, 0);
                }

                setupPager();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // An empty level list shows the no-data text in place of the tabs.
            findViewById(R.id.baseview).setVisibility(View.VISIBLE);
            ((TextView) findViewById(R.id.baseview)).setText(R.string.no_data);
        }
        loadingDialog.dismiss();
    }

    public void onWebsitesLoaded(List<WebsiteItem> websiteItems) {
        updateNetworkWarning();
        // With an empty website list, no code is stored, levels are never requested and the
        // no-data text is shown instead.
        if (websiteItems.size() > 0) {
            try {
                // Keeps sites whose name contains the stored country name, ignoring case; for
                // example, country "Canada" matches "Canada (English)" and "Canada (French)".
                List<WebsiteItem> matchedItems = Stream.of(websiteItems)
                                .filter(item -> item.getName().toUpperCase().contains(UserPreferences.getCountryName().toUpperCase()))
                                .withoutNulls()
                                .collect(Collectors.toCollection(ArrayList::new));

                // One match takes its code. Two or more prefer the first whose code contains EN in
                // any case, so "ca-en" beats "ca-fr"; otherwise the first match wins. No match
                // falls back to "global".
                if(matchedItems != null && matchedItems.size() == 1) {
                    UserPreferences.setProductInfoWebsiteCode(matchedItems.get(0).getWebsiteCode());
                }else if (matchedItems != null && matchedItems.size() >= 2){
                    List<WebsiteItem> enItems = Stream.of(websiteItems)
                                        .filter(item -> item.getName().toUpperCase().contains(UserPreferences.getCountryName().toUpperCase()))
                                        .filter(item -> item.getWebsiteCode().toUpperCase().contains("EN"))
                                        .withoutNulls()
                                        .collect(Collectors.toCollection(ArrayList::new));
                    if(enItems != null && enItems.size() > 0)
                        UserPreferences.setProductInfoWebsiteCode(enItems.get(0).getWebsiteCode());
                    else
                        UserPreferences.setProductInfoWebsiteCode(matchedItems.get(0).getWebsiteCode());
                }else{
                    UserPreferences.setProductInfoWebsiteCode("global");
                }

                // The level fetch starts only after a code is stored; an exception above is
                // printed and skips it.
                loadWebsites();
            } catch (Exception e){
                e.printStackTrace();
            }
        } else {
            findViewById(R.id.baseview).setVisibility(View.VISIBLE);
            ((TextView) findViewById(R.id.baseview)).setText(R.string.no_data);
            loadingDialog.dismiss();
        }
    }

    public void showSearchDialog() {
        ProductHistoryStore store = ProductHistoryStore.getInstance(this);
        // With an empty history the dialog is never opened, and a toast shows instead.
        if (store.getHistoryItems().size() == 0) {
            Toast.makeText(ProductInfoActivity.this, R.string.msg_no_result, Toast.LENGTH_SHORT).show();
            return;
        }

        // One dialog per activity is reused; if it is already showing, it is dismissed first and
        // then shown again.
        if (historyDialog == null)
            historyDialog = new ProductLevelHistoryDialog(this);
        else if (historyDialog.isShowing())
            historyDialog.dismiss();
        historyDialog.show();
    }

    public void openSearchResult(String query) {
        Intent intent = new Intent(this, SearchProductResultActivity.class);
        // The search text reaches the result screen under the "keyword" extra.
        intent.putExtra("keyword", query);
        startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product_info);

        // initViews must run first, because setupToolbar and the tab setup use the views it finds.
        initViews();
        updateNetworkWarning();
        setupToolbar();
        loadProductLevels();
        tabLayout = (TabLayout) findViewById(R.id.tabs);
        // TabLayout is linked before the pager has an adapter; it picks up the tabs once
        // setupPager sets one.
        tabLayout.setupWithViewPager(viewPager);
    }

    @Override
    public boolean onCreateOptionsMenu(final Menu menu) {
        getMenuInflater().inflate(R.menu.menu_product_info, menu);
        final MenuItem searchItem = menu.findItem(R.id.search);

        MenuItemCompat.setOnActionExpandListener(searchItem, new MenuItemCompat.OnActionExpandListener() {
            @Override
            public boolean onMenuItemActionCollapse(MenuItem item) {
                // The history item stays hidden while the search box is expanded and returns when
                // it collapses.
                menu.findItem(R.id.history).setVisible(true);
                return true;
            }

            @Override
            public boolean onMenuItemActionExpand(MenuItem item) {
                menu.findItem(R.id.history).setVisible(false);
                return true;
            }
        });

        final SearchView actionView = (SearchView) MenuItemCompat.getActionView(searchItem);
        actionView.setOnSearchClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Widens the opened search view to the full toolbar width.
                ViewGroup.LayoutParams params = v.getLayoutParams();
                params.width = ViewGroup.LayoutParams.MATCH_PARENT;
                v.setLayoutParams(params);
            }
        });

        actionView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                openSearchResult(query);
                // Clears focus and collapses the item, so the keyboard closes and the toolbar is
                // back to normal when the user returns.
                actionView.clearFocus();
                searchItem.collapseActionView();
                return true;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Returning false leaves typing to SearchView's default handling; a search runs
                // only on submit.
                return false;
            }
        });

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == android.R.id.home) {
            finish();
            return true;
        } else if (id == R.id.history) {
            // Opens the history dialog, or only a toast when the history store is empty.
            showSearchDialog();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }
}
