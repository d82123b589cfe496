/*
 * Drives the account screens (forgot password, change password, session expiry and renewal, and
 * the two-factor switch) through Robolectric against StandInServer. Each test checks both what the
 * UI shows and what the server state recorded. setUp resets the server and takes the fresh
 * StandInState, and most tests sign in first with TestSession.signIn. Screens are built with
 * Robolectric.buildActivity and filled with type. Results are awaited with waitFor, nextDialog or
 * nextStarted, because the app reports its network work back through the main looper later than
 * the click that started it.
 */
package com.teltario.ichannel.account;

import static com.teltario.ichannel.StandInTestRunner.waitFor;
import static com.teltario.ichannel.account.SignInTest.message;
import static com.teltario.ichannel.account.SignInTest.nextDialog;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.teltario.ichannel.StandInTestRunner;
import com.teltario.ichannel.home.MainActivity;
import com.teltario.ichannel.standin.StandInServer;
import com.teltario.ichannel.standin.StandInState;
import com.teltario.ichannel.swagger.codegen.Configuration;
import com.teltario.ichannel.webservice.api.account.MeInfoApi;
import com.teltario.ichannel.ww.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import account.settings.AccountSettingsActivity;
import app.prefs.UserPreferences;
import app.request.params.RequestParameter;

/**
 * StandInTestRunner starts the server once and keeps its package outside the Robolectric sandbox,
 * so this test and the app read and change the same state object.
 */
@RunWith(StandInTestRunner.class)
public class AccountJobsTest {

    /**
     * Reassigned in every setUp, after the reset, so it always refers to the current test's server
     * state.
     */
    private StandInState state;

