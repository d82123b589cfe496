/*
 * Loads the user's leave records on a worker thread each time the fragment starts, and shows them
 * in a RecyclerView. The thread never touches views. It posts a coded message to a Handler, which
 * updates the list, shows a message in place of the list, or opens a dialog. The handler has to
 * exist before the fetch, which holds because it is created in onCreateView and the fetch starts
 * in onStart. The static accessors give the anonymous handler and runnable access to the
 * fragment's fields.
 */
package com.teltario.ichannel.calendar;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.attendance2.LeaveRecordFetcher;
import app.clockin.ApiClient;
import app.prefs.UserPreferences;
import attendance.records.LeaveRecordAdapter;

import com.teltario.ichannel.ErrorStateCodeException;
import com.teltario.ichannel.SessionTimeOutException;
import com.teltario.ichannel.util.IchannelUtil;
import com.teltario.ichannel.ww.R;

import java.util.ArrayList;
import java.util.List;

public class LeaveRecordsFragment extends Fragment
{
    private RecyclerView recyclerView;
    private LeaveRecordAdapter adapter;
    private TextView noConnectionView;
    private UserPreferences preferences;
    private List<Object> records;
    /**
     * Created in onCreateView and read by the worker thread, so it must be set before loadRecords
     * runs.
     */
    private Handler handler;

    /**
     * Static accessors through which the anonymous classes below reach private fields.
     */
    static Handler getHandler(LeaveRecordsFragment fragment) {
        return fragment.handler;
    }

    static RecyclerView getRecyclerView(LeaveRecordsFragment fragment) {
        return fragment.recyclerView;
    }

    static TextView getNoConnectionView(LeaveRecordsFragment fragment) {
        return fragment.noConnectionView;
    }

    static LeaveRecordAdapter getAdapter(LeaveRecordsFragment fragment) {
        return fragment.adapter;
    }

    /**
     * Runs on every onStart, so each return to the fragment creates a new adapter and fetches
     * again.
     */
    private void setupList()
    {
        records = (List) new ArrayList();
        preferences = new UserPreferences(getActivity());
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
        ((LinearLayoutManager) mLayoutManager).setOrientation(LinearLayoutManager.VERTICAL);

        recyclerView.setLayoutManager(mLayoutManager);
        adapter = new LeaveRecordAdapter(getActivity());
        recyclerView.setAdapter(adapter);
        loadRecords();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View root = inflater.inflate(R.layout.fragment_leave_records, container, false);
        recyclerView = root.findViewById(R.id.recyclerViewRecordList);
        noConnectionView = root.findViewById(R.id.no_connection);
        createHandler();
        return root;
    }

    @Override
    public void onStart() {
        super.onStart();
        setupList();
    }

    private void createHandler() {
        // The no-argument Handler binds to the looper of the current thread, here the main thread,
        // so handleMessage can touch views.
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                // Codes: 0 records, 1 session expired, 2 empty result, 3 other failure, 4 server
                // error state passed as a String.
                // A fragment left before the fetch ended has no activity any more.
                if (getActivity() == null) {
                    return;
                }
                switch (msg.what) {
                    case 0:
                        getRecyclerView(LeaveRecordsFragment.this).setVisibility(View.VISIBLE);
                        getNoConnectionView(LeaveRecordsFragment.this).setVisibility(View.GONE);
                        // msg.obj is the non-empty list that the worker thread fetched.
                        getAdapter(LeaveRecordsFragment.this).setItems((List) msg.obj);
                        getAdapter(LeaveRecordsFragment.this).notifyDataSetChanged();
                        return;
                    case 1:
                        IchannelUtil.showSessionExpiredDialog(getActivity());
                        return;
                    case 2:
                        getRecyclerView(LeaveRecordsFragment.this).setVisibility(View.GONE);
                        getNoConnectionView(LeaveRecordsFragment.this).setVisibility(View.VISIBLE);
                        getNoConnectionView(LeaveRecordsFragment.this).setText(getText(R.string.no_data));
                        return;
                    case 3:
                        getRecyclerView(LeaveRecordsFragment.this).setVisibility(View.GONE);
                        getNoConnectionView(LeaveRecordsFragment.this).setVisibility(View.VISIBLE);
                        // Tells a device with no network apart from one that cannot reach the
                        // server.
                        if (IchannelUtil.isNetworkConnected(getContext())) {
                            getNoConnectionView(LeaveRecordsFragment.this).setText(getText(R.string.cannot_connect_to_server_err));
                            return;
                        } else {
                            getNoConnectionView(LeaveRecordsFragment.this).setText(getText(R.string.no_network_des));
                            return;
                        }
                    case 4:
                        // obj is the state string taken from ErrorStateCodeException.
                        IchannelUtil.showErrorDialog(getActivity(), (String) msg.obj);
                        return;
                    default:
                        return;
                }
            }
        };
    }

    private void loadRecords() {
        new Thread(new Runnable() {
            public void run() {
                // The account is read on the worker thread at the start of each load.
                String userAccount = IchannelUtil.getUserAccount(getActivity());
                try {
                    List<Object> records;
                    // Blocks this worker thread only; every result goes back through the handler.
                    records = ApiClient.executeList(new LeaveRecordFetcher(getActivity(), userAccount));
                    // A null or empty result is shown as "no data" (code 2), not as a failure.
                    if (records == null || records.size() <= 0) {
                        getHandler(LeaveRecordsFragment.this).sendEmptyMessage(2);
                        return;
                    }
                    getHandler(LeaveRecordsFragment.this).obtainMessage(0, records).sendToTarget();
                } catch (ErrorStateCodeException e) {
                    getHandler(LeaveRecordsFragment.this).obtainMessage(4, e.getState()).sendToTarget();
                } catch (SessionTimeOutException e) {
                    getHandler(LeaveRecordsFragment.this).obtainMessage(1, e).sendToTarget();
                    e.printStackTrace();
                } catch (Exception e) {
                    getHandler(LeaveRecordsFragment.this).obtainMessage(3).sendToTarget();
                    e.printStackTrace();
                }
            }
        }).start();
    }
}
