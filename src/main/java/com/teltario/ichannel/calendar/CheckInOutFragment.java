/*
 * Fetches the user's attendance punch records on a background thread and shows them as an
 * expandable list for role M or as a flat list for other roles. Views and a main-thread Handler
 * are set up in onCreateView, and each onStart reads the role and starts a new fetch. The worker
 * thread reports back only through message codes: 0 with the records, 2 for none, 4 with an error
 * state, 1 for a session timeout and 3 for any other failure. A final posted task closes the
 * progress dialog.
 */
package com.teltario.ichannel.calendar;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.attendance.AttendanceExpandableAdapter;
import app.attendance.PunchRecordAdapter;
import app.clockin.ApiClient;
import app.prefs.UserPreferences;
import app.attendance2.PunchRecordFetcher;

import com.teltario.ichannel.ErrorStateCodeException;
import com.teltario.ichannel.SessionTimeOutException;
import com.teltario.ichannel.swagger.codegen.item.Attendance;
import com.teltario.ichannel.util.IchannelUtil;
import com.teltario.ichannel.ww.R;

import java.util.List;

public class CheckInOutFragment extends Fragment {

    private RecyclerView recordList;
    private ExpandableListView expandableList;
    private TextView noConnectionText;
    private ProgressDialog progressDialog;

    /**
     * Created in onCreateView, so it exists before onStart's fetch posts to it. It is built
     * without a looper argument, so it runs on the main thread that created it.
     */
    private Handler uiHandler;
    private PunchRecordAdapter recordAdapter;
    private AttendanceExpandableAdapter expandableAdapter;
    private UserPreferences session;
    private String accountType;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_leave_records, container, false);
        recordList = view.findViewById(R.id.recyclerViewRecordList);
        expandableList = view.findViewById(R.id.expandableListViesRecordList);
        noConnectionText = view.findViewById(R.id.no_connection);
        progressDialog = new ProgressDialog(getActivity());
        createHandler();
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // The role is read before the fetch so that bindRecords can choose the list type when
        // results arrive.
        initSession();
        loadRecords();
    }

    /**
     * The dialog is shown before the thread starts and dismissed by a task posted in finally, so
     * it closes on every outcome.
     */
    private void loadRecords() {
        IchannelUtil.setupProgressDialog(progressDialog,
                getResources().getString(R.string.progress_dialog_content));
        (new Thread(new Runnable() {
            @Override
            public void run() {
                String account = IchannelUtil.getUserAccount(getActivity());
                try {
                    List<Attendance> records = ApiClient.executeList(new PunchRecordFetcher(getActivity(), account));
                    // A null or empty result counts as no data, not as an error.
                    if (records != null && records.size() > 0) {
                        uiHandler.obtainMessage(0, records).sendToTarget();
                    } else {
                        uiHandler.sendEmptyMessage(2);
                    }
                } catch (ErrorStateCodeException e) {
                    // The exception's state travels as the message object and is read back as a
                    // String in case 4.
                    uiHandler.obtainMessage(4, e.getState()).sendToTarget();
                } catch (SessionTimeOutException e) {
                    uiHandler.obtainMessage(1, e).sendToTarget();
                    e.printStackTrace();
                } catch (Exception e) {
                    uiHandler.obtainMessage(3).sendToTarget();
                    e.printStackTrace();
                } finally {
                    uiHandler.post(() -> {
                        // The fragment may have left its activity by the time this task runs.
                        if (getActivity() != null && progressDialog != null && progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                    });
                }
            }
        })).start();
    }

    private void initSession() {
        session = new UserPreferences(requireActivity());
        accountType = UserPreferences.getRole();
    }

    /**
     * Role M shows the expandable list and hides the flat one, and every other role does the
     * reverse. Each call attaches a new adapter, which replaces the earlier rows.
     */
    private void bindRecords(List<Attendance> records) {
        if ("M".equals(accountType)) {
            expandableList.setVisibility(View.VISIBLE);
            recordList.setVisibility(View.GONE);
        } else {
            expandableList.setVisibility(View.GONE);
            recordList.setVisibility(View.VISIBLE);
        }
        if ("M".equals(accountType)) {
            expandableAdapter = new AttendanceExpandableAdapter(getActivity());
            expandableList.setAdapter(expandableAdapter);
            // With no records, or no assignments in the first record, the adapter stays attached
            // with no records set.
            if (records.isEmpty() || records.get(0).getAssignments().isEmpty()) {
                return;
            }
            expandableAdapter.setRecords(records);
            expandableAdapter.notifyDataSetChanged();
        } else {
            RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getActivity());
            ((LinearLayoutManager) layoutManager).setOrientation(RecyclerView.VERTICAL);
            recordList.setLayoutManager(layoutManager);
            recordAdapter = new PunchRecordAdapter(getActivity());
            recordList.setAdapter(recordAdapter);
            recordAdapter.setRecords(records);
            recordAdapter.notifyDataSetChanged();
        }
    }

    private void createHandler() {
        uiHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                // A fragment left before the fetch ended has no activity any more.
                if (getActivity() == null) {
                    return;
                }
                switch (msg.what) {
                    case 0: {
                        // The flat list is made visible before bindRecords, which hides it again
                        // for role M.
                        recordList.setVisibility(View.VISIBLE);
                        noConnectionText.setVisibility(View.GONE);
                        bindRecords((List<Attendance>) msg.obj);
                        break;
                    }
                    case 1: {
                        IchannelUtil.showSessionExpiredDialog(getActivity());
                        break;
                    }
                    case 2: {
                        // With no records, the list is hidden and the no-data text takes its
                        // place.
                        recordList.setVisibility(View.GONE);
                        noConnectionText.setVisibility(View.VISIBLE);
                        noConnectionText.setText(getText(R.string.no_data));
                        break;
                    }
                    case 3: {
                        recordList.setVisibility(View.GONE);
                        noConnectionText.setVisibility(View.VISIBLE);
                        // A connection check tells the two causes apart: when online, the server
                        // could not be reached; otherwise the network is missing.
                        if (IchannelUtil.isNetworkConnected(getContext())) {
                            noConnectionText.setText(getText(R.string.cannot_connect_to_server_err));
                        } else {
                            noConnectionText.setText(getText(R.string.no_network_des));
                        }
                        break;
                    }
                    case 4: {
                        String errorMessage = (String) msg.obj;
                        IchannelUtil.showErrorDialog(getActivity(), errorMessage);
                        break;
                    }
                }
            }
        };

    }

}
