/*
 * Signed-in home screen. onCreate rejects a missing or expired session, builds the tile grid and
 * overflow menu, binds UploadService and starts background jobs. Those jobs call back on the UI
 * thread through runOnUiThread. The grid is rebuilt by showMenu whenever the approved functions or
 * the Remote Config menu change. One full upload is tracked in uploadManager. Each item's result,
 * from UploadService or from UploadManager calling this activity's result methods, goes through
 * the synchronized onUploadFinished, and uploadState enables or disables the clock-in upload
 * entry.
 */
package com.teltario.ichannel.home;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.text.Html;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.clockin.ApiClient;
import app.menu.MenuAdapter;
import app.menu.MenuItem2;
import app.points.PointDataLoader;
import app.prefs.UserPreferences;
import app.redeem.RedeemRequester;
import com.teltario.ichannel.BaseActivity;
import com.teltario.ichannel.UploadManager;
import com.teltario.ichannel.account.PasswdChangeActivity;
import com.teltario.ichannel.account.SignInActivity;
import com.teltario.ichannel.service.UploadService;
import com.teltario.ichannel.util.IchannelUtil;
import com.teltario.ichannel.util.RemoteConfigManager;
import com.teltario.ichannel.util.ViewModelTransfer;
import com.teltario.ichannel.util.WindowStyler;
import com.teltario.ichannel.webservice.api.account.ApproveFuncApi;
import com.teltario.ichannel.webservice.api.account.DeviceTokenApi;
import com.teltario.ichannel.webservice.api.account.MeInfoApi;
import com.teltario.ichannel.webservice.api.account.PrivacyAgreementApi;
import com.teltario.ichannel.webservice.item.RemoteMenu;
import com.teltario.ichannel.webservice.item.account.ApproveFuncItem;
import com.teltario.ichannel.webservice.item.account.MeItem;
import com.teltario.ichannel.ww.R;
import com.google.firebase.messaging.FirebaseMessaging;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Home screen after sign-in: the menu grid of HomeMenu, the entries without a tile in the options
 * menu, and the start-up jobs: profile check (forced password change, privacy/terms agreement),
 * push token and topics, approved functions, point preload, Remote Config and the upload of the
 * data kept offline (UploadManager, with this activity as the context of every upload).
 */
public class MainActivity extends BaseActivity {

    /**
     * Upload states given to updateUploadState.
     */
    private static final int UPLOAD_RUNNING = 0;
    /**
     * uploadState starts in this state and returns to it when an upload ends.
     */
    private static final int UPLOAD_IDLE = 1;

    /**
     * Three-column tile grid; its adapter is replaced on every showMenu call.
     */
    private RecyclerView menuView;
    /**
     * Menu keys from Remote Config, in their order; null shows the approved functions.
     */
    private Set<String> remoteMenuKeys;

    /**
     * The running upload of all offline data, null when none runs.
     */
    private UploadManager uploadManager;
    /**
     * Read in onPrepareOptionsMenu and written by updateUploadState, which may be called from
     * worker threads.
     */
    private int uploadState = UPLOAD_IDLE;
    /**
     * True only if bindService succeeded, so onDestroy unbinds only a connection that exists.
     */
    private boolean uploadServiceBound;

    /**
     * Entries MenuItem2 opens that have no tile.
     */
    private final ArrayList<MenuItem2> moreItems = new ArrayList<>();

