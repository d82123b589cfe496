/*
 * Form that records one inventory item by IMEI, or by series number with an optional extra code.
 * Values passed in the intent fill the form, and text watchers and focus listeners enable and
 * disable fields so that an IMEI and a series number are not entered together. Saving checks the
 * input first; a valid record is inserted into the local inventory database with local and
 * Asia/Taipei timestamps and a generated transfer id. The same values are then passed to a
 * registration checker, and the screen closes.
 */
package com.teltario.ichannel.aa.inventory;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import app.devicelist.PsnRegistrationChecker;
import app.inventory.InventoryDatabase;
import app.prefs.QueryApiPreferences;
import app.prefs.UserPreferences;

import com.teltario.ichannel.BaseActivity;
import com.teltario.ichannel.util.IchannelUtil;
import com.teltario.ichannel.util.WindowStyler;
import com.teltario.ichannel.ww.R;

import java.util.Date;
import java.util.TimeZone;

public class InventoryScanResultActivity extends BaseActivity implements   View.OnFocusChangeListener {


    /**
     * Built on each save with the values of that record.
     */
    private PsnRegistrationChecker syncTask;
    private InputMethodManager mgr;
    private EditText imei;
    /**
     * Extra code field, stored upper-cased; it is disabled while the IMEI field has focus.
     */
    private EditText cn;
    private EditText sn ;
    private TextView requiredCn;
    private Handler handler;
    private InventoryDatabase db;
    private UserPreferences scanPref;


    /**
     * The record is written and the check is started before finish, so closing the screen never
     * skips the insert.
     */
    private void saveAndClose() {
        saveRecord();
        finish();
    }


    private void saveRecord() {

        db = InventoryDatabase.getInstance(this);

        Date createdAt = new Date();

        String imeiStr = imei.getText().toString();
        // Series number and extra code are stored upper-cased; the IMEI is stored as typed.
        String snStr = sn.getText().toString().toUpperCase();
        String cnStr = cn.getText().toString().toUpperCase();
        String localTime =  IchannelUtil.formatDateTime(createdAt);
        // Same instant as localTime, formatted in the Asia/Taipei zone, so each row carries both a
        // device time and a fixed-zone time.
        String serverTime = IchannelUtil.formatDateInZone(createdAt, TimeZone.getTimeZone("Asia/Taipei"));
        // One id is shared by the database row and the checker, so the two can be matched.
        String transferId = IchannelUtil.generateUuidNoDashes();

        this.db.insertRecord(imeiStr, snStr, cnStr, localTime, serverTime, transferId);


        Toast.makeText(this, R.string.data_registered_success, Toast.LENGTH_LONG).show();
        this.handler = new Handler();

        QueryApiPreferences qapref = new QueryApiPreferences(this);
        // Sets the stored inventory query flag to true on each save.
        qapref.setQueryInventory(true);
        // Receives the same IMEI, series number, code, times and transfer id that were just
        // inserted.
        this.syncTask = new PsnRegistrationChecker(this, imeiStr, snStr, cnStr,  IchannelUtil.formatDateTime(createdAt), serverTime, transferId, 2000 );
        this.syncTask.checkRegistration();

    }

    private void addTextWatchers() {
        this.imei.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                // Series number stays editable only while the IMEI is empty; typing one IMEI digit
                // disables it, and clearing the IMEI enables it again.
                sn.setEnabled(imei.getText().toString().equals(""));

            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });


        this.sn.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {


            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // IMEI is editable only when both series number and code are empty; for example,
                // typing "A" into the series number disables the IMEI.
                imei.setEnabled( cn.getText().toString().equals("") && sn.getText().toString().equals(""));

            }

            @Override
            public void afterTextChanged(Editable s ) {
            }
        });

        this.cn.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {


            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Same rule as the series number watcher, so a change in either field re-checks
                // both.
                imei.setEnabled( cn.getText().toString().equals("") && sn.getText().toString().equals(""));

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });


    }

    /**
     * Fills the form from the scanner's extras; when both are present, the IMEI wins and locks the
     * other two fields.
     */
    private void init() {
        if (getIntent() != null) {
            requiredCn.setVisibility(View.GONE);
            String imeiStr =  getIntent().getStringExtra("IMEI");
            String snStr =  getIntent().getStringExtra("SeriesNumber");
            if (imeiStr != null) {
                imei.setText(imeiStr);
                imei.setSelection(imeiStr.length());
                cn.setEnabled(false);
                sn.setEnabled(false);
            }  else if (snStr != null) {
                sn.setText(snStr);
                sn.setSelection(snStr.length());
                imei.setEnabled(false);
            }

            // After a scanned series number, focus moves straight to the code field, which is
            // still enabled.
            if (cn.isEnabled()) {
                if (snStr != null) {
                    cn.requestFocus();
                }
            }

        }
    }


    /**
     * Returns whether the form can be saved. A non-empty IMEI must be exactly 15 characters and
     * skips the other checks. Otherwise the series number must pass isValidDeviceId, and the code
     * may be empty or must be at least 4 characters; for example, code "AB" fails with an error on
     * that field. If both the IMEI and the series number are empty, it returns false without
     * marking any field.
     */
    private boolean validateInput() {

        if (this.imei.length() > 0) { // IMEI
            this.requiredCn.setVisibility(View.GONE);
            if (this.imei.length() != 15) {
                this.imei.setError("Invalid input");
                return false;
            }
            return true;
        } else if (this.sn.length() > 0) { // Series Number
            if (!IchannelUtil.isValidDeviceId(this.sn.getText().toString())) {
                this.sn.setError("Invalid input");
                return false;
            }

            if (this.cn.length() == 0) {
                return true;
            } else if (this.cn.length() < 4) {
                this.cn.setError("Invalid input");
                return false;
            }

            return true;
        } else {
            return false;
        }

    }

    public void setupToolbar() {
        WindowStyler.applyWindowStyle(this);
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(R.string.activity_scan_result);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_aa_scan_result);

        this.imei = findViewById(R.id.imei);
        this.imei.setOnFocusChangeListener(this);

        this.sn = findViewById(R.id.sn);
        this.sn.setOnFocusChangeListener(this);

        this.cn = findViewById(R.id.cn);
        this.cn.setOnFocusChangeListener(this);
        this.requiredCn = findViewById(R.id.required_cn);

        this.mgr = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
        this.scanPref = new UserPreferences(this);

        setupToolbar();
        init();
        addTextWatchers();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_scan_result, menu);
        return true;
    }




    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        // Focus on the IMEI disables the code field; focus on the series number enables it again.
        // Losing focus changes nothing.
        if (view == this.imei && hasFocus) { // IMEI
            this.cn.setEnabled(false);
            this.requiredCn.setVisibility(View.GONE);
        } else if (view == this.sn && hasFocus) { // Series Number
            this.cn.setEnabled(true);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        switch (item.getItemId()) {
            case android.R.id.home:
                this.finish();
                return true;

            case R.id.save:
                // When validation fails, the screen stays open with the field errors shown, and
                // the item still counts as handled.
                if (validateInput()) {
                    saveAndClose();
                }
                return true;

            default:
                return super.onOptionsItemSelected(item);
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to the screen, not only on first creation.
        IchannelUtil.checkAutoTimeSettings(this);
    }

    /**
     * Short toast with arbitrary text, unlike the long toast shown after a save.
     */
    public void showToast(String text) {
        Toast.makeText(this, text,
                Toast.LENGTH_SHORT).show();
    }
}