    @Before
    public void setUp() {
        // Reset before reading state, so each test starts from the seeded accounts without
        // tickets, sessions or password changes left by earlier tests.
        StandInServer.reset();
        state = StandInServer.state();
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /**
     * Polls with waitFor because the error may appear only after work the click started has
     * finished; a field that never gets an error fails with "timed out" after 15 seconds.
     */
    private static String error(Activity activity, int id) {
        waitFor(() -> ((EditText) activity.findViewById(id)).getError() != null);
        return ((EditText) activity.findViewById(id)).getError().toString();
    }

    /**
     * peekNextStartedActivity waits without consuming; getNextStartedActivity then removes the
     * intent, so a later call sees the next one.
     */
    private static Intent nextStarted(Activity activity) {
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        return shadowOf(activity).getNextStartedActivity();
    }

    /** The forgot-password screen as the sign-in screen's link opens it. */
    private PasswdForgetActivity openForgotPassword() {
        // The flow starts from the sign-in screen's link, so the test also covers the intent that
        // link builds, not just the target screen.
        SignInActivity signIn = Robolectric.buildActivity(SignInActivity.class).setup().get();
        signIn.findViewById(R.id.forgetPwd).performClick();
        Intent intent = shadowOf(signIn).getNextStartedActivity();
        assertEquals(PasswdForgetActivity.class.getName(), intent.getComponent().getClassName());
        // The link's own intent is passed on, so the screen starts with whatever extras the link
        // put on it.
        return Robolectric.buildActivity(PasswdForgetActivity.class, intent).setup().get();
    }

    /**
     * Each call types both fields again and submits; the dialog from the prior attempt is passed
     * to nextDialog together with the new click.
     */
    private AlertDialog askForTicket(PasswdForgetActivity screen, String email, String account, AlertDialog previous) {
        type(screen, R.id.editTextEmail, email);
        type(screen, R.id.editTextAccount, account);
        screen.findViewById(R.id.submit).performClick();
        return nextDialog(previous);
    }

    /**
     * A new screen is built on every call, so each refusal in changePasswordRefusals starts from
     * an empty form.
     */
    private PasswdChangeActivity changePassword(String oldPwd, String newPwd, String confirmPwd) {
        PasswdChangeActivity screen = Robolectric.buildActivity(PasswdChangeActivity.class).setup().get();
        type(screen, R.id.oldPwd, oldPwd);
        type(screen, R.id.newPwd, newPwd);
        type(screen, R.id.confirmPwd, confirmPwd);
        screen.findViewById(R.id.submit).performClick();
        return screen;
    }

    @Test
    public void forgotPasswordMailsATicket() {
        PasswdForgetActivity screen = openForgotPassword();
        AlertDialog dialog = askForTicket(screen, "amy.chen@sunrise-digital.example", "amy.chen", null);

        assertEquals(screen.getString(R.string.KEY_forget_pwd_check_your_email), message(dialog));
        // Exactly one ticket is stored, for the typed login, and the first outgoing mail carries
        // that ticket's token.
        assertEquals(1, state.tickets().size());
        assertEquals("amy.chen", state.tickets().get(0).loginId);
        assertTrue(state.outbox().get(0).body.contains(state.tickets().get(0).ticketToken));
        // Confirming the check-your-email dialog finishes the screen once the main looper has run.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void changePasswordSignsOut() {
        TestSession.signIn("amy.chen", "Sales2024");
        // The token is kept so the test can check afterwards that the server ended this session.
        String token = UserPreferences.getNewSession();
        PasswdChangeActivity screen = changePassword("Sales2024", "Autumn2025", "Autumn2025");
        AlertDialog done = nextDialog(null);
        assertEquals(screen.getString(R.string.pwd_reset), String.valueOf(shadowOf(done).getTitle()));
        assertEquals("Autumn2025", state.account("amy.chen").password);
        // state.session returns null for the old token, so the change also closed the session on
        // the server.
        assertNull(state.session(token));

        done.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals(SignInActivity.class.getName(), nextStarted(screen).getComponent().getClassName());
        // Confirming leads to sign-in, and the local preferences no longer mark the user as signed
        // in.
        assertFalse(new UserPreferences(screen).isLogin());
    }

    @Test
    public void expiredSessionSignsOutToSignIn() {
        TestSession.signIn("amy.chen", "Sales2024");
        // Sessions are closed only on the server, so the change request fails as expired while the
        // local preferences still look signed in.
        state.closeSessions("amy.chen");
        PasswdChangeActivity screen = changePassword("Sales2024", "Autumn2025", "Autumn2025");
        AlertDialog expired = nextDialog(null);
        assertEquals(screen.getString(R.string.dlg_connection_expire), message(expired));
        // The refused request left the password unchanged.
        assertEquals("Sales2024", state.account("amy.chen").password);

        expired.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Intent intent = nextStarted(screen);
        assertEquals(SignInActivity.class.getName(), intent.getComponent().getClassName());
        // NEW_TASK together with CLEAR_TASK makes sign-in replace the whole back stack, so Back
        // cannot return to signed-in screens.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, intent.getFlags());
        assertFalse(new UserPreferences(screen).isLogin());
        // The timeout flag is cleared after the sign-out, so it does not carry into a later
        // session.
        assertFalse(UserPreferences.isSessionTokenTimeout());
    }

    @Test
    public void tokenIsRenewedAfterFourteenDays() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        TestSession.signIn("amy.chen", "Sales2024");
        String token = UserPreferences.getNewSession();
        // Straight after sign-in the renewal time still lies ahead, so this call keeps the same
        // token.
        app.clockin.ApiClient.execute(new MeInfoApi(context));
        assertEquals(token, UserPreferences.getNewSession());

        // Moving refresh_api_key one second into the past makes the next call renew the token.
        UserPreferences.setLong("refresh_api_key", System.currentTimeMillis() - 1000);
        app.clockin.ApiClient.execute(new MeInfoApi(context));
        String renewed = UserPreferences.getNewSession();
        assertNotEquals(token, renewed);
        assertEquals("amy.chen", state.session(renewed).loginId);
        // The new renewal time must be more than 13 days ahead, which a 14-day window measured
        // just after the call satisfies; the L suffix makes the arithmetic long.
        assertTrue(UserPreferences.getLong("refresh_api_key") > System.currentTimeMillis() + 13L * 24 * 3600 * 1000);
        Map<String, String> headers = new HashMap<>();
        ((RequestParameter) Configuration.getDefaultApiClient().getParameter("apiKey")).applyTo(new ArrayList<>(), headers);
        assertTrue(headers.containsValue(renewed));
    }

