/*
 * Shows the payment detail list found by PaymentStatementActivity, which passes it in the intent
 * under PaymentDetailList. onCreate builds the toolbar and views first. It then either binds the
 * list to a PaymentSearchAdapter or shows the no-data text in its place. The toolbar's home button
 * acts as back, and onResume toggles the network banner according to current connectivity.
 */
package com.teltario.ichannel.paymentstatement;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import payment.statement.adapter.PaymentSearchAdapter;

import com.teltario.ichannel.BaseActivity;
import com.teltario.ichannel.util.IchannelUtil;
import com.teltario.ichannel.util.WindowStyler;
import com.teltario.ichannel.webservice.item.payment.PaymentDetailListItem;
import com.teltario.ichannel.ww.R;

public class PaymentStatementSearchResultActivity extends BaseActivity {

    private TextView warningText;
    private PaymentDetailLoader loader;
    private TextView noDataView;
    private PaymentDetailListItem detailItem;
    private RecyclerView recyclerView;
    private RecyclerView.LayoutManager layoutManager;
    private PaymentSearchAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payment_statement_search_result);
        init();
        initWarningView();
        setupToolbar();
        recyclerView = findViewById(R.id.recyclerView);
        // Both views are looked up before the intent is read because the branch below sets the
        // visibility of each one.
        noDataView = findViewById(R.id.no_data);
        // 初始化 TextView 的顯示狀態
        if (getIntent() != null){
            detailItem = getIntent().getParcelableExtra("PaymentDetailList");
        }
        // The list is shown only when the item exists and its count is present and positive. A
        // missing extra, a null count or a count of zero all fall through to the no-data view. The
        // adapter receives getList() as is, so only the count decides which view appears.
        if (detailItem != null && detailItem.getCount() != null && detailItem.getCount() > 0){
            recyclerView.setVisibility(View.VISIBLE);
            noDataView.setVisibility(View.GONE);
            layoutManager = new LinearLayoutManager(PaymentStatementSearchResultActivity.this);
            recyclerView.setLayoutManager(layoutManager);

            adapter = new PaymentSearchAdapter(detailItem.getList());
            recyclerView.setAdapter(adapter);
        } else {
            recyclerView.setVisibility(View.GONE);
            noDataView.setVisibility(View.VISIBLE);
        }
    }

    private void init() {
        // The loader is bound to this activity, and its handler forwards results only to
        // PaymentStatementActivity.
        loader = new PaymentDetailLoader(PaymentStatementSearchResultActivity.this);
    }

    private void initWarningView() {
        warningText = (TextView) findViewById(R.id.global_warning_text);
    }

    private void setupToolbar() {
        WindowStyler.applyWindowStyle(this);

        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(R.string.payment_statement_search_result_title);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
    }

    /**
     * Menu
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int menuId = item.getItemId();
        // The home id comes from the up arrow enabled in setupToolbar and is handled like the back
        // button.
        if (menuId == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The banner depends only on connectivity at resume time, so a connection restored while
        // the screen was hidden clears it on return.
        if (IchannelUtil.isNetworkConnected(PaymentStatementSearchResultActivity.this)) {
            IchannelUtil.setVisible(PaymentStatementSearchResultActivity.this.findViewById(R.id.network_warning), false);
        } else {
            IchannelUtil.setVisible(PaymentStatementSearchResultActivity.this.findViewById(R.id.network_warning), true);
        }
    }
}
