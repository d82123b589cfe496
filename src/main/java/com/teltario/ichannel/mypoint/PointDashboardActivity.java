/*
 * Point dashboard that shows the available total, the total awaiting confirmation, and a list of
 * point records. onCreate sets up the toolbar and views, sets the network warning text, and calls
 * loadData. onResume calls loadData again, so the first start runs the three loader requests
 * twice. Results come in through the public showAvailablePoints, showAwaitingPoints and
 * showPointRecords, which store the value and update the matching view. Tapping the available
 * total or the menu item opens point history, and tapping the awaiting total opens sale info.
 */
package com.teltario.ichannel.mypoint;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.points.PointDataLoader;
import app.prefs.UserPreferences;

import com.teltario.ichannel.BaseActivity;
import com.teltario.ichannel.SaleInfoActivity;
import com.teltario.ichannel.redeem.RedeemActivity;
import com.teltario.ichannel.util.IchannelUtil;
import com.teltario.ichannel.util.WindowStyler;
import com.teltario.ichannel.webservice.item.redeem.Point;
import com.teltario.ichannel.ww.R;

import java.text.DecimalFormat;
import java.util.List;

import point.ui.PointRecordAdapter;

public class PointDashboardActivity extends BaseActivity implements View.OnClickListener {
    private RecyclerView recyclerView;
    private RecyclerView.LayoutManager layoutManager;
    private PointRecordAdapter recordAdapter;
    private TextView tvNoData;
    private TextView tvAvailablePoints;
    private TextView tvAwaitingPoints;
    private Button btnRedeem;
    private ConstraintLayout awaitingLayout;
    private ConstraintLayout availableLayout;

    private PointDataLoader dataLoader;
    private Point availablePoint;
    private Point awaitingPoint;
    private List<Point> pointRecords;

    /**
     * Groups thousands with commas and shows no decimals, so 1234567 is shown as "1,234,567".
     */
    DecimalFormat pointFormat = new DecimalFormat("#,###");

    private void setupToolbar() {
        WindowStyler.applyWindowStyle(this);
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(R.string.my_point);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
    }

    /**
     * setupViews must run after setContentView, because every findViewById here depends on that
     * layout.
     */
    private void setupViews() {
        awaitingLayout = findViewById(R.id.cl_points_awaiting_confirmation);
        awaitingLayout.setOnClickListener(this);
        availableLayout = findViewById(R.id.cl_available_points);
        availableLayout.setOnClickListener(this);

        tvNoData = findViewById(R.id.tv_noData);
        tvAvailablePoints = findViewById(R.id.tv_available_points_value);
        tvAwaitingPoints = findViewById(R.id.tv_points_awaiting_confirmation_value);
        btnRedeem = findViewById(R.id.bt_redeem);

        // The redeem button is shown and wired only when the user's approved functions contain
        // "POINT_SALES_INCENTIVE". Otherwise it is hidden and gets no listener.
        if (UserPreferences.getApproveFuncList().contains("POINT_SALES_INCENTIVE")) {
            btnRedeem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(PointDashboardActivity.this, RedeemActivity.class);
                    startActivity(intent);
                }
            });
        } else {
            btnRedeem.setVisibility(View.GONE);
        }

        recyclerView = findViewById(R.id.rc_point_record);
        // No adapter is attached here. showPointRecords attaches a new one each time records
        // arrive.
        recyclerView.setLayoutManager(layoutManager = new LinearLayoutManager(this));
    }

    private void showNetworkWarning() {
        // Only the warning text is chosen here, with the server message when online and the
        // no-network message when offline. The banner's visibility is not changed.
        if (IchannelUtil.isNetworkConnected(this)) {
            ((TextView)findViewById(R.id.global_warning_text)).setText(R.string.cannot_connect_to_server_err);
        } else {
            ((TextView)findViewById(R.id.global_warning_text)).setText(R.string.no_network_err);
        }
    }

    private void loadData() {
        // Each call makes a new loader and sends three requests in this order: redeem points,
        // points, and the point list. Which show method runs for each result depends on the
        // loader.
        dataLoader = new PointDataLoader(this);
        dataLoader.requestRedeemPoint();
        dataLoader.requestPoint();
        dataLoader.requestPointList();
    }

    private void openPointHistory() {
        startActivity(new Intent(this, PointHistoryActivity.class));
    }

    private void openSaleInfo(){
        startActivity(new Intent(this, SaleInfoActivity.class));
    }

    public void showAwaitingPoints(Point point) {
        awaitingPoint = point;
        // The awaiting total uses getPoint, while showAvailablePoints uses getAvailablePoint on
        // the Point it receives.
        tvAwaitingPoints.setText(pointFormat.format(point.getPoint()));
    }

    @Override
    public void onClick(View view) {
        // Only the two summary layouts registered in setupViews reach this switch. The redeem
        // button has its own listener.
        switch(view.getId()) {
            case R.id.cl_available_points:
                openPointHistory();
                break;
            case R.id.cl_points_awaiting_confirmation:
                openSaleInfo();
                break;
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_point_dashboard);
        setupToolbar();
        setupViews();
        // The warning text is set once at creation and is not refreshed when data arrives.
        showNetworkWarning();
        loadData();
    }

    @Override
    public boolean onCreateOptionsMenu(final Menu menu) {
        // Adds the menu that contains the point_history item handled in onOptionsItemSelected.
        getMenuInflater().inflate(R.menu.menu_my_point, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
            case R.id.point_history:
                openPointHistory();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        loadData();
    }

    public void showPointRecords(List<Point> pointRecords) {
        this.pointRecords = pointRecords;
        // Each delivery builds a new adapter from the given list, which replaces the previous list
        // completely.
        recordAdapter = new PointRecordAdapter(pointRecords);
        recyclerView.setAdapter(recordAdapter);
    }

    public void showAvailablePoints(Point point) {
        availablePoint = point;
        // Formats with the same "#,###" pattern, so 2500 is shown as "2,500".
        tvAvailablePoints.setText(pointFormat.format(point.getAvailablePoint()));
    }
}
