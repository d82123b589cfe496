package com.teltario.ichannel.aa.pp;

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

import app.devices.PpSubmitTask;
import app.inventory.PpListDatabase;
import app.prefs.QueryApiPreferences;
import app.prefs.UserPreferences;

import com.teltario.ichannel.BaseActivity;
import com.teltario.ichannel.util.IchannelUtil;
import com.teltario.ichannel.util.WindowStyler;
import com.teltario.ichannel.ww.R;

import java.util.Date;
import java.util.TimeZone;

public class PPScanResultActivity extends BaseActivity implements View.OnFocusChangeListener {
    private EditText imeiField;
    private EditText snField;
    private EditText cnField;
    private PpListDatabase database;
    private PpSubmitTask uploadTask;
    private InputMethodManager inputMethodManager;
    private UserPreferences cache;
    private Handler handler;
    private TextView requiredCnLabel;


    private void saveAndFinish(){
        saveRecord();
        finish();
    }
    private void saveRecord() {
        // The database instance is fetched on each save rather than once in onCreate.
        database = PpListDatabase.getInstance(this);
        Date scanTime = new Date();
        String imei = imeiField.getText().toString();
        // Both serial fields are upper-cased before they are stored and sent, so "ab12" is saved
        // as "AB12"; the IMEI is kept as typed.
        String deviceSN = snField.getText().toString().toUpperCase();
        String customSN = cnField.getText().toString().toUpperCase();
        // Both timestamps come from the same instant: uploadDate uses formatDateTime, and endDate
        // is formatted in the fixed Asia/Taipei zone whatever the device's zone is.
        String uploadDate = IchannelUtil.formatDateTime(scanTime);
        String endDate = IchannelUtil.formatDateInZone(scanTime, TimeZone.getTimeZone("Asia/Taipei"));
        // One dash-free UUID is generated per save and passed to both the database row and the
        // upload, which ties the two together.
        String uuid = IchannelUtil.generateUuidNoDashes();
        database.insertRecord(imei, deviceSN, customSN, uploadDate, endDate, uuid);
        // The success toast shows once the local insert returns, before the upload is submitted.
        Toast t = Toast.makeText(this, R.string.data_registered_success, Toast.LENGTH_LONG);
        t.show();

        handler = new Handler();
        // enable PP query
        new QueryApiPreferences(this).setQueryPp(true);
        // submit to server
        uploadTask = new PpSubmitTask(this, imei, deviceSN, customSN, IchannelUtil.formatDateTime(scanTime), endDate, uuid, 2000);
        uploadTask.submit();
    }


    /**
     * Keeps IMEI and serial entry mutually exclusive. Any text in imeiField disables snField, and
     * any text in snField or cnField disables imeiField. Clearing the text enables the other side
     * again.
     */
    private void addTextWatchers(){
        imeiField.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Re-evaluated on every keystroke; snField stays enabled only while the IMEI field
                // is empty.
                getSnField().setEnabled(getImeiField().getText().toString().equals(""));
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        snField.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // imeiField is enabled only when both serial fields are empty, so typing in either
                // one locks it.
                getImeiField().setEnabled(getCnField().getText().toString().equals("")
                        && getSnField().getText().toString().equals(""));
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        cnField.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                getImeiField().setEnabled(getCnField().getText().toString().equals("")
                                        && getSnField().getText().toString().equals(""));
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });


    }
    /**
     * An IMEI extra disables both serial fields. A serial extra disables the IMEI field and, if
     * cnField is still enabled, moves focus there so the custom number can be typed next. With no
     * extras, every field stays enabled.
     */
    private void init(){
        if(getIntent()!=null){
            requiredCnLabel.setVisibility(View.GONE); // clear visibility
            String imei = getIntent().getStringExtra("IMEI");
            String sn = getIntent().getStringExtra("SeriesNumber");
            if(imei!=null){
                imeiField.setText(imei);
                imeiField.setSelection(imei.length());
                cnField.setEnabled(false);
                snField.setEnabled(false);
            }else if(sn!=null){
                snField.setText(sn);
                snField.setSelection(sn.length());
                imeiField.setEnabled(false);
            }
            if(cnField.isEnabled() && sn!=null)
                cnField.requestFocus();
        }
    }

    private EditText getSnField(){
        return snField;
    }

    private EditText getImeiField(){
        return imeiField;
    }

    private EditText getCnField(){
        return cnField;
    }


    /**
     * Returns false with no error shown when all fields are empty. If imeiField has text it takes
     * priority: only its length is checked (exactly 15) and the serial fields are ignored.
     * Otherwise the serial must pass isValidDeviceId, and the optional custom number must be empty
     * or at least 4 characters; for example, "AB1" fails and "AB12" passes.
     */
    private boolean validateInput(){

        if(imeiField.length() > 0){

            requiredCnLabel.setVisibility(View.GONE);
            if(imeiField.length()!=15) {
                imeiField.setError("Invalid input");
                return false;
            }

            return true;
        }else if(snField.length() > 0){

            if(!IchannelUtil.isValidDeviceId(snField.getText().toString()))
            {
                snField.setError("Invalid input");
                return false;
            }
            if(cnField.length()!=0 && cnField.length()<4)
            {
                cnField.setError("Invalid input");
                return false;
            }
            return true;
        }else {
            return false;
        }
    }

    public void setupToolbar(){
        WindowStyler.applyWindowStyle(this);
        Toolbar toolbar = (Toolbar)findViewById(R.id.toolbar);
        toolbar.setTitle(R.string.activity_scan_result);
        setSupportActionBar(toolbar);
        final ActionBar ab = getSupportActionBar();
        if (ab != null) {
            ab.setDisplayHomeAsUpEnabled(true);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_aa_scan_result);
        imeiField = (EditText)findViewById(R.id.imei);
        imeiField.setOnFocusChangeListener(this);
        snField = (EditText)findViewById(R.id.sn);
        snField.setOnFocusChangeListener(this);
        cnField = (EditText)findViewById(R.id.cn);
        cnField.setOnFocusChangeListener(this);
        requiredCnLabel = (TextView) findViewById(R.id.required_cn);
        inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        cache = new UserPreferences(this);
        //Use a custom toolbar to replace the existent one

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

    /**
     * Focusing the IMEI field disables the custom number and hides its label, while focusing the
     * serial field enables the custom number again. Losing focus changes nothing.
     */
    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if(v == imeiField && hasFocus){
            cnField.setEnabled(false);
            requiredCnLabel.setVisibility(View.GONE);
        }else if(v == snField && hasFocus){
            cnField.setEnabled(true);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        switch (id){
            case R.id.save:
                // On failed validation the screen stays open with any field errors shown; the menu
                // item is consumed either way.
                if(validateInput())
                    saveAndFinish();
                return true;
            case android.R.id.home:
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Checked on every return to the screen, not only at creation, because the saved
        // timestamps come from new Date(), which is the device clock.
        IchannelUtil.checkAutoTimeSettings(this);
    }

    /**
     * Short-duration counterpart of the long success toast shown in saveRecord.
     */
    public void showToast(String text){
        Toast t = Toast.makeText(this, text, Toast.LENGTH_SHORT);
        t.show();
    }
}
