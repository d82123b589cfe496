/*
 * Lets the user edit a company's profile together with its contact member, starting from JSON
 * passed in the launching Intent. onCreate binds the views, then init parses both objects, sets up
 * validation and starts loading company categories and, when online, the state/province list;
 * fillForm then copies the stored values into the fields. State and company type are chosen from
 * dialogs backed by MapListAdapter, and an index of -1 means no new choice was made. Saving runs
 * as a callback chain: validation, geocoding, the member update, then the company upload on a
 * worker thread. The worker reports back to UploadHandler through message codes.
 */
package com.teltario.ichannel.myshop;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.clockin.ApiClient;
import app.company.CompanyCategoryFetcher;
import app.company.CompanyLocationFetcher;
import app.company.CountryCityFetcher;
import app.member.MemberEditTask;
import account.settings.MapListAdapter;

import com.teltario.ichannel.BaseActivity;
import com.teltario.ichannel.ErrorStateCodeException;
import com.teltario.ichannel.util.IchannelUtil;
import com.teltario.ichannel.util.WindowStyler;
import com.teltario.ichannel.util.validator.annotation.ByteLength;
import com.teltario.ichannel.webservice.api.myshop.CompanyEditApi;
import com.teltario.ichannel.webservice.item.account.RegisterResponseItem;
import com.teltario.ichannel.webservice.item.companyinfo.CompanyInfoItem;
import com.teltario.ichannel.webservice.item.companyinfo.MemberItem;
import com.teltario.ichannel.webservice.item.register.CompanyCategory;
import com.teltario.ichannel.webservice.item.register.CustomerTypes;
import com.teltario.ichannel.webservice.item.register.ImageItem;
import com.teltario.ichannel.webservice.item.register.LatitudeAndLongitude;
import com.teltario.ichannel.webservice.item.register.StateProvinceCityItem;
import com.teltario.ichannel.ww.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.mobsandgeeks.saripaar.ValidationError;
import com.mobsandgeeks.saripaar.Validator;
import com.mobsandgeeks.saripaar.annotation.Email;
import com.mobsandgeeks.saripaar.annotation.NotEmpty;
import com.mobsandgeeks.saripaar.annotation.Order;

import java.lang.ref.WeakReference;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * Edits a company and its member, both passed in as JSON extras. Save validates the form, geocodes
 * state plus address, and then updates the member and, once that succeeds, the company.
 */
