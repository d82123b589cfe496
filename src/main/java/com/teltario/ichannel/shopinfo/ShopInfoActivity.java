/*
 * Loads the current company's shop record on a background thread and shows it as label and value
 * rows in a RecyclerView. onCreate binds the views, sets up the toolbar, hides the warning banner
 * and starts the thread. fetchShopInfo hands either the result or the failure back to the main
 * thread. There showShopInfo flattens the record through toShopInfoMap into a ShopDataAdapter. The
 * banner is the one piece of shared state: it shows for a cached result or any failure and hides
 * for a fresh one, with its text chosen by connectivity at that moment.
 */
package com.teltario.ichannel.shopinfo;

import android.os.Bundle;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.clockin.ApiClient;
import app.prefs.UserPreferences;
import shop.ui.ShopDataAdapter;

import com.teltario.ichannel.BaseActivity;
import com.teltario.ichannel.util.IchannelUtil;
import com.teltario.ichannel.util.WindowStyler;
import com.teltario.ichannel.webservice.api.shopinfo.ShopInfoApi;
import com.teltario.ichannel.webservice.item.shopinfo.BusinessHourList;
import com.teltario.ichannel.webservice.item.shopinfo.ShopInfoItem;
import com.teltario.ichannel.ww.R;

import java.util.LinkedHashMap;

/**
 * Shows the signed-in user's shop: name, address, contact data and business hours. ShopInfoApi
 * falls back to the cached copy when the server cannot be reached, and the offline banner then
 * shows above it.
 */
public class ShopInfoActivity extends BaseActivity {
    /**
     * Both fields are filled by bindViews and stay null until it runs, so it must come before
     * setupToolbar and before anything touches the list.
     */
    private Toolbar toolbar;
    private RecyclerView shopInfoRecyclerView;

    private void bindViews() {
        toolbar = findViewById(R.id.toolbar);
        shopInfoRecyclerView = findViewById(R.id.rv_shop_info);
    }

    private void setupToolbar() {
        WindowStyler.applyWindowStyle(this);
        toolbar.setTitleTextAppearance(this, R.style.Toolbar_TitleText);
        toolbar.setTitle(R.string.shop_info_title);
        setSupportActionBar(toolbar);

        // getSupportActionBar returns the toolbar just registered; enabling home-as-up makes its
        // arrow send android.R.id.home, which onOptionsItemSelected turns into a back press.
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowTitleEnabled(false);
        }
    }

    /**
     * Shows or hides the warning banner. Its message depends on connectivity.
     */
    private void showNetworkWarning(boolean show) {
        // The text only changes when the banner is shown; hiding leaves the last message in place
        // and only toggles visibility.
        if (show) {
            TextView text = findViewById(R.id.global_warning_text);
            // A working connection with a failed or cached result gets the server message, while
            // no connection at all gets the network message.
            if (IchannelUtil.isNetworkConnected(this)) {
                text.setText(R.string.cannot_connect_to_server_err);
            } else {
                text.setText(R.string.no_network_err);
            }
        }
        IchannelUtil.setVisible(findViewById(R.id.network_warning), show);
    }

    /**
     * Runs on a worker thread and posts the outcome to the main thread. A status code of 1 means
     * the shop came from the cache.
     */
    private void fetchShopInfo() {
        // Called only from the thread started in onCreate, so ApiClient.execute never runs on the
        // main thread.
        ShopInfoApi task = new ShopInfoApi(this, UserPreferences.getCompanyNo());
        try {
            ShopInfoItem shopInfo = ApiClient.execute(task);
            // The status code is read from the task after the call; a value of 1 keeps the banner
            // on in showShopInfo, and any other value hides it.
            boolean cached = task.getStatusCode() == 1;
            // Views may only be touched on the main thread, so the result is posted; shopInfo and
            // cached are effectively final, which the lambda needs.
            runOnUiThread(() -> showShopInfo(shopInfo, cached));
        } catch (Exception e) {
            e.printStackTrace();
            // Any exception, including a failed request, leaves the list without an adapter and
            // only shows the banner.
            runOnUiThread(() -> showNetworkWarning(true));
        }
    }

    /**
     * One row per business hour entry, keyed by its date. A second entry for the same date is
     * added to the first one's row.
     */
    private LinkedHashMap<String, String> toShopInfoMap(ShopInfoItem shopInfo) {
        // A LinkedHashMap keeps insertion order, so rows show name, address, phone, fax, website
        // and memo first, then the hours in list order; putting an existing date again keeps that
        // date's first position.
        LinkedHashMap<String, String> entries = new LinkedHashMap<>();
        entries.put(getString(R.string.shop_info_name), shopInfo.getLName());
        entries.put(getString(R.string.shop_info_address), shopInfo.getAddress());
        entries.put(getString(R.string.shop_info_phone), shopInfo.getPhone());
        entries.put(getString(R.string.shop_info_fax), shopInfo.getFax());
        entries.put(getString(R.string.shop_info_website), shopInfo.getWebsite());
        entries.put(getString(R.string.shop_info_business_memo), shopInfo.getBusinessMemo());

        // A null list gives just the six fixed rows.
        if (shopInfo.getBusinessHourList() != null) {
            for (BusinessHourList hours : shopInfo.getBusinessHourList()) {
                // E.g. an open entry with 09:00 and 12:00 gives "09:00 - 12:00", while a closed
                // entry gives the closed label.
                String value = hours.isOpen()
                        ? hours.getOpenTime() + " - " + hours.getCloseTime()
                        : getString(R.string.shop_info_closed);
                // Two open entries for the same date, 09:00 to 12:00 and 13:00 to 18:00, end up as
                // one row "09:00 - 12:00, 13:00 - 18:00".
                String earlier = entries.get(hours.getBusinessDate());
                entries.put(hours.getBusinessDate(), earlier == null ? value : earlier + ", " + value);
            }
        }
        return entries;
    }

    private void showShopInfo(ShopInfoItem shopInfo, boolean cached) {
        showNetworkWarning(cached);
        // A new adapter is built on every call rather than the old one being updated.
        shopInfoRecyclerView.setAdapter(new ShopDataAdapter(toShopInfoMap(shopInfo)));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before bindViews, whose findViewById calls would otherwise return
        // null.
        setContentView(R.layout.activity_shop_info);
        bindViews();
        setupToolbar();
        // The layout manager is set before any adapter arrives from the worker thread.
        shopInfoRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        showNetworkWarning(false);

        // Started last, once every view it later touches through runOnUiThread is bound.
        new Thread(() -> fetchShopInfo()).start();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;

            default:
                return super.onOptionsItemSelected(item);
        }
    }
}
