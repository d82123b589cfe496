package com.teltario.ichannel.redeem;

import android.app.DatePickerDialog;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.redeem.RedeemRequester;
import app.redeem2.RedeemHistoryAdapter;

import com.teltario.ichannel.BaseActivity;
import com.teltario.ichannel.swagger.codegen.item.RedeemHistory;
import com.teltario.ichannel.util.IchannelUtil;
import com.teltario.ichannel.util.WindowStyler;
import com.teltario.ichannel.ww.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Lists the user's redemptions between two picked dates, newest first, under one date header per
 * redeem day. Opened from the RedeemActivity menu.
 */
public class RedeemHistoryActivity extends BaseActivity {
    private RecyclerView recyclerView;
    private RedeemHistoryAdapter adapter;
    private RedeemRequester presenter;
    private TextView noDataText;
    private EditText startDateInput;
    private EditText endDateInput;
    private Button searchButton;
    private ProgressBar loadingBar;

    private void setupToolbar() {
        WindowStyler.applyWindowStyle(this);
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(R.string.redeem_history_title);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
    }

    /**
     * The picker always opens on today's date, whatever the field currently shows.
     */
    private void openDatePicker(final EditText dateInput) {
        Calendar calendar = Calendar.getInstance();
        DatePickerDialog datePickerDialog = new DatePickerDialog(
                this,
                R.style.datePickerTheme,
                new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker datePicker, int year, int month, int day) {
                        // DatePicker months start at 0.
                        dateInput.setText(year + "/" + (month + 1) + "/" + day);
                    }
                },
                calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH)
                );
        datePickerDialog.show();
    }

    private void setupViews() {
        noDataText = findViewById(R.id.tv_noData);
        loadingBar = findViewById(R.id.progress_redeem_history_loading);
        recyclerView = findViewById(R.id.rc_redeem_history);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        recyclerView.setAdapter(adapter = new RedeemHistoryAdapter(this));

        startDateInput = findViewById(R.id.ed_redeem_start_date);
        endDateInput = findViewById(R.id.ed_redeem_end_date);
        searchButton = findViewById(R.id.btn_redeem_search);
        startDateInput.setFocusable(false);
        endDateInput.setFocusable(false);

        // The default range runs from ten days ago to today.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd");
        Calendar calendar = Calendar.getInstance();
        endDateInput.setText(sdf.format(calendar.getTime()));
        calendar.add(Calendar.DATE, -10);
        startDateInput.setText(sdf.format(calendar.getTime()));

        startDateInput.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openDatePicker(startDateInput);
            }
        });
        endDateInput.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openDatePicker(endDateInput);
            }
        });
        searchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!("".equals(startDateInput.getText().toString())) && !("".equals(endDateInput.getText().toString()))) {
                    loadHistory();
                } else {
                    Toast.makeText(RedeemHistoryActivity.this, R.string.redeem_search_alert, Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Sends the range as GMT+8 epoch milliseconds, from 00:00:00 of the start day through 23:59:59
     * of the end day.
     */
    private void loadHistory() {
        Long startTime = IchannelUtil.parseGmt8Millis(startDateInput.getText() + " 00:00:00");
        Long endTime = IchannelUtil.parseGmt8Millis(endDateInput.getText() + " 23:59:59");
        loadingBar.setVisibility(View.VISIBLE);
        presenter.requestList(String.valueOf(startTime), String.valueOf(endTime));
    }

    /**
     * Shows the warning banner only when the requester's result code is 1; the text depends on
     * connectivity.
     */
    private void updateNetworkWarning() {
        if (presenter.getResultCode() == 1) {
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
     * Sorts the entries newest first by redeem time and puts a header row (redeemDateLong 1, the
     * day as yyyy/MM/dd) before the first entry of each day.
     */
    private List<RedeemHistory> groupByDay(List<RedeemHistory> histories) {
        Collections.sort(histories, new Comparator<RedeemHistory>() {
            @Override
            public int compare(RedeemHistory h1, RedeemHistory h2) {
                return h2.getRedeemDateLong().compareTo(h1.getRedeemDateLong());
            }
        });
        List<RedeemHistory> rows = new ArrayList<>();
        String lastDay = null;
        for (RedeemHistory history : histories) {
            String day = IchannelUtil.formatMillisDateSlash(history.getRedeemDateLong());
            if (!day.equals(lastDay)) {
                rows.add(new RedeemHistory().redeemDateLong(1L).redeemDate(day));
                lastDay = day;
            }
            rows.add(history);
        }
        return rows;
    }

    /**
     * Called by RedeemRequester with the fetched RedeemHistory list.
     */
    public void showRedeemHistory(ArrayList histories) {
        loadingBar.setVisibility(View.GONE);
        List<RedeemHistory> rows = groupByDay((List<RedeemHistory>) histories);
        adapter.setItems(rows);
        adapter.notifyDataSetChanged();
        if (rows.size() == 0) {
            noDataText.setVisibility(View.VISIBLE);
        } else {
            noDataText.setVisibility(View.GONE);
        }
        updateNetworkWarning();
    }

    /**
     * Called by RedeemRequester when a fetch has failed: the screen goes back to its empty state
     * (no rows, the no-data text) until the next search.
     */
    public void onFetchStarted() {
        loadingBar.setVisibility(View.GONE);
        adapter.setItems(new ArrayList<RedeemHistory>());
        adapter.notifyDataSetChanged();
        noDataText.setVisibility(View.VISIBLE);
        updateNetworkWarning();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_redeem_history);
        setupToolbar();
        setupViews();
        presenter = new RedeemRequester(this);
        loadHistory();
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
