/*
 * Lists the redeemable prizes, tracks the quantities the user picks and shows a checkout bar with
 * the total point cost checked against the available balance. RedeemRequester is created in
 * loadPrizes during onCreate; onPrizesLoaded, onPrizesFailed and updateAvailablePoint are the
 * entry points for the loaded data. PrizeAdapter reports quantity edits through onPrizesChanged.
 * Checkout sends the selected prizes and the point balance to CheckoutActivity for a result, and
 * onActivityResult merges the returned list back into the prizes.
 */
package com.teltario.ichannel.redeem;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.redeem.RedeemRequester;
import app.redeem2.PrizeAdapter;
import app.redeem2.PrizeChangeListener;

import com.annimon.stream.Collectors;
import com.annimon.stream.Stream;
import com.teltario.ichannel.BaseActivity;
import com.teltario.ichannel.swagger.codegen.item.Point;
import com.teltario.ichannel.swagger.codegen.item.PrizeInfo;
import com.teltario.ichannel.util.IchannelUtil;
import com.teltario.ichannel.util.WindowStyler;
import com.teltario.ichannel.ww.R;

import java.io.Serializable;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class RedeemActivity extends BaseActivity
        implements
        PrizeChangeListener,
        View.OnClickListener {

    private List<PrizeInfo> prizes = new ArrayList<>();
    private List<PrizeInfo> selectedPrizes = new ArrayList<>();
    private RecyclerView recyclerView;
    private RecyclerView.LayoutManager layoutManager;
    private PrizeAdapter adapter;
    private TextView availablePointText;
    private RedeemRequester presenter;
    private TextView checkoutPointText;
    private TextView notEnoughPointText;
    private ConstraintLayout checkoutBar;
    private Button checkoutButton;
    private ProgressBar loadingBar;
    private TextView noDataText;
    private Point point;
    /**
     * Used both when starting checkout and when matching its result.
     */
    int requestCode = 1;
    /**
     * Groups thousands, e.g. 1234567 becomes "1,234,567".
     */
    DecimalFormat pointFormat = new DecimalFormat("#,###");

    private void setupRecyclerView() {
        layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(recyclerView.getContext(), DividerItemDecoration.VERTICAL);
        recyclerView.addItemDecoration(dividerItemDecoration);
        adapter = new PrizeAdapter(this, this);
        recyclerView.setAdapter(adapter);
    }

    private void setupToolbar() {
        WindowStyler.applyWindowStyle(this);
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(R.string.redeem_point);
        setSupportActionBar(toolbar);

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
    }

    /**
     * Result code 1 shows the warning banner, worded by connectivity: a server error when a
     * network is present, a no-network error otherwise. Any other code hides it.
     */
    private void updateNetworkWarning() {
        if (presenter.getResultCode() == 1) {
            if (IchannelUtil.isNetworkConnected(this)) {
                ((TextView)findViewById(R.id.global_warning_text)).setText(R.string.cannot_connect_to_server_err);
            } else {
                ((TextView)findViewById(R.id.global_warning_text)).setText(R.string.no_network_err);
            }

            IchannelUtil.setVisible(findViewById(R.id.network_warning), true);
        } else {
            IchannelUtil.setVisible(findViewById(R.id.network_warning), false);
        }
    }

    private void init() {
        checkoutButton = findViewById(R.id.btn_redeem_checkout);
        checkoutBar = findViewById(R.id.view_checkout);
        checkoutPointText = findViewById(R.id.tv_redeem_checkout_point);
        notEnoughPointText = findViewById(R.id.tv_not_enough_point);
        availablePointText = findViewById(R.id.tv_available_point);
        recyclerView = findViewById(R.id.rc_redeem_prize);
        noDataText = findViewById(R.id.tv_noData);
        loadingBar = findViewById(R.id.progress_redeem_loading);
        // Hidden until a selection has a positive total cost.
        checkoutBar.setVisibility(View.GONE);
        checkoutButton.setOnClickListener(this);
    }

    /**
     * Sums redeemPoint × qty with addExact. If a sum overflows, that step sets the total to
     * Integer.MAX_VALUE and the loop continues from there. Example: 500 × 2 plus 1200 × 1 gives
     * 2200 and shows "- 2,200". With 2000 available, the warning shows and the button is disabled
     * at half opacity. If the balance has not loaded yet, the button stays enabled.
     */
    private void updateCheckoutBar(List<PrizeInfo> selectedPrizes) {
        long checkoutPoint = 0;
        for (PrizeInfo prize : selectedPrizes) {
            try {
                checkoutPoint = Math.addExact(checkoutPoint,
                        prize.getRedeemPoint().longValue() * prize.getQty().longValue());
            } catch (ArithmeticException e) {
                e.getMessage();
                checkoutPoint = Integer.MAX_VALUE;
            }
        }

        if (checkoutPoint > 0) {
            checkoutBar.setVisibility(View.VISIBLE);
            checkoutPointText.setText("- " + pointFormat.format(checkoutPoint));

            if (this.point != null && checkoutPoint > this.point.getAvailablePoint()) {
                notEnoughPointText.setVisibility(View.VISIBLE);
                checkoutButton.setEnabled(false);
                checkoutButton.setAlpha((float) 0.5);
            } else {
                notEnoughPointText.setVisibility(View.GONE);
                checkoutButton.setEnabled(true);
                checkoutButton.setAlpha((float) 1);
            }
        } else {
            // A zero total, e.g. an empty selection, hides the bar and leaves the button state as
            // it was.
            checkoutBar.setVisibility(View.GONE);
        }
    }

    private void loadPrizes() {
        loadingBar.setVisibility(View.VISIBLE);
        // The presenter is created here, and onResume's requestPoint depends on it, so onCreate
        // must call this first.
        presenter = new RedeemRequester(this);
        presenter.requestDefaultList();
    }

    public void onPrizesFailed() {
        noDataText.setVisibility(View.VISIBLE);
        loadingBar.setVisibility(View.GONE);
        updateNetworkWarning();
    }

    public void onPrizesLoaded(List<PrizeInfo> prizes) {
        loadingBar.setVisibility(View.GONE);
        // A null list is treated as empty.
        this.prizes = prizes != null ? prizes : new ArrayList<>();
        if (prizes == null || prizes.size() == 0) {
            noDataText.setVisibility(View.VISIBLE);
        } else {
            noDataText.setVisibility(View.GONE);
        }

        // Every quantity is reset to 0, so a freshly loaded list starts with nothing selected.
        for (int i = 0; i < this.prizes.size(); i++) {
            this.prizes.get(i).setQty(0L);
        }

        adapter.setPrizes(this.prizes);
        adapter.notifyDataSetChanged();

        updateNetworkWarning();
    }

    @Override
    public void onPrizesChanged(List<PrizeInfo> list, boolean changed) {
        // Keeps only prizes with a positive quantity; the changed flag is not used.
        selectedPrizes = Stream.of(list)
                .filter(p -> p.getQty() > 0)
                .collect(Collectors.toList());

        updateCheckoutBar(selectedPrizes);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == this.requestCode && resultCode == RESULT_OK) {
            // After a successful redeem this is an empty list, so the bar hides and all quantities
            // end at zero. Otherwise it holds the prizes with the quantities edited at checkout.
            selectedPrizes = (List<PrizeInfo>) data.getSerializableExtra("checkoutList");
            updateCheckoutBar(selectedPrizes);
            for (PrizeInfo p : prizes) {
                p.setQty(0L);
            }
            // Put the returned checkout entries back in place of the matching prizes
            for (PrizeInfo p : selectedPrizes) {
                prizes = Stream.of(prizes)
                        .map(pi -> {
                            if (pi.getGuid().equals(p.getGuid())) {
                                return p;
                            }
                            return pi;
                        })
                        .collect(Collectors.toList());
            }
            adapter.setPrizes(prizes);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_redeem_checkout:
                Intent intent = new Intent(this, CheckoutActivity.class);
                Bundle bundle = new Bundle();
                // The balance may still be null if it has not loaded yet.
                bundle.putSerializable("prizeList", (Serializable) selectedPrizes);
                bundle.putSerializable("availablePoint", this.point);
                intent.putExtras(bundle);
                startActivityForResult(intent, requestCode);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_redeem);

        setupToolbar();

        init();

        loadPrizes();

        setupRecyclerView();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater menuInflater = getMenuInflater();
        menuInflater.inflate(R.menu.menu_redeem, menu);
        for (int i = 0; i < menu.size(); i++) {
            MenuItem item = menu.getItem(i);
            final Drawable drawable = item.getIcon();
            // Each icon is set back to its own drawable.
            item.setIcon(drawable);
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // Both branches fall through to the superclass handler.
        if (id == android.R.id.home) {
            onBackPressed();
        } else if (id == R.id.redeem_history) {
            Intent intent = new Intent(this, RedeemHistoryActivity.class);
            startActivity(intent);
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshes the balance every time the screen comes back, for example after a checkout.
        presenter.requestPoint();
    }

    /**
     * Stores the balance that updateCheckoutBar compares against. The checkout bar is not
     * recomputed here, so the new balance applies from the next selection change.
     */
    public void updateAvailablePoint(Point point) {
        this.point = point;
        availablePointText.setText(pointFormat.format(point.getAvailablePoint()));
    }

}
