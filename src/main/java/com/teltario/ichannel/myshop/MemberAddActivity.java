/*
 * Collects a new shop member's first name, last name, email and mobile number, checks them with
 * Saripaar annotations, and sends them to the server on a worker thread. A click on the add button
 * runs the validator. On success it posts ERROR_FIELDS_CHECK to the inner handler, which shows a
 * progress dialog and starts register() on a new thread. register() reports each outcome by
 * posting a message code back to the same handler, whose handleMessage shows a toast or a result
 * dialog. Confirming the success dialog sets RESULT_OK and finishes the screen.
 */
package com.teltario.ichannel.myshop;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;

import app.clockin.ApiClient;
import app.prefs.UserPreferences;

import com.teltario.ichannel.BaseActivity;
import com.teltario.ichannel.ErrorStateCodeException;
import com.teltario.ichannel.util.IchannelUtil;
import com.teltario.ichannel.util.WindowStyler;
import com.teltario.ichannel.util.validator.annotation.ByteLength;
import com.teltario.ichannel.webservice.api.myshop.MemberAddApi;
import com.teltario.ichannel.webservice.item.account.RegisterResponseItem;
import com.teltario.ichannel.webservice.item.companyinfo.MemberItem;
import com.teltario.ichannel.ww.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.mobsandgeeks.saripaar.ValidationError;
import com.mobsandgeeks.saripaar.Validator;
import com.mobsandgeeks.saripaar.annotation.Email;
import com.mobsandgeeks.saripaar.annotation.NotEmpty;
import com.mobsandgeeks.saripaar.annotation.Order;

import java.lang.ref.WeakReference;
import java.net.UnknownHostException;
import java.util.List;