    /**
     * Once bound, the service's sync requests start an upload here, and its results are counted
     * against the running upload.
     */
    private final ServiceConnection uploadConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder binder) {
            UploadService uploadService = ((UploadService.LocalBinder) binder).getService();
            uploadService.setListener(new UploadService.UploadListener() {
                @Override
                public void onSyncRequested() {
                    startUpload();
                }

                @Override
                public void onResult(boolean success) {
                    onUploadFinished(success);
                }
            });
        }

        // The listener set on the service is left as it was.
        @Override
        public void onServiceDisconnected(ComponentName name) {
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Opened (e.g. from a notification) without a valid session: back to sign-in.
        if (!new UserPreferences(this).isLogin() || UserPreferences.isSessionTokenTimeout()) {
            IchannelUtil.logoutToSignIn(this);
            finish();
            return;
        }
        setContentView(R.layout.activity_home);
        WindowStyler.applyWindowStyle(this);
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));

        // Overflow entries, keyed by title string; the second argument is 0 for all of them.
        moreItems.add(new MenuItem2(R.string.news, 0, "NEWS"));
        moreItems.add(new MenuItem2(R.string.store_chat_title, 0, "STORE_CHAT"));
        moreItems.add(new MenuItem2(R.string.university, 0, "UNIVERSITY"));
        moreItems.add(new MenuItem2(R.string.upload_db, 0, "UPLOAD_DB"));
        moreItems.add(new MenuItem2(R.string.my_point, 0, "MY_POINT"));
        moreItems.add(new MenuItem2(R.string.point_dashboard, 0, "POINT_DASHBOARD"));
        moreItems.add(new MenuItem2(R.string.account_settings, 0, "ACCOUNT_SETTINGS"));
        moreItems.add(new MenuItem2(R.string.sign_out, 0, "SIGN_OUT"));

        menuView = (RecyclerView) findViewById(R.id.home_menu);
        menuView.setLayoutManager(new GridLayoutManager(this, 3));
        // The first build uses the approved functions stored from an earlier session.
        // loadApproveFunctions and the Remote Config callback rebuild the grid later.
        showMenu();

        // BIND_AUTO_CREATE starts the service if needed, and the listener is set once it connects.
        uploadServiceBound = bindService(new Intent(this, UploadService.class), uploadConnection, BIND_AUTO_CREATE);

        loadProfile();
        loadApproveFunctions();
        registerPushToken();
        preloadPoints();
        // savedInstanceState is null only on first creation, so a recreated activity, for example
        // after rotation, does not start another upload.
        if (savedInstanceState == null && IchannelUtil.isNetworkConnected(this)) {
            startUpload();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Fetches Remote Config on every resume. The manager may then call applyRemoteMenu,
        // applyLocalization or showAnnouncementDialog.
        new RemoteConfigManager().fetchRemoteConfig(this);
    }

    @Override
    protected void onDestroy() {
        if (uploadServiceBound) {
            unbindService(uploadConnection);
        }
        super.onDestroy();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The title string id serves as the item id, as it selects the destination in MenuItem2.
        for (MenuItem2 item : moreItems) {
            // A title of 0 would collide, so each entry needs its own title string.
            menu.add(Menu.NONE, item.getTitleRes(), Menu.NONE, item.getTitleRes());
        }
        return true;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // While all offline data is uploading, the clock-in upload dialog stays closed: its
        // results would be counted into that upload.
        menu.findItem(R.string.upload_db).setEnabled(uploadState == UPLOAD_IDLE);
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Finds the entry whose title id equals the selected item's id. Ids not in moreItems go to
        // the default handling.
        for (MenuItem2 entry : moreItems) {
            if (entry.getTitleRes() == item.getItemId()) {
                entry.openDestination(this);
                return true;
            }
        }
        return super.onOptionsItemSelected(item);
    }

    private void showMenu() {
        // HomeMenu adds its fixed keys to the default set, so it gets a copy of the stored one.
        HomeMenu homeMenu = new HomeMenu.Builder()
                .setDefaultKeys(new HashSet<>(UserPreferences.getApproveFuncList()))
                .build(this);
        // With a Remote Config menu, tiles are limited to remote keys that match an available
        // tile, in the remote order.
        if (remoteMenuKeys != null) {
            // The Remote Config menu orders and limits the tiles the user may use, and adds none.
            Set<String> keys = new LinkedHashSet<>();
            // Keys are compared ignoring case and stored with the tile's own label. Remote keys
            // ["sales","NEWS","Sales"] over tiles "SALES" and "STOCK" give {"SALES"}: "NEWS"
            // matches nothing, and the duplicate is dropped by the set.
            for (String key : remoteMenuKeys) {
                for (MenuItem2 item : homeMenu.getItems()) {
                    if (item.getLabel().equalsIgnoreCase(key)) {
                        keys.add(item.getLabel());
                    }
                }
            }
            // Rebuilt with the selected keys so the adapter gets only those tiles.
            homeMenu = new HomeMenu.Builder()
                    .setSelectedKeys(keys)
                    .setDefaultKeys(new HashSet<>(UserPreferences.getApproveFuncList()))
                    .build(this);
        }
        menuView.setAdapter(new MenuAdapter(homeMenu.getItems()));
    }

    /**
     * Called by RemoteConfigManager with the "menu_setup" value, or null.
     */
    public static void applyRemoteMenu(Activity activity, RemoteMenu remoteMenu) {
        // The activity passed in must be a MainActivity; any other activity fails this cast.
        final MainActivity mainActivity = (MainActivity) activity;
        // A missing menu or item list clears the remote selection, so the grid falls back to the
        // approved functions.
        if (remoteMenu == null || remoteMenu.getItem() == null) {
            mainActivity.remoteMenuKeys = null;
        } else {
            mainActivity.remoteMenuKeys = new LinkedHashSet<>(remoteMenu.getItem());
        }
        // The grid is rebuilt on the UI thread, whichever thread the Remote Config result arrives
        // on.
        mainActivity.runOnUiThread(mainActivity::showMenu);
    }

    public static void applyLocalization(List<Map<String, String>> localizationList) {
        // Hands the remote strings to SignInActivity, which holds them.
        SignInActivity.setRemoteStrings(localizationList);
    }

    public static void showAnnouncementDialog(Activity activity, List<String> titles, Map<String, List<String>> announcements) {
        // Shows one dialog per title, all at once, so the last one is on top. Every title must
        // have a list in announcements; its lines are joined with newlines.
        for (String title : titles) {
            new AlertDialog.Builder(activity)
                    .setTitle(title)
                    .setMessage(TextUtils.join("\n", announcements.get(title)))
                    .setPositiveButton(R.string.ok_button, null)
                    .show();
        }
    }

    private void loadProfile() {
        // The profile request runs off the UI thread. On failure the error is only printed, so no
        // forced password change or agreement dialog appears.
        new Thread(() -> {
            try {
                MeItem me = ApiClient.execute(new MeInfoApi(this));
                runOnUiThread(() -> onProfileLoaded(me));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }).start();
    }

    private void onProfileLoaded(MeItem me) {
        // The request can finish after the activity has closed, and a dialog must not be shown on
        // a finishing activity.
        if (isFinishing()) {
            return;
        }
        // A forced password change: the change screen becomes the only screen of the task and
        // signs out after the change.
        if ("Y".equalsIgnoreCase(me.getPwdChgNotice())) {
            Intent intent = new Intent(this, PasswdChangeActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
            return;
        }
        // The server's flags are stored even when both are already true.
        UserPreferences.setPrivacyFlag(me.getPrivacyFlag());
        UserPreferences.setClauseFlag(me.getClauseFlag());
        // The agreement dialog appears if either the privacy or the terms flag is false, and one
        // OK accepts both.
        if (!me.getPrivacyFlag() || !me.getClauseFlag()) {
            showPrivacyAgreement();
        }
    }

    private void showPrivacyAgreement() {
        // The two policy links are built from types 1 and 2 and separated by a blank line.
        String html = IchannelUtil.buildPolicyLinkHtml(this, 1) + "<br><br>"
                + IchannelUtil.buildPolicyLinkHtml(this, 2);
        AlertDialog dialog = new AlertDialog.Builder(this)
                .setMessage(Html.fromHtml(html))
                .setCancelable(false)
                .setPositiveButton(R.string.ok_button, (d, which) -> sendPrivacyAgreement())
                .show();
        // Makes the policy links open.
        ((TextView) dialog.findViewById(android.R.id.message)).setMovementMethod(LinkMovementMethod.getInstance());
    }

    private void sendPrivacyAgreement() {
        new Thread(() -> {
            try {
                // Sends acceptance of both agreements. The flags are set locally only if the
                // request returns without an exception, so a failed send leaves them false and the
                // dialog returns on the next profile check.
                ApiClient.execute(new PrivacyAgreementApi(this, new UserPreferences(this), true, true));
                UserPreferences.setPrivacyFlag(true);
                UserPreferences.setClauseFlag(true);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }).start();
    }

    private void loadApproveFunctions() {
        new Thread(() -> {
            try {
                ApproveFuncItem item = ApiClient.execute(new ApproveFuncApi(this));
                Set<String> functions = ViewModelTransfer.getApproveFunSet(item);
                // A null set leaves the stored list and the current grid unchanged.
                if (functions != null) {
                    new UserPreferences(this).setApproveFuncList(functions);
                    // The grid is rebuilt on the UI thread from the list just stored.
                    runOnUiThread(this::showMenu);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }).start();
    }

    private void registerPushToken() {
        FirebaseMessaging messaging = FirebaseMessaging.getInstance();
        // All three topics are subscribed on every onCreate.
        messaging.subscribeToTopic(IchannelUtil.buildLoginTopic());
        messaging.subscribeToTopic(IchannelUtil.buildRoleTopic());
        messaging.subscribeToTopic(IchannelUtil.buildCompanyTopic());
        // The token arrives on a success listener, and its registration request is sent on a
        // separate thread. If getting the token fails, nothing is sent.
        messaging.getToken().addOnSuccessListener(token -> new Thread(() -> {
            try {
                ApiClient.execute(new DeviceTokenApi(this, token, "android"));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }).start());
    }

    /**
     * PointDataLoader and RedeemRequester only cache their results for a MainActivity, for the
     * point screens to read later.
     */
    private void preloadPoints() {
        // Each request caches its result on its own; nothing is read back here.
        PointDataLoader pointDataLoader = new PointDataLoader(this);
        pointDataLoader.requestPoint();
        pointDataLoader.requestRedeemPoint();
        pointDataLoader.requestPointList();
        new RedeemRequester(this).requestPoint();
    }

    /**
     * Starts the upload of all offline data unless one runs. Each uploaded item reports back
     * through one of the result methods below.
     */
    private synchronized void startUpload() {
        // Synchronized with onUploadFinished, so a sync request from the service and the start in
        // onCreate cannot create two managers.
        if (uploadManager != null) {
            return;
        }
        uploadManager = new UploadManager(this);
        uploadManager.startUpload();
        // With totalCount 0 there is nothing to send, so the manager is dropped at once and the
        // state stays idle.
        if (uploadManager.totalCount > 0) {
            updateUploadState(UPLOAD_RUNNING);
        } else {
            uploadManager = null;
        }
    }

    /**
     * Called on worker threads. Results that arrive while no upload runs (the clock-in upload
     * dialog) are not counted.
     */
    private synchronized void onUploadFinished(boolean success) {
        // A null manager means no counted upload, so the result is ignored.
        if (uploadManager == null) {
            return;
        }
        uploadManager.onUploadFinished(success);
        // Ends the upload once the processed count reaches the total. With totalCount 3, the third
        // result makes processedCount 3, so the manager is cleared and the state becomes idle.
        if (uploadManager.processedCount >= uploadManager.totalCount) {
            uploadManager = null;
            updateUploadState(UPLOAD_IDLE);
        }
    }

    /**
     * This activity uploads as UploadService does for type 1: every request reports its result.
     */
    public int getUploadType() {
        return 1;
    }

    /**
     * Each result method reports one finished upload item and counts it through onUploadFinished.
     */
    public void sendResult(boolean success) {
        onUploadFinished(success);
    }

    public void onUploadResult(boolean success) {
        onUploadFinished(success);
    }

    public void onSnUploadResult(boolean success) {
        onUploadFinished(success);
    }

    public void onPersonalPhotoUploaded(boolean success) {
        onUploadFinished(success);
    }

    /**
     * The menu is invalidated on the UI thread, so onPrepareOptionsMenu reapplies the enabled
     * state of the upload entry.
     */
    public void updateUploadState(int state) {
        uploadState = state;
        runOnUiThread(this::invalidateOptionsMenu);
    }
}
