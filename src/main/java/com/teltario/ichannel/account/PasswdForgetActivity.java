/*
 * Requests a password reset ticket for an account and email address. The submit listener checks
 * the email against the platform's email pattern and the account for non-blank text, stores both
 * in fields, then calls RequestPasswordTicketApi on a worker thread while a progress dialog shows.
 * Results are posted as numbered messages to a static handler that holds the activity weakly and
 * shows a check-your-email dialog that finishes the activity, a failure dialog, a toast, an unlock
 * dialog or a titled error dialog.
 */
package com.teltario.ichannel.account;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import app.clockin.ApiClient;

import com.teltario.ichannel.BaseActivity;
import com.teltario.ichannel.ErrorStateCodeException;
import com.teltario.ichannel.util.IchannelUtil;
import com.teltario.ichannel.util.WindowStyler;
import com.teltario.ichannel.webservice.api.account.RequestPasswordTicketApi;
import com.teltario.ichannel.ww.R;

import java.lang.ref.WeakReference;
import java.net.HttpURLConnection;
import java.net.UnknownHostException;

public class PasswdForgetActivity extends BaseActivity {
	Handler handler;
	String account;
	String email;

	/**
	 * Static, holding only a weak reference, so pending messages do not keep a finished activity
	 * alive. Messages are dropped once it is finishing, destroyed or collected.
	 */
	private static class ForgetHandler extends Handler {
		WeakReference<PasswdForgetActivity> activityRef;
		public ForgetHandler(PasswdForgetActivity context) {
			activityRef = new WeakReference<PasswdForgetActivity>(context);
		}
		private boolean isActivityAlive() {
			PasswdForgetActivity activity = activityRef.get();
			return activity != null && !activity.isFinishing() && !activity.isDestroyed();
		}
		@Override
		public void handleMessage(Message msg) {				
			if (isActivityAlive()) {				
				switch(msg.what){
					case 0:
						// activityRef.get() is read again in each case; isActivityAlive has just
						// confirmed it non-null on this same thread.
						activityRef.get().showCheckEmailDialog();
						break;
					// A false result and an unexpected failure show the same failure dialog.
					case 1:
						activityRef.get().showResetFailDialog();
						break;
					case 2:
						activityRef.get().showResetFailDialog();
						break;
					case 3:
						if(IchannelUtil.isNetworkConnected(activityRef.get())){
							Toast.makeText(activityRef.get(), activityRef.get().getResources().getString(R.string.cannot_connect_to_server_err), Toast.LENGTH_SHORT).show();
						}else{
							Toast.makeText(activityRef.get(), activityRef.get().getResources().getString(R.string.no_network_des), Toast.LENGTH_SHORT).show();					
						}
						break;	
					// Sent for HTTP 403; the unlock dialog gets the account typed on the last
					// submit.
					case 4:
						new PasswordUnlockDialog(activityRef.get(), activityRef.get().account).showUnlockDialog();
						break;
					// Sent for HTTP 400.
					case 5:
						IchannelUtil.showTitledDialog(activityRef.get(), null, activityRef.get().getResources().getString(R.string.KEY_forget_pwd_api_fail_dialog));
						break;
					default:
						break;
				}				
			}
		}
	}
	
	/**
	 * Closes the screen once the user acknowledges that the email was sent.
	 */
	private void onResetDialogOk(DialogInterface dialog, int which) {
	    finish();
	}

	private void showCheckEmailDialog() {

		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setMessage(R.string.KEY_forget_pwd_check_your_email);
		builder.setCancelable(false);
		builder.setPositiveButton(getResources().getString(R.string.ok_button), (dialog, which) -> onResetDialogOk(dialog, which));
		builder.show();
	}
	
