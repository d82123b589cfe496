/*
 * Drives the PP and inventory record screens end to end against StandInServer. It covers scanning,
 * saving the result form, the background upload, the list screens and their pull-to-refresh sync.
 * Each test starts from a reset server, with camera permission granted and the account signed in.
 * It then checks both what the screens show and what DeviceState reports the server stored.
 * online() switches the shadow network and the server together, and background results are awaited
 * with waitFor, usually combined with settled().
 */
package com.teltario.ichannel.aa;

import static com.teltario.ichannel.StandInTestRunner.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.teltario.ichannel.StandInTestRunner;
import com.teltario.ichannel.aa.inventory.InventoryFullScannerActivity;
import com.teltario.ichannel.aa.inventory.InventoryInfoActivity;
import com.teltario.ichannel.aa.inventory.InventoryManagementActivity;
import com.teltario.ichannel.aa.inventory.InventoryScanResultActivity;
import com.teltario.ichannel.aa.pp.PPFullScannerActivity;
import com.teltario.ichannel.aa.pp.PPInfoActivity;
import com.teltario.ichannel.aa.pp.PPManagementActivity;
import com.teltario.ichannel.aa.pp.PPScanResultActivity;
import com.teltario.ichannel.account.TestSession;
import com.teltario.ichannel.barcodescanner.FullScannerActivity;
import com.teltario.ichannel.home.flutter.IChannelFlutterHelper;
import com.teltario.ichannel.standin.DeviceState;
import com.teltario.ichannel.standin.StandInServer;
import com.teltario.ichannel.ww.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.ThreadPoolExecutor;

import app.inventory.InventoryDatabase;
import app.inventory.PpListDatabase;
import app.menu.MenuItem2;
import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.embedding.engine.FlutterEngineCache;
import io.flutter.plugin.common.MethodCall;

/** PP stock and inventory records: scan, save, upload, list and sync. */
@RunWith(StandInTestRunner.class)
public class DeviceRecordsTest {

    private Application app;

    @Before
    public void setUp() {
        // Reset returns the server to its seed data: one pp record and no psi records. That is why
        // the tests wait for counts of 2 and 1 after a single upload.
        StandInServer.reset();
        app = RuntimeEnvironment.getApplication();
        Settings.Global.putInt(app.getContentResolver(), Settings.Global.AUTO_TIME, 1);
        Settings.Global.putInt(app.getContentResolver(), Settings.Global.AUTO_TIME_ZONE, 1);
        // Granted before any scanner is built, so the scanner activities can open the camera
        // without a permission request.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        TestSession.signIn("amy.chen", "Sales2024");
        // The record databases are singletons: start each test on this test's files.
        PpListDatabase.getInstance(app).closeDatabase();
        InventoryDatabase.getInstance(app).closeDatabase();
    }

    @After
    public void serverBack() {
        // online(false) stops the server. Starting it again after every test leaves it running for
        // the next test and the next test class.
        StandInServer.start();
    }

    // ---- helpers

