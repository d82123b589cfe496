/*
 * Shows the missions of one assignment, chosen by the "position" extra from the list that
 * MissionActivity stored in TaskManager. One MissionView is built per mission inside the root
 * layout. On each resume, a warning based on the stored loader status is shown and every mission's
 * list is redrawn. A task-report-finish broadcast starts a new load of the current month.
 * reloadAssignments then filters that load's data by date, replaces the TaskManager list and
 * re-reads the assignment at the same index.
 */
package com.teltario.ichannel.calendar.task;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.teltario.ichannel.BaseActivity;
import com.teltario.ichannel.calendar.AssignmentLoader;
import com.teltario.ichannel.util.IchannelUtil;
import com.teltario.ichannel.util.WindowStyler;
import com.teltario.ichannel.webservice.item.assignment.AssignmentItem;
import com.teltario.ichannel.ww.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class MissionTaskActivity extends BaseActivity
{
    /**
     * -1 when the extra is absent; loadAssignment then leaves assignment unchanged.
     */
    private int taskPosition;
    AssignmentLoader calendarLoader;
    AssignmentItem assignment;
    BroadcastReceiver receiver;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.mission_task_activity);

        taskPosition = getIntent().getIntExtra("position", -1);
        // Must run before the title and mission views, because both read assignment.
        loadAssignment();
        setupToolbar();
        setTitleFromShop();
        buildMissionViews();
    }

    private void setTitleFromShop() {
        getSupportActionBar().setTitle(assignment.shopName);
    }

    private void buildMissionViews() {
        // refreshAdapters later expects every child of this layout to hold an rcView RecyclerView
        // with its adapter set.
        LinearLayout layout = (LinearLayout) findViewById(R.id.root);
        for (int i = 0; i < assignment.missionList.size(); i++) {
            MissionView mv = new MissionView(this, layout);
            // Passes the assignment index and the mission index i.
            mv.bind(getIntent().getIntExtra("position", 0), i);
        }
    }

    private void setupToolbar() {
        WindowStyler.applyWindowStyle(this);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle(R.string.task_report);
        setSupportActionBar(toolbar);

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean consumed = false;
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                consumed = true;
                break;
            default:
                consumed = super.onOptionsItemSelected(item);
        }

        return consumed;
    }

    @Override
    protected void onPause() {
        super.onPause();
        unregisterReceiver(receiver);
    }

    @Override
    protected void onResume() {
        super.onResume();
        registerTaskReceiver();
        // The loader status stored in TaskManager; 1 means the last load failed.
        final int selectedIndex = TaskManager.getInstance().getSelectedIndex();
        if (1 == selectedIndex) {
            if (IchannelUtil.isNetworkConnected(this)) {
                ((TextView) findViewById(R.id.global_warning_text)).setText(R.string.cannot_connect_to_server_err);
            } else {
                ((TextView) findViewById(R.id.global_warning_text)).setText(R.string.no_network_err);
            }
            IchannelUtil.setVisible(findViewById(R.id.network_warning), true);
        } else {
            IchannelUtil.setVisible(findViewById(R.id.network_warning), false);
        }
        // Redraws each mission list so that changes made elsewhere are shown.
        refreshAdapters();
    }

    /**
     * Needs calendarLoader, which only reloadCalendarData assigns; before that call it is null.
     */
    public void reloadAssignments() {
        List<AssignmentItem> data = calendarLoader.getAssignments();
        int errorCode = calendarLoader.getStatus();

        List<AssignmentItem> assignments = new ArrayList<>();
        for (int i = 0; i < data.size(); i++) {
            AssignmentItem assignment = data.get(i);
            if (isDateInRange(assignment.begin, assignment.end)) {
                assignments.add(assignment);
            }
        }

        TaskManager.getInstance().setAssignments(assignments);
        TaskManager.getInstance().setSelectedIndex(errorCode);
        // Re-reads the assignment at the same index, now from the newly filtered list.
        loadAssignment();
        refreshAdapters();
    }

    private void refreshAdapters() {
        final LinearLayout layout = ((LinearLayout) findViewById(R.id.root));
        // Walks every child of root; a child without rcView, or without an adapter, throws
        // NullPointerException.
        for (int i = 0; i < layout.getChildCount(); i++) {
            final View child       = layout.getChildAt(i);
            final RecyclerView rv  = child.findViewById(R.id.rcView);
            final RecyclerView.Adapter adapter = rv.getAdapter();
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Static entry point through which the anonymous receiver reaches the private reload method.
     */
    static void refreshFromBroadcast(MissionTaskActivity missionTaskActivity) {
        missionTaskActivity.reloadCalendarData();
    }

    private void reloadCalendarData() {
        Date date = Calendar.getInstance().getTime();
        SimpleDateFormat formatter = new SimpleDateFormat ("yyyy/MM", Locale.ENGLISH);
        String yearMonth = formatter.format(date);
        // A new loader for the current month on each broadcast.
        calendarLoader = new AssignmentLoader(this, yearMonth, "C");
        calendarLoader.load();
    }

    private void loadAssignment() {
        if (taskPosition != -1) {
            // An index beyond the end of the stored list makes get throw
            // IndexOutOfBoundsException.
            this.assignment = TaskManager.getInstance().getAssignments().get(taskPosition);
        }
    }

    /**
     * Same inclusive today-in-range test as in MissionActivity; a date that cannot be parsed gives
     * false.
     */
    private boolean isDateInRange(String dateStart, String dateEnd) {
        boolean consumed = false;
        Calendar c = Calendar.getInstance();
        Date validNow = c.getTime();
        SimpleDateFormat sFormatter = new SimpleDateFormat("yyyy/MM/dd", Locale.ENGLISH);
        try {
            Date atStart = sFormatter.parse(dateStart);
            Date atEnd = sFormatter.parse(dateEnd);
            // Format valid now to string, then re-parse valid now
            // to dismiss the effect of sdf parsing.
            Date nowTime = sFormatter.parse(sFormatter.format(validNow));
            // Valid end today
            if (nowTime.equals(atStart) || nowTime.equals(atEnd)) {
                consumed = true;
            } else if (nowTime.after(atStart) && nowTime.before(atEnd)) {
                consumed = true;
            }
        } catch (ParseException e) {
            IchannelUtil.logDebug(e.toString());
        } catch (Exception e) {
            IchannelUtil.logDebug(e.toString());
        }
        return consumed;
    }

    void registerTaskReceiver() {
        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Each finished task report starts a reload of the month's assignments.
                MissionTaskActivity.refreshFromBroadcast(MissionTaskActivity.this);
            }
        };

        IntentFilter filter = new IntentFilter();
        filter.addAction("com.teltario.ichannel.BROADCAST_TASK_REPORT_FINISH");

        // On API 33 and above, the receiver accepts only broadcasts from this app or the system.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(receiver, filter);
        }
    }
}