	private void showResetFailDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle(getResources().getString(R.string.pwd_reset_fail_title));
		builder.setMessage(getResources().getString(R.string.pwd_reset_fail_content));
		builder.setCancelable(false);
		// A null listener means OK only dismisses the dialog, leaving the form open for another
		// try.
		builder.setPositiveButton(getResources().getString(R.string.ok_button), null);
		builder.show();
	}	

	View.OnClickListener submitListener = new View.OnClickListener() {
		public void onClick(View v) {
			// Invalid input shows its own message dialog and starts no request.
			if (validateInputs()) {
				final ProgressDialog dialog = new ProgressDialog(PasswdForgetActivity.this);
				IchannelUtil.setupProgressDialog(dialog, getResources().getString(R.string.progress_dialog_content));
				new Thread(new Runnable() {
					public void run() {
						try {
							Boolean succeeded = (Boolean) ApiClient.execute(new RequestPasswordTicketApi(PasswdForgetActivity.this, account, email));
							if (succeeded) {
								handler.obtainMessage(0).sendToTarget();
							} else {
								handler.obtainMessage(1).sendToTarget();
							}
						} catch (UnknownHostException ex) {
							handler.obtainMessage(3).sendToTarget();
						} catch (ErrorStateCodeException ex) {
							// The status is compared as text, so the state must be the decimal
							// code, such as "400" for bad request or "403" for forbidden; any
							// other value falls to message 2.
							if (ex.getState().equals(String.valueOf(HttpURLConnection.HTTP_BAD_REQUEST))) {
								handler.obtainMessage(5).sendToTarget();
							} else if (ex.getState().equals(String.valueOf(HttpURLConnection.HTTP_FORBIDDEN))) {
								handler.obtainMessage(4).sendToTarget(); 
							} else {
								handler.obtainMessage(2).sendToTarget(); 
							}
						} catch (Exception ex) {
							handler.obtainMessage(2).sendToTarget(); 
						} finally {
							// Dismissed in finally so the spinner closes on success, failure or
							// any exception.
							dialog.dismiss();
						}
					}
				}).start();
			}
		}
	};

	/*
	 * mail 正規匹配
	 * @param  email 來源字串
	 */
	private boolean isValidEmail(String email) {
		return Patterns.EMAIL_ADDRESS.matcher(email).matches();
	}
	
	/**
	* 確認mail field & account field 是否填值
	*/
	private boolean validateInputs() {
		// Both values are trimmed, so spaces around the email or account are dropped before
		// checking and storing.
		String editTextEmail = ((EditText) findViewById(com.teltario.ichannel.ww.R.id.editTextEmail)).getText().toString().trim();
		String editTextAccount = ((EditText) findViewById(com.teltario.ichannel.ww.R.id.editTextAccount)).getText().toString().trim();
		// The email is checked first, so with both fields wrong only the email message appears;
		// the fields are assigned only when both checks pass.
		if (!isValidEmail(editTextEmail)) {
			IchannelUtil.showMessageDialog(this, getString(R.string.KEY_forget_pwd_email_input));
			return false;
		} 
		else if (TextUtils.isEmpty(editTextAccount)) {
			IchannelUtil.showMessageDialog(this, getString(R.string.KEY_forget_pwd_account_input));
			return false;
		}

		email = editTextEmail;
		account = editTextAccount;
		return true;
	}
	
	void initSubmit() {
		((Button) findViewById(com.teltario.ichannel.ww.R.id.submit)).setOnClickListener(submitListener);
	}
	
    /**
     * Unlike the change screen, the up arrow is enabled whenever an action bar exists.
     */
    public void initToolbar() {
    	WindowStyler.applyWindowStyle(this);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle(R.string.pwd_reset_btn);
        setSupportActionBar(toolbar);
             
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) { 
                actionBar.setDisplayHomeAsUpEnabled(true);
        }
    }	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Created before any submit is possible, since the worker thread posts to it.
		handler = new ForgetHandler(this);		
		// Holds the account from the launching intent; validateInputs replaces it with the typed
		// value before each request.
		account =  getIntent().getStringExtra("account");
		setContentView(com.teltario.ichannel.ww.R.layout.pwd_forget);
		initToolbar();
		initSubmit();
	}
	
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
