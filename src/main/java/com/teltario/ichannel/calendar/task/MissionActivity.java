/*
 * Shows the assignments of the current month whose date range includes today, with two rows per
 * assignment: a time header, then the shop row. An AssignmentLoader is started in onCreate, and
 * loadAssignments reads its data and status, filters the data by date and shows the result. The
 * filtered list and the loader status are stored in the TaskManager singleton. MissionTaskActivity
 * later reads them, using the index that a tapped row passes as "position". A receiver for the
 * task-report-finish broadcast, active between onResume and onPause, redraws the list.
 */
package com.teltario.ichannel.calendar.task;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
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

public class MissionActivity extends BaseActivity
{
    /**
     * Null until loadAssignments runs, and the adapter shows no rows until then.
     */
    List<AssignmentItem> assignments = null;
    RecyclerView missionView;
    MissionAdapter adapter;
    AssignmentLoader calendarLoader;
    BroadcastReceiver receiver;

    private class MissionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> 
    {
        // Each assignment takes two rows: a time header and its shop item.
        @Override
        public int getItemCount() {
            // A single assignment with both an empty shopId and an empty shopName is treated as no
            // data, so no rows are shown. Otherwise, for example, 3 assignments give 6 rows.
            if (assignments == null) {
                return 0;
            }
            if (assignments.size() == 1 && assignments.get(0).shopId.length() == 0
                    && assignments.get(0).shopName.length() == 0) {
                return 0;
            }
            return assignments.size() * 2;
        }

        @Override
        public int getItemViewType(int position) {
            // Even positions are time headers and odd positions are shop rows. Position 5 is the
            // shop row of assignment 2.
            return position % 2 == 0 ? 0 : 1;
        }

        class ItemViewHolder extends RecyclerView.ViewHolder {

            private TextView locationView, subjectView, progressView;
            private View.OnClickListener clickListener = new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The row position halved gives the index in assignments, which is the list
                    // stored in TaskManager. For example, position 3 gives 1.
                    int position = missionView.getChildAdapterPosition(view);
                    Intent nextIntent = new Intent(MissionActivity.this, MissionTaskActivity.class);
                    nextIntent.putExtra("position", position / 2);
                    startActivity(nextIntent);
                }
            };

