/*
 * Second sign-in screen that checks a code typed by the user against the one received with the
 * login reply. onCreate reads the expected code and the e-mail address for the hint from the
 * intent. onClick either completes the sign-in through SignInActivity's static helpers and opens
 * the home screen, or shows an error dialog so the user can try again.
 */
package com.teltario.ichannel.account;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.teltario.ichannel.BaseActivity;
import com.teltario.ichannel.home.MainActivity;
import com.teltario.ichannel.ww.R;

/**
 * Second sign-in step of an account with two-factor authentication (me.enabled2FA "Y"): the user
 * enters the code sent to the e-mail address. SignInActivity starts it with the extras
 * randomCode, email and mfaKey.
 */
public class TwoFactorAuthenticationActivity extends BaseActivity implements View.OnClickListener {
    private String randomCode;
    private EditText codeEdit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_two_factor_authentication);
        // Null when the extra is missing, and then no input can match.
        randomCode = getIntent().getStringExtra("randomCode");

        TextView messageView = (TextView) findViewById(R.id.two_factor_message);
        messageView.setText(getString(R.string.two_factor_hint, getIntent().getStringExtra("email")));
        codeEdit = (EditText) findViewById(R.id.two_factor_code);
        findViewById(R.id.submit).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // No API checks the code, so it is compared with the code of the login reply. On a match
        // the sign-in ends as in SignInActivity for an account without two-factor authentication.
        if (codeEdit.getText().toString().equals(randomCode)) {
            SignInActivity.onLoginInfoReceived(this, SignInActivity.getLoginInfo());
            Intent intent = new Intent(this, MainActivity.class);
            // These flags clear the task, so pressing back on the home screen does not return to
            // the sign-in screens.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
        } else {
            new AlertDialog.Builder(this)
                    .setMessage(R.string.two_factor_code_error)
                    .setPositiveButton(R.string.ok_button, null)
                    .show();
        }
    }
}
