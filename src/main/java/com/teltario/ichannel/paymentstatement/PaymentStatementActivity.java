/*
 * Lets the user choose a start and end date, validates the range and runs a payment detail search;
 * a successful search opens PaymentStatementSearchResultActivity. The date text views hold the
 * range that is searched, while startCalendar and endCalendar only seed the pickers and compute
 * the default end date. A search click shows the loading dialog and calls PaymentDetailLoader,
 * whose handler later calls onSearchResult or onSearchFailed here. Both callbacks close the dialog
 * and refresh the network warning from the loader's status. On creation, a background check
 * decides whether the payment agreement dialog must be shown first.
 */
package com.teltario.ichannel.paymentstatement;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import app.clockin.ApiClient;
import app.prefs.UserPreferences;

import com.teltario.ichannel.BaseActivity;
import com.teltario.ichannel.util.IchannelUtil;
import com.teltario.ichannel.util.WindowStyler;
import com.teltario.ichannel.view.IchannelLoadingDialog;
import com.teltario.ichannel.webservice.api.payment.PaymentAgreementTask;
import com.teltario.ichannel.webservice.item.payment.PaymentAgreementResultItem;
import com.teltario.ichannel.webservice.item.payment.PaymentDetailListItem;
import com.teltario.ichannel.ww.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class PaymentStatementActivity extends BaseActivity {

    private TextView warningText;
    private PaymentDetailLoader loader;
    private TextView startDateView;

    private TextView endDateView;
    DatePickerDialog datePickerDialog;
    Calendar startCalendar;
    Calendar endCalendar;
    private Button searchButton;
    IchannelLoadingDialog loadingDialog;
    AlertDialog alertDialog;
    private PaymentAgreementResultItem agreementResult;

    @Override
    protected void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payment_statement);
        init();
        initViews();
        setupToolbar();
        checkAgreementAsync();
    }

    /**
     * Counts whole days between the two parsed dates by integer division of the millisecond gap,
     * and allows up to 366 so a full year spanning 29 February passes. For example, 2024/01/01 to
     * 2025/01/01 is 366 days and passes, while 2025/01/02 gives 367 and fails. A reversed range
     * yields a negative count and passes here, leaving it to isStartNotAfterEnd; unparseable text
     * returns false.
     */
    private boolean isRangeWithinYear() {
        // 開始日期
        String date1 = startDateView.getText().toString();
        // 結束日期
        String date2 = endDateView.getText().toString();
        // 定義日期格式
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd");
        try {
            // 解析日期
            Date startDate = sdf.parse(date1);
            Date endDate = sdf.parse(date2);

            // 計算差值（毫秒）
            long diffInMillies = endDate.getTime() - startDate.getTime();
            // 轉換為天數
            long diffInDays = diffInMillies / (1000 * 60 * 60 * 24);

            // 如果相差天數不大於 366，則返回 true
            return diffInDays <= 366;

        } catch (ParseException e) {
            // 處理日期解析異常
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Reads the stored agreement flag on a worker thread and posts showAgreementDialog to the UI
     * thread only when the flag is unset, since the dialog must be built there. Any exception is
     * only logged, and then no dialog appears.
     */
    private void checkAgreementAsync() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    if (!UserPreferences.isPaymentIsAgreement()) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                showAgreementDialog();
                            }
                        });
                    }
                } catch (Exception e) {
                    IchannelUtil.logDebug(e.toString());
                }
            }
        }).start();
    }

    /**
     * Uses the same parsing as isRangeWithinYear; equal dates pass, so a single-day search is
     * allowed, and unparseable text counts as invalid.
     */
    private boolean isStartNotAfterEnd() {
        // 開始日期
        String date1 = startDateView.getText().toString();
        // 結束日期
        String date2 = endDateView.getText().toString();
        // 定義日期格式
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd");
        try {
            // 解析日期
            Date startDate = sdf.parse(date1);
            Date endDate = sdf.parse(date2);
            endDate.getTime();
            startDate.getTime();
            // 檢查開始日期是否在結束日期之前或相同
            return startDate.getTime() <= endDate.getTime();

        } catch (ParseException e) {
            // 處理日期解析異常
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Both date texts start as today's date, and init has already set both calendars to now, so
     * each picker opens on today until a date is chosen.
     */
    private void initViews(){
        loadingDialog = new IchannelLoadingDialog(this);
        loadingDialog.setCancelable(false);
        warningText = (TextView) findViewById(R.id.global_warning_text);
        startDateView = findViewById(R.id.startDate);
        endDateView = findViewById(R.id.endDate);
        searchButton = findViewById(R.id.btn_search);
        Date currentDate = new Date();
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy/MM/dd");

        String formattedDate = dateFormat.format(currentDate);
        startDateView.setText(formattedDate);
        endDateView.setText(formattedDate);
        searchButton.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                try {
                    // The range check runs before the order check; each failure shows its own
                    // toast and returns before the loading dialog appears.
                    if (!isRangeWithinYear()) {
                        IchannelUtil.showToast(PaymentStatementActivity.this, getString(R.string.payment_search_range_tips));
                        return;
                    }
                    if (!isStartNotAfterEnd()){
                        IchannelUtil.showToast(PaymentStatementActivity.this, getString(R.string.err_date_duration));
                        return;
                    }
                    loadingDialog.show();
                    // Start and end are widened to the first and last second of their days, so
                    // both chosen dates are included in the query.
                    Long startTime = IchannelUtil.parseGmt8Millis(startDateView.getText() + " 00:00:00");
                    Long endTime = IchannelUtil.parseGmt8Millis(endDateView.getText() + " 23:59:59");;
                    loader.fetchDetailList(startTime, endTime);
                } catch (Exception e) {
                    // 略過錯誤
                }
            }
        });
        startDateView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int day = startCalendar.get(Calendar.DAY_OF_MONTH);
                int month = startCalendar.get(Calendar.MONTH);
                int year = startCalendar.get(Calendar.YEAR);

                datePickerDialog = new DatePickerDialog(PaymentStatementActivity.this, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int mYear, int mMonth, int dayOfMonth) {
                        // The picker's month is zero-based, hence the +1. The text is written
                        // without zero padding, e.g. 2024/3/5, which SimpleDateFormat still parses
                        // because numeric fields followed by a separator accept fewer digits.
                        startDateView.setText(mYear + "/" + (mMonth + 1) + "/" + dayOfMonth);
                        startCalendar.set(mYear, mMonth, dayOfMonth);
                        // Choosing a start date also moves the end date to one year later, which
                        // keeps the default range within the 366-day limit. For example,
                        // 2023/03/01 gives an end of 2024/03/01 (366 days), and 2024/02/29 gives
                        // 2025/02/28 because Calendar.add clamps to the month's last day.
                        endCalendar.set(mYear, mMonth, dayOfMonth);
                        // 預設可選範圍為一年
                        endCalendar.add(Calendar.YEAR, 1);
                        int yearNew = endCalendar.get(Calendar.YEAR);
                        int monthNew = endCalendar.get(Calendar.MONTH) + 1;
                        int dayNew = endCalendar.get(Calendar.DAY_OF_MONTH);
                        endDateView.setText(yearNew + "/" + monthNew + "/" + dayNew);
                    }
                }, year, month, day);

                datePickerDialog.show();
            }
        });

        endDateView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int day = endCalendar.get(Calendar.DAY_OF_MONTH);
                int month = endCalendar.get(Calendar.MONTH);
                int year = endCalendar.get(Calendar.YEAR);

                datePickerDialog = new DatePickerDialog(PaymentStatementActivity.this, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int mYear, int mMonth, int dayOfMonth) {
                        // Picking an end date leaves the start untouched; choosing a start
                        // afterwards resets this end to one year after it.
                        endDateView.setText(mYear + "/" + (mMonth + 1) + "/" + dayOfMonth);
                        endCalendar.set(mYear, mMonth, dayOfMonth);
                    }
                }, year, month, day);

                datePickerDialog.show();
            }
        });
    }

    private void setupToolbar() {
        WindowStyler.applyWindowStyle(this);

        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(R.string.payment_statement_title);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
    }

    /**
     * Builds a non-cancelable dialog from dialog_payment whose OK button is the only way to close
     * it. The button sends the agreement through PaymentAgreementTask on a worker thread and
     * closes the dialog at once, without waiting for the reply.
     */
    private void showAgreementDialog() {
        ViewGroup rootView = findViewById(android.R.id.content);
        View dialogView = LayoutInflater.from(PaymentStatementActivity.this)
                .inflate(R.layout.dialog_payment, rootView, false);
        Button okButton = dialogView.findViewById(R.id.buttonOk);
        okButton.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view){
                loadingDialog.show();
                try {
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                agreementResult = (PaymentAgreementResultItem) ApiClient.execute(new PaymentAgreementTask(PaymentStatementActivity.this, true));
                                // The flag is stored only for result code 4, so after any other
                                // code or an exception the dialog is offered again the next time
                                // this activity is created.
                                if (agreementResult.getCode() == 4) {
                                    UserPreferences.setPaymentIsAgreement(true);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            } finally {
                                // Runs whether the call succeeded or threw, so the loading dialog
                                // shown on click is closed either way.
                                loadingDialog.dismiss();
                            }
                        }
                    }).start();
                } catch (Exception e){
                    e.printStackTrace();
                }
                if (alertDialog != null) {
                    alertDialog.dismiss();
                }
            }
        });
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
        dialogBuilder.setView(dialogView)
                .setCancelable(false);
        alertDialog = dialogBuilder.create();
        alertDialog.show();
    }

    /**
     * Shows the banner only when the last query ended in NG, and its text separates a device with
     * no network from one that is connected but could not reach the server. Before any query the
     * status is zero, not NG, so the banner stays hidden.
     */
    private void updateNetworkWarning() {
        if (loader.getStatus() == PaymentDetailLoader.NG) {
            if (IchannelUtil.isNetworkConnected(PaymentStatementActivity.this)) {
                warningText.setText(R.string.cannot_connect_to_server_err);
            } else {
                warningText.setText(R.string.no_network_err);
            }
            IchannelUtil.setVisible(PaymentStatementActivity.this.findViewById(R.id.network_warning), true);
        } else {
            IchannelUtil.setVisible(PaymentStatementActivity.this.findViewById(R.id.network_warning), false);
        }
    }

    private void init() {
        loader = new PaymentDetailLoader(this);
        startCalendar = Calendar.getInstance();
        endCalendar = Calendar.getInstance();
    }

    /**
     * Called on the UI thread by the loader's handler. The list is passed under the key
     * PaymentDetailList, which PaymentStatementSearchResultActivity reads back.
     */
    public void onSearchResult(PaymentDetailListItem paymentDetailList) {
        loadingDialog.dismiss();
        updateNetworkWarning();
        Intent intent = new Intent(PaymentStatementActivity.this, PaymentStatementSearchResultActivity.class);
        Bundle extras = new Bundle();
        extras.putParcelable("PaymentDetailList", paymentDetailList);
        intent.putExtras(extras);
        startActivity(intent);
    }

    /**
     * There is no navigation on failure; the banner set by updateNetworkWarning is the feedback
     * shown here.
     */
    public void onSearchFailed() {
        loadingDialog.dismiss();
        updateNetworkWarning();
    }

    /**
     * Menu
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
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
        // Refreshes the banner on each return so it reflects the status of the latest query.
        updateNetworkWarning();
    }
}