    @Test
    public void twoFactorSwitchFromHomeTurnsTheCodeOff() {
        // This account starts with two-factor on, as the checked switch below confirms.
        TestSession.signIn("oliver.grant", "Manager#77");
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(home).clickMenuItem(R.string.account_settings);
        AccountSettingsActivity settings = Robolectric.buildActivity(AccountSettingsActivity.class,
                shadowOf(home).getNextStartedActivity()).setup().get();
        RecyclerView rows = settings.findViewById(R.id.listview);
        waitFor(() -> rows.getAdapter() != null);
        RecyclerView.Adapter<?> shown = rows.getAdapter();
        // Two settings rows are expected; the second holds the two-factor switch.
        assertEquals(2, shown.getItemCount());
        // RecyclerView creates row views only during layout, so getChildAt needs this measure and
        // layout pass.
        rows.measure(1080, 2000);
        rows.layout(0, 0, 1080, 2000);
        SwitchCompat twoFactor = rows.getChildAt(1).findViewById(R.id.account_settings_item_switch);
        assertTrue(twoFactor.isChecked());

        twoFactor.performClick();
        // Toggling reloads the settings with a new adapter, so the test waits for a different
        // instance than the one captured.
        waitFor(() -> rows.getAdapter() != shown);
        assertEquals("N", state.account("oliver.grant").string("enabled2FA"));
        // Laid out again, because the new adapter's rows are not yet views.
        rows.measure(1080, 2000);
        rows.layout(0, 0, 1080, 2000);
        SwitchCompat reloaded = rows.getChildAt(1).findViewById(R.id.account_settings_item_switch);
        assertFalse(reloaded.isChecked());
        assertTrue(reloaded.isEnabled());

        // The next sign-in asks for no code.
        SignInActivity signIn = Robolectric.buildActivity(SignInActivity.class).setup().get();
        type(signIn, R.id.user, "oliver.grant");
        type(signIn, R.id.password, "Manager#77");
        signIn.findViewById(R.id.login).performClick();
        // Sign-in now goes straight to MainActivity, with no code step in between.
        assertEquals(MainActivity.class.getName(), nextStarted(signIn).getComponent().getClassName());
    }

    // ---- error paths

    @Test
    public void forgotPasswordRefusals() {
        PasswdForgetActivity screen = openForgotPassword();
        // A login name typed into the email field gets the email-input prompt.
        AlertDialog dialog = askForTicket(screen, "amy.chen", "amy.chen", null);
        assertEquals(screen.getString(R.string.KEY_forget_pwd_email_input), message(dialog));
        // An email that does not belong to the account gets the request-failed message.
        dialog = askForTicket(screen, "amy@elsewhere.example", "amy.chen", dialog);
        assertEquals(screen.getString(R.string.KEY_forget_pwd_api_fail_dialog), message(dialog));
        // a locked account is offered the unlock dialog
        dialog = askForTicket(screen, "ken.lin@sunrise-digital.example", "ken.lin", dialog);
        assertEquals(screen.getString(R.string.unlock_title), String.valueOf(shadowOf(dialog).getTitle()));
        // None of the three refusals issued a ticket.
        assertTrue(state.tickets().isEmpty());
        // unlocking it frees the typed account
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The unlock finishes off the main thread, so the test polls the server's account state.
        waitFor(() -> !state.account("ken.lin").locked);
    }

    @Test
    public void changePasswordRefusals() {
        TestSession.signIn("amy.chen", "Sales2024");
        PasswdChangeActivity screen = changePassword("Sales2024", "Autumn2025", "Autumn2026");
        // A mismatched confirmation is reported on the confirm field, a wrong old password on the
        // old field, and a new password that breaks the rules on the new field.
        assertEquals(screen.getString(R.string.pwd_not_match), error(screen, R.id.confirmPwd));
        screen = changePassword("Sales2023", "Autumn2025", "Autumn2025");
        assertEquals(screen.getString(R.string.pwd_incorrect), error(screen, R.id.oldPwd));
        screen = changePassword("Sales2024", "autumn", "autumn");
        assertEquals(screen.getString(R.string.pwd_fail_rules), error(screen, R.id.newPwd));
        // None of the refusals changed the password or ended the session.
        assertEquals("Sales2024", state.account("amy.chen").password);
        assertNotNull(state.session(UserPreferences.getNewSession()));
    }
}
