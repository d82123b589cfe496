/*
 * Shows a list of daily point summaries for a time range passed in through the "Stime" and "Etime"
 * intent extras. onCreate sets up the toolbar, builds a PointDataLoader from those times and the
 * user's account and role, and attaches an empty adapter. Each onResume, including the first, asks
 * that loader for daily summaries. Results come in through the public showDailyPoints and
 * onNetworkUpdate. These refresh the list, the no-data text and the network banner, which depends
 * on the loader's error code.
 */
package com.teltario.ichannel.mypoint;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.points.PointDataLoader;
import app.prefs.UserPreferences;

import com.teltario.ichannel.BaseActivity;
import com.teltario.ichannel.util.IchannelUtil;
import com.teltario.ichannel.util.ViewModelTransfer;
import com.teltario.ichannel.util.WindowStyler;
import com.teltario.ichannel.webservice.item.point.PointDailySummary;
import com.teltario.ichannel.ww.R;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import point.ui.PointDailyAdapter;

public class PointDailyActivity extends BaseActivity {
    private RecyclerView recyclerView;
    private RecyclerView.LayoutManager layoutManager;
    private PointDailyAdapter dailyAdapter;
    private PointDataLoader dataLoader;
    private String companyId;
    private String role;
    private TextView noDataText;

    private void init() {
        Intent intent = getIntent();
        // Missing extras fall back to 0L for both the start and the end time.
        Long startTime = intent.getLongExtra("Stime", 0L);
        Long endTime = intent.getLongExtra("Etime", 0L);
        // The company id is the user account from preferences and is handed to the loader with the
        // role.
        companyId = UserPreferences.getUserAccount();
        role = UserPreferences.getRole();
        // The loader is built once per onCreate and reused on every resume, so it always queries
        // the range from the launching intent.
        dataLoader = new PointDataLoader(this, role, companyId, startTime, endTime);
    }

    private void loadData() {
        dataLoader.requestDailySummaries();
    }

    private void setupToolbar() {
        WindowStyler.applyWindowStyle(this);
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(R.string.points_daily_detail);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
    }

    private void setupRecyclerView() {
        noDataText = findViewById(R.id.tv_DailyNoData);
        recyclerView = findViewById(R.id.rc_point_daily);
        recyclerView.setLayoutManager(layoutManager = new LinearLayoutManager(this));
        recyclerView.setAdapter(dailyAdapter = new PointDailyAdapter(this));
    }

    private void showNetworkWarning() {
        // Only error code 1 shows the banner, and any other code hides it. When code 1 is set, a
        // device that is online gets the server-connection message, and an offline device gets the
        // no-network message.
        if(dataLoader.getErrorCode() == 1){
            if(IchannelUtil.isNetworkConnected(this)) {
                ((TextView)findViewById(R.id.global_warning_text)).setText(R.string.cannot_connect_to_server_err);
            } else {
                ((TextView)findViewById(R.id.global_warning_text)).setText(R.string.no_network_err);
            }
            IchannelUtil.setVisible(findViewById(R.id.network_warning), true);
        } else {
            IchannelUtil.setVisible(findViewById(R.id.network_warning), false);
        }
    }

    public void onNetworkUpdate() {
        showNetworkWarning();
    }

    public void showDailyPoints(List<PointDailySummary> pointDailySummaries) {
        // Sorts the caller's list in place. Because the second date is compared to the first, the
        // order is reversed: for example, "b" comes before "a", and case is ignored.
        Collections.sort(pointDailySummaries, new Comparator<PointDailySummary>() {
            @Override
            public int compare(PointDailySummary pointDailySummary1, PointDailySummary pointDailySummary2) {
                return pointDailySummary2.getDate().compareToIgnoreCase(pointDailySummary1.getDate());
            }
        });
        // Converted only after sorting, so the adapter rows follow the reversed date order.
        dailyAdapter.setItems(ViewModelTransfer.transferToDailyPoint(pointDailySummaries));
        dailyAdapter.notifyDataSetChanged();
        // An empty result shows the no-data text. Any other size hides it.
        if(pointDailySummaries.size() == 0) {
            noDataText.setVisibility(View.VISIBLE);
        } else {
            noDataText.setVisibility(View.GONE);
        }

        // Checked after every delivery, so a successful reload can clear a banner left by an
        // earlier error.
        showNetworkWarning();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_point_daily);
        setupToolbar();
        init();
        setupRecyclerView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads each time the screen comes back to the foreground. The first load also happens
        // here, because onCreate does not load.
        loadData();
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull android.view.MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }
}
