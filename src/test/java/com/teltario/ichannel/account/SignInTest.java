/*
 * Drives the sign-in screen through Robolectric against StandInServer and checks where each server
 * answer leads: the home screen, the forgot-password and two-factor screens, the unlock and store
 * dialogs, or an error message. Each test resets the server and builds a fresh SignInActivity in
 * setUp. It then acts through signIn and waits with nextDialog or nextStarted, because the answer
 * arrives later than the click. Server-side effects are read back through account and
 * StandInServer.state(). Tests that install a remote-config file through remoteConfig rely on
 * tearDown to empty it and activate it again, since the fetched values outlive the test.
 */
package com.teltario.ichannel.account;

import static com.teltario.ichannel.StandInTestRunner.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.teltario.ichannel.StandInTestRunner;
import com.teltario.ichannel.home.MainActivity;
import com.teltario.ichannel.standin.StandInServer;
import com.teltario.ichannel.standin.StandInState;
import com.teltario.ichannel.ww.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import app.prefs.UserPreferences;
import dev.b3nedikt.restring.Restring;

@RunWith(StandInTestRunner.class)
public class SignInTest {

    /**
     * Built in setUp after the reset; tests that need a later screen build their own and leave
     * this one in place.
     */
    private SignInActivity activity;
    /**
     * Temporary config file written by remoteConfig; it stays null in tests that never call it,
     * which is how tearDown knows whether there is anything to undo.
     */
    private File remoteConfig;

    @Before
    public void setUp() {
        // The reset comes first so the activity starts against seeded accounts, with no failed
        // counts, locks or changed statuses left by an earlier test.
        StandInServer.reset();
        activity = Robolectric.buildActivity(SignInActivity.class).setup().get();
    }

    @After
    public void tearDown() throws Exception {
        if (remoteConfig != null) {
            // the stand-in keeps its active values for the next tests: empty them
            Files.write(remoteConfig.toPath(), "{}".getBytes(StandardCharsets.UTF_8));
            // The emptied file is written before fetch and activate, so they load no values; the
            // system property is cleared last because until then it still names that file.
            FirebaseRemoteConfig.getInstance().fetch(0);
            FirebaseRemoteConfig.getInstance().activate();
            System.clearProperty(FirebaseRemoteConfig.CONFIG_FILE_PROPERTY);
        }
    }

    /**
     * Types both fields and clicks the login button as a user would; any server answer arrives
     * later, so callers follow this with nextDialog or nextStarted before asserting.
     */
    private void signIn(String account, String password) {
        ((EditText) activity.findViewById(R.id.user)).setText(account);
        ((EditText) activity.findViewById(R.id.password)).setText(password);
        activity.findViewById(R.id.login).performClick();
    }

