/*
 * Tests MainActivity, the home screen. The menu grid is built from the approved functions in
 * UserPreferences and may be reordered and limited by a remote-config JSON file whose path goes in
 * a system property. Other tests cover announcements and renamed labels, sign-out, a forced
 * password change, the privacy agreement, preloading points, and sending clock-in punches queued
 * in ClockInDataBaseHelper at start or from the menu. Each test resets StandInServer, signs in,
 * and points the property at a fresh temp file holding "{}"; a test that needs other config
 * rewrites the file before startHome builds the activity.
 */
package com.teltario.ichannel.home;

import static com.teltario.ichannel.StandInTestRunner.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.teltario.ichannel.SaleInfoActivity;
import com.teltario.ichannel.StandInTestRunner;
import com.teltario.ichannel.account.PasswdChangeActivity;
import com.teltario.ichannel.account.SignInActivity;
import com.teltario.ichannel.account.TestSession;
import com.teltario.ichannel.standin.AttendanceState;
import com.teltario.ichannel.standin.StandInServer;
import com.teltario.ichannel.webservice.item.redeem.Point;
import com.teltario.ichannel.webservice.api.account.PrivacyAgreementApi;
import com.teltario.ichannel.webservice.database.ClockInDataBaseHelper;
import com.teltario.ichannel.ww.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import app.clockin.ApiClient;
import app.clockin.ClockInDialogHelper;
import app.menu.MenuItem2;
import app.points.PointDataLoader;
import app.prefs.UserPreferences;
import dev.b3nedikt.restring.Restring;

@RunWith(StandInTestRunner.class)
public class MainActivityTest {

    /**
     * Used for resources, system services and the local database helpers.
     */
    private Application app;
    /**
     * A per-test temp file that plays the remote config; it is read from the path in the
     * firebase.remoteconfig.file system property.
     */
    private File remoteConfig;
    /**
     * Null until startHome runs, so helpers such as tiles must only be called after it.
     */
    private MainActivity activity;

    @Before
    public void setUp() throws Exception {
        StandInServer.reset();
        app = RuntimeEnvironment.getApplication();
        TestSession.signIn("amy.chen", "Sales2024");
        // The Remote Config console: empty unless a test writes into it.
        remoteConfig = File.createTempFile("remote-config", ".json");
        remoteConfig.deleteOnExit();
        writeRemoteConfig("{}");
        // Set after the file holds "{}", so the activity never finds the property pointing at an
        // empty or missing file.
        System.setProperty("firebase.remoteconfig.file", remoteConfig.getPath());
    }

    @After
    public void tearDown() {
        // Cleared so tests in other classes do not read this class's config file.
        System.clearProperty("firebase.remoteconfig.file");
    }

    private void writeRemoteConfig(String json) throws Exception {
        // Replaces the whole file, so each call states the complete config.
        Files.write(remoteConfig.toPath(), json.getBytes(StandardCharsets.UTF_8));
    }

    private void startHome() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private static String amy(String field) {
        // Reads one field of that account straight from the server state, as a string, so
        // server-side effects are checked without going through the app.
        return StandInServer.state().account("amy.chen").string(field);
    }

    /** The tile labels once the grid built from the approved functions holds the expected count. */
    private List<String> tiles(int expected) {
        RecyclerView grid = activity.findViewById(R.id.home_menu);
        // Both conditions are polled because the approved list and the grid fill asynchronously;
        // with more than one approved function and the expected tile count, the labels are final.
        waitFor(() -> UserPreferences.getApproveFuncList().size() > 1 && grid.getAdapter().getItemCount() == expected);
        return names(grid);
    }

