/*
 * Point history search screen, filtered by a date range and a source category. setupViews fills
 * the start date with the day ten days ago and the end date with today. Tapping either field opens
 * a date picker that rewrites it, and the spinner maps the chosen label to a source code through
 * sourceCodes. The search button turns both dates into millisecond bounds, builds a new
 * PointDataLoader with them and the source, and requests balances. Results come in through
 * showHistory or onLoadError. Nothing loads until the user searches, because onResume does not
 * load.
 */
package com.teltario.ichannel.mypoint;

import android.app.DatePickerDialog;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.points.PointDataLoader;
import app.prefs.UserPreferences;

import com.teltario.ichannel.BaseActivity;
import com.teltario.ichannel.swagger.codegen.item.Point;
import com.teltario.ichannel.util.IchannelUtil;
import com.teltario.ichannel.util.WindowStyler;
import com.teltario.ichannel.ww.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;

import point.ui.PointHistoryAdapter;

public class PointHistoryActivity extends BaseActivity implements View.OnClickListener {
    private RecyclerView recyclerView;
    private RecyclerView.LayoutManager layoutManager;
    private PointHistoryAdapter historyAdapter;
    private PointDataLoader dataLoader;
    private String companyId;
    private String role;
    private TextView tvNoData;
    private EditText startDateInput;
    private EditText endDateInput;
    private Spinner categorySpinner;
    private Button searchButton;
    private ProgressBar progressBar;

    /**
     * Maps spinner label text to the source code sent to the loader. The "all" label maps to null,
     * which means no source filter. A label with no matching key also gives null from HashMap.get,
     * so it behaves the same as "all".
     */
    HashMap<String, String> sourceCodes;

    /**
     * Stays null until the spinner reports a selection, so a search before that runs without a
     * source filter.
     */
    private String selectedSource = null;
    private int selectedSourceIndex = 0;

