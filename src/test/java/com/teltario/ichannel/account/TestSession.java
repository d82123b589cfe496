/*
 * Signs a test account in without the UI: the login request runs through ApiClient, and its result
 * is passed to SignInActivity's static steps, stored first and then handled.
 */
package com.teltario.ichannel.account;

import android.content.Context;

import com.teltario.ichannel.webservice.api.account.LoginApi;
import com.teltario.ichannel.webservice.item.account.LoginInfoItem;

import org.robolectric.RuntimeEnvironment;

/** Signs a stand-in account in the way SignInActivity does, for tests of the screens behind it. */
public final class TestSession {

    private TestSession() {
    }

    public static void signIn(String account, String password) {
        Context context = RuntimeEnvironment.getApplication();
        try {
            // The answer is returned directly, so the session exists when signIn returns.
            LoginInfoItem info = app.clockin.ApiClient.execute(new LoginApi<LoginInfoItem>(context, account, password));
            SignInActivity.setLoginInfo(info);
            SignInActivity.onLoginInfoReceived(context, info);
        } catch (Exception e) {
            // Any failure becomes an AssertionError, so a test fails in setup with the cause
            // attached.
            throw new AssertionError("sign-in failed", e);
        }
    }
}
