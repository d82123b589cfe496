/*
 * Sign-in screen that collects an account and password, checks that neither is empty, and stores
 * them according to the remember checkbox. performLogin then runs LoginApi on a background thread.
 * That thread writes the result into the static loginInfo, or writes pendingMessage and errorCode,
 * and then posts a message to ActivityHandler. On the thread that created it, the handler either
 * opens two-factor authentication, saves the session and opens MainActivity, shows an error alert
 * or shows PasswordUnlockDialog. onResume registers a network receiver and fetches remote config,
 * and onPause unregisters that receiver.
 */
package com.teltario.ichannel.account;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.InputType;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.graphics.Insets;
import androidx.core.view.WindowInsetsCompat;

import app.clockin.NetworkChangeReceiver;
import app.request.params.RequestParameter;
import app.prefs.UserPreferences;
import com.teltario.ichannel.BaseActivity;
import com.teltario.ichannel.ErrorStateCodeException;
import com.teltario.ichannel.IChannelApp;
import com.teltario.ichannel.home.MainActivity;
import com.teltario.ichannel.util.IchannelUtil;
import com.teltario.ichannel.util.RemoteConfigManager;
import com.teltario.ichannel.webservice.api.account.LoginApi;
import com.teltario.ichannel.webservice.item.account.LoginInfoItem;
import com.teltario.ichannel.ww.R;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.lang.ref.WeakReference;
import java.net.UnknownHostException;
import java.util.List;
import java.util.Map;

import com.teltario.ichannel.swagger.codegen.ApiClient;
import com.teltario.ichannel.swagger.codegen.Configuration;

public class SignInActivity extends BaseActivity implements View.OnClickListener {
	private ProgressDialog progressDialog;

	private static FrameLayout networkWarningLayout;

	private BroadcastReceiver networkReceiver;

	EditText userEdit;
	EditText passwordEdit;
	TextView forgetPwdView;
	Button loginButton;
	ImageButton eyeButton;
	TextView appVersionView;
	/**
	 * Written by the login thread before it posts a success message, and read by the handler when
	 * that message arrives.
	 */
	private static LoginInfoItem loginInfo;


	/**
	 * Created in onCreate; performLogin posts to it, so it must exist before any login attempt.
	 */
	Handler handler;
	
	/**
	 * Set by the login thread and read by the handler on MESSAGE_SHOW_ERROR; errorCode is reset to
	 * 0 at the start of each login.
	 */
	private String	pendingMessage;
	private int		errorCode;

	/**
	 * Static bridge for the handler; isLeavePage is passed on as showAlert's force-update flag.
	 */
	static void showAlertDialog(SignInActivity main, String message, boolean isLeavePage) {
		main.showAlert(message, isLeavePage);
	}
	
	static LoginInfoItem getLoginInfo() {
		return loginInfo;
	}

	static void setLoginInfo(LoginInfoItem loginInfo) {
		SignInActivity.loginInfo = loginInfo;
	}
	
	/**
	 * If the restored password is empty, the restored account is wiped too, so a remembered
	 * account with no saved password shows both fields blank.
	 */
	private void clearEmptyFields() {
		if (passwordEdit.getText().toString().length() == 0) {
			userEdit.setText("");
			passwordEdit.setText("");
		}
	}