    private void openDatePicker(final DatePickerDialog.OnDateSetListener listener) {
        // The picker always opens on today's date, not on the date already in the field.
        Calendar calendar = Calendar.getInstance();
        DatePickerDialog datePickerDialog = new DatePickerDialog(
                this,
                R.style.datePickerTheme,
                listener,
                calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH)
                );
        datePickerDialog.show();
    }

    private void loadHistory() {
        // The start is parsed from the beginning of the day, and the end date gets " 23:59:59", so
        // the whole end day is included. For example, ".../03/05" becomes ".../03/05 23:59:59".
        Long startTime = IchannelUtil.parseGmt8Millis(startDateInput.getText() + " 00:00:00");
        Long endTime = IchannelUtil.parseGmt8Millis(endDateInput.getText() + " 23:59:59");
        // A new loader is made for every search, holding that search's range and source.
        dataLoader = new PointDataLoader(this, startTime, endTime, selectedSource);
        dataLoader.requestPointBalances();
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

    private void setupViews() {
        tvNoData = findViewById(R.id.tv_noData);
        recyclerView = findViewById(R.id.rc_point_history);
        recyclerView.setLayoutManager(layoutManager = new LinearLayoutManager(this));
        recyclerView.setAdapter(historyAdapter = new PointHistoryAdapter(this));
        progressBar = findViewById(R.id.progress_point_loading);
        progressBar.setVisibility(View.GONE);

        startDateInput = findViewById(R.id.ed_point_start_date);
        endDateInput = findViewById(R.id.ed_point_end_date);
        categorySpinner = findViewById(R.id.sp_category);
        searchButton = findViewById(R.id.btn_point_search);

        // The date fields cannot take focus, so the keyboard does not open. Dates change only
        // through the picker that opens on click.
        startDateInput.setFocusable(false);
        endDateInput.setFocusable(false);

        SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd");

        Calendar calendar = Calendar.getInstance();
        // The default start is ten days before today, formatted as yyyy/MM/dd.
        calendar.add(Calendar.DATE, -10);
        startDateInput.setText(sdf.format(calendar.getTime()));

        calendar = Calendar.getInstance();
        // The end defaults to today. Setting the hour does not change the text, because only the
        // date is formatted.
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        endDateInput.setText(sdf.format(calendar.getTime()));

        searchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Loads only when both date texts are non-empty. Otherwise it shows the
                // redeem_search_alert toast.
                if (!("".equals(startDateInput.getText().toString())) && !("".equals(endDateInput.getText().toString()))) {
                    loadHistory();
                } else {
                    Toast.makeText(PointHistoryActivity.this, getResources().getString(R.string.redeem_search_alert), Toast.LENGTH_SHORT).show();
                }
            }
        });

        startDateInput.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DatePickerDialog.OnDateSetListener dateSetListener = new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker datePicker, int year, int month, int day) {
                        // DatePicker months start at 0, so 1 is added. Values are not zero-padded:
                        // month index 2, day 5 becomes "year/3/5", while the defaults are padded,
                        // as in "year/03/05".
                        String time = year + "/" + (month + 1) + "/" + day;
                        startDateInput.setText(time);
                    }
                };
                openDatePicker(dateSetListener);
            }
        });

        endDateInput.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DatePickerDialog.OnDateSetListener dateSetListener = new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker datePicker, int year, int month, int day) {
                        String time = year + "/" + (month + 1) + "/" + day;
                        endDateInput.setText(time);
                    }
                };
                openDatePicker(dateSetListener);
            }
        });

        // The spinner labels come from point_history_source_list. Each label must match a
        // sourceCodes key exactly to map to a code.
        ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(this,
                R.array.point_history_source_list,
                android.R.layout.simple_spinner_item
        );

        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        categorySpinner.setAdapter(adapter);
        categorySpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                selectedSourceIndex = position;
                // The chosen label text is the lookup key, so the selection is matched by text,
                // not by position.
                String key = adapterView.getItemAtPosition(position).toString();
                selectedSource = sourceCodes.get(key);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
    }

    private void showNetworkWarning() {
        // The banner shows only when the device is offline, and always with the no-network
        // message. When the device is online it is hidden, whatever a request returned.
        if (IchannelUtil.isNetworkConnected(this)) {
            IchannelUtil.setVisible(findViewById(R.id.network_warning), false);
        } else {
            IchannelUtil.setVisible(findViewById(R.id.network_warning), true);
            ((TextView)findViewById(R.id.global_warning_text)).setText(R.string.no_network_err);
        }
    }

    /**
     * init runs before setupViews, so sourceCodes is filled before the spinner listener that reads
     * it is installed.
     */
    private void init() {
        companyId = UserPreferences.getUserAccount();
        role = UserPreferences.getRole();

        sourceCodes = new HashMap<>();
        sourceCodes.put(getString(R.string.all), null);
        sourceCodes.put(getString(R.string.sales_record), "SN");
        sourceCodes.put(getString(R.string.university), "UI");
        sourceCodes.put(getString(R.string.redeem), "RD");
        sourceCodes.put(getString(R.string.irregular), "IR");
    }

    public void onLoadError() {
        // Hides the spinner whether or not it was showing, then refreshes the banner from the
        // current connection state.
        progressBar.setVisibility(View.GONE);
        showNetworkWarning();
    }

    public void showHistory(List<Point> points) {
        progressBar.setVisibility(View.GONE);

        // Sorts the given list in place, largest getCdtInt first, because point2 is compared to
        // point1.
        Collections.sort(points, new Comparator<Point>() {
            @Override
            public int compare(Point point1, Point point2) {
                return point2.getCdtInt().compareTo(point1.getCdtInt());
            }
        });
        historyAdapter.setItems(points);
        historyAdapter.notifyDataSetChanged();
        // An empty result shows the no-data text. Any other size hides it.
        if(points.size() == 0) {
            tvNoData.setVisibility(View.VISIBLE);
        } else {
            tvNoData.setVisibility(View.GONE);
        }
        showNetworkWarning();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_point_history);
        setupToolbar();
        init();
        setupViews();
        showNetworkWarning();
    }

    @Override
    protected void onResume() {
        // Does not reload: history only changes through a search.
        super.onResume();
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

    @Override
    public void onClick(View view) {
        switch(view.getId()) {
            case R.id.btn_point_search:
                progressBar.setVisibility(View.VISIBLE);
                loadHistory();
                break;
        }
    }
}
