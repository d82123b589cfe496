/*
 * Lets a user start clock-in or clock-out by picking a shop from a dialog, and opens the
 * attendance record history from the toolbar menu. onCreate builds the Handler first and then
 * starts loadAssignments, whose background thread fetches the current month's assignments and
 * posts the outcome back to that Handler as a numbered message. The Handler stores a successful
 * result in the shared shops list, which showShopDialog later passes to ClockInOutDialogFragment.
 * Each onResume checks location permission and requests it with code 11 if it is missing;
 * onRequestPermissionsResult closes the screen when the first result is denied.
 */
package com.teltario.ichannel.calendar;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import app.clockin.ApiClient;
import app.prefs.UserPreferences;

import com.teltario.ichannel.BaseActivity;
import com.teltario.ichannel.ErrorStateCodeException;
import com.teltario.ichannel.SessionTimeOutException;
import com.teltario.ichannel.util.IchannelUtil;
import com.teltario.ichannel.webservice.api.assignment.CheckAssignmentApi;
import com.teltario.ichannel.webservice.item.assignment.AssignmentItem;
import com.teltario.ichannel.ww.R;

import java.util.ArrayList;
import java.util.List;

public class ClockInOutActivity extends BaseActivity {
    /**
     * Created by initHandler, which runs from onCreate, so it is bound to the main thread's
     * looper; the worker thread in loadAssignments only posts messages to it.
     */
    private Handler handler;

    AssignmentLoader calendarData;
    /**
     * Shared by the Handler, populateShops and showShopDialog; onCreate creates it empty, so the
     * dialog gets an empty list until the Handler replaces it or populateShops appends to it.
     */
    private ArrayList<Shop> shops;
    private List<AssignmentItem> assignItems;

    /**
     * The title also becomes the fragment tag, which is how getClockDialog later finds the dialog
     * by the clock_in or clock_out string.
     */
    private void showShopDialog(String title) {
        ClockInOutDialogFragment dlg = new ClockInOutDialogFragment();

        Bundle args = new Bundle();
        // The list goes in as a Serializable argument, so the fragment reads it from its arguments
        // rather than from this activity's field.
        args.putSerializable("shops", shops);
        dlg.setArguments(args);
        dlg.show(getFragmentManager(), title);
    }    //showShopDialog

