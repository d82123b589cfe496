/*
 * Shows the prizes picked for checkout and submits them as one redeem request. onCreate reads the
 * "prizeList" and "availablePoint" extras into RedeemCheckoutAdapter. It then starts a
 * country/city fetch whose callback fills the adapter's state/province data, and for country "TW"
 * it also asks for a customized note that is pushed into the adapter. The submit button disables
 * itself, validates through the adapter, and posts the built history on a background thread, which
 * always re-enables the button when it ends. The caller gets its result through finishWithResult
 * under the "checkoutList" key.
 */
package com.teltario.ichannel.redeem;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.clockin.ApiClient;
import app.company.CountryCityFetcher;
import app.prefs.UserPreferences;
import app.redeem2.PrizeLoadListener;
import app.redeem2.RedeemCheckoutAdapter;

import com.teltario.ichannel.BaseActivity;
import com.teltario.ichannel.ErrorStateCodeException;
import com.teltario.ichannel.swagger.codegen.ApiException;
import com.teltario.ichannel.swagger.codegen.api.UserApi;
import com.teltario.ichannel.swagger.codegen.item.Point;
import com.teltario.ichannel.swagger.codegen.item.PrizeInfo;
import com.teltario.ichannel.swagger.codegen.item.RedeemHistoryList;
import com.teltario.ichannel.util.IchannelUtil;
import com.teltario.ichannel.util.WindowStyler;
import com.teltario.ichannel.view.IchannelLoadingDialog;
import com.teltario.ichannel.webservice.api.redeem.RedeemHistoryPostApi;
import com.teltario.ichannel.webservice.item.onesvc.OneSvcResponse;
import com.teltario.ichannel.webservice.item.register.StateProvinceCityItem;
import com.teltario.ichannel.ww.R;
import com.google.gson.internal.LinkedTreeMap;

