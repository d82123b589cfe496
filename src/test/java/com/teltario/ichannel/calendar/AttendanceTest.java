/*
 * Runs the attendance flows of a promoter account and a manager account through Robolectric
 * against StandInServer, and checks both the screens and the punches and leaves the server
 * recorded. setUp resets the server, releases the app's two database singletons, turns on
 * automatic time and time zone, grants location permission, enables GPS and signs in the promoter;
 * tearDown releases the databases again. Tests feed fixes with locate, switch the network with
 * setNetwork or stop the server, and poll with waitFor or pause while the app's threads finish.
 * punches reads the promoter's punches from yesterday through tomorrow, so every punch made today
 * is counted.
 */
package com.teltario.ichannel.calendar;

import static com.teltario.ichannel.StandInTestRunner.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.teltario.ichannel.StandInTestRunner;
import com.teltario.ichannel.account.SignInActivity;
import com.teltario.ichannel.account.TestSession;
import com.teltario.ichannel.standin.AttendanceState;
import com.teltario.ichannel.standin.StandInServer;
import com.teltario.ichannel.webservice.database.ClockInDataBaseHelper;
import com.teltario.ichannel.webservice.database.OfflineDbHelper;
import com.teltario.ichannel.ww.R;
import com.roomorama.caldroid.CaldroidGridAdapter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import app.menu.MenuItem2;
import hirondelle.date4j.DateTime;

/**
 * The attendance jobs of a promoter (role P) and a manager (role M) against the stand-in server:
 * the assignment calendar, clock-in/out with its location status and offline queue, the attendance
 * history and leave requests.
 */
@RunWith(StandInTestRunner.class)
public class AttendanceTest {

    /**
     * Used for system services, their shadows and starting intents.
     */
    private Application app;

    @Before
    public void setUp() {
        StandInServer.reset();
        app = RuntimeEnvironment.getApplication();
        // The app keeps its databases as process-wide singletons; each test has a new data dir.
        ClockInDataBaseHelper.getDb(app).releaseDb();
        OfflineDbHelper.getDb(app).releaseDb();
        // Both settings are set to 1, so the device reports that it takes its time and time zone
        // from the network.
        Settings.Global.putInt(app.getContentResolver(), Settings.Global.AUTO_TIME, 1);
        Settings.Global.putInt(app.getContentResolver(), Settings.Global.AUTO_TIME_ZONE, 1);
        // Location permission and an enabled GPS provider are what let ClockInOutActivity receive
        // the fixes that locate simulates.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE))
                .setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        // The promoter is the default user; manager tests sign in again over this session.
        TestSession.signIn("amy.chen", "Sales2024");
    }

    @After
    public void tearDown() {
        ClockInDataBaseHelper.getDb(app).releaseDb();
        OfflineDbHelper.getDb(app).releaseDb();
    }

    // ---- jobs