public class MemberAddActivity extends BaseActivity
        implements View.OnClickListener, Validator.ValidationListener {

    /**
     * Static, so it is shared by all instances; each onCreate builds a new one over the current
     * instance's annotated fields and listener.
     */
    private static Validator validator;
    /**
     * Written by the worker thread from a parsed error body just before REGISTER_ERROR_STATUS is
     * posted, and read by handleMessage as that code's toast text.
     */
    private static RegisterResponseItem registerResponse;

    UserPreferences shopHelper;
    private Toolbar toolbar;

    @ByteLength(max = 512)
    @NotEmpty(messageResId = R.string.register_validate_not_empty)
    @Order(1)
    private TextInputEditText firstNameField;

    @ByteLength(max = 512)
    @NotEmpty(messageResId = R.string.register_validate_not_empty)
    @Order(2)
    private TextInputEditText lastNameField;

    /**
     * Needs text, a valid email format and at most 128 by ByteLength.
     */
    @ByteLength(max = 128)
    @Email(messageResId = R.string.register_validate_incorrect_format)
    @NotEmpty(messageResId = R.string.register_validate_not_empty)
    @Order(3)
    private TextInputEditText emailField;

    private ProgressDialog progressDialog;

    @NotEmpty(messageResId = R.string.register_validate_not_empty)
    private TextInputEditText mobileField;


    Button addButton;
    private Handler handler;

    private void bindViews() {
        toolbar = findViewById(R.id.toolbar);
        firstNameField = findViewById(R.id.et_first_name);
        lastNameField = findViewById(R.id.et_last_name);
        emailField = findViewById(R.id.et_email);
        mobileField = findViewById(R.id.et_mobile_number);
        addButton = findViewById(R.id.bt_add);
    }

    /**
     * Trims every field so surrounding whitespace is not sent; email notices are always set to "Y"
     * and the new member is never marked as owner. It runs on the worker thread inside register().
     */
    private MemberItem buildMemberItem() {
        MemberItem member = new MemberItem();
        member.setFirstName(firstNameField.getText().toString().trim());
        member.setLastName(lastNameField.getText().toString().trim());
        member.setEmail(emailField.getText().toString().trim());
        member.setMobilephone(mobileField.getText().toString().trim());
        member.setEmailNotice("Y");
        member.setIsOwner(false);

        return member;
    }

    private void setupToolbar() {
        WindowStyler.applyWindowStyle(this);
        toolbar.setTitleTextAppearance(this, R.style.Toolbar_TitleText);
        toolbar.setTitle(R.string.shop_add_member);
        setSupportActionBar(toolbar);

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowTitleEnabled(false);
        }
    }

    private void init() {
        shopHelper = new UserPreferences(this);
        progressDialog = new ProgressDialog(this);

        // Registered before the Validator is built so that the ByteLength annotations on the
        // fields are taken into account when validate() runs.
        Validator.registerAnnotation(ByteLength.class);
        validator = new Validator(this);
        validator.setValidationListener(this);
        addButton.setOnClickListener(this);

        // Created on the main thread by the no-argument Handler constructor, so it uses the main
        // looper. handleMessage therefore runs on the UI thread even when register() posts from
        // its worker thread.
        handler = new MemberAddHandler(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.bt_add) {
            // Nothing is sent from here; the outcome comes back through onValidationFailed or
            // onValidationSucceeded.
            validator.validate();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_member_add);
        bindViews();
        setupToolbar();
        init();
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
    public void onValidationFailed(List<ValidationError> errors) {
        // TextInputEditText is an EditText, so errors on the four form fields appear inline on the
        // field; the toast branch covers any other view.
        for (ValidationError error : errors) {
            View view = error.getView();
            String message = error.getCollatedErrorMessage(this);
            if (view instanceof EditText) {
                ((EditText) view).setError(message);
            } else {
                Toast.makeText(this, message, Toast.LENGTH_LONG).show();
            }
        }
    }

    @Override
    public void onValidationSucceeded() {
        // Routed through the handler so the same alive check guards the start of registration;
        // this code tells it all fields passed.
        handler.obtainMessage(MemberAddHandler.ERROR_FIELDS_CHECK).sendToTarget();
    }

    private class MemberAddHandler extends Handler {
        private static final int REGISTER_SUCCESS = 0;
        private static final int REGISTER_FAIL = 1;
        private static final int REGISTER_ERROR = 2;
        private static final int NETWORK_NOT_AVAILABLE_CASE = 3;
        private static final int ERROR_FIELDS_CHECK = 4;
        private static final int REGISTER_ERROR_STATUS = 5;


        /**
         * handleMessage checks this reference before acting, so messages that arrive after the
         * screen closes are dropped.
         */
        private WeakReference<MemberAddActivity> activityRef;

        public MemberAddHandler(final MemberAddActivity activity) {
            this.activityRef = new WeakReference<>(activity);
        }

        private void startRegistration() {
            IchannelUtil.setupProgressDialog(progressDialog,
                    MemberAddActivity.this.getResources().getString(R.string.progress_dialog_content));
            // Keeps the network call off the UI thread; the progress dialog stays up until
            // register()'s finally block dismisses it.
            new Thread(this::register).start();
        }

        private boolean isActivityAlive() {
            MemberAddActivity activity = activityRef.get();
            return activity != null && !activity.isFinishing() && !activity.isDestroyed();
        }

        private void register() {
            try {
                final MemberItem memberItem = buildMemberItem();
                String companyNo = String.valueOf(shopHelper.getCompanyNo());
                // A null result or a non-Boolean object throws on the cast or unboxing, and the
                // last catch turns that into REGISTER_ERROR.
                final boolean resultCode = (Boolean) ApiClient.execute(
                        new MemberAddApi(MemberAddActivity.this, memberItem, companyNo));
                if (resultCode) {
                    handler.obtainMessage(REGISTER_SUCCESS).sendToTarget();
                } else {
                    handler.obtainMessage(REGISTER_FAIL, MemberAddActivity.this.getResources()
                            .getString(R.string.cannot_connect_to_server_err)).sendToTarget();
                }
            } catch (UnknownHostException e) {
                // Posted without text; the handler picks the message by checking connectivity when
                // the message arrives.
                handler.obtainMessage(NETWORK_NOT_AVAILABLE_CASE).sendToTarget();
            } catch (ErrorStateCodeException e) {
                // The exception text is reshaped by quoteMapString and parsed as JSON. If parsing
                // fails, a generic server-error toast is posted, and return skips the status
                // message.
                String errorState = IchannelUtil.quoteMapString(e.getMessage());
                Gson gson = new Gson();
                try {
                    MemberAddActivity.this.registerResponse = gson.fromJson(errorState, RegisterResponseItem.class);
                } catch (JsonParseException pe) {
                    handler.obtainMessage(REGISTER_ERROR, MemberAddActivity.this.getResources()
                            .getString(R.string.cannot_connect_to_server_err)).sendToTarget();
                    return;
                }
                // Posted only after registerResponse is assigned, so the handler reads the parsed
                // body.
                handler.obtainMessage(REGISTER_ERROR_STATUS).sendToTarget();
            } catch (Exception e) {
                handler.obtainMessage(REGISTER_ERROR, MemberAddActivity.this.getResources()
                        .getString(R.string.cannot_connect_to_server_err)).sendToTarget();
            } finally {
                // Runs on every path, including the early return after a parse failure, so the
                // dialog never stays up after the call ends.
                progressDialog.dismiss();
            }
        }

        /**
         * Hands RESULT_OK to the caller before closing, so the launching screen can tell a member
         * was added.
         */
        private void onSuccessDialogOk(final DialogInterface dialogInterface, final int which) {
            MemberAddActivity.this.setResult(RESULT_OK);
            MemberAddActivity.this.finish();
        }

        private void showResultDialog(final MemberAddActivity activity, int title,
                                      int message, DialogInterface.OnClickListener dialogClick) {
            // Not cancelable, so the dialog only closes through OK, which runs dialogClick.
            final AlertDialog dialog = new AlertDialog.Builder(activityRef.get())
                    .setTitle(activity.getResources().getString(title))
                    .setMessage(activity.getResources().getString(message))
                    .setCancelable(false)
                    .setPositiveButton(activity.getResources().getString(R.string.ok_button),
                            dialogClick).create();
            dialog.show();
        }

        @Override
        public void handleMessage(Message msg) {
            // Once the activity is finishing or destroyed, every code is ignored: no toast or
            // dialog is shown, and ERROR_FIELDS_CHECK no longer starts a registration.
            if (isActivityAlive()) {
                final MemberAddActivity activity = activityRef.get();
                switch (msg.what) {
                    case REGISTER_SUCCESS:
                        showResultDialog(activity, R.string.register_success,
                                R.string.register_success_msg, this::onSuccessDialogOk);
                        break;
                    case REGISTER_FAIL:
                        // register() posts REGISTER_FAIL with the text to show.
                        if (msg.obj != null) {
                            Toast.makeText(activity, msg.obj.toString(), Toast.LENGTH_SHORT).show();
                        }
                        break;
                    case REGISTER_ERROR:
                        if (msg.obj != null) {
                            Toast.makeText(activity, msg.obj.toString(), Toast.LENGTH_SHORT).show();
                        }
                        break;
                    case REGISTER_ERROR_STATUS:
                        // Depends on register() having stored registerResponse before posting this
                        // code.
                        Toast.makeText(activity, MemberAddActivity.this.registerResponse.getMessage(), Toast.LENGTH_SHORT).show();
                        break;
                    case NETWORK_NOT_AVAILABLE_CASE: {
                        // An UnknownHostException can happen while a network is still connected,
                        // for example on a DNS failure. So a connected device gets the server
                        // error text and an offline one gets the no-network text.
                        if (IchannelUtil.isNetworkConnected(activity)) {
                            Toast.makeText(activity,
                                    activityRef.get().getResources()
                                            .getString(R.string.cannot_connect_to_server_err), Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(activity,
                                    activityRef.get().getResources()
                                            .getString(R.string.no_network_des), Toast.LENGTH_SHORT).show();
                        }
                        break;
                    }
                    case ERROR_FIELDS_CHECK: {
                        startRegistration();
                        break;
                    }
                    default:
                        break;
                }
            }
        }
    }
}