    /** The next dialog after previous that is not the progress dialog. */
    static AlertDialog nextDialog(AlertDialog previous) {
        // Waits until the latest alert dialog differs from previous and is not the progress dialog
        // shown while the request runs. Passing the dialog from the last attempt tells repeated
        // identical messages apart, as in the five-attempt loop; null accepts the first real
        // dialog.
        waitFor(() -> {
            AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
            return d != null && d != previous && !(d instanceof ProgressDialog);
        });
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    static String message(AlertDialog dialog) {
        // String.valueOf turns a dialog with no message into the text null instead of throwing, so
        // assertEquals fails with a readable difference.
        return String.valueOf(shadowOf(dialog).getMessage());
    }

    private Intent nextStarted() {
        // Peeks while waiting so nothing is consumed, then takes the intent with getNext, so a
        // later peek in the same test only sees activities started after this one.
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        return shadowOf(activity).getNextStartedActivity();
    }

    private StandInState.Account account(String loginId) {
        // Returns the live server-side record, so tests can read failed counts and the lock flag
        // and can change the status before signing in.
        return StandInServer.state().account(loginId);
    }

    private void remoteConfig(String json) throws Exception {
        // createTempFile gives each call its own file and deleteOnExit removes it when the JVM
        // ends; tearDown only empties it.
        remoteConfig = File.createTempFile("remote-config", ".json");
        remoteConfig.deleteOnExit();
        Files.write(remoteConfig.toPath(), json.getBytes(StandardCharsets.UTF_8));
        // Only activities built after this call can read the JSON written above through this
        // property; tearDown clears it again.
        System.setProperty(FirebaseRemoteConfig.CONFIG_FILE_PROPERTY, remoteConfig.getPath());
    }

    @Test
    public void signInReachesHome() {
        signIn("amy.chen", "Sales2024");
        Intent next = nextStarted();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // Checking the stored login as well shows the session was saved, not just that the home
        // screen opened.
        assertEquals("amy.chen", UserPreferences.getUserAccount());
    }

    @Test
    public void rememberBoxFillsTheNextSignIn() {
        ((CheckBox) activity.findViewById(R.id.remember)).setChecked(true);
        signIn("amy.chen", "Sales2024");
        nextStarted();

        // This second activity plays the next app start: it must restore the checkbox and both
        // fields from what the first sign-in saved.
        SignInActivity again = Robolectric.buildActivity(SignInActivity.class).setup().get();
        assertTrue(((CheckBox) again.findViewById(R.id.remember)).isChecked());
        assertEquals("amy.chen", ((EditText) again.findViewById(R.id.user)).getText().toString());
        assertEquals("Sales2024", ((EditText) again.findViewById(R.id.password)).getText().toString());
    }

    @Test
    public void wrongPasswordIsTold() {
        // A single wrong password shows the account error, counts one failure on the server and
        // starts no activity.
        signIn("amy.chen", "Sales2023");
        assertEquals(activity.getString(R.string.account_err), message(nextDialog(null)));
        assertEquals(1, account("amy.chen").failedCount());
        assertNull(shadowOf(activity).peekNextStartedActivity());
    }

    @Test
    public void lockedAccountIsUnlockedFromTheDialog() {
        signIn("ken.lin", "Welcome123");
        // A locked account answers with the unlock dialog instead of an error message; its
        // positive button sends the unlock request.
        AlertDialog unlock = nextDialog(null);
        assertEquals(activity.getString(R.string.unlock_title), shadowOf(unlock).getTitle().toString());

        unlock.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The unlock request is answered in the background, so the test waits on the server's lock
        // flag before checking the count and signing in again.
        waitFor(() -> !account("ken.lin").locked);
        assertEquals(0, account("ken.lin").failedCount());
        signIn("ken.lin", "Welcome123");
        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void expiredPasswordOpensForgotPassword() {
        // Setting the status directly on the server account makes the same valid password take the
        // expired-password branch.
        account("amy.chen").status = "PWD_EXPIRED";
        signIn("amy.chen", "Sales2024");
        assertEquals(PasswdForgetActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void tooOldVersionOffersTheStore() {
        // A minimum version above the app's own turns an otherwise valid sign-in into the version
        // error.
        StandInServer.state().minAppVersion = "3.9.0";
        signIn("amy.chen", "Sales2024");
        AlertDialog dialog = nextDialog(null);
        assertEquals(activity.getString(R.string.login_version_error), message(dialog));

        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The positive button starts a view of the app's store page, checked through the intent's
        // data string.
        assertEquals("market://details?id=com.teltario.ichannel.ww", nextStarted().getDataString());
    }

    @Test
    public void twoFactorAccountEntersTheMailedCode() {
        signIn("oliver.grant", "Manager#77");
        Intent twoFactor = nextStarted();
        assertEquals(TwoFactorAuthenticationActivity.class.getName(), twoFactor.getComponent().getClassName());
        // The code comes from the last mail in the server outbox; stripping every non-digit leaves
        // only the code, provided the mail text holds no other digits.
        String mail = StandInServer.state().outbox().get(StandInServer.state().outbox().size() - 1).body;
        String code = mail.replaceAll("\\D", "");

        // The two-factor screen is built from the very intent the sign-in screen started, so it
        // receives the same extras.
        TwoFactorAuthenticationActivity second = Robolectric.buildActivity(TwoFactorAuthenticationActivity.class, twoFactor).setup().get();
        EditText codeEdit = second.findViewById(R.id.two_factor_code);
        codeEdit.setText("wrong");
        second.findViewById(R.id.submit).performClick();
        assertEquals(second.getString(R.string.two_factor_code_error), message(ShadowAlertDialog.getLatestAlertDialog()));
        // A wrong code shows the error and leaves the user signed out; only the right code below
        // leads home and stores the login.
        assertFalse(new UserPreferences(second).isLogin());

        codeEdit.setText(code);
        second.findViewById(R.id.submit).performClick();
        assertEquals(MainActivity.class.getName(), shadowOf(second).getNextStartedActivity().getComponent().getClassName());
        assertEquals("oliver.grant", UserPreferences.getUserAccount());
    }

    @Test
    public void serverOutOfServiceIsANetworkError() {
        // With sign-in unavailable the server answers with HTTP 503, which the screen reports as a
        // network error with the status in brackets.
        StandInServer.state().signInAvailable = false;
        signIn("amy.chen", "Sales2024");
        assertEquals(activity.getString(R.string.login_no_network) + "(503)", message(nextDialog(null)));
    }

    @Test
    public void maintenanceWindowShowsTheNotice() throws Exception {
        // The window runs from one hour before now to one hour after, written in GMT+8 at minute
        // precision; dropping the seconds still leaves the current moment well inside it.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.ENGLISH);
        format.setTimeZone(TimeZone.getTimeZone("GMT+8"));
        long now = System.currentTimeMillis();
        remoteConfig("{\"system_maintenance\": {\"is_test\": true, \"date\": [{\"start_date\": \""
                + format.format(new Date(now - 3600000)) + "\", \"end_date\": \"" + format.format(new Date(now + 3600000))
                + "\", \"message\": \"Down for maintenance until noon.\"}]}}");

        SignInActivity screen = Robolectric.buildActivity(SignInActivity.class).setup().get();
        // Idling the main looper runs the work the screen posted after setup, which is where the
        // notice appears.
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog notice = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Down for maintenance until noon.", message(notice));
        // Not cancelable: back presses and outside touches do not dismiss the notice.
        assertFalse(shadowOf(notice).isCancelable());
    }

    @Test
    public void localizationRenamesTheSignInTexts() throws Exception {
        // The original text is saved first because Restring keeps replaced strings across tests,
        // and the finally block puts it back.
        String original = activity.getString(R.string.login);
        remoteConfig("{\"Localization\": [{\"KEY_app_language\": \"fr\", \"login\": \"Connexion\"},"
                + " {\"KEY_app_language\": \"en-rUS\", \"login\": \"Sign in now\"}]}");
        try {
            // The first screen only has to load and apply the config; the renamed text is checked
            // on a second screen built afterwards.
            Robolectric.buildActivity(SignInActivity.class).setup();
            shadowOf(Looper.getMainLooper()).idle();

            SignInActivity next = Robolectric.buildActivity(SignInActivity.class).setup().get();
            // Only the entry whose KEY_app_language matches the test locale applies; the French
            // entry leaves the text alone.
            assertEquals("Sign in now", ((TextView) next.findViewById(R.id.login)).getText().toString());
        } finally {
            Restring.putStrings(Locale.getDefault(), Collections.singletonMap("login", original));
        }
    }

    // ---- error paths

    @Test
    public void fiveWrongPasswordsLockTheAccount() {
        // Each wrong attempt is compared against the previous dialog, since all four show the same
        // message.
        AlertDialog last = null;
        for (int i = 0; i < 4; i++) {
            signIn("amy.chen", "nope" + i);
            last = nextDialog(last);
            assertEquals(activity.getString(R.string.account_err), message(last));
        }
        // This fifth wrong password, after four failures, locks the account, and the answer is the
        // unlock dialog rather than another error.
        signIn("amy.chen", "Sales2024x");
        assertEquals(activity.getString(R.string.unlock_title), shadowOf(nextDialog(last)).getTitle().toString());
        assertTrue(account("amy.chen").locked);
    }

    @Test
    public void eachAnswerIsToldOnItsOwn() {
        // a forced password reset first, then an inactive account: the earlier answer's code
        // must not send the user to the reset screen again
        account("amy.chen").status = "PWD_EXPIRED";
        signIn("amy.chen", "Sales2024");
        // Consuming the reset screen's intent here lets the assertNull below see only what the
        // second answer starts.
        nextStarted();
        account("oliver.grant").status = "INACTIVE";
        signIn("oliver.grant", "Manager#77");
        assertEquals(activity.getString(R.string.KEY_account_err_msg_8), message(nextDialog(null)));
        assertNull(shadowOf(activity).peekNextStartedActivity());
    }

    @Test
    public void emptyFieldsAreAskedFor() {
        // Empty fields are rejected on the screen itself: the hint dialog is already the latest
        // one right after the click, with no waiting.
        signIn("", "Sales2024");
        assertEquals(activity.getString(R.string.account_empty_hint), message(ShadowAlertDialog.getLatestAlertDialog()));
        signIn("amy.chen", "");
        assertEquals(activity.getString(R.string.pwd_empty_hint), message(ShadowAlertDialog.getLatestAlertDialog()));
        // No mail was sent and no failure counted, so neither attempt with an empty field was
        // treated as a sign-in.
        assertTrue(StandInServer.state().outbox().isEmpty());
        assertEquals(0, account("amy.chen").failedCount());
    }
}
