/*
 * Lets a signed-in user change their password. Three fields are watched so the submit button is
 * enabled only when each holds non-blank text, and submit checks that the old password is present
 * and that the new and confirm fields match. A passing check disables the button, shows a spinner
 * and calls ChangePasswordApi on a worker thread. The outcome is posted as a numbered message to a
 * handler on the main thread, which shows toasts, field errors or a success dialog that logs the
 * user out to sign in. Eye buttons switch each field between masked and plain text, and a link
 * opens PasswdForgetActivity.
 */
package com.teltario.ichannel.account;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import app.clockin.ApiClient;
import app.prefs.UserPreferences;

import com.teltario.ichannel.BaseActivity;
import com.teltario.ichannel.ErrorStateCodeException;
import com.teltario.ichannel.util.IchannelUtil;
import com.teltario.ichannel.util.WindowStyler;
import com.teltario.ichannel.webservice.api.account.ChangePasswordApi;
import com.teltario.ichannel.ww.R;

import java.net.HttpURLConnection;
import java.net.UnknownHostException;

public class PasswdChangeActivity extends BaseActivity implements View.OnClickListener {
	private Button submitButton;
	private EditText oldPwd;
	private EditText newPwd;
	private EditText confirmPwd;
	private ImageButton eyeOld;
	private ImageButton eyeNew;
	private ImageButton eyeConfirm;
	TextView forgetPwdLink;
	/**
	 * Created in onCreate after the views. The worker thread in changePassword posts to it, so it
	 * must exist before the first submit.
	 */
	private Handler handler;
	/**
	 * Written by the worker thread with the API result and read right after within that same
	 * thread.
	 */
	private boolean succeeded;