    /** Lays the list out tall enough for every row and returns the texts of the rows' R.id.name. */
    public static List<String> names(RecyclerView list) {
        // The raw ints serve as measure specs with no mode bits, which is the unspecified mode;
        // the layout then attaches every row, because getChildAt only sees rows that are laid out.
        list.measure(1080, 4000);
        list.layout(0, 0, 1080, 4000);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            names.add(((TextView) list.getChildAt(i).findViewById(R.id.name)).getText().toString());
        }
        return names;
    }

    private static String now() {
        // Local time in the punch format, so a queued punch is stamped with the current moment.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH).format(new Date());
    }

    /** A punch kept on the phone, not yet sent. */
    private void queuePunch(String txId, String type) {
        ClockInDataBaseHelper.getDb(app).add("TW-21001", type, now(), "12", "25.0418", "121.5198", txId, "0", 0, "");
    }

    @Test
    public void gridShowsTheApprovedFunctionsAndATileOpensItsScreen() {
        startHome();
        // Fourteen tiles in this exact order, for the seeded approved functions and an empty
        // remote config.
        assertEquals(Arrays.asList("Scan barcode", "Sales information", "Redeem", "Assignments", "Clock in/out",
                "Task report", "Leave application", "Questionnaires", "Member lookup", "Product information",
                "Repair status", "Official site", "Community", "Contact us"), tiles(14));
        assertTrue(UserPreferences.getApproveFuncList().contains("POINT_SALES_INCENTIVE"));

        RecyclerView grid = activity.findViewById(R.id.home_menu);
        // Child 1 is "Sales information" in the order asserted above, so its click must start
        // SaleInfoActivity.
        grid.getChildAt(1).performClick();
        assertEquals(SaleInfoActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void dealRegistrationOpensTheFormOfTheCurrentSession() {
        startHome();
        // The item is built directly, not taken from the grid, so the test checks how
        // openDestination builds its URL whether or not the tile is shown.
        MenuItem2 deal = new MenuItem2(R.string.deal_registration, R.drawable.ic_questionnaire_circle, "DEAL_REGISTRATION");
        deal.openDestination(activity);
        assertTrue(shadowOf(activity).getNextStartedActivity().getStringExtra("URL").endsWith("/" + UserPreferences.getNewSession()));
        // Signing in as another account gives a new session; the second URL must end with that
        // one, so the URL is built from the current session on every call.
        TestSession.signIn("oliver.grant", "Manager#77");
        deal.openDestination(activity);
        assertTrue(shadowOf(activity).getNextStartedActivity().getStringExtra("URL").endsWith("/" + UserPreferences.getNewSession()));
    }

    @Test
    public void signOutConfirmsAndOpensSignIn() {
        startHome();
        shadowOf(activity).clickMenuItem(R.string.sign_out);
        // The sign-out menu action first shows a confirmation; nothing is cleared until its
        // positive button is pressed.
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(app.getString(R.string.dlg_logout_title), shadowOf(confirm).getTitle().toString());
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent signIn = shadowOf(activity).getNextStartedActivity();
        assertEquals(SignInActivity.class.getName(), signIn.getComponent().getClassName());
        // After confirming, the stored login state is cleared as well as SignInActivity being
        // started.
        assertFalse(new UserPreferences(app).isLogin());
    }

    @Test
    public void remoteMenuReordersAndLimitsTheApprovedTiles() throws Exception {
        // DEALER_PROGRAM is not approved for this user, so the remote menu can't add it.
        writeRemoteConfig("{\"menu_setup\": {\"functions\": [\"COMMUNITY\", \"DEALER_PROGRAM\", \"clock_in_out\", \"SALES_INFORMATION\"]}}");
        startHome();
        // Only approved functions in the remote list appear, in the remote order; the lower-case
        // clock_in_out entry still yields the clock-in tile.
        assertEquals(Arrays.asList("Community", "Clock in/out", "Sales information"), tiles(3));
    }

    @Test
    public void remoteConfigShowsAnnouncementsAndRenamesLabels() throws Exception {
        // Restring keeps the override in memory beyond this test, so the original label is read
        // here and put back in the finally block.
        String community = app.getString(R.string.community);
        SimpleDateFormat gmt8 = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.ENGLISH);
        // With from = now minus one day, to = now plus one day and past = now minus two days, all
        // in GMT+8, the first announcement ended a day ago and the second spans the present.
        gmt8.setTimeZone(java.util.TimeZone.getTimeZone("GMT+8"));
        long day = 24L * 3600 * 1000;
        String from = gmt8.format(new Date(System.currentTimeMillis() - day));
        String to = gmt8.format(new Date(System.currentTimeMillis() + day));
        String past = gmt8.format(new Date(System.currentTimeMillis() - 2 * day));
        writeRemoteConfig("{\"announcement_enable\": {\"is_enable\": true, \"data\": ["
                + "{\"start_date\": \"" + past + "\", \"end_date\": \"" + from + "\", \"title\": \"Over\", \"announcement\": \"Gone\"},"
                + "{\"start_date\": \"" + from + "\", \"end_date\": \"" + to + "\", \"title\": \"Maintenance tonight\","
                + " \"announcement\": \"The portal is offline from 22:00.\"}]},"
                + " \"Localization\": [{\"KEY_app_language\": \"en-rUS\", \"community\": \"Our community\"}]}");
        try {
            startHome();
            AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
            assertEquals("Maintenance tonight", shadowOf(dialog).getTitle().toString());
            assertEquals("The portal is offline from 22:00.", shadowOf(dialog).getMessage().toString());
            // Exactly one dialog is shown: the announcement whose end date has passed is skipped.
            assertEquals(1, ShadowAlertDialog.getShownDialogs().size());
            // The Localization entry for en-rUS renames the community tile, checked on the grid
            // once all 14 tiles are present.
            assertTrue(tiles(14).contains("Our community"));
        } finally {
            Restring.putStrings(Locale.getDefault(), Collections.singletonMap("community", community));
        }
    }

    @Test
    public void forcedPasswordChangeOpensTheChangeScreen() {
        // ken.lin must change his password; unlocked here so that he can sign in.
        StandInServer.state().account("ken.lin").locked = false;
        TestSession.signIn("ken.lin", "Welcome123");
        startHome();
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(PasswdChangeActivity.class.getName(), next.getComponent().getClassName());
        // NEW_TASK with CLEAR_TASK means the password screen replaces the home task, so back
        // cannot return to the home screen.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, next.getFlags());
    }

    @Test
    public void privacyAgreementIsAskedAndSent() throws Exception {
        // Consent withdrawn (as the app itself sends it).
        ApiClient.execute(new PrivacyAgreementApi(app, new UserPreferences(app), false, false));
        startHome();
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        // Only a non-empty message is checked, not its wording.
        assertTrue(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString().length() > 0);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Both the server account and the local preference must show consent, so the answer was
        // sent and also stored on the phone.
        waitFor(() -> "true".equals(amy("privacyFlag")) && UserPreferences.isPrivacyFlag());
        assertEquals("true", amy("clauseFlag"));
    }

    @Test
    public void pointsArePreloaded() throws Exception {
        startHome();
        // PointDataLoader keeps the preloaded balance in a private static field, so the test reads
        // it by reflection; it stays null until the load finishes.
        Field available = PointDataLoader.class.getDeclaredField("redeemPoint");
        available.setAccessible(true);
        waitFor(() -> {
            try {
                return available.get(null) != null;
            } catch (IllegalAccessException e) {
                // The checked exception from Field.get cannot leave the lambda, so it is rethrown
                // as an AssertionError to fail the test.
                throw new AssertionError(e);
            }
        });
        // The available balance of the stand-in's lots (1800 + 3200), kept for the point screens.
        assertEquals(5000, ((Point) available.get(null)).getAvailablePoint());
    }

    @Test
    public void queuedPunchIsUploadedAtStart() {
        queuePunch("tx-start-1", "I");
        startHome();
        // The server has recorded the punch under its transaction id.
        waitFor(() -> AttendanceState.current().punch("tx-start-1") != null);
        // The local queue is empty only after the send succeeds, so both waits are needed.
        waitFor(() -> !new ClockInDialogHelper(app).hasUnsentRecords());
        // All sent: the progress notification goes, and no error one comes.
        assertTrue(shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE))
                .getAllNotifications().isEmpty());
    }

    @Test
    public void failedUploadShowsAnErrorNotificationThatOpensHome() {
        // Type X is the punch the server refuses.
        queuePunch("tx-bad-1", "X");
        startHome();
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // The error notification is posted under id -1, so the test polls for that id.
        waitFor(() -> shadowOf(manager).getNotification(-1) != null);
        Notification error = shadowOf(manager).getNotification(-1);
        // The PendingIntent's saved intent shows what a tap would open: MainActivity with
        // isFromNotification set.
        Intent open = shadowOf(error.contentIntent).getSavedIntent();
        assertEquals(MainActivity.class.getName(), open.getComponent().getClassName());
        assertTrue(open.getBooleanExtra("isFromNotification", false));
        // A failed send leaves the punch queued for a later try.
        assertTrue(new ClockInDialogHelper(app).hasUnsentRecords());
    }

    @Test
    public void uploadEntryUploadsAQueuedPunch() {
        startHome();
        // Waits for the menu to finish loading before the punch is queued and the menu entry is
        // used.
        tiles(14);
        queuePunch("tx-menu-1", "O");
        shadowOf(activity).clickMenuItem(R.string.upload_db);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // The clock-in/out box in the upload dialog is already checked, so pressing the positive
        // button sends the queued punch without further input.
        assertTrue(((CheckBox) dialog.findViewById(R.id.cb_clock_in_out)).isChecked());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> AttendanceState.current().punch("tx-menu-1") != null);
    }
}