    /** The server's records of amy.chen under type "pp" or "psi", oldest first. */
    private static List<JsonObject> serverRecords(String type) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : JsonParser.parseString(
                DeviceState.of(StandInServer.state()).recordsJson("amy.chen", type)).getAsJsonArray()) {
            // Each array element must be a JSON object, or getAsJsonObject throws and the test
            // fails.
            list.add(e.getAsJsonObject());
        }
        return list;
    }

    private static Intent scan(FullScannerActivity scanner, String text) {
        // Feeds the scanner a decoded CODE_128 result as the camera would. The returned intent is
        // null when the scanner started nothing, which is how a refused code shows.
        scanner.handleResult(new Result(text, null, null, BarcodeFormat.CODE_128));
        return shadowOf(scanner).getNextStartedActivity();
    }

    private static Intent click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        // getNextStartedActivity takes the intent off the queue, so a second call after one click
        // returns null.
        return shadowOf(activity).getNextStartedActivity();
    }

    /** Fills the CN field and saves the form as the Save menu item does. */
    private static void save(Activity form, String cn) {
        // null leaves the CN field as the form filled it.
        if (cn != null) {
            ((EditText) form.findViewById(R.id.cn)).setText(cn);
        }
        // Goes through the activity's options-menu handling, the same path a tap on Save takes.
        shadowOf(form).clickMenuItem(R.id.save);
    }

    /** No list task running or waiting to report on the main thread. */
    private static boolean settled() {
        // AsyncTask's pool is a ThreadPoolExecutor, so its active and queued counts can be read.
        // All three conditions are needed, because a task can finish on the pool while its result
        // still waits on the main looper.
        ThreadPoolExecutor pool = (ThreadPoolExecutor) AsyncTask.THREAD_POOL_EXECUTOR;
        return pool.getActiveCount() == 0 && pool.getQueue().isEmpty() && shadowOf(Looper.getMainLooper()).isIdle();
    }

    /** The card titles of the list screen, top down. */
    private static List<String> titles(Activity list) {
        RecyclerView view = list.findViewById(R.id.productList);
        RecyclerView.Adapter adapter = view.getAdapter();
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            // Every row is bound into a new holder of view type 0. This reads the titles without
            // laying out the RecyclerView, and it relies on every row having a productName view.
            RecyclerView.ViewHolder holder = adapter.createViewHolder(view, 0);
            adapter.bindViewHolder(holder, i);
            titles.add(((TextView) holder.itemView.findViewById(R.id.productName)).getText().toString());
        }
        return titles;
    }

    /** Pulls the list down, as the user does. */
    private static void refresh(Activity list) throws Exception {
        SwipeRefreshLayout layout = list.findViewById(R.id.refresh);
        // SwipeRefreshLayout exposes no getter for its listener, so the private mListener field is
        // read reflectively. setRefreshing(true) first puts the layout in the state a real pull
        // leaves it in before the listener runs.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        layout.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(layout)).onRefresh();
    }

    private int pendingRows(boolean pp) {
        // Status 9999 marks rows saved on the device that the server has not yet taken. The cursor
        // is closed once it has been counted.
        Cursor c = pp ? PpListDatabase.getInstance(app).queryItems("status = 9999", null)
                : InventoryDatabase.getInstance(app).queryItems("status = 9999", null);
        int n = c.getCount();
        c.close();
        return n;
    }

    /** Network gone and the stand-in unreachable, or both back (the stand-in reseeded: sign in again). */
    private void online(boolean on) {
        // A connected or disconnected Wi-Fi NetworkInfo becomes the active network of the shadow
        // ConnectivityManager.
        NetworkInfo info = ShadowNetworkInfo.newInstance(
                on ? NetworkInfo.DetailedState.CONNECTED : NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, on ? NetworkInfo.State.CONNECTED : NetworkInfo.State.DISCONNECTED);
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(info);
        if (on) {
            StandInServer.start();
            TestSession.signIn("amy.chen", "Sales2024");
        } else {
            StandInServer.stop();
        }
    }

    private String pending() {
        // The title a list card shows for a row still waiting to reach the server.
        return app.getString(R.string.await_to_server_eng);
    }

    // ---- jobs

    @Test
    public void ppScanIsSavedUploadedAndListedFromTheHub() {
        PPManagementActivity hub = Robolectric.buildActivity(PPManagementActivity.class).setup().get();
        PPFullScannerActivity scanner = Robolectric.buildActivity(PPFullScannerActivity.class,
                click(hub, R.id.first_button)).setup().get();
        // 14 digits is no IMEI: the camera goes on, and the next code is still taken.
        assertNull(scan(scanner, "49015420323751"));
        // Fifteen digits are accepted, and the scanner starts the PP result form with that code.
        Intent scanned = scan(scanner, "490154203237518");
        assertEquals(PPScanResultActivity.class.getName(), scanned.getComponent().getClassName());

        PPScanResultActivity form = Robolectric.buildActivity(PPScanResultActivity.class, scanned).setup().get();
        assertEquals("490154203237518", ((EditText) form.findViewById(R.id.imei)).getText().toString());
        // With an IMEI present, the serial field is disabled.
        assertTrue(!form.findViewById(R.id.sn).isEnabled());
        save(form, null);
        // Saving shows the success toast and finishes the form at once. The upload goes on in the
        // background, hence the wait on the server's record count.
        assertEquals(app.getString(R.string.data_registered_success), ShadowToast.getTextOfLatestToast());
        assertTrue(form.isFinishing());
        // The seed holds one pp record, so a count of 2 means the upload arrived, and index 1 is
        // the new record.
        waitFor(() -> serverRecords("pp").size() == 2);
        JsonObject sent = serverRecords("pp").get(1);
        assertEquals("490154203237518", sent.get("imei").getAsString());
        assertEquals("Valid", sent.get("note").getAsString());

        PPInfoActivity list = Robolectric.buildActivity(PPInfoActivity.class, click(hub, R.id.second_button)).setup().get();
        // Waiting for settled() as well as the size keeps a list that is still loading from
        // passing the check early.
        waitFor(() -> settled() && titles(list).size() == 2);
        // The uploaded row became the server's copy: newest first, with the model.
        assertEquals(Arrays.asList("Nova 10", "Nova 11 Ultra"), titles(list));
        // After the sync, no row is left pending in the local database.
        assertEquals(0, pendingRows(true));
    }

    @Test
    public void ppRecordSavedOfflineStaysPendingAndIsResentOnRefresh() throws Exception {
        // Offline before the form is built, so the save cannot reach the server and the row keeps
        // status 9999.
        online(false);
        // The intent carries only a serial, in lower case; the server-side checks below show how
        // it arrives.
        Intent scanned = new Intent(app, PPScanResultActivity.class).putExtra("SeriesNumber", "m3nxkd543210");
        save(Robolectric.buildActivity(PPScanResultActivity.class, scanned).setup().get(), "qw12er");

        PPInfoActivity list = Robolectric.buildActivity(PPInfoActivity.class).setup().get();
        waitFor(() -> settled() && titles(list).size() == 1);
        assertEquals(Arrays.asList(pending()), titles(list));
        // While offline, the list also shows its no-network banner.
        assertEquals(View.VISIBLE, list.findViewById(R.id.no_network_connection).getVisibility());
        assertEquals(1, pendingRows(true));

        online(true);
        refresh(list);
        // The pending row (status 9999) is sent again; the next refresh shows the server's copy.
        waitFor(() -> settled() && serverRecords("pp").size() == 2);
        // Once the refresh reaches the server, the banner is hidden.
        assertEquals(View.GONE, list.findViewById(R.id.no_network_connection).getVisibility());
        JsonObject sent = serverRecords("pp").get(1);
        // Serial and CN arrive upper-cased: m3nxkd543210 becomes M3NXKD543210, and qw12er becomes
        // QW12ER.
        assertEquals("M3NXKD543210", sent.get("sn").getAsString());
        assertEquals("QW12ER", sent.get("cn").getAsString());
        refresh(list);
        waitFor(() -> settled() && titles(list).contains("Lumen Book 14"));
        // Two cards: the seeded record and the resent one, now titled by its model and no longer
        // pending.
        assertEquals(2, titles(list).size());
        assertEquals(0, pendingRows(true));
    }

    @Test
    public void inventoryScanSavedOfflineIsPendingThenSentFromTheNativeHub() throws Exception {
        InventoryManagementActivity hub = Robolectric.buildActivity(InventoryManagementActivity.class).setup().get();
        // The controller is kept so that the same scanner instance can be checked after Up.
        ActivityController<InventoryFullScannerActivity> scanning = Robolectric.buildActivity(
                InventoryFullScannerActivity.class, click(hub, R.id.first_button)).setup();
        Intent scanned = scan(scanning.get(), "R7TUF0098765");
        // A code that is not an IMEI travels in the SeriesNumber extra.
        assertEquals("R7TUF0098765", scanned.getStringExtra("SeriesNumber"));
        // Up leaves the scanner; started natively there is no Flutter page to tell.
        IChannelFlutterHelper.methodChannel = null;
        // android.R.id.home is the item id of the Up button.
        scanning.get().onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
        assertTrue(scanning.get().isFinishing());

        // Offline only from this point on: the scan and the hub worked online, and only the save
        // must miss the server.
        online(false);
        save(Robolectric.buildActivity(InventoryScanResultActivity.class, scanned).setup().get(), "TF55ZX");
        InventoryInfoActivity list = Robolectric.buildActivity(InventoryInfoActivity.class,
                click(hub, R.id.second_button)).setup().get();
        waitFor(() -> settled() && titles(list).size() == 1);
        assertEquals(Arrays.asList(pending()), titles(list));
        assertEquals(1, pendingRows(false));

        online(true);
        refresh(list);
        // The psi seed is empty, so one server record means the pending row arrived.
        waitFor(() -> settled() && serverRecords("psi").size() == 1);
        assertEquals("Valid", serverRecords("psi").get(0).get("note").getAsString());
        refresh(list);
        // equals rather than contains, so the pending card must be gone and only the server's
        // record, titled by model, may remain.
        waitFor(() -> settled() && titles(list).equals(Arrays.asList("Strata G15")));
        assertEquals(0, pendingRows(false));
    }

    @Test
    public void theFlutterInventoryPageOpensTheNativeScanner() {
        // A plain Activity is enough as the context that opens the menu destination.
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        new MenuItem2(R.string.inventory_management, 0, "").openDestination(home);
        // The page's start intent is taken off the queue, so the next getNextStartedActivity
        // returns only what the Dart call starts.
        shadowOf(home).getNextStartedActivity();
        FlutterEngine engine = FlutterEngineCache.getInstance().get("iChannelModuleEngine");
        // The method call is sent on the com.teltario.appmodule channel as Dart would send it. The
        // assertion requires callFromDart to report it as handled.
        assertTrue(engine.getDartExecutor().callFromDart("com.teltario.appmodule",
                new MethodCall("openNativeInventoryFullScannerActivity", null), null));
        Intent opened = shadowOf(home).getNextStartedActivity();
        assertEquals(InventoryFullScannerActivity.class.getName(), opened.getComponent().getClassName());

        // Up on that scanner tells the Flutter page to close its scan page.
        InventoryFullScannerActivity scanner = Robolectric.buildActivity(InventoryFullScannerActivity.class, opened).setup().get();
        scanner.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
        List<MethodCall> calls = engine.getDartExecutor().getCallsToDart("com.teltario.appmodule");
        // Only the last call sent to Dart is checked, so earlier calls on the channel do not
        // matter.
        assertEquals("closeScanPage", calls.get(calls.size() - 1).method);
    }

    // ---- rules

    @Test
    public void aSerialAlreadyRegisteredIsRefusedAndListedWithTheServersNote() {
        // The server refuses this serial as already registered, yet it still stores the record,
        // with status 2.
        Intent scanned = new Intent(app, InventoryScanResultActivity.class).putExtra("SeriesNumber", "K9PSI0012345");
        save(Robolectric.buildActivity(InventoryScanResultActivity.class, scanned).setup().get(), "PS77QA");
        // The refusal reaches the user as a toast that carries the server's note.
        waitFor(() -> "Duplicate serial number".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("2", serverRecords("psi").get(0).get("status").getAsString());

        InventoryInfoActivity list = Robolectric.buildActivity(InventoryInfoActivity.class).setup().get();
        // The card's title is the server's note, not a model name.
        waitFor(() -> settled() && titles(list).equals(Arrays.asList("Duplicate serial number")));
        RecyclerView view = list.findViewById(R.id.productList);
        RecyclerView.ViewHolder card = view.getAdapter().createViewHolder(view, 0);
        view.getAdapter().bindViewHolder(card, 0);
        // The card for the refused record shows the invalid marker.
        assertEquals(View.VISIBLE, card.itemView.findViewById(R.id.invalid).getVisibility());
        // Refused once, it is the server's record now and not sent again.
        assertEquals(0, pendingRows(false));
        assertEquals(1, serverRecords("psi").size());
    }
}