public class CompanyEditActivity extends BaseActivity implements Validator.ValidationListener,
        CountryCityFetcher.CountryCityCallback, View.OnClickListener {

    /*** Class members ***/
    private static Validator validator;
    /**
     * Static and written by the upload thread just before it sends HANDLE_NETWORK_FAIL; the
     * handler reads its message when that code arrives.
     */
    private static RegisterResponseItem lastRegisterResponse;
    private ProgressDialog progressDialog;
    /**
     * Index into stateAdapter, or -1 when the user has not picked a state here; in that case
     * collectCompanyInfo keeps the stored state number.
     */
    private int selectedStateIndex = -1;
    /**
     * Index into companyTypeAdapter, or -1 when no entry matches or is picked; collectCompanyInfo
     * then keeps the stored customer type.
     */
    private int selectedTypeIndex = -1;

    private int countryNo;
    private String countryId;
    private Context context;
    /**
     * Set only by onAddressGeocoded when both coordinates are present. collectCompanyInfo reads
     * it, so the company upload depends on geocoding finishing first.
     */
    private LatitudeAndLongitude latLng;
    private MapListAdapter companyTypeAdapter, stateAdapter;
    private List<StateProvinceCityItem> stateProvinces;
    private List<ImageItem> images = new ArrayList<>();
    /**
     * An UploadHandler created in init on the main thread, so it runs messages there; worker code
     * uses it to post results back.
     */
    private Handler handler;

    private CompanyCategoryFetcher countryLoader;
    private CountryCityFetcher stateLoader;
    private CompanyLocationFetcher geocoder;
    private MemberEditTask memberUpdater;

    /**
     * Message codes for UploadHandler. HANDLE_START_UPLOAD comes from onEditComplete;
     * uploadCompany sends the others to report its outcome.
     */
    private static final int HANDLE_UPLOAD_FINISH = 0;
    private static final int HANDLE_UPLOAD_FAILED = 1;
    private static final int HANDLE_UPLOAD_EXCEPTION_FAILED = 2;
    private static final int HANDLE_UNKNOWN_HOST_EXCEPTION = 3;
    private static final int HANDLE_START_UPLOAD = 4;
    private static final int HANDLE_NETWORK_FAIL = 5;

    /*** Layouts ***/
    private TextInputLayout cityLayout;
    private Toolbar toolbar;
    private SwipeRefreshLayout refreshLayout;
    private Button saveButton, cancelButton;

    /* Company info */
    private CompanyInfoItem companyInfo;
    private MemberItem member;

    @Order(2)
    @NotEmpty(messageResId = R.string.register_validate_not_empty)
    @ByteLength(max = 256)
    private TextInputEditText companyNameEdit;

    @Order(3)
    @ByteLength(max = 64)
    @NotEmpty(messageResId = R.string.register_validate_not_empty)
    private TextInputEditText taxIdEdit;

    @Order(4)
    @NotEmpty(messageResId = R.string.register_validate_not_empty)
    private TextInputEditText stateProvinceEdit;

    @Order(6)
    @NotEmpty(messageResId = R.string.register_validate_not_empty)
    @ByteLength(max = 1024)
    private TextInputEditText addressEdit;

    @Order(7)
    @NotEmpty(messageResId = R.string.register_validate_not_empty)
    private TextInputEditText businessModelEdit;

    @Order(8)
    @ByteLength(max = 32)
    private TextInputEditText zipEdit;

    @Order(9)
    @ByteLength(max = 64)
    private TextInputEditText websiteEdit;

    @Order(10)
    @ByteLength(max = 64)
    private TextInputEditText phoneEdit;

    /* Register info */
    @Order(1)
    @NotEmpty(messageResId = R.string.register_validate_not_empty)
    @ByteLength(max = 512)
    private TextInputEditText firstNameEdit;

    @Order(2)
    @NotEmpty(messageResId = R.string.register_validate_not_empty)
    @ByteLength(max = 512)
    private TextInputEditText lastNameEdit;

    @Email(messageResId = R.string.register_validate_incorrect_format)
    @Order(3)
    @NotEmpty(messageResId = R.string.register_validate_not_empty)
    @ByteLength(max = 128)
    private TextInputEditText emailEdit;

    @NotEmpty(messageResId = R.string.register_validate_not_empty)
    private TextInputEditText mobileEdit;

    /**
     * Must run before init, which changes focusability of the state and business model fields, and
     * before setupToolbar and fillForm.
     */
    private void bindViews() {

        cityLayout = (TextInputLayout) findViewById(R.id.til_city);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.refresh_layout);
        /** Company info edit text **/
        companyNameEdit = (TextInputEditText) findViewById(R.id.et_company_name);
        taxIdEdit = (TextInputEditText) findViewById(R.id.et_company_tax_id);
        stateProvinceEdit = (TextInputEditText) findViewById(R.id.et_state_province);
        addressEdit = (TextInputEditText) findViewById(R.id.et_address);
        businessModelEdit = (TextInputEditText) findViewById(R.id.et_business_model);
        zipEdit = (TextInputEditText) findViewById(R.id.et_company_zip);
        websiteEdit = (TextInputEditText) findViewById(R.id.et_company_website);
        phoneEdit = (TextInputEditText) findViewById(R.id.et_company_phone_number);

        /** Register info edit text **/
        firstNameEdit = (TextInputEditText) findViewById(R.id.et_first_name);
        lastNameEdit = (TextInputEditText) findViewById(R.id.et_last_name);
        emailEdit = (TextInputEditText) findViewById(R.id.et_email);
        mobileEdit = (TextInputEditText) findViewById(R.id.et_mobile_number);

        /** Buttons */
        saveButton = (Button) findViewById(R.id.bt_save);
        cancelButton = (Button) findViewById(R.id.bt_cancel);

    }

    /**
     * Stores the index and shows the label that the adapter's item at that index gives through
     * toString.
     */
    private void selectCompanyType(int index) {
        selectedTypeIndex = index;
        businessModelEdit.setText(companyTypeAdapter.getItem(index).toString());
    }

    /**
     * Resets the index first, so a replaced adapter never keeps an index into the old list. It
     * then scans for the item whose id equals the stored customer type. With stored type 5 and
     * adapter ids 3, 5, 7, it selects index 1. It selects nothing when the stored type is null or
     * has no match.
     */
    private void selectStoredCompanyType() {
        selectedTypeIndex = -1;
        for (int i = 0; i < companyTypeAdapter.getCount(); i++) {
            if (companyInfo.getCustomerType() != null && companyTypeAdapter.getItemId(i) == companyInfo.getCustomerType()) {
                selectCompanyType(i);
                return;
            }
        }
    }

    /**
     * Keeps server order through LinkedHashMap. A repeated type number keeps its first position
     * but takes the later name.
     */
    private LinkedHashMap<Integer, String> toCompanyTypeMap(List<CompanyCategory> companyCategories) {
        LinkedHashMap<Integer, String> mapItems = new LinkedHashMap<>();
        for (CompanyCategory item : companyCategories) {
            mapItems.put(item.getCustomerTypeNo(), item.getCustomerTypeName());
        }
        return mapItems;
    }

    /**
     * Writes trimmed field text into the same companyInfo object and returns it. State and type
     * change only when a choice was made; the coordinates come from latLng, which must already be
     * set.
     */
    private CompanyInfoItem collectCompanyInfo() {
        companyInfo.setLName(companyNameEdit.getText().toString().trim());
        companyInfo.setVat(taxIdEdit.getText().toString().trim());

        if (selectedStateIndex != -1) {
            companyInfo.setStateProvinceNo((int) stateAdapter.getItemId(selectedStateIndex));
        }

        companyInfo.setAddress(addressEdit.getText().toString().trim());

        if (selectedTypeIndex != -1) {
            companyInfo.setCustomerType((int) companyTypeAdapter.getItemId(selectedTypeIndex));
        }

        companyInfo.setPostalCode(zipEdit.getText().toString().trim());
        companyInfo.setWebsite(websiteEdit.getText().toString().trim());
        companyInfo.setPhone(phoneEdit.getText().toString().trim());
        companyInfo.setLat(latLng.getLat());
        companyInfo.setLng(latLng.getLng());

        return companyInfo;
    }

    /**
     * upload company information in background thread
     */
    private class UploadHandler extends Handler {
        /**
         * Read by isActivityAlive and the dialog code to reach the activity when a message is
         * handled.
         */
        private WeakReference<CompanyEditActivity> activityRef;

        public UploadHandler(CompanyEditActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        /**
         * Runs when HANDLE_START_UPLOAD is handled. It shows the progress dialog and moves the
         * network call to a new thread.
         */
        private void startUpload() {
            IchannelUtil.setupProgressDialog(progressDialog, getResources().
                    getString(R.string.progress_dialog_content));

            new Thread(() -> uploadCompany()).start();
        }

        private boolean isActivityAlive() {
            CompanyEditActivity activity = activityRef.get();
            return activity != null && !activity.isFinishing() && !activity.isDestroyed();
        }

        /**
         * A true result from ApiClient.execute posts HANDLE_UPLOAD_FINISH and false posts
         * HANDLE_UPLOAD_FAILED with no text. An ErrorStateCodeException body that parses as
         * RegisterResponseItem leads to HANDLE_NETWORK_FAIL; a body that does not parse gets the
         * generic server error. UnknownHostException has its own code so the handler can check
         * connectivity. The finally block dismisses the progress dialog on every path.
         */
        private void uploadCompany() {
            try {

                if ((Boolean) ApiClient.execute(new CompanyEditApi(CompanyEditActivity.this,
                        collectCompanyInfo(), companyInfo.getCompanyNo()))) {
                    handler.obtainMessage(HANDLE_UPLOAD_FINISH).sendToTarget();
                } else {
                    handler.obtainMessage(HANDLE_UPLOAD_FAILED).sendToTarget();
                }
            } catch (ErrorStateCodeException e) {
                String message = IchannelUtil.quoteMapString(e.getMessage());
                try {
                    lastRegisterResponse = new Gson().fromJson(message, RegisterResponseItem.class);
                } catch (JsonParseException pe) {
                    handler.obtainMessage(HANDLE_UPLOAD_EXCEPTION_FAILED, getString(R.string.cannot_connect_to_server_err)).sendToTarget();
                    return;
                }
                handler.obtainMessage(HANDLE_NETWORK_FAIL).sendToTarget();
            } catch (UnknownHostException e) {
                handler.obtainMessage(HANDLE_UNKNOWN_HOST_EXCEPTION).sendToTarget();
            } catch (Exception e) {
                handler.obtainMessage(HANDLE_UPLOAD_EXCEPTION_FAILED, getString(R.string.cannot_connect_to_server_err)).sendToTarget();
            } finally {
                progressDialog.dismiss();
            }
        }

        /**
         * Not cancelable, so the dialog closes only through the OK button and its listener.
         */
        private void showResultDialog(CompanyEditActivity activity, int title, int message,
                                             DialogInterface.OnClickListener listener) {
            new AlertDialog.Builder(activityRef.get())
                    .setTitle(activity.getResources().getString(title))
                    .setMessage(activity.getResources().getString(message))
                    .setCancelable(false)
                    .setPositiveButton(activity.getResources().getString(R.string.ok_button), listener)
                    .show();
        }

        /**
         * Returns RESULT_OK with an empty Intent to whoever started this screen for a result.
         */
        private void finishWithResult(DialogInterface dialog, int which) {
            Intent returnIntent = new Intent();
            CompanyEditActivity.this.setResult(RESULT_OK, returnIntent);
            CompanyEditActivity.this.finish();
        }

        @Override
        public void handleMessage(Message msg) {
            // Drops results that arrive after the activity is finishing or destroyed, for example
            // when the user backs out during an upload.
            if (!isActivityAlive()) {
                return;
            }

            CompanyEditActivity activity = activityRef.get();
            switch (msg.what) {
                case HANDLE_UPLOAD_FINISH:
                    // The same string resource serves as both the title and the message.
                    showResultDialog(activity, R.string.upload_finish, R.string.upload_finish,
                            (dialog, which) -> finishWithResult(dialog, which));
                    break;

                case HANDLE_UPLOAD_FAILED:
                    if (msg.obj != null) {
                        Toast.makeText(activity, msg.obj.toString(), Toast.LENGTH_SHORT).show();
                    }
                    // falls through
                case HANDLE_UPLOAD_EXCEPTION_FAILED:
                    if (msg.obj != null) {
                        Toast.makeText(activity, msg.obj.toString(), Toast.LENGTH_SHORT).show();
                    }
                    break;
                case HANDLE_NETWORK_FAIL:
                    // Shows the server's message that uploadCompany parsed into
                    // lastRegisterResponse before it sent this code.
                    Toast.makeText(activity, lastRegisterResponse.getMessage(), Toast.LENGTH_SHORT).show();
                    break;
                case HANDLE_UNKNOWN_HOST_EXCEPTION:
                    // An unknown host with a live connection points at the server, not at the
                    // device being offline.
                    if (IchannelUtil.isNetworkConnected(activity)) {
                        Toast.makeText(activity, activityRef.get().getResources().getString(R.string.cannot_connect_to_server_err),
                                Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(activity,
                                activityRef.get().getResources().getString(R.string.no_network_des), Toast.LENGTH_SHORT).show();
                    }
                    break;
                case HANDLE_START_UPLOAD:
                    startUpload();
                    break;
            }
        }
    }


    /**
     * Maps state number to name in list order; a repeated number keeps its first position and the
     * last name.
     */
    private LinkedHashMap<Integer, String> toStateProvinceMap(List<StateProvinceCityItem> stateProvinceCountry) {
        LinkedHashMap<Integer, String> mapItems = new LinkedHashMap<>();
        for (StateProvinceCityItem item : stateProvinceCountry) {
            mapItems.put(item.getStateProvinceNo(), item.getStateProvinceName());
        }
        return mapItems;
    }

    /**
     * Copies the text without trimming, unlike the company fields. MemberEditTask then takes over;
     * when it succeeds, onEditComplete starts the company upload.
     */
    private void saveMember() {
        member.setLastName(lastNameEdit.getText().toString());
        member.setFirstName(firstNameEdit.getText().toString());
        member.setEmail(emailEdit.getText().toString());
        member.setMobilephone(mobileEdit.getText().toString());

        memberUpdater = new MemberEditTask(this.context, member, false);
        memberUpdater.editMember();
    }

    private void onCompanyTypeChosen(DialogInterface dialog, int whichButton) {
        selectCompanyType(whichButton);
    }

    /**
     * Picking the state that is already selected changes nothing.
     */
    private void onStateProvinceChosen(DialogInterface dialog, int whichButton) {
        if (whichButton != selectedStateIndex) {
            selectStateProvince(whichButton);
        }
    }

    private void selectStateProvince(int index) {
        selectedStateIndex = index;
        stateProvinceEdit.setText(stateAdapter.getItem(index).toString());
    }

    private void showCompanyTypeDialog(View view) {
        new AlertDialog.Builder(CompanyEditActivity.this).setTitle
                (getResources().getString(R.string.register_select_company_type))
                .setCancelable(true)
                .setAdapter(companyTypeAdapter, (dialog1, whichButton)
                        -> onCompanyTypeChosen(dialog1, whichButton))
                .setNegativeButton(getResources().getString(R.string.cancel), (dialog1, whichButton)
                        -> dialog1.dismiss()).show();
    }

    private void showStateProvinceDialog(View view) {
        new AlertDialog.Builder(CompanyEditActivity.this).setTitle
                (getResources().getString(R.string.register_select_state_province))
                .setCancelable(true)
                .setAdapter(stateAdapter,
                        (dialog1, whichButton) -> onStateProvinceChosen(dialog1, whichButton))
                .setNegativeButton(getResources().getString(R.string.cancel),
                        (dialog1, whichButton) -> dialog1.dismiss()).show();
    }

    /**
     * Fetches only while no state has been chosen. The progress dialog it shows is dismissed by
     * updateLoadingState when the fetcher calls back.
     */
    private void loadStateProvinceList() {
        if (selectedStateIndex == -1) {
            IchannelUtil.setupProgressDialog(progressDialog, getResources().getString(R.string.progress_dialog_content));
            stateLoader.fetchCountryCities();
        }
    }

    /**
     * Save only starts validation; the rest of the chain continues in onValidationSucceeded and
     * the callbacks after it.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bt_save:
                validator.validate();
                break;

            case R.id.bt_cancel:
                finish();
                break;

            default:
                break;
        }
    }

    /**
     * Both extras are required, since companyInfo is used right away and member is used by
     * fillForm. The state and type fields are made non-focusable so a tap opens their picker
     * dialogs instead of the keyboard.
     */
    private void init() {
        Intent intent = getIntent();

        String companyInfoJson = intent.getStringExtra("COMPANY_ITEM");
        companyInfo = new Gson().fromJson(companyInfoJson, CompanyInfoItem.class);

        String memberJson = intent.getStringExtra("USER_ITEM");
        member = new Gson().fromJson(memberJson, MemberItem.class);
        countryNo = companyInfo.getCountryNo();
        countryId = companyInfo.getCountryId();

        handler = new UploadHandler(this);
        progressDialog = new ProgressDialog(this);

        // Registration must come before the Validator is built, or the @ByteLength fields would
        // not be checked.
        Validator.registerAnnotation(ByteLength.class);
        validator = new Validator(this);
        validator.setValidationListener(CompanyEditActivity.this);

        stateLoader = new CountryCityFetcher(this, countryId, this);
        stateProvinceEdit.setFocusable(false);

        businessModelEdit.setFocusable(false);
        // The local customer type list lets the stored type be matched before the server list
        // arrives in onCompanyTypesLoaded.
        companyTypeAdapter = new MapListAdapter(this, CustomerTypes.getLinkedHashMap(this));

        int listSize = companyTypeAdapter.getCount();

        // With an empty list or no matching entry, selectedTypeIndex stays -1 and the stored
        // customer type is kept.
        if (listSize != 0) {
            selectStoredCompanyType();
        }

        countryLoader = new CompanyCategoryFetcher(this, "D", "newaa");
        countryLoader.fetchCompanyCategories();

        // Without a network, the state list is not requested and the warning banner is shown
        // instead.
        if (IchannelUtil.isNetworkConnected(this)) {
            IchannelUtil.setVisible(findViewById(R.id.network_warning), false);
            loadStateProvinceList();
        } else {
            IchannelUtil.setVisible(findViewById(R.id.network_warning), true);
        }
    }

    /**
     * Every callback uses this, but the banner follows only stateLoader's result code, whatever
     * request just finished. It also dismisses the progress dialog.
     */
    private void updateLoadingState() {


        // result code 1 means the request to the server failed
        if (stateLoader.getResultCode() == 1) {
            if (IchannelUtil.isNetworkConnected(this)) {
                ((TextView) findViewById(R.id.global_warning_text)).setText(R.string.cannot_connect_to_server_err);
            } else {
                ((TextView) findViewById(R.id.global_warning_text)).setText(R.string.no_network_err);
            }
            IchannelUtil.setVisible(findViewById(R.id.network_warning), true);
        } else {
            IchannelUtil.setVisible(findViewById(R.id.network_warning), false);
        }
        progressDialog.dismiss();
    }


    /**
     * The title goes on the toolbar, but the action bar's title display is turned off, and Up
     * navigation is enabled.
     */
    private void setupToolbar() {
        WindowStyler.applyWindowStyle(this);
        toolbar.setTitle(R.string.shop_edit_text);
        this.setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowTitleEnabled(false);
        }
    }

    private void bindListeners() {
        stateProvinceEdit.setOnClickListener(v -> showStateProvinceDialog(v));
        businessModelEdit.setOnClickListener(v -> showCompanyTypeDialog(v));
        saveButton.setOnClickListener(this::onClick);
        cancelButton.setOnClickListener(this::onClick);
    }

    /**
     * Company fields are set directly. Member fields are set only when non-null, so layout
     * defaults stay for missing values.
     */
    private void fillForm() {
        companyNameEdit.setText(companyInfo.getLName());
        taxIdEdit.setText(companyInfo.getVat());
        stateProvinceEdit.setText(companyInfo.getStateProvinceName());
        addressEdit.setText(companyInfo.getAddress());
        zipEdit.setText(companyInfo.getPostalCode());
        websiteEdit.setText(companyInfo.getWebsite());
        phoneEdit.setText(companyInfo.getPhone());

        if (member.getFirstName() != null) {
            firstNameEdit.setText(member.getFirstName());
        }
        if (member.getLastName() != null) {
            lastNameEdit.setText(member.getLastName());
        }
        if (member.getEmail() != null) {
            emailEdit.setText(member.getEmail());
        }
        if (member.getMobilephone() != null) {
            mobileEdit.setText(member.getMobilephone());
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_company_edit);
        this.context = this;

        // bindViews must run before init, and both before setupToolbar and fillForm, which need
        // the bound views and the parsed company and member.
        bindViews();
        init();

        setupToolbar();
        bindListeners();

        fillForm();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onValidationSucceeded() {
        // Joins state text and address with no separator; state "StateA" and address "12 Main St"
        // give "StateA12 Main St". The coordinates arrive in onAddressGeocoded.
        String address = stateProvinceEdit.getText().toString() + addressEdit.getText().toString();
        geocoder = new CompanyLocationFetcher(this, address);
        geocoder.fetchLatitudeLongitude();

    }

    /**
     * An EditText shows the error inline, a Spinner shows it on its selected view, and any other
     * view gets a long toast.
     */
    @Override
    public void onValidationFailed(List<ValidationError> errors) {

        for (ValidationError error : errors) {
            View view = error.getView();
            String message = error.getCollatedErrorMessage(this);

            if (view instanceof EditText) {
                ((EditText) view).setError(message);
            } else if (view instanceof Spinner) {
                ((TextView) ((Spinner) view).getSelectedView()).setError(message);
            } else {
                Toast.makeText(this, message, Toast.LENGTH_LONG).show();
            }
        }
    }

    public void onAddressGeocoded(LatitudeAndLongitude params) {
        progressDialog.dismiss();
        updateLoadingState();
        // If either coordinate is missing, the save stops here with a toast, and nothing is sent.
        if (params.getLat() == null || params.getLng() == null) {
            Toast.makeText(context, getString(R.string.signup_parssing_address_failed_msg), Toast.LENGTH_LONG).show();
        } else {
            latLng = params;
            saveMember();

        }
    }

    /**
     * An empty server list keeps the local one. A non-empty list replaces it and re-selects the
     * entry matching the stored customer type.
     */
    public void onCompanyTypesLoaded(List<CompanyCategory> response) {
        progressDialog.dismiss();
        updateLoadingState();
        if (response.size() > 0) {
            // Later dialogs use the new adapter. selectStoredCompanyType clears the old index
            // before matching against this list.
            companyTypeAdapter = new MapListAdapter(this, toCompanyTypeMap(response));

            int listSize = companyTypeAdapter.getCount();

            if (listSize != 0) {
                selectStoredCompanyType();
            }
        }
    }

    /**
     * Shows a toast only when the response and its message are both non-null.
     */
    public void showRegisterError(RegisterResponseItem response) {

        if (response != null && response.getMessage() != null) {
            Toast.makeText(this, response.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }
    public void showRegisterFailure(RegisterResponseItem response) {
        if (response != null && response.getMessage() != null) {
            Toast.makeText(this, response.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Called by MemberEditTask once the member is saved. The company upload follows on the
     * handler.
     */
    public void onEditComplete() {
        handler.obtainMessage(HANDLE_START_UPLOAD).sendToTarget();
    }

    /**
     * Also used when a load fails; updateLoadingState updates the banner and dismisses the dialog
     * again.
     */
    public void onLoadFailed() {
        progressDialog.dismiss();
        updateLoadingState();
    }

    @Override
    public void onFailure() {
        updateLoadingState();
    }

    @Override
    public void onCountryCitiesLoaded(List<StateProvinceCityItem> response) {
        stateProvinces = response;
        LinkedHashMap<Integer, String> result = toStateProvinceMap(response);
        stateAdapter = new MapListAdapter(this, result);
        if(stateAdapter.getCount()!=0){
            stateProvinceEdit.setText(companyInfo.getStateProvinceName());
        }

        updateLoadingState();
    }
}