	/**
	 * Message codes sent: 0 success, 1 false result, 3 unknown host, 6/7/8 for API codes 1/2/3 on a
	 * 400, 4 for any other 400 code (carries the state string), 5 for non-400 states (carries the
	 * int), 2 for other exceptions (carries the message).
	 */
	private void changePassword(final String account, final String oldPwd, final String newPwd) {
		final Activity activity = this;
		// Created on the UI thread here; the worker dismisses it once the request ends, whatever
		// the outcome.
		final ProgressDialog dialog = new ProgressDialog( activity );
		// Disabled while the request runs so a second tap cannot start another thread; the finally
		// block below works its state out again from the fields.
		submitButton.setEnabled(false);
		this.showProgress(dialog);
		new Thread(new Runnable() {
			public void run() {
				try {
					// A blocking network call, which is why it runs off the UI thread; the result
					// is cast to Boolean, so the API must return one here.
					succeeded = (Boolean) ApiClient.execute(new ChangePasswordApi(PasswdChangeActivity.this, account, oldPwd, newPwd));
					if (succeeded) { 
						handler.obtainMessage(0).sendToTarget();
					} else {
						handler.obtainMessage(1).sendToTarget();
					}
				} catch (UnknownHostException ex) {
					handler.obtainMessage(3).sendToTarget();
				} catch (ErrorStateCodeException e) {
					int code = e.getCode();
					// The state holds the HTTP status as text; for example "400" parses to 400,
					// which equals HTTP_BAD_REQUEST and selects the code switch below.
					int state = Integer.parseInt(e.getState());
					if(state == HttpURLConnection.HTTP_BAD_REQUEST){
						// map the API error code to the field that caused it
						switch(code){
							case 1:
								handler.obtainMessage(6).sendToTarget();
								break;
							case 2:
								handler.obtainMessage(7).sendToTarget();
								break;
							case 3:
								handler.obtainMessage(8).sendToTarget();
								break;
							default:
								handler.obtainMessage(4, e.getState()).sendToTarget();
						}
					}
					else{	
						handler.obtainMessage(5, state).sendToTarget();
					}
				} catch (Exception e) {
					handler.obtainMessage(2, e.getMessage()).sendToTarget();
					e.printStackTrace();
				} finally {
					// Runs after every outcome so the button is enabled again whenever all three
					// fields still hold text. It goes through runOnUiThread because views may only
					// be touched from the UI thread.
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							updateSubmitButton();
						}
					});
				}
				dialog.dismiss();
			}
		}).start();
	}
	
	/**
	 * Enables submit only when old, new and confirm each have text after trimming; for example "
	 * " in the new field counts as empty and keeps the button disabled. Called from every field's
	 * text watcher and after each request.
	 */
	private void updateSubmitButton() {
	    String oldPwdStr = oldPwd.getText().toString().trim();
	    String newPwdStr = newPwd.getText().toString().trim();
	    String confirmPwdStr = confirmPwd.getText().toString().trim();

	    boolean enable = !oldPwdStr.isEmpty() && !newPwdStr.isEmpty() && !confirmPwdStr.isEmpty();
	    submitButton.setEnabled(enable);
	}
	
	/**
	 * Maps the tapped eye button to its field by view id; an unknown id leaves the target null and
	 * the method returns without change.
	 */
	private void togglePasswordVisibility(View v) {
	    ImageButton btn = (ImageButton) v;
	    EditText targetEditText = null;

	    switch (v.getId()) {
	        case R.id.eye:
	            targetEditText = oldPwd;
	            break;
	        case R.id.eyeNew:
	            targetEditText = newPwd;
	            break;
	        case R.id.eyeConfirm:
	            targetEditText = confirmPwd;
	            break;
	    }

	    if (targetEditText == null) return;

	    // True only when the field is exactly masked text. In that case it becomes plain text with
	    // the show icon; any other type is masked and gets the hidden icon.
	    boolean isVisible = targetEditText.getInputType() == (InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);

	    if (isVisible) {
	        targetEditText.setInputType(InputType.TYPE_CLASS_TEXT);
	        btn.setImageResource(R.drawable.ic_password_show);
	    } else {
	        targetEditText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
	        btn.setImageResource(R.drawable.ic_password_hidden);
	    }

	    // Set after every input type change so both states keep the same sans-serif face.
	    targetEditText.setTypeface(Typeface.SANS_SERIF);
	}
	
	private void openForgetPassword(){
		Intent intent = new Intent();
		intent.setClass(this, PasswdForgetActivity.class);
		// Passes the stored user id as the "account" extra, which PasswdForgetActivity reads in
		// onCreate.
		intent.putExtra("account", UserPreferences.getUserId());
		startActivity(intent);
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.submit:
				validateAndSubmit();
			break;
			case R.id.forgetPwd:
				openForgetPassword();
			break;
		}
	}
	
	/**
	 * Reads the untrimmed text, unlike updateSubmitButton, so the match check compares exact
	 * strings including spaces. Both checks run before returning, so the user sees every error at
	 * once.
	 */
	private void validateAndSubmit() {
	    String oldPwdStr = oldPwd.getText().toString();
	    String newPwdStr = newPwd.getText().toString();
	    String confirmPwdStr = confirmPwd.getText().toString();

	    boolean isValid = true;

	    if (oldPwdStr.length() == 0) {
	        oldPwd.setError(getResources().getString(R.string.pwd_empty));
	        isValid = false;
	    }

	    if (!newPwdStr.equals(confirmPwdStr)) {
	        confirmPwd.setError(getResources().getString(R.string.pwd_not_match));
	        isValid = false;
	    }

	    if (!isValid) return;

	    new UserPreferences(this);
	    changePassword(UserPreferences.getUserAccount(), oldPwdStr, newPwdStr);
	}
	
	/**
	 * The Handler is built with no explicit looper, so it binds to the thread running onCreate,
	 * the main thread, and each case below can touch views and show toasts.
	 */
	private void initHandler(){
		handler = new Handler(){
			@Override
			public void handleMessage(Message msg) {
				switch (msg.what) {
				case 0:
					showResetDialog();
					break;
				case 1:
					Toast.makeText(PasswdChangeActivity.this, getResources().getString(R.string.pwd_change_error), Toast.LENGTH_SHORT).show();
					break;
				case 2:
					IchannelUtil.logDebug("change password fail caused by" + msg.obj);
					Toast.makeText(PasswdChangeActivity.this, getResources().getString(R.string.pwd_change_error), Toast.LENGTH_SHORT).show();
					break;
				case 3:
					// An unknown host gets one message when the device reports a network
					// connection and another when it does not.
					if (IchannelUtil.isNetworkConnected(PasswdChangeActivity.this)) {
						Toast.makeText(PasswdChangeActivity.this, getResources().getString(R.string.cannot_connect_to_server_err), Toast.LENGTH_SHORT).show();
					} else {
						Toast.makeText(PasswdChangeActivity.this, getResources().getString(R.string.changed_pwd_err), Toast.LENGTH_SHORT).show();
					}
					break;
				case 5:
					// Non-400 statuses arrive as an Integer, such as 500, for the shared HTTP
					// error dialog.
					IchannelUtil.showHttpErrorDialog(PasswdChangeActivity.this, (Integer) msg.obj);
					break;
				case 4:
					// Any other API code on a 400 hides the old-password eye button and marks the
					// old field; the oldPwd watcher shows the button again on the next edit.
					eyeOld.setVisibility(View.INVISIBLE);
					oldPwd.setError(getResources().getString(R.string.pwd_not_match));
					break;
				case 6:
					oldPwd.setError(getResources().getString(R.string.pwd_not_found));
					break;
				case 8:
					newPwd.setError(getResources().getString(R.string.pwd_fail_rules));
					break;
				case 7:
					oldPwd.setError(getResources().getString(R.string.pwd_incorrect));
					break;
				default:
					break;
				}
			}
		};
	}
	
	
	private void showProgress(final ProgressDialog dialog)
	{
		dialog.setMessage(getResources().getString(R.string.progress_dialog_content));
		dialog.setIndeterminate(false);
		dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		// Non-cancelable so the user cannot dismiss it while the request runs; only the worker
		// thread dismisses it.
		dialog.setCancelable(false);
		dialog.show();	
	}
	
	void initViews() {
		submitButton = (Button) findViewById(R.id.submit);
		oldPwd = (EditText) findViewById(R.id.oldPwd);
		newPwd = (EditText) findViewById(R.id.newPwd);
		confirmPwd = (EditText) findViewById(R.id.confirmPwd);
		eyeOld = (ImageButton) findViewById(R.id.eye); 
		eyeNew = (ImageButton) findViewById(R.id.eyeNew);
		eyeConfirm = (ImageButton) findViewById(R.id.eyeConfirm);


		forgetPwdLink = (TextView) findViewById(R.id.forgetPwd);
		forgetPwdLink.setPaintFlags(Paint.UNDERLINE_TEXT_FLAG);
		forgetPwdLink.setOnClickListener(this);
		submitButton.setOnClickListener(this);
		
		eyeOld.setOnClickListener(v -> togglePasswordVisibility(v));
		eyeNew.setOnClickListener(v -> togglePasswordVisibility(v));
		eyeConfirm.setOnClickListener(v -> togglePasswordVisibility(v));

		// Shared by the new and confirm fields; only onTextChanged does anything.
		TextWatcher tw = new TextWatcher() {
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
			public void onTextChanged(CharSequence s, int start, int before, int count) { updateSubmitButton(); }
			public void afterTextChanged(Editable s) {}
		};
		
		// The old field has its own watcher because it must also clear its error and bring back
		// the eye button hidden by message 4.
		oldPwd.addTextChangedListener(new TextWatcher() {			
			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				oldPwd.setError(null);
				eyeOld.setVisibility(View.VISIBLE);
				updateSubmitButton();
			}
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {}
			@Override
			public void afterTextChanged(Editable s) {}
		});
		newPwd.addTextChangedListener(tw);
		confirmPwd.addTextChangedListener(tw);
	}	
	
    public void initToolbar() {
    	WindowStyler.applyWindowStyle(this);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle(R.string.pwd_change);
        setSupportActionBar(toolbar);
             
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) { 
            // The up arrow is shown only when this activity is not the root of its task, since as
            // the root there is nothing below to return to.
            if (!isTaskRoot()) { 
                actionBar.setDisplayHomeAsUpEnabled(true);
            }
        }
    }
    
	
	void showResetDialog(){
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle(getResources().getString(R.string.pwd_reset));
		builder.setMessage(getResources().getString(R.string.pwd_reset_content));
		// Non-cancelable, and its only button logs out to the sign-in screen, so a successful
		// change ends with the user signing in again.
		builder.setCancelable(false);
		builder.setPositiveButton(getResources().getString(R.string.ok_button), new DialogInterface.OnClickListener() {			
			@Override
			public void onClick(DialogInterface dialog, int which) {
				IchannelUtil.logoutToSignIn(PasswdChangeActivity.this);
			}
		});		
		builder.show();
	}		

	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);		
        // The layout must be set before the toolbar and views are looked up, and the handler is
        // created before any tap can submit.
        setContentView(R.layout.pwd_change);
        initToolbar();
		initViews();		
		this.initHandler();		
	}
	
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The toolbar's up arrow acts like the back button.
        if (id == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