    private void initHandler() {
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                // Message codes set by loadAssignments: 0 carries the fetched list, 1 is a session
                // timeout, 2 is any other exception and 3 is a server error state string shown in
                // an error dialog; case 2 only logs, so the user sees nothing.
                switch (msg.what) {
                    case 0:
                        shops = (ArrayList<Shop>) msg.obj;
                        break;
                    case 1:
                        IchannelUtil.showSessionExpiredDialog(ClockInOutActivity.this);
                        break;
                    case 2:
                        IchannelUtil.logDebug("get shop list fail caused by" + ((Exception) msg.obj).toString());
                        break;
                    case 3:
                        IchannelUtil.showErrorDialog(ClockInOutActivity.this, (String) msg.obj);
                        break;
                }// switch
            }
        };//handler
    }

    private void setupToolbar() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(R.string.clock_in_out);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (null != actionBar) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
    }

    /**
     * Returns true only when both fine and coarse location are granted; otherwise it asks for both
     * at once with request code 11 and returns false, and the answer arrives in
     * onRequestPermissionsResult.
     */
    private boolean checkLocationPermission() {
        String[] permission = new String[]{
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION
        };
        boolean granted = true;
        // Stops at the first missing permission, since one missing grant is enough to trigger the
        // request.
        for (String permissionName : permission) {
            if (ContextCompat.checkSelfPermission(this, permissionName) != PackageManager.PERMISSION_GRANTED) {
                granted = false;
                break;
            }
        }
        if (granted) {
            return true;
        }
        ActivityCompat.requestPermissions(this, permission, 11);
        return false;
    }

    private void loadAssignments() {
        // should update assignment data when init activity
        Thread t = new Thread(new Runnable() {
            public void run() {
                // Read on the worker thread; the request covers the whole month from
                // currentYearMonth, not just today.
                String userId = IchannelUtil.getUserAccount(ClockInOutActivity.this);
                try {
                    ArrayList<AssignmentItem> list =
                            ApiClient.executeList(new CheckAssignmentApi(
                                    ClockInOutActivity.this,
                                    userId,
                                    IchannelUtil.currentYearMonth()
                            ));
                    // Results go back through the Handler because this code runs off the main
                    // thread; the specific catches send server error states as 3 and session
                    // timeouts as 1 before the generic case 2.
                    handler.obtainMessage(0, list).sendToTarget();
                } catch (ErrorStateCodeException e) {
                    handler.obtainMessage(3, e.getState()).sendToTarget();
                } catch (SessionTimeOutException e) {
                    handler.obtainMessage(1, e)
                            .sendToTarget();
                    e.printStackTrace();
                } catch (Exception e) {
                    handler.obtainMessage(2, e)
                            .sendToTarget();
                    e.printStackTrace();
                }
            }// run
        });//thread
        t.start();
    }

    private void openRecordHistory() {
        UserPreferences pref = new UserPreferences(this);
        // Role "P" opens the history on tab 0, "M" and "ESF" open it without a tab extra, and any
        // other role does nothing.
        if (UserPreferences.getRole().equals("P")) {
            Intent intent = new Intent(ClockInOutActivity.this, RecordHistoryActivity.class);
            intent.putExtra("TAB_ID", 0); /* default tab id  */
            startActivity(intent);
        } else if (UserPreferences.getRole().equals("M") || UserPreferences.getRole().equals("ESF")) {
            Intent intent = new Intent(ClockInOutActivity.this, RecordHistoryActivity.class);
            startActivity(intent);
        }
    }

    public void populateShops() {
        // Days are indexed from zero, so day 15 of the month reads index 14; entries are appended
        // to shops, so calling this twice adds each shop again.
        Day day = calendarData.getDays().get(IchannelUtil.currentDayOfMonth() - 1);
        //Update Shops data from Assignment
        assignItems = day.assignItemList;

        if (assignItems != null) {
            for (int i = 0; i < assignItems.size(); i++) {
                AssignmentItem assignItem = assignItems.get(i);
                shops.add(new Shop(assignItem.shopId, assignItem.shopName, assignItem.addr, assignItem.latitude, assignItem.longitude));
            }
        }
    }//populateShops

    /**
     * The clock-in or clock-out dialog while it is shown, found by the tag showShopDialog gave it;
     * null otherwise.
     */
    public ClockInOutDialogFragment getClockDialog() {
        // Only these two strings are tried, clock-in first, so a dialog shown under any other
        // title is not found and null is returned.
        android.app.Fragment dialog = getFragmentManager().findFragmentByTag(getResources().getString(R.string.clock_in));
        if (dialog == null) {
            dialog = getFragmentManager().findFragmentByTag(getResources().getString(R.string.clock_out));
        }
        return (ClockInOutDialogFragment) dialog;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_clock_in_out);
        shops = new ArrayList<>();

        // initHandler must run before loadAssignments, because the worker thread posts to the
        // handler field as soon as its request finishes.
        initHandler();
        loadAssignments();
        setupToolbar();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        menu.add(0, R.id.attendance_record, 0, R.string.attendance_record);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id) {
            // Falls through to super after opening the history; only the home case returns true
            // directly.
            case R.id.attendance_record:
                openRecordHistory();
                break;
            case android.R.id.home:
                onBackPressed();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // 11 matches the code used in checkLocationPermission, and only the first result, fine
        // location, decides whether the screen closes.
        if (11 == requestCode) {
            if (grantResults[0] == PackageManager.PERMISSION_DENIED) {
                finish();
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The auto-time settings are checked only when permission is already held; when a request
        // was just made, this resume skips the check.
        if (checkLocationPermission()) {
            IchannelUtil.checkAutoTimeSettings(this);
        }
    }

    /**
     * Both buttons share showShopDialog and differ only in the title string, which also becomes
     * the dialog tag.
     */
    public void openClockInDialog(View v) {
        showShopDialog(getResources().getString(R.string.clock_in));
    }

    public void openClockOutDialog(View v) {
        showShopDialog(getResources().getString(R.string.clock_out));
    }
}