import com.teltario.ichannel.swagger.codegen.ApiCallback;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class CheckoutActivity extends BaseActivity
        implements
        PrizeLoadListener,
        CountryCityFetcher.CountryCityCallback,
        View.OnClickListener,
        RedeemCheckoutAdapter.CheckoutListener {

    private List<PrizeInfo> prizeList = new ArrayList<>();
    private Point availablePoint = new Point();
    private Button submitButton;
    private RecyclerView recyclerView;
    private RecyclerView.LayoutManager layoutManager;
    private RedeemCheckoutAdapter adapter;
    private List<StateProvinceCityItem> stateProvinceCities;
    private CountryCityFetcher presenter;
    /**
     * Made non-cancelable in onCreate. Shown when redeem starts and dismissed only in redeem's
     * finally block.
     */
    IchannelLoadingDialog loadingDialog;
    /**
     * Replaced with the adapter's built history on each accepted submit, just before it is posted.
     */
    RedeemHistoryList checkoutList = new RedeemHistoryList();

	/**
	 * Receives the customized-note query; failures and progress are ignored, so a failed query
	 * leaves the adapter unchanged.
	 */
	ApiCallback<OneSvcResponse> noteCallback = new ApiCallback<OneSvcResponse>() {
        @Override
        public void onFailure(ApiException e, int statusCode, Map<String, List<String>> responseHeaders) {}
        @Override
		public void onSuccess(OneSvcResponse result, int statusCode, Map<String, List<String>> responseHeaders) {
			// Only the first data element is read. It is cast to a string map, which relies on
			// Gson having decoded it as a LinkedTreeMap. An empty data list changes nothing.
			if(result.getData().size()>0) {
				Map<String, String> map = (LinkedTreeMap<String, String>) result.getData().get(0);
				for (Map.Entry<String, String> entry : map.entrySet()) {
					if ("CUSTOMIZE_NOTE".equals(entry.getKey())) {
                        CheckoutActivity.this.adapter.setMomoMember(entry.getValue());
					}
				}
				// The callback may run off the main thread, so the refresh is posted to the UI
				// thread.
				runOnUiThread(() -> adapter.notifyDataSetChanged());
			}
		}

        @Override
        public void onUploadProgress(long bytesWritten, long contentLength, boolean done) {}

        @Override
        public void onDownloadProgress(long bytesRead, long contentLength, boolean done) {}
    };

    /**
     * A submit goes ahead only if both static adapter flags are set and the adapter builds a
     * non-null history; buildRedeemHistory is called once to test and again for the value.
     * Otherwise the button is re-enabled so the user can correct the form and retry. On success
     * the button stays disabled until redeem's finally block.
     */
    private void checkAndRedeem() {
        if (RedeemCheckoutAdapter.receiverValid && RedeemCheckoutAdapter.declarationValid
                && adapter.buildRedeemHistory() != null) {
            checkoutList = adapter.buildRedeemHistory();
            redeem(checkoutList);
            return;
        }
        submitButton.setEnabled(true);
    }

    /**
     * Always returns RESULT_OK on the incoming intent. With cancel=true the caller gets an empty
     * list, which RedeemActivity reads as "clear every quantity". With cancel=false it gets the
     * adapter's current prizes, so edits made here carry back. The adapter's list must be
     * Serializable for the cast to hold.
     */
    private void finishWithResult(boolean cancel) {
        Bundle bundle = new Bundle();
        if (cancel) {
            bundle.putSerializable("checkoutList", new ArrayList<>());
        } else {
            bundle.putSerializable("checkoutList", (Serializable) adapter.getPrizes());
        }
        getIntent().putExtras(bundle);
        setResult(RESULT_OK, getIntent());
        finish();
    }

    private void showErrorStatus() {
        // Shows the shared error dialog with the fixed code string "-9".
        IchannelUtil.showErrorDialog(this, String.valueOf(-9));
    }

	/**
	 * The query passes the login id as a one-field JSON string. The result arrives later in
	 * noteCallback. Only an ApiException thrown while issuing the call is handled here: it goes to
	 * throwIfUnauthorized, and if that throws ErrorStateCodeException an error dialog is posted.
	 * Any other outcome is silent.
	 */
	private void loadCustomizedNote() {
        UserApi api  = new UserApi();
        try {
            api.callUserFromGetAsync("ichannel", "last_successfully_redeemed_customized_note_by_login_id",
                    "{\"loginId\":\""+ UserPreferences.getUserAccount()+ "\""+"}",0,0,false,noteCallback);
        } catch (ApiException e) {
            try {
                IchannelUtil.throwIfUnauthorized(e);
            } catch (ErrorStateCodeException ecx) {
                runOnUiThread(this::showErrorStatus);
            }
        }
	}

    private void setupToolbar() {
        WindowStyler.applyWindowStyle(this);
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(R.string.redeem_checkout);
        // The close icon acts as Up; onOptionsItemSelected turns it into finishWithResult(false).
        toolbar.setNavigationIcon(R.drawable.ic_close);
        setSupportActionBar(toolbar);

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
    }

    /**
     * ApiClient.execute returns its result directly, so the post runs on a new thread to keep it
     * off the UI thread. A null result fails on unboxing and lands in the generic Exception
     * branch. A false result shows nothing, but the finally block still re-enables the button and
     * closes the dialog.
     */
    private void redeem(RedeemHistoryList list) {
        loadingDialog.show();

        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Boolean redeemed = (Boolean) ApiClient.execute(new RedeemHistoryPostApi(CheckoutActivity.this, list));

                    if (redeemed) {
                        // A successful redeem returns an empty list, so the caller resets all its
                        // quantities.
                        finishWithResult(true);
                    }
                } catch (ErrorStateCodeException e) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // State "400" with code 1, 2, 3, 4, 7, 8 or 9 maps to its own message.
                            // Anything else, for example state "400" with code 5, or state "500",
                            // gets the generic failure message.
                            if (e.getState().equals(String.valueOf(400)) && e.getCode() == 1) {
                                IchannelUtil.showTitledDialog(CheckoutActivity.this,
                                        getResources().getString(R.string.redeem_failed_title),
                                        getResources().getString(R.string.redeem_failed_message_status_code_1));
                            } else if (e.getState().equals(String.valueOf(400)) && e.getCode() == 2) {
                                IchannelUtil.showTitledDialog(CheckoutActivity.this,
                                        getResources().getString(R.string.redeem_failed_title),
                                        getResources().getString(R.string.redeem_failed_message_status_code_2));
                            } else if (e.getState().equals(String.valueOf(400)) && e.getCode() == 3) {
                                IchannelUtil.showTitledDialog(CheckoutActivity.this,
                                        getResources().getString(R.string.redeem_failed_title),
                                        getResources().getString(R.string.redeem_failed_message_status_code_3));
                            } else if (e.getState().equals(String.valueOf(400)) && e.getCode() == 4) {
                                IchannelUtil.showTitledDialog(CheckoutActivity.this,
                                        getResources().getString(R.string.redeem_failed_title),
                                        getResources().getString(R.string.redeem_failed_message_status_code_4));
                            } else if (e.getState().equals(String.valueOf(400)) && e.getCode() == 7) {
                                IchannelUtil.showTitledDialog(CheckoutActivity.this,
                                        getResources().getString(R.string.redeem_failed_title),
                                        getResources().getString(R.string.KEY_redeem_error_msg_7));
                            } else if (e.getState().equals(String.valueOf(400)) && e.getCode() == 8) {
                                IchannelUtil.showTitledDialog(CheckoutActivity.this,
                                        getResources().getString(R.string.redeem_failed_title),
                                        getResources().getString(R.string.KEY_redeem_error_msg_8));
                            } else if (e.getState().equals(String.valueOf(400)) && e.getCode() == 9) {
                                IchannelUtil.showTitledDialog(CheckoutActivity.this,
                                        getResources().getString(R.string.redeem_failed_title),
                                        getResources().getString(R.string.KEY_redeem_error_msg_9));
                            } else {
                                IchannelUtil.showTitledDialog(CheckoutActivity.this,
                                        getResources().getString(R.string.redeem_failed_title),
                                        getResources().getString(R.string.redeem_failed_message));
                            }
                        }
                    });
                    e.toString();
                    e.printStackTrace();
                } catch (Exception e) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            IchannelUtil.showTitledDialog(CheckoutActivity.this,
                                    getResources().getString(R.string.redeem_failed_title),
                                    getResources().getString(R.string.redeem_failed_message));
                        }
                    });
                    e.toString();
                    e.printStackTrace();
                } finally {
                    // Runs on every outcome, so the button is usable again and the loading dialog
                    // never stays up.
                    runOnUiThread(() -> {
                        submitButton.setEnabled(true);
                        loadingDialog.dismiss();
                    });
                }
            }
        }).start();
    }

    /**
     * Scrolls so that adapter position 3 sits at the top, focuses the first field and runs
     * validation. onClick calls this before checkAndRedeem reads the adapter's flags. If the list
     * or its linear layout manager is missing, validation is skipped too.
     */
    public void resetScroll() {
        if (recyclerView != null && recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
            ((LinearLayoutManager) recyclerView.getLayoutManager())
                    .scrollToPositionWithOffset(3, 0);
            adapter.focusFirstField();
            adapter.validateCheckout();
        }
    }

    /**
     * Failure callback with no arguments; left empty, so nothing is shown.
     */
    @Override
    public void onFailure() {

    }

    /**
     * Keeps the loaded list and gives it to the adapter, then redraws every row because the rows
     * that use the list can be anywhere.
     */
    @Override
    public void onCountryCitiesLoaded(List<StateProvinceCityItem> statesProvinceCityItems) {
        this.stateProvinceCities = statesProvinceCityItems;
        adapter.setStateProvinces(statesProvinceCityItems);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onPrizesLoaded(List<PrizeInfo> list) {
        // Only an empty list matters: the screen closes and hands back the adapter's prizes. A
        // non-empty list is ignored.
        if (list.size() == 0) {
            finishWithResult(false);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Order matters: validate first, disable to block double submits, then checkAndRedeem,
            // which re-enables the button if the form is rejected.
            case R.id.btn_redeem_submit:
                resetScroll();
                submitButton.setEnabled(false);
                checkAndRedeem();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_checkout);

        setupToolbar();
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        // Upper-cased for the country/city fetch. The "TW" check below compares the raw stored
        // value.
        String country = UserPreferences.getCountry2().toUpperCase();

        Intent intent = getIntent();
        // Set by RedeemActivity's checkout click under these keys. A missing list makes the size()
        // call below throw.
        prizeList = (List<PrizeInfo>) intent.getSerializableExtra("prizeList");
        availablePoint = (Point) intent.getSerializableExtra("availablePoint");
        prizeList.size();

        submitButton = findViewById(R.id.btn_redeem_submit);
        submitButton.setOnClickListener(this);

        recyclerView = findViewById(R.id.rc_checkout);
        layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(recyclerView.getContext(), DividerItemDecoration.VERTICAL);
        recyclerView.addItemDecoration(dividerItemDecoration);
        // The activity is passed three times and serves as the adapter's listeners.
        adapter = new RedeemCheckoutAdapter(this, this, this);
        adapter.setData(prizeList, availablePoint);
        recyclerView.setAdapter(adapter);
        recyclerView.scrollToPosition(0);

        loadingDialog = new IchannelLoadingDialog(this);
        // Cannot be dismissed by the user while a redeem request is running.
        loadingDialog.setCancelable(false);

        presenter = new CountryCityFetcher(this, country, this);
        presenter.fetchCountryCities();
		// The customized note is only offered for Taiwan
		if("TW".equals(UserPreferences.getCountry2())) {
            // onCreate already runs on the UI thread, so this just runs the call at once; the
            // network work itself is asynchronous.
            this.runOnUiThread(this::loadCustomizedNote);
		}
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // Up/close returns the adapter's current prizes, so quantities changed at checkout
            // reach RedeemActivity.
            case android.R.id.home:
                finishWithResult(false);
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

}