	/**
	 * Adds an OK button that opens the store listing through the market scheme; if starting that
	 * intent throws, it retries with the web address of the same listing.
	 */
	public static void openMarketOrStore(final Context context,
			String message, AlertDialog.Builder builder) {
		String okStr = context.getResources().getString(R.string.ok_button);
		builder.setPositiveButton(okStr,
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						Intent intent = new Intent(Intent.ACTION_VIEW);
						try {
							intent.setData(Uri
									.parse("market://details?id=com.teltario.ichannel.ww"));
							context.startActivity(intent);
						} catch (Exception e) {
							intent.setData(Uri
									.parse("https://play.google.com/store/apps/details?id=com.teltario.ichannel.ww"));
							context.startActivity(intent);
						}

					}
				});
	}

	/**
	 * Not cancelable, so the spinner stays until the login thread calls dismissProgressDialog at
	 * its end.
	 */
	private void showProgressDialog() {
		progressDialog = new ProgressDialog(this);
		progressDialog.setMessage(getResources().getString(
				R.string.progress_dialog_content));
		progressDialog.setIndeterminate(false);
		progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		progressDialog.setCancelable(false);
		progressDialog.show();
	}

	/**
	 * The checkbox takes the saved flag, and the fields are only filled when that flag is set.
	 */
	private void restoreSavedState() {
		// restore account if it has been saved

		CheckBox cbSaveInfo = (CheckBox) findViewById(R.id.remember);

		UserPreferences pref = new UserPreferences(SignInActivity.this);
		boolean isCheck = pref.isCbSaveInfo();
		cbSaveInfo.setChecked(isCheck);

		if (pref.isCbSaveInfo()) {
			userEdit.setText(UserPreferences.getUserAccount());
			passwordEdit.setText(UserPreferences.getUserPassword());
			clearEmptyFields();
		}

		appVersionView.setText(getString(R.string.app_version) + " 3.8.61");
	}

	/**
	 * Saves the fields first so they are restored on return, and passes the current account text
	 * as the "account" extra.
	 */
	private void openForgetPassword() {
		saveCredentials();

		Intent intent = new Intent();
		intent.setClass(SignInActivity.this, PasswdForgetActivity.class);
		intent.putExtra("account",
				userEdit.getText().toString());
		startActivity(intent);
	}

	/**
	 * Credentials are saved before validation, so even a rejected attempt keeps the checkbox
	 * choice. The account is checked first, then the password, and only when both are non-empty
	 * does the spinner appear and the request start.
	 */
	private void attemptLogin() {
		saveCredentials();

		if (userEdit.getText().toString().length() == 0) {
			showAlert(getResources().getString(R.string.account_empty_hint),
					false);
			return;
		}
		if (passwordEdit.getText().toString().length() == 0) {
			showAlert(getResources().getString(R.string.pwd_empty_hint), false);
			return;
		}
		FirebaseCrashlytics.getInstance().log("Click Login Button in SignInActivity. App Version: 3.8.61");
		showProgressDialog();
		performLogin();
	}

	@Override
	public void onClick(View v) {

		switch (v.getId()) {
			case R.id.forgetPwd: {
				openForgetPassword();
				break;
			}

			case R.id.login: {
				attemptLogin();
				break;
			}
			case R.id.eye: {
				togglePasswordVisibility();
				break;
			}
		}
	}

	/**
	 * Input type 129 is treated as the hidden state; any other type counts as visible, so the
	 * first tap from an unexpected type hides the password.
	 */
	private void togglePasswordVisibility() {
		// Save cursor position
		int cursorPosition = passwordEdit.getSelectionStart();

		// Toggle the input type between plain text and password
		if (passwordEdit.getInputType() == 129) {
			passwordEdit.setInputType(InputType.TYPE_CLASS_TEXT);
			eyeButton.setImageResource(R.drawable.ic_password_show); // Change the eye icon to
																// show password
		} else {
			passwordEdit.setInputType(129); // Hide password
			eyeButton.setImageResource(R.drawable.ic_password_hidden); // Change the eye icon to
																 // hide password
		}
		// Set after every switch so both states render in the same sans-serif face.
		passwordEdit.setTypeface((Typeface.SANS_SERIF));

		// Restore cursor position
		passwordEdit.setSelection(cursorPosition);
	}

	private void registerNetworkReceiver() {
		registerReceiver(this.networkReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
	}

	/**
	 * The account text is stored both as account and as user id. The password is stored only when
	 * the box is checked; otherwise an empty string overwrites any previously remembered password.
	 */
	private void saveCredentials() {

		CheckBox cbSaveInfo = (CheckBox) findViewById(R.id.remember);

		UserPreferences pref = new UserPreferences(SignInActivity.this);

		pref.setCbSaveInfo(cbSaveInfo.isChecked());

		pref.setUserAccount(userEdit.getText().toString());
		pref.setUserId(userEdit.getText().toString());
		if (cbSaveInfo.isChecked())
			pref.setUserPassword(passwordEdit.getText().toString());
		else
			pref.setUserPassword("");
	}

	/**
	 * Clears before setting, so the new list replaces the old strings rather than merging with
	 * them.
	 */
	public static void setRemoteStrings(List<Map<String, String>> unionStrings) {
		IChannelApp.getInstance().clearRemoteString();
		IChannelApp.getInstance().setRemoteString(unionStrings);
	}

	/**
	 * When the flag is set, the OK button opens the store; otherwise OK just dismisses the alert.
	 */
	private void showAlert(String message, boolean isForceUpdateVersion) {
		AlertDialog.Builder builder = new AlertDialog.Builder(SignInActivity.this);

		builder.setMessage(message);
		if(isForceUpdateVersion) {
			openMarketOrStore(SignInActivity.this, message, builder);
			FirebaseCrashlytics.getInstance().log("Version Error Login in SignInActivity. App Version: 3.8.61");
		} else {
			builder.setPositiveButton(
					getResources().getString(R.string.ok_button), null);
		}
		builder.show();
	}


	/**
	 * Holds the activity weakly and runs on the looper of the thread that created it, which is the
	 * onCreate thread. Message 0 means success, 1 means error and 3 means the account needs
	 * unlocking.
	 */
	private class ActivityHandler extends Handler {
		WeakReference<SignInActivity> activityRef = null;
		static final int MESSAGE_PROGRESS_DIALOG_ATTACH = 0;
		static final int MESSAGE_SHOW_ERROR = 1;

		ActivityHandler(SignInActivity activity) {
			super();

			activityRef = new WeakReference<SignInActivity>(activity);
		}

		private boolean isActivityAlive() {
			return activityRef.get() != null;
		}

		@Override
		public void handleMessage(Message msg) {
			// Drops any message once the activity has been garbage-collected.
			if (!isActivityAlive()) {
				return;
			}
			switch (msg.what) {
				case MESSAGE_PROGRESS_DIALOG_ATTACH:
					SignInActivity signInActivity = activityRef.get();
					// Two-factor accounts ("Y", any case) get the random code, email and token for
					// the next screen, and no session is saved here. Other accounts save the
					// session first, and MainActivity then starts in a cleared task so Back cannot
					// return to sign-in.
					if ("Y".equalsIgnoreCase(getLoginInfo().getMe().getEnabled2FA())) {
						Intent intent = new Intent(activityRef.get(), TwoFactorAuthenticationActivity.class);
						intent.putExtra("randomCode", getLoginInfo().getMe().getRandomCode());
						intent.putExtra("email", getLoginInfo().getMe().getEmail());
						intent.putExtra("mfaKey", getLoginInfo().getToken());
						activityRef.get().startActivity(intent);
					} else {
						onLoginInfoReceived(activityRef.get(), getLoginInfo());
						Intent intent = new Intent(activityRef.get(), MainActivity.class);
						intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
						activityRef.get().startActivity(intent);
					}
					break;
				case MESSAGE_SHOW_ERROR:
					// Skips the alert when the activity is finishing or destroyed, so no dialog is
					// shown on a window that is going away.
					if (activityRef.get().isFinishing() || activityRef.get().isDestroyed()) {
						break;
					}
					activityRef.get().passwordEdit.requestFocus();

					// -7: forgot password, -8: inactive account, -5: forced version update
					if (getErrorCode(activityRef.get()) == -7) {
						SignInActivity.this
								.openForgetPassword();
					} else if (getErrorCode(activityRef.get()) == -8) {
						showAlertDialog(activityRef.get(), getPendingMessage(activityRef.get()), false);
					} else {
						boolean isForceUpdateVersion = false;

						if (getErrorCode(activityRef.get()) == -5) {
							isForceUpdateVersion = true;
						}
						showAlertDialog(activityRef.get(), getPendingMessage(activityRef.get()), isForceUpdateVersion);
					}
					break;
				// Sent by performLogin for state 403 with code -6. It offers to unlock the saved
				// account, which saveCredentials wrote at the start of the attempt.
				case 3:
					if (activityRef.get().isFinishing() || activityRef.get().isDestroyed()) {
						break;
					}
					new PasswordUnlockDialog(activityRef.get(), UserPreferences.getUserAccount())
							.showUnlockDialog();
					break;
			}
		}
	}

	static String getPendingMessage(SignInActivity activity) {
		return activity.pendingMessage;
	}
	
	static int getErrorCode(SignInActivity activity) {
		return activity.errorCode;
	}
	
	static void setPendingMessage(SignInActivity activity, String message) {
		activity.pendingMessage = message;
	}
	
	static void setErrorCode(SignInActivity activity, int errorCode) {
		activity.errorCode = errorCode;
	}
	
	static void openForgetPasswordFromHandler(SignInActivity activity) {
		activity.openForgetPassword();
	}
	
	/**
	 * Field text is copied into finals on the UI thread before the worker starts.
	 */
	public void performLogin() {
		final String account = userEdit.getText().toString();
		final String password = passwordEdit.getText().toString();
		// Reset so that a stale code cannot pick the wrong branch. For example, a -5 from an
		// earlier attempt followed by a network error would otherwise show the forced-update
		// alert.
		SignInActivity.setErrorCode(this, 0);
		
		new Thread(new Runnable() {

			@Override
			public void run() {

				try {
					SignInActivity.setLoginInfo((LoginInfoItem)app.clockin.ApiClient.execute(new LoginApi<LoginInfoItem>(SignInActivity.this, account, password)));
					
					// Only status "S" counts as success; a null result or any other status posts
					// no message, so the attempt ends with the spinner dismissed and no alert.
					if ((SignInActivity.getLoginInfo() != null) &&
						("S".equals(SignInActivity.getLoginInfo().getLoginStatus()))) {
						handler.obtainMessage(ActivityHandler.MESSAGE_PROGRESS_DIALOG_ATTACH).sendToTarget();
					}
				} catch (UnknownHostException e) {
					
					// The suffix shows where the failure came from: "(ue)" for an unknown host,
					// "(e)" for other exceptions and the numeric state for server errors.
					SignInActivity.setPendingMessage(SignInActivity.this, getResources().getString(R.string.login_no_network) + "(ue)");
					String message = String.format("Login UE : %s ( %s %s - Android %s, API %s ) - %s - %s",
													userEdit.getText(), Build.BRAND, Build.MODEL, Build.VERSION.RELEASE, Build.VERSION.SDK_INT, IchannelUtil.formatNowGmt8(), e.getMessage());
					FirebaseCrashlytics.getInstance().log(message);

					handler.obtainMessage(ActivityHandler.MESSAGE_SHOW_ERROR).sendToTarget();

				} catch (ErrorStateCodeException e) {

					// Maps the state and code to an action. 403/-6 shows the unlock dialog. 400/-5
					// sets a version message and the code. 400/-7 sets only the code. 400/-8 sets
					// only a message, so errorCode stays 0 and the handler shows it through its
					// plain-alert branch.
					if (e.getState().equals(String.valueOf(403)) &&
							e.getCode() == -6) {
						handler.obtainMessage(3).sendToTarget();
					} else if (e.getState().equals(String.valueOf(400)) &&
							   e.getCode() == -5) {
						
						SignInActivity.setPendingMessage(SignInActivity.this, getResources().getString(R.string.login_version_error));
						SignInActivity.setErrorCode(SignInActivity.this, e.getCode());
						handler.obtainMessage(ActivityHandler.MESSAGE_SHOW_ERROR).sendToTarget();

					} else if (e.getState().equals(String.valueOf(400)) &&
				               e.getCode() == -7) {

						SignInActivity.setErrorCode(SignInActivity.this, e.getCode());
						handler.obtainMessage(ActivityHandler.MESSAGE_SHOW_ERROR).sendToTarget();

					} else if (e.getState().equals(String.valueOf(400)) &&
				               e.getCode() == -8) {
						
						SignInActivity.setPendingMessage(SignInActivity.this, getResources().getString(R.string.KEY_account_err_msg_8));
						handler.obtainMessage(ActivityHandler.MESSAGE_SHOW_ERROR).sendToTarget();
					} else if (Integer.parseInt(e.getState()) >= 500) {
						
						SignInActivity.setPendingMessage(SignInActivity.this, getResources().getString(R.string.login_no_network) + "(" + e.getState() + ")");
						String message = String.format("Login StateCodeException : %s - %s ( %s %s - Android %s, API %s ) - %s - %s",
													   userEdit.getText(), e.getState(), Build.BRAND, Build.MODEL, Build.VERSION.RELEASE, Build.VERSION.SDK_INT, IchannelUtil.formatNowGmt8(), e.getMessage());
						FirebaseCrashlytics.getInstance().log(message);
						handler.obtainMessage(ActivityHandler.MESSAGE_SHOW_ERROR).sendToTarget();
						
					} else {

						SignInActivity.setPendingMessage(SignInActivity.this, getResources().getString(R.string.account_err));
						handler.obtainMessage(ActivityHandler.MESSAGE_SHOW_ERROR).sendToTarget();
					}
				} catch (Exception e) {
					
					SignInActivity.setPendingMessage(SignInActivity.this, getResources().getString(R.string.login_no_network) + "(e)");
					String message = String.format("Login Exception : %s ( %s %s - Android %s, API %s ) - %s - %s",
												   userEdit.getText(), Build.BRAND, Build.MODEL, Build.VERSION.RELEASE, Build.VERSION.SDK_INT, IchannelUtil.formatNowGmt8(), e.getMessage());
					FirebaseCrashlytics.getInstance().log(message);
					handler.obtainMessage(ActivityHandler.MESSAGE_SHOW_ERROR).sendToTarget();
					
					e.printStackTrace();
				}

				// Runs after success and after every caught failure, so the non-cancelable spinner
				// is cleared.
				dismissProgressDialog();
			}
		}).start();
	}

	/**
	 * Shows a toast only and blocks nothing; the user can still try to log in.
	 */
	void checkNetworkConnection() {

		if (!IchannelUtil.isNetworkConnected(this)) {
			Toast.makeText(this, getResources()
							.getString(R.string.connect_network),
					Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * The display name is first name, a space and last name. Numeric profile fields are converted
	 * to strings, and the website URL is passed in the posId slot.
	 */
	public static void onLoginInfoReceived(Context context, LoginInfoItem loginInfoItem) {
		String username = loginInfoItem.getMe().getFirstName() + " "
				+ loginInfoItem.getMe().getLastName();

		saveSession(context, loginInfoItem.getMe().getLoginId(), loginInfoItem
				.getMe().getUserId(), username, loginInfoItem
				.getLegacyToken(), loginInfoItem.getToken(), loginInfoItem
				.getMe().getRole(), loginInfoItem.getMe().getCountryId(),
				Integer.toString(loginInfoItem.getMe().getCountryNo()),
				loginInfoItem.getMe().getCountryName(), loginInfoItem.getMe()
				.getLastName(),
				loginInfoItem.getMe().getFirstName(), 
				loginInfoItem.getMe()
				.getSocialId(), loginInfoItem.getMe().getPostalCode(),
				Integer.toString(loginInfoItem.getMe().getStateProvinceNo()),
				Integer.toString(loginInfoItem.getMe().getCityNo()),
				loginInfoItem.getMe().getAddress(),
				loginInfoItem.getMe().getEmail(), loginInfoItem.getMe()
				.getMobilePhone(), loginInfoItem.getRole().getCompany()
				.getCompanyNo(), loginInfoItem.getRole().getCompany()
				.getCompanyId(), String.valueOf(loginInfoItem.getMe()
				.getUserNo()), loginInfoItem.getMe().getWebsiteUrl());
	}

	/**
	 * Order matters here. The profile is saved first, then the API key is read back through
	 * getNewSession, and only after that does changeDB run and company and user fields get stored.
	 */
	public static void saveSession(Context context, String loginId, String userId,
							String username, String legacyToken, String session,
							String role, String countryId, String countryNo,
							String countryName, String lastName, String firstName,
							String socialId, String postalCode,
							String stateProvinceNo, String cityNo, String address,
							String email, String mobilePhone, int companyNo,
							String companyId, String userNo, String posId) {

		// Save the login session and profile into preferences
		UserPreferences preferences = new UserPreferences(context);
		// Save data
		preferences.saveLoginSession(loginId, userId, username, legacyToken,
				session, role,
				// Person profile
				countryId, countryNo, countryName, lastName, firstName, socialId,
				postalCode, stateProvinceNo, cityNo, address, email, mobilePhone
		);

		IchannelUtil.logPair("Session:", legacyToken);

		UserPreferences.setAppVersion("3.8.61");

		// Configure the shared api client
		ApiClient apiClient = Configuration.getDefaultApiClient();
		// Values are in milliseconds: 60 s to connect and 15 s to read.
		apiClient.setConnectTimeout(60000);
		apiClient.setReadTimeout(15000);
		// Set the new session as api key of the client
		RequestParameter parameter = (RequestParameter) apiClient.getParameter("apiKey");
		parameter.setValue(UserPreferences.getNewSession());

		((IChannelApp)context.getApplicationContext()).changeDB();

		UserPreferences.setCompanyNo(companyNo);
		UserPreferences.setCompanyId(companyId);
		UserPreferences.setUserNo(userNo);
		UserPreferences.setWebsiteUrl(posId);
		
		IchannelUtil.saveSessionExpiry("refresh_api_key");
	}

	/**
	 * Must run after setContentView, because findViewById searches the inflated layout.
	 */
	void initViews() {

		userEdit = (EditText) findViewById(R.id.user);
		passwordEdit = (EditText) findViewById(R.id.password);
		loginButton = (Button) findViewById(R.id.login);
		forgetPwdView = (TextView) findViewById(R.id.forgetPwd);
		forgetPwdView.setPaintFlags(Paint.UNDERLINE_TEXT_FLAG);
		loginButton.setOnClickListener(this);
		forgetPwdView.setOnClickListener(this);
		eyeButton = (ImageButton) findViewById(R.id.eye);
		eyeButton.setOnClickListener(this);
		appVersionView = (TextView) findViewById(R.id.tv_app_version);
		SignInActivity.networkWarningLayout = (FrameLayout) findViewById(R.id.network_warning);
	}

	public void dismissProgressDialog() {
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
	}

	/**
	 * Unregistering a receiver that is not registered throws IllegalArgumentException, which is
	 * caught and printed here.
	 */
	protected void unregisterNetworkReceiver() {
		try{
			unregisterReceiver(this.networkReceiver);
		}catch (IllegalArgumentException e){
			e.printStackTrace();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The handler is created before any login can start. initViews runs before
		// restoreSavedState because restoreSavedState writes into the fields that initViews looks
		// up.
		setContentView(R.layout.sign_in);
		handler = new ActivityHandler(this);
		initViews();
		restoreSavedState();
		checkNetworkConnection();

	}

	@Override
	protected void onPause() {
		super.onPause();
		unregisterNetworkReceiver();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// A new receiver is created on each resume and paired with the unregister in onPause.
		this.networkReceiver = new NetworkChangeReceiver();
		registerNetworkReceiver();

		RemoteConfigManager remoteConfigManager = new RemoteConfigManager();
		remoteConfigManager.fetchRemoteConfig(this);
	}

	@Override
	protected WindowInsetsCompat onApplyInsets(View v, final WindowInsetsCompat insets) {

		// Get the logo view
		View logoView = findViewById(R.id.logo);

		if (logoView != null) {
			// Apply the top inset (status bar height) to the logo
			Insets systemBarInsets = insets.getInsets(WindowInsetsCompat.Type.systemBars());
			// The top padding is replaced by the system-bar top inset, and the other sides keep
			// their current padding.
			logoView.setPadding(logoView.getPaddingLeft(), systemBarInsets.top, logoView.getPaddingRight(), logoView.getPaddingBottom());
		}

		// Continue with the base implementation
		return super.onApplyInsets(v, insets);
	}

}
