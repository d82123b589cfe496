/*
 * Shows a confirmation dialog that offers to unlock the given account. If the user confirms, it
 * sends an unlock request on a new background thread and only logs the outcome. The constructor
 * stores the context and account, and showUnlockDialog builds the dialog and attaches
 * unlockClickListener to its confirm button.
 */
package com.teltario.ichannel.account;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import app.clockin.ApiClient;
import app.prefs.UserPreferences;
import com.teltario.ichannel.util.IchannelUtil;
import com.teltario.ichannel.webservice.api.account.UnlockAccountApi;
import com.teltario.ichannel.ww.R;

import java.net.UnknownHostException;

public class PasswordUnlockDialog {
	Context context;
	String account;

	PasswordUnlockDialog(Context context, String account) {
		this.context = context;
		this.account = account;
	}

	public void showUnlockDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this.context);
		String titleStr = context.getResources()
				.getString(R.string.unlock_title);
		builder.setTitle(titleStr);
		builder.setMessage(context.getResources()
				.getString(R.string.login_err_d));

		String unlockStr = this.context.getResources().getString(
				R.string.unlock);

		builder.setPositiveButton(unlockStr, unlockClickListener);

		String cancelStr = this.context.getResources().getString(
				R.string.cancel_button);
		// A null listener means the cancel button only closes the dialog.
		builder.setNegativeButton(cancelStr, null);

		builder.show();
	}

	/**
	 * Each confirm tap starts a fresh thread for the request, so tapping twice sends two requests;
	 * the user gets no feedback either way.
	 */
	DialogInterface.OnClickListener unlockClickListener = new DialogInterface.OnClickListener() {
		public void onClick(DialogInterface dialog, int which) {
			Thread t = new Thread(new Runnable() {
				@Override
				public void run() {
					try {
						UserPreferences userPreferences = new UserPreferences(
								PasswordUnlockDialog.this.context);

						UnlockAccountApi request = new UnlockAccountApi(
								account);
						// The result is cast to Boolean and unboxed by the if below; a result of
						// another type throws ClassCastException, which the general catch logs.
						Boolean unlockResult = (Boolean) ApiClient.execute(request);

						if (unlockResult) {
							IchannelUtil.logDebug("pwd unlock success");
						} else {
							IchannelUtil.logDebug("pwd unlock fail");
						}
					} catch (UnknownHostException e) {
						IchannelUtil.logDebug("unlock fail:"
								+ e.toString());
					} catch (Exception e) {
						IchannelUtil.logDebug("unlock fail:"
								+ e.toString());
					}
				}
			});
			t.start();
		}
	};
}