    @Test
    public void calendarShowsAssignmentsOnTheirDaysAndTodaysUnderTheGrid() {
        CalendarActivity activity = Robolectric.buildActivity(CalendarActivity.class).setup().get();
        CalDetailView detail = activity.findViewById(R.id.detail);
        // The list under the grid fills asynchronously, and today holds two assignments.
        waitFor(() -> detail.getAdapter().getItemCount() == 2);

        List<String> rows = texts(detail);
        // rows.toString() is the assertion message, so a failure prints every text that was found.
        assertTrue(rows.toString(), rows.contains("~  Sunrise Digital Store"));
        assertTrue(rows.contains("No. 12, Zhongshan Rd., Zhongzheng Dist., Taipei"));
        // Today holds two assignments: a count; a day with one: a dot without a count.
        assertEquals("2", circleOf(activity, 0));
        // The check two days ahead runs only while that day is still in the current month, because
        // circleOf searches only the first month grid; "" means a dot without a count.
        Calendar later = Calendar.getInstance();
        later.add(Calendar.DAY_OF_MONTH, 2);
        if (later.get(Calendar.MONTH) == Calendar.getInstance().get(Calendar.MONTH)) {
            assertEquals("", circleOf(activity, 2));
        }

        // The menu: leave request for P, clock-in with today's assignments, history.
        assertTrue(menuOf(activity).findItem(R.id.leaveSys).isVisible());
        shadowOf(activity).clickMenuItem(R.id.clock_in);
        Intent clockIn = shadowOf(activity).getNextStartedActivity();
        assertEquals(ClockInOutActivity.class.getName(), clockIn.getComponent().getClassName());
        // The ObjectList extra carries today's two assignments to the clock-in screen.
        assertEquals(2, ((List<?>) clockIn.getSerializableExtra("ObjectList")).size());
        shadowOf(activity).clickMenuItem(R.id.history_record);
        assertEquals(RecordHistoryActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        shadowOf(activity).clickMenuItem(R.id.leaveSys);
        assertEquals(LeaveReqActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void punchesNearAndFarFromTheShopReachTheServerAndTheHistory() {
        ClockInOutActivity activity = openClockIn();
        locate(25.0420, 121.5200, false);
        AlertDialog dialog = openPunchDialog(activity, true);
        assertEquals("Sunrise Digital Store", text(dialog, R.id.shop_name));
        // The dialog's shops are read back from a parcel, as its saved state is after a rotation.
        android.os.Parcel parcel = android.os.Parcel.obtain();
        // Writing the arguments Bundle through a Parcel and reading it back runs Shop's Parcelable
        // code; Shop's class loader is needed to recreate the objects.
        parcel.writeBundle(activity.getClockDialog().getArguments());
        parcel.setDataPosition(0);
        ArrayList<Shop> shops = parcel.readBundle(Shop.class.getClassLoader()).getParcelableArrayList("shops");
        assertEquals("Sunrise Digital Store", shops.get(0).getShopName());
        dialog.findViewById(R.id.submit).performClick();
        // The toast appears at once, but the punch reaches the server later, so the count is
        // polled.
        assertEquals(activity.getString(R.string.punch_send_toast), ShadowToast.getTextOfLatestToast());
        waitFor(() -> punches().size() == 1);

        // 0.048 degrees of latitude north of the first fix is about 5.3 km, which is why the
        // second punch is expected beyond 5000 m and marked inaccurate.
        locate(25.0900, 121.5200, false);
        dialog = openPunchDialog(activity, false);
        assertEquals(activity.getString(R.string.location_inaccurate), text(dialog, R.id.gps_result));
        dialog.findViewById(R.id.submit).performClick();
        waitFor(() -> punches().size() == 2);

        AttendanceState.Punch in = punches().get(0);
        AttendanceState.Punch out = punches().get(1);
        assertEquals("I TW-21001 Valid", in.type + " " + in.companyId + " " + in.status);
        // The server keeps distances as text, so they are parsed before comparing.
        assertTrue(Double.parseDouble(in.distance) < 50);
        assertEquals("O Location inaccurate", out.type + " " + out.status);
        assertTrue(Double.parseDouble(out.distance) > 5000);

        RecordHistoryActivity history = Robolectric.buildActivity(RecordHistoryActivity.class).setup().get();
        RecyclerView list = history.findViewById(R.id.recyclerViewRecordList);
        // Both of today's punches share one history card.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1);
        List<String> card = texts(list);
        assertTrue(card.toString(), card.contains("Valid") && card.contains("Location inaccurate"));
        // The card shows today's date in yyyy/MM/dd form.
        assertTrue(card.contains(new SimpleDateFormat("yyyy/MM/dd", Locale.ENGLISH).format(Calendar.getInstance().getTime())));
    }

    @Test
    public void leaveRequestEndingBeforeItStartsIsRefusedAndAGoodOneShowsInTheRecords() {
        LeaveReqActivity activity = Robolectric.buildActivity(LeaveReqActivity.class).setup().get();
        // Starting at 5 PM and ending at 9 AM on the same day is refused locally with
        // err_date_duration before any confirm dialog.
        fillLeave(activity, day(1), "05:00 PM", day(1), "09:00 AM", "");
        activity.findViewById(R.id.submit).performClick();
        assertEquals(activity.getString(R.string.err_date_duration), latestMessage());

        // Starts late today and ends tomorrow, so it is in the future and in this month's records.
        fillLeave(activity, day(0), "11:59 PM", day(1), "05:00 PM", "Family matter");
        // submitLeave returns "0" when the success dialog is shown.
        assertEquals("0", submitLeave(activity));
        // Confirming the success dialog finishes the form once the looper runs.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
        assertEquals(1, AttendanceState.current().leaves("amy.chen").size());

        // TAB_ID 1 opens the history tab where the new leave's range is expected.
        RecordHistoryActivity history = Robolectric.buildActivity(RecordHistoryActivity.class,
                new Intent(app, RecordHistoryActivity.class).putExtra("TAB_ID", 1)).setup().get();
        // Times appear in 24-hour form: 11:59 PM becomes 23:59 and 5:00 PM becomes 17:00.
        waitFor(() -> texts(history.findViewById(R.id.vp_pager)).contains(day(0) + " 23:59 - " + day(1) + " 17:00"));
    }

    @Test
    public void punchMadeOfflineStaysQueuedUntilTheNetworkReturns() {
        ClockInOutActivity activity = openClockIn();
        locate(25.0420, 121.5200, false);
        // With the server stopped and the device shown as offline, the punch can only be stored in
        // the local database.
        StandInServer.stop();
        setNetwork(false);
        try {
            openPunchDialog(activity, true).findViewById(R.id.submit).performClick();
            // There is no server change to poll for, so pause gives the app's thread time to store
            // the punch.
            pause(1500);
        } finally {
            // Restarted in finally so a failure here cannot leave the shared server down for the
            // tests that follow.
            StandInServer.start();
        }
        ClockInDataBaseHelper db = ClockInDataBaseHelper.getDb(app);
        // One local row still has is_send 0, and the server has no punch.
        assertEquals(1, unsent(db));
        assertTrue(punches().isEmpty());
        // The shops fetch reports the session that the restarted stand-in refuses.
        Robolectric.buildActivity(ClockInOutActivity.class).setup();
        // String.valueOf also turns a missing title into text, so the comparison never throws on
        // null.
        waitFor(() -> "amy.chen".equals(String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle())));

        // The stand-in restarted without sessions: the user signs in again, back on the sign-in
        // screen, where the network comes back.
        TestSession.signIn("amy.chen", "Sales2024");
        Robolectric.buildActivity(SignInActivity.class).setup();
        setNetwork(true);
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        // The server gets the punch before the local row is marked sent, so the two states are
        // awaited in that order.
        waitFor(() -> punches().size() == 1);
        waitFor(() -> unsent(db) == 0);
    }

    @Test
    public void queuedPunchIsSentFromTheUploadDialog() {
        ClockInOutActivity activity = openClockIn();
        locate(25.0420, 121.5200, false);
        StandInServer.stop();
        try {
            // Only the server is stopped here; the network still reports connected.
            openPunchDialog(activity, false).findViewById(R.id.submit).performClick();
            pause(1500);
        } finally {
            StandInServer.start();
        }
        TestSession.signIn("amy.chen", "Sales2024");
        // Opening the upload menu entry directly shows the upload dialog, with the clock-in/out
        // box checked.
        new MenuItem2(R.string.upload_db, 0, "").openDestination(activity);
        AlertDialog upload = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(((android.widget.CheckBox) upload.findViewById(R.id.cb_clock_in_out)).isChecked());
        upload.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> punches().size() == 1);
        // The queued punch came from the clock-out dialog.
        assertEquals("O", punches().get(0).type);
        // the upload marks the row sent after the server has it: let it finish in this test
        waitFor(() -> unsent(ClockInDataBaseHelper.getDb(app)) == 0);
    }

    // ---- rules and branches

    @Test
    public void punchStatusFollowsTheFix() {
        ClockInOutActivity activity = openClockIn();
        // A mock location is inaccurate whatever the distance, and its coordinates are not sent.
        locate(25.0418, 121.5198, true);
        openPunchDialog(activity, true).findViewById(R.id.submit).performClick();
        waitFor(() -> punches().size() == 1);
        AttendanceState.Punch mock = punches().get(0);
        assertEquals("Location inaccurate -10 0.0 0.0", mock.status + " " + mock.distance + " " + mock.latitude + " " + mock.longitude);

        // No fix at all: Invalid, and the memo's byte limit holds the punch back until shortened.
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE))
                .setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE))
                .setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
        AlertDialog dialog = openPunchDialog(activity, false);
        EditText memo = dialog.findViewById(R.id.memo);
        // 店 takes three bytes in UTF-8: 84 of them are 252 bytes and are refused, while 83 are 249
        // bytes and pass, so the limit lies between 249 and 251 bytes.
        memo.setText(repeat("店", 84));
        dialog.findViewById(R.id.submit).performClick();
        assertEquals(activity.getString(R.string.text_over_size_hint), latestMessage());
        memo.setText(repeat("店", 83));
        dialog.findViewById(R.id.submit).performClick();
        waitFor(() -> punches().size() == 2);
        AttendanceState.Punch none = punches().get(1);
        assertEquals("Invalid 0.0", none.status + " " + none.latitude);
        assertEquals(249, none.memo.getBytes(java.nio.charset.StandardCharsets.UTF_8).length);
    }

    @Test
    public void leaveChecksRunInOrderAndTheServerRefusesOverlaps() {
        LeaveReqActivity activity = Robolectric.buildActivity(LeaveReqActivity.class).setup().get();
        // Memo size is checked before the date: an oversized note on a past day reports size
        // first, and the past-time error appears only once the note is cleared.
        fillLeave(activity, day(-1), "09:00 AM", day(-1), "05:00 PM", repeat("假", 84));
        activity.findViewById(R.id.submit).performClick();
        assertEquals(activity.getString(R.string.text_over_size_hint), latestMessage());
        fillLeave(activity, day(-1), "09:00 AM", day(-1), "05:00 PM", "");
        activity.findViewById(R.id.submit).performClick();
        assertEquals(activity.getString(R.string.err_past_time), latestMessage());

        fillLeave(activity, day(2), "09:00 AM", day(2), "05:00 PM", "");
        assertEquals("0", submitLeave(activity));
        // This request overlaps day 2's afternoon, so the server refuses it, and only the first
        // leave remains.
        fillLeave(activity, day(2), "01:00 PM", day(3), "05:00 PM", "");
        assertEquals(activity.getString(R.string.err_date_duplicate), submitLeave(activity));
        assertEquals(1, AttendanceState.current().leaves("amy.chen").size());

        // A request that cannot reach the server says it was not sent.
        fillLeave(activity, day(4), "09:00 AM", day(4), "05:00 PM", "");
        StandInServer.stop();
        try {
            assertEquals(activity.getString(R.string.leave_fail_content), submitLeave(activity));
        } finally {
            StandInServer.start();
        }
    }

    @Test
    public void managerSeesPunchesGroupedByDayAndNoLeaveTab() {
        // Signing in as the manager replaces setUp's promoter session for the rest of this test.
        TestSession.signIn("oliver.grant", "Manager#77");
        CalendarActivity calendar = Robolectric.buildActivity(CalendarActivity.class).setup().get();
        // The leave item is hidden for the manager role.
        assertFalse(menuOf(calendar).findItem(R.id.leaveSys).isVisible());
        shadowOf(calendar).clickMenuItem(R.id.history_record);
        Intent intent = shadowOf(calendar).getNextStartedActivity();
        assertEquals(RecordHistoryActivity.class.getName(), intent.getComponent().getClassName());

        RecordHistoryActivity history = Robolectric.buildActivity(RecordHistoryActivity.class, intent).setup().get();
        // The manager's history has a single page, with no leave tab.
        assertEquals(1, ((androidx.viewpager.widget.ViewPager) history.findViewById(R.id.vp_pager)).getAdapter().getCount());
        android.widget.ExpandableListView list = history.findViewById(R.id.expandableListViesRecordList);
        // One group for today holds both of that day's punches.
        waitFor(() -> list.getExpandableListAdapter() != null && list.getExpandableListAdapter().getGroupCount() == 1);
        assertEquals(2, list.getExpandableListAdapter().getChildrenCount(0));
        // getGroupView is called directly, giving the group's view without laying out the list.
        View group = list.getExpandableListAdapter().getGroupView(0, false, null, list);
        List<String> texts = texts(group);
        assertTrue(texts.toString(), texts.contains("Valid") && texts.contains("Location inaccurate"));
        // The clock-in photo opens large in a dialog.
        group.findViewById(R.id.imageViewClockIn).performClick();
        waitFor(() -> history.getSupportFragmentManager().getFragments().stream()
                .anyMatch(f -> f instanceof dialog.ImageDialogFragment));

        // The manager picks the shop from a spinner of today's shops first.
        ClockInOutActivity clock = openClockIn();
        AlertDialog dialog = openPunchDialog(clock, true);
        android.widget.Spinner shops = dialog.findViewById(R.id.location_spinner);
        assertEquals(View.VISIBLE, shops.getVisibility());
        assertEquals("Northgate Electronics Ltd", shops.getAdapter().getItem(0));
    }

    // ---- helpers

    private ClockInOutActivity openClockIn() {
        // The shop fetch runs off the main thread, so this waits on the private shops field, read
        // by reflection, before any dialog is opened.
        ClockInOutActivity activity = Robolectric.buildActivity(ClockInOutActivity.class).setup().get();
        waitFor(() -> !((List<?>) ReflectionHelpers.getField(activity, "shops")).isEmpty());
        return activity;
    }

    private AlertDialog openPunchDialog(ClockInOutActivity activity, boolean clockIn) {
        if (clockIn) {
            // null stands in for the clicked View that these handlers receive.
            activity.openClockInDialog(null);
        } else {
            activity.openClockOutDialog(null);
        }
        // The looper is idled so the dialog is shown before getLatestAlertDialog reads it.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertNotNull(dialog);
        return dialog;
    }

    private void locate(double lat, double lng, boolean mock) {
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(lat);
        location.setLongitude(lng);
        location.setTime(System.currentTimeMillis());
        // A mock fix makes the punch inaccurate whatever its distance, as punchStatusFollowsTheFix
        // checks.
        location.setMock(mock);
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(location);
    }

    private void setNetwork(boolean connected) {
        // A Wi-Fi NetworkInfo whose detailed and plain states both follow connected; it then
        // becomes the active network.
        NetworkInfo info = ShadowNetworkInfo.newInstance(
                connected ? NetworkInfo.DetailedState.CONNECTED : NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true,
                connected ? NetworkInfo.State.CONNECTED : NetworkInfo.State.DISCONNECTED);
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(info);
    }

    private void fillLeave(LeaveReqActivity activity, String startDay, String startTime, String endDay, String endTime, String note) {
        ((EditText) activity.findViewById(R.id.startDate)).setText(startDay);
        ((EditText) activity.findViewById(R.id.startTime)).setText(startTime);
        ((EditText) activity.findViewById(R.id.endDate)).setText(endDay);
        ((EditText) activity.findViewById(R.id.endTime)).setText(endTime);
        ((EditText) activity.findViewById(R.id.note)).setText(note);
    }

    /** Submits and confirms the form; "0" for the success dialog, else the message shown. */
    private String submitLeave(LeaveReqActivity activity) {
        // Submit opens a confirm dialog whose message is checked here; its positive button sends
        // the request.
        activity.findViewById(R.id.submit).performClick();
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(activity.getString(R.string.leave_submit_content), shadowOf(confirm).getMessage());
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The result dialog is the first one after the confirm that is not a ProgressDialog.
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != confirm
                && !(ShadowAlertDialog.getLatestAlertDialog() instanceof android.app.ProgressDialog));
        String message = shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
        // Any other message, such as a refusal or a send failure, is returned as shown.
        return message.equals(activity.getString(R.string.leave_success_content)) ? "0" : message;
    }

    private static android.view.Menu menuOf(CalendarActivity activity) {
        // A RoboMenu filled by the activity's own create and prepare callbacks shows which items
        // are visible for the signed-in role.
        android.view.Menu menu = new org.robolectric.fakes.RoboMenu(activity);
        activity.onCreateOptionsMenu(menu);
        activity.onPrepareOptionsMenu(menu);
        return menu;
    }

    private static String latestMessage() {
        // Idled first so a dialog raised by the last click is the latest one.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        return String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
    }

    private List<AttendanceState.Punch> punches() {
        // The window from yesterday to tomorrow contains every punch made today.
        return AttendanceState.current().punches("amy.chen",
                java.time.LocalDate.now().minusDays(1), java.time.LocalDate.now().plusDays(1));
    }

    private static int unsent(ClockInDataBaseHelper db) {
        // try-with-resources closes the cursor after the unsent rows are counted.
        try (android.database.Cursor c = db.getData("is_send = 0", "_id ASC")) {
            return c.getCount();
        }
    }

    /** The count shown on a day's dot, offset days from today in the shown month; null without a dot. */
    private static String circleOf(CalendarActivity activity, int offset) {
        CalendarGridFragment grid = (CalendarGridFragment) activity.getSupportFragmentManager().findFragmentById(R.id.calendar1);
        CaldroidGridAdapter adapter = grid.getDatePagerAdapters().get(0);
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_MONTH, offset);
        // DateTime months start at 1 and Calendar months at 0, so Calendar's 0 (January) becomes
        // 1.
        DateTime wanted = new DateTime(day.get(Calendar.YEAR), day.get(Calendar.MONTH) + 1, day.get(Calendar.DAY_OF_MONTH), 0, 0, 0, 0);
        int position = adapter.getDatetimeList().indexOf(wanted);
        // The cell is built through getView with a throwaway parent, then searched for the circle
        // view.
        TextView circle = adapter.getView(position, null, new android.widget.FrameLayout(activity)).findViewById(R.id.circle);
        return circle == null ? null : circle.getText().toString();
    }

    private static String day(int offset) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, offset);
        // The same yyyy/MM/dd form used by the leave date fields and the history texts.
        return new SimpleDateFormat("yyyy/MM/dd", Locale.ENGLISH).format(c.getTime());
    }

    private static String text(AlertDialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    /**
     * Walks the view tree depth-first and collects text in child order; TextView subclasses such
     * as EditText and Button count too.
     */
    private static List<String> texts(View root) {
        List<String> out = new ArrayList<>();
        if (root instanceof TextView) {
            out.add(((TextView) root).getText().toString());
        } else if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                out.addAll(texts(((ViewGroup) root).getChildAt(i)));
            }
        }
        return out;
    }

    private static String repeat(String s, int n) {
        // n NUL characters, each replaced by s: repeat("店", 2) gives "店店".
        return new String(new char[n]).replace("\0", s);
    }

    private static void pause(long millis) {
        // Unlike waitFor, this has no condition: it always waits the full time, idling the main
        // looper every 20 ms.
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            shadowOf(android.os.Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
