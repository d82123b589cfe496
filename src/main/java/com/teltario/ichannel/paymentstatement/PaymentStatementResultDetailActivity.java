/*
 * Displays one payment result, taken from the launching intent under the key PaymentResultItem, as
 * a vertical list through PaymentDetailAdapter. onCreate sets up the layout, loader, warning text
 * and toolbar before binding the list. onResume shows the network banner only while the device has
 * no connection, and the toolbar's home button returns to the previous screen.
 */
package com.teltario.ichannel.paymentstatement;

import android.os.Bundle;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.teltario.ichannel.BaseActivity;
import com.teltario.ichannel.util.IchannelUtil;
import com.teltario.ichannel.util.WindowStyler;
import com.teltario.ichannel.webservice.item.payment.PaymentResultItem;
import com.teltario.ichannel.ww.R;

import payment.statement.adapter.PaymentDetailAdapter;

public class PaymentStatementResultDetailActivity extends BaseActivity {

    private TextView warningText;
    private PaymentDetailLoader loader;
    private PaymentResultItem resultItem;
    private RecyclerView recyclerView;
    private RecyclerView.LayoutManager layoutManager;
    private PaymentDetailAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payment_statement_result_detail);
        // init creates a PaymentDetailLoader bound to this activity; that loader's handler
        // forwards results only to PaymentStatementActivity.
        init();
        initWarningView();
        setupToolbar();
        if (getIntent() != null){
            // resultItem stays null when the extra is absent, and that null is handed to the
            // adapter as is.
            resultItem = getIntent().getParcelableExtra("PaymentResultItem");
        }

        recyclerView = findViewById(R.id.recyclerView);
        layoutManager = new LinearLayoutManager(PaymentStatementResultDetailActivity.this);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new PaymentDetailAdapter(resultItem);
        recyclerView.setAdapter(adapter);
    }

    private void init() {
        loader = new PaymentDetailLoader(PaymentStatementResultDetailActivity.this);
    }

    private void initWarningView() {
        warningText = (TextView) findViewById(R.id.global_warning_text);
    }

    private void setupToolbar() {
        WindowStyler.applyWindowStyle(this);

        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(R.string.payment_statement_result_detail_title);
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
        // The up arrow enabled in setupToolbar arrives as android.R.id.home and is treated like
        // the back button; other items go to the superclass.
        int menuId = item.getItemId();
        if (menuId == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Checked on every resume, so the banner follows connectivity changes made while the
        // screen was hidden. Unlike PaymentStatementActivity, this screen does not report server
        // failures.
        if (IchannelUtil.isNetworkConnected(PaymentStatementResultDetailActivity.this)) {
            IchannelUtil.setVisible(PaymentStatementResultDetailActivity.this.findViewById(R.id.network_warning), false);
        } else {
            IchannelUtil.setVisible(PaymentStatementResultDetailActivity.this.findViewById(R.id.network_warning), true);
        }
    }
}