            ItemViewHolder(View view) {
                super(view);
                locationView = (TextView) view.findViewById(R.id.location);
                subjectView = (TextView) view.findViewById(R.id.subject);
                progressView = (TextView) view.findViewById(R.id.progress);
                view.setOnClickListener(clickListener);
            }
        }

        class TimeViewHolder extends RecyclerView.ViewHolder {

            TextView durationView;

            TimeViewHolder(View view) {
                super(view);
                durationView = (TextView) view.findViewById(R.id.time_duration);
            }
        }

        private String formatDuration(AssignmentItem assignment) {
            return assignment.begin + " ~ " + assignment.end;
        }

        /**
         * Counts the tasks that have at least one image against all tasks in all missions. For
         * example, missions with 2 and 3 tasks, where one task has images, give "(1/5)".
         */
        private String countImages(AssignmentItem assignment) {
            int missedCount = 0;
            int missionCount = 0;
            for (int i = 0; i < assignment.missionList.size(); i++) {
                AssignmentItem.Mission mission = assignment.missionList.get(i);
                for (int j = 0; j < mission.taskList.size(); j++) {
                    if (mission.taskList.get(j).imageList.size() > 0) {
                        missedCount++;
                    }
                }
                missionCount += mission.taskList.size();
            }
            return "(" + missedCount + "/" + missionCount + ")";
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // Both rows of a pair map to the same assignment.
            int index = position / 2;
            AssignmentItem assignment = assignments.get(index);
            if (holder instanceof TimeViewHolder) {
                TimeViewHolder timeHolder = (TimeViewHolder) holder;
                timeHolder.durationView.setText(formatDuration(assignment));
                return;
            }
            if (holder instanceof ItemViewHolder) {
                ItemViewHolder itemHolder = (ItemViewHolder) holder;
                itemHolder.locationView.setText(assignment.shopName);
                itemHolder.subjectView.setText(assignment.subject);
                itemHolder.progressView.setText(countImages(assignment));
            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Returns null for any other view type; getItemViewType only produces 0 and 1.
            RecyclerView.ViewHolder holder = null;
            Context context = parent.getContext();
            LayoutInflater inflater = LayoutInflater.from(context);
            if (0 == viewType) {
                View view = inflater.inflate(R.layout.mission_time_item, parent, false);
                holder = new TimeViewHolder(view);
            } else if (1 == viewType) {
                View view = inflater.inflate(R.layout.mission_item, parent, false);
                holder = new ItemViewHolder(view);
            }
            return holder;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mission_activity);

        setupToolbar();

        missionView = (RecyclerView) findViewById(R.id.missionList);
        missionView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new MissionAdapter();
        missionView.setAdapter(adapter);

        // The current month as "yyyy/MM" decides which assignments the loader fetches.
        Date date = Calendar.getInstance().getTime();
        SimpleDateFormat formatter = new SimpleDateFormat ("yyyy/MM", Locale.ENGLISH);
        String yearMonth = formatter.format(date);
        calendarLoader = new AssignmentLoader(this, yearMonth, "C");
        calendarLoader.load();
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

    public void updateNetworkWarning() {
        // Status 1 is treated as a failed load, and the warning text depends on whether any
        // network is connected.
        if (calendarLoader.getStatus() == 1) {
            if (IchannelUtil.isNetworkConnected(this)) {
                ((TextView) findViewById(R.id.global_warning_text)).setText(R.string.cannot_connect_to_server_err);
            } else {
                ((TextView) findViewById(R.id.global_warning_text)).setText(R.string.no_network_err);
            }
            IchannelUtil.setVisible(findViewById(R.id.network_warning), true);
            return;
        }
        IchannelUtil.setVisible(findViewById(R.id.network_warning), false);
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
    protected void onPause()
    {
        super.onPause();
        // Undoes the registration made in onResume; each onResume creates a new receiver.
        unregisterReceiver(receiver);
    }

    @Override
    public void onResume() {
        super.onResume();
        registerTaskReceiver();
        IchannelUtil.checkAutoTimeSettings(this);
        // Redraws on return so that progress counts changed on the task screen are shown.
        adapter.notifyDataSetChanged();
    }

    public void loadAssignments() {
        List<AssignmentItem> data = calendarLoader.getAssignments();
        int errorCode = calendarLoader.getStatus();
        if (1 == errorCode) {
            if (IchannelUtil.isNetworkConnected(this)) {
                ((TextView) findViewById(R.id.global_warning_text)).setText(R.string.cannot_connect_to_server_err);
            } else {
                ((TextView) findViewById(R.id.global_warning_text)).setText(R.string.no_network_err);
            }
            IchannelUtil.setVisible(findViewById(R.id.network_warning), true);
        } else {
            IchannelUtil.setVisible(findViewById(R.id.network_warning), false);
        }
        // A new list each time, built from the loader's data filtered to today.
        assignments = new ArrayList<>();
        for (int i = 0; i < data.size(); i++) {
            AssignmentItem assignment = data.get(i);
            if (isDateInRange(assignment.begin, assignment.end)) {
                assignments.add(assignment);
            }
        }

        // MissionTaskActivity reads both values: the list by tapped index and the status to decide
        // its warning.
        TaskManager.getInstance().setAssignments(assignments);
        TaskManager.getInstance().setSelectedIndex(errorCode);
        adapter.notifyDataSetChanged();
        // The no-data view is shown when the filter leaves nothing, even if the loader failed.
        if (assignments.size() == 0) {
            showNoData();
        }
    }

    /**
     * Inclusive on both ends: a range that starts or ends today counts. A date that cannot be
     * parsed gives false.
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
                adapter.notifyDataSetChanged();
            }
        };

        IntentFilter filter = new IntentFilter();
        filter.addAction("com.teltario.ichannel.BROADCAST_TASK_REPORT_FINISH");

        // From API 33 a receiver must declare whether it is exported. RECEIVER_NOT_EXPORTED
        // accepts only broadcasts from this app or the system.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(receiver, filter);
        }
    }

    void showNoData() {
        ((TextView) findViewById(R.id.no_data)).setVisibility(View.VISIBLE);
    }
}
