/*
 * Shows the current user's point summaries grouped by period in a scrolling list. onCreate
 * inflates the layout, sets up the toolbar, builds a PointDataLoader from the stored user account
 * and role, and attaches an empty PointSummaryAdapter. Each onResume asks the loader for period
 * summaries again. A list handed to showPoints is sorted newest first and then displayed. The
 * network warning banner follows the loader's error code.
 */
package com.teltario.ichannel.mypoint;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.points.PointDataLoader;
import app.prefs.UserPreferences;

import com.teltario.ichannel.BaseActivity;
import com.teltario.ichannel.util.IchannelUtil;
import com.teltario.ichannel.util.WindowStyler;
import com.teltario.ichannel.webservice.item.point.PointSummary;
import com.teltario.ichannel.ww.R;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import point.ui.PointSummaryAdapter;

public class PointPeriodActivity extends BaseActivity {
    private PointSummaryAdapter adapter;
    private RecyclerView recyclerView;
    private RecyclerView.LayoutManager layoutManager;
    private TextView emptyView;

    /**
     * Built in init from the stored account and role; loadPoints and updateNetworkWarning both
     * read it, so init must run before either one.
     */
    private PointDataLoader presenter;
    private String token;
    private String countryCode;

    private void init() {
        token = UserPreferences.getUserAccount();
        countryCode = UserPreferences.getRole();
        presenter = new PointDataLoader(this, countryCode, token);
    }

    private void loadPoints() {
        presenter.requestPeriodSummaries();
    }

    private void setupToolbar() {
        WindowStyler.applyWindowStyle(this);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle(R.string.points_overview);
        this.setSupportActionBar(toolbar);

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
    }

    private void setupRecyclerView() {
        emptyView = (TextView) findViewById(R.id.tv_noData);
        recyclerView = (RecyclerView) findViewById(R.id.rc_period_point);

        layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);

        adapter = new PointSummaryAdapter(this);
        recyclerView.setAdapter(adapter);
    }

    /**
     * The banner shows only while the loader reports code 1. Live connectivity then picks the
     * text: "cannot connect to server" when a network is up, "no network" when it is not.
     */
    private void updateNetworkWarning() {
        // error code 1 means the request to the server failed
        if (presenter.getErrorCode() == 1) {
            if (IchannelUtil.isNetworkConnected(this)) {
                ((TextView) findViewById(R.id.global_warning_text)).setText(R.string.cannot_connect_to_server_err);
            } else {
                ((TextView) findViewById(R.id.global_warning_text)).setText(R.string.no_network_err);
            }
            IchannelUtil.setVisible(findViewById(R.id.network_warning), true);
        } else {
            IchannelUtil.setVisible(findViewById(R.id.network_warning), false);
        }
    }

    /**
     * Lets callers refresh the banner after a connectivity change without reloading data.
     */
    public void onNetworkStateChanged() {
        updateNetworkWarning();
    }

    /**
     * Sorts the given list in place so the latest start date comes first, compared as strings and
     * ignoring case. For example, start dates "b" and "A" end up as "b", "A". Ordering is lexical,
     * so it matches time order only when the strings sort that way. An empty list shows emptyView
     * instead of rows.
     */
    public void showPoints(List<PointSummary> response) {
        Collections.sort(response, new Comparator<PointSummary>() {
            @Override
            public int compare(final PointSummary p1, final PointSummary p2) {
                return p2.getStartDate().compareToIgnoreCase(p1.getStartDate());
            }
        });

        adapter.setItems(response);
        adapter.notifyDataSetChanged();
        if (response.size() == 0) {
            emptyView.setVisibility(View.VISIBLE);
        } else {
            emptyView.setVisibility(View.GONE);
        }
        updateNetworkWarning();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before setupToolbar and setupRecyclerView look up their views.
        setContentView(R.layout.activity_point_period);

        setupToolbar();
        init();
        setupRecyclerView();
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

    @Override
    protected void onResume() {
        // The request runs on every resume, not just once in onCreate, so returning to this screen
        // refreshes the list. The lifecycle guarantees onCreate, and with it init, has already
        // created presenter.
        super.onResume();
        loadPoints();
    }
}
