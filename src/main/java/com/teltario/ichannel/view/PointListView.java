/*
 * Loads the user's sales incentive points on a background thread, then shows them in a
 * pull-to-refresh RecyclerView grouped by product. The worker thread posts its outcome to
 * mHandler, which on success sorts and de-duplicates the data, stores it in mPointListDatas and
 * redraws with the current product filter; timeout and state-code errors open dialogs instead.
 * ProductSelect and showPointListByKeyword rebuild the adapter's items from the stored list
 * without refetching. A header item built from a product name precedes each product's rows, and an
 * empty result is shown as a single "No_Data" item.
 */
package com.teltario.ichannel.view;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.teltario.ichannel.ErrorStateCodeException;
import com.teltario.ichannel.SessionTimeOutException;
import com.teltario.ichannel.util.IchannelUtil;
import com.teltario.ichannel.webservice.api.salserecords.SalesIncentivePointApi;
import com.teltario.ichannel.webservice.item.salserecords.PointListItem;
import com.teltario.ichannel.ww.R;

import app.clockin.ApiClient;
import attendance.records.PointListAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class PointListView extends MutiProductView implements SwipeRefreshLayout.OnRefreshListener {
    private final static int MSG_SUCCESS = 0;
    private final static int MSG_SESSION_TIMEOUT = 1;
    private final static int MSG_ERROR = 2;
    private final static int MSG_STATE_CODE_ERROR = 3;
    private Activity mActivity;
    private View mPointListView;
    private PointListAdapter mAdapter;
    private List<PointListItem> mPointListDatas;
    /**
     * "All" shows every product with a header per group; the value is kept so each successful
     * reload reapplies the last choice.
     */
    private String mSelectedProduct = "All";
    private Handler mHandler;
    private SwipeRefreshLayout mSwipeLayout;

    public PointListView(Activity activity) {
        this.mActivity = activity;
        // setHandler and setupComponent must run before fetchPointListData, since the worker posts
        // to mHandler and the fetch first touches mSwipeLayout.
        setHandler();
        setupComponent();
        fetchPointListData();
        initRecyclerView();
    }

    @Override
    public View getView() {
        return mPointListView;
    }

    @Override
    public void ProductSelect(String product) {
        mSelectedProduct = product;
        showPointList(mSelectedProduct);
    }

    private void fetchPointListData() {
        mSwipeLayout.setRefreshing(true);
        new Thread(new Runnable() {
            @Override
            public void run() {
                final String accountId = IchannelUtil.getUserAccount(mActivity);

                try {
                    SalesIncentivePointApi api = new SalesIncentivePointApi(mActivity,accountId, "Y");
                    ArrayList<PointListItem> pointListDatas = ApiClient.executeList(api);
                    // A null or empty result is reported as MSG_ERROR, so the success path can
                    // assume at least one item.
                    if (pointListDatas != null && pointListDatas.size() > 0) {
                        mHandler.obtainMessage(MSG_SUCCESS, pointListDatas).sendToTarget();
                    }else {
                        mHandler.sendEmptyMessage(MSG_ERROR);
                    }
                } catch (ErrorStateCodeException e) {
                    // The state value travels as the message object and is cast back to String in
                    // handleMessage.
                    mHandler.obtainMessage(MSG_STATE_CODE_ERROR, e.getState()).sendToTarget();
                } catch (SessionTimeOutException e) {
                    mHandler.obtainMessage(MSG_SESSION_TIMEOUT, e).sendToTarget();
                    e.printStackTrace();
                } catch (Exception e) {
                    mHandler.obtainMessage(MSG_ERROR, e).sendToTarget();
                    e.printStackTrace();
                } finally {
                    // Runs on every outcome, including errors, and hops to the UI thread because
                    // the refresh indicator is a view.
                    mActivity.runOnUiThread(() -> mSwipeLayout.setRefreshing(false));
                }
            }
        }).start();
    }

    private void initRecyclerView() {
        RecyclerView recyclerView = (RecyclerView) mPointListView.findViewById(R.id.pointList);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(mActivity);
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(mLayoutManager);
        mAdapter = new PointListAdapter(recyclerView, mActivity);
        recyclerView.setAdapter(mAdapter);
    }

    private void setHandler() {
        // Created without an explicit looper, so it handles messages on the thread that built this
        // view; results from the worker are applied there.
        mHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case MSG_SUCCESS:
                        ArrayList<PointListItem> pointListDatas = (ArrayList<PointListItem>) msg.obj;
                        // Sorting by model first and then by product leaves rows grouped by
                        // product and, within a group, in the model order of the first sort,
                        // because Collections.sort is stable.
                        pointListDatas = sortDataByModel(pointListDatas);
                        pointListDatas = sortDataByProduct(pointListDatas);
                        mPointListDatas = pointListDatas;
                        showPointList(mSelectedProduct);
                        return;
                    case MSG_ERROR:
                        // MSG_ERROR changes nothing, so the list shown before a failed or empty
                        // reload stays on screen.
                        break;
                    case MSG_SESSION_TIMEOUT:
                        IchannelUtil.showSessionExpiredDialog(mActivity);
                        return;
                    case MSG_STATE_CODE_ERROR:
                        String message = (String) msg.obj;
                        IchannelUtil.showErrorDialog(mActivity, message);
                        return;
                    default:
                        return;
                }
            }
        };
    }

    private void setupComponent() {
        mPointListView = mActivity.getLayoutInflater().inflate(R.layout.layout_point_list, null);
        mSwipeLayout = mPointListView.findViewById(R.id.swipe_container);
        mSwipeLayout.setOnRefreshListener(this);
        mSwipeLayout.setColorSchemeResources(android.R.color.holo_green_light,
                android.R.color.holo_orange_light,
                android.R.color.holo_red_light);
    }

    private void showPointList(String product) {
        ArrayList<PointListItem> items = new ArrayList<>();
        if (mPointListDatas != null && mPointListDatas.size() > 0) {
            // Emits a header whenever the product differs from the row before: products A, A, B
            // yield header A, A row, A row, header B, B row.
            if (product.equals("All")) {
                String previous = "";
                for (int i = 0; i < mPointListDatas.size(); i++) {
                    String current = mPointListDatas.get(i).getProduct();
                    if (!previous.equals(current)) {
                        items.add(new PointListItem(current));
                        previous = current;
                    }
                    items.add(mPointListDatas.get(i));
                }
            } else {
                // The chosen product's header is always added, so a product with no matching rows
                // shows just its header rather than the No_Data item; matching ignores case.
                items.add(new PointListItem(product));
                for (PointListItem item : mPointListDatas) {
                    if (item.getProduct().equalsIgnoreCase(product)) {
                        items.add(item);
                    }
                }
            }
        }
        // Only reached when nothing has been loaded, since both branches above add at least one
        // item once data exists.
        if(items.size()==0){
            items.add(new PointListItem("No_Data"));
        }
        mAdapter.setItems(items);
        mAdapter.notifyDataSetChanged();
    }

    private ArrayList<PointListItem> sortDataByModel(List<PointListItem> datas) {
        Collections.sort(datas, new Comparator<PointListItem>() {
            @Override
            public int compare(PointListItem obj1, PointListItem obj2) {
                // Arguments are swapped, so model contents come out in descending order.
                return obj2.getModelContent().compareTo(obj1.getModelContent());
            }
        });
        ArrayList<PointListItem> tmps = new ArrayList<>();
        // Reads index 0 unguarded, so the list must be non-empty; MSG_SUCCESS carries only
        // non-empty lists.
        tmps.add(datas.get(0));
        for (int i = 1; i < datas.size(); i++) {
            // Drops a row only when its model content and point both equal the row just before it,
            // so X/10, X/10, X/5 becomes X/10, X/5, but X/10, X/5, X/10 keeps all three.
            if(!datas.get(i).getModelContent().equals(datas.get(i-1).getModelContent())||!datas.get(i).getPoint().equals(datas.get(i-1).getPoint())){
                tmps.add(datas.get(i));
            }
        }
        datas = tmps;
        return tmps;
    }

    private ArrayList<PointListItem> sortDataByProduct(List<PointListItem> datas) {
        Collections.sort(datas, new Comparator<PointListItem>() {
            @Override
            public int compare(PointListItem obj1, PointListItem obj2) {
                // Orders ascending by the product's integer value, so each product's rows form one
                // contiguous run for the header loop in showPointList.
                if(obj1.getProductToInteger() > obj2.getProductToInteger()){
                    return 1;
                }else if(obj1.getProductToInteger() < obj2.getProductToInteger()){
                    return -1;
                }else{
                    return 0;
                }
            }
        });
        ArrayList<PointListItem> tmps = new ArrayList<>();
        tmps.add(datas.get(0));
        for (int i = 1; i < datas.size(); i++) {
            // Same neighbour check as in sortDataByModel, applied to the product order.
            if(!datas.get(i).getModelContent().equals(datas.get(i-1).getModelContent())||!datas.get(i).getPoint().equals(datas.get(i-1).getPoint())){
                tmps.add(datas.get(i));
            }
        }
        datas = tmps;
        return tmps;
    }

    @Override
    public void onRefresh() {
        // The spinner stays on during a fixed 3000 ms wait before the reload starts.
        mSwipeLayout.setRefreshing(true);
        (new Handler()).postDelayed(new Runnable() {
            @Override
            public void run() {
                fetchPointListData();
            }
        }, 3000);
    }

    @Override
    public void showPointListByKeyword(String keyword) {
        // Searches all loaded rows regardless of the selected product and adds no headers; an
        // empty keyword matches every row because every string contains "".
        ArrayList<PointListItem> items = new ArrayList<>();
        if (mPointListDatas != null && mPointListDatas.size() > 0) {
            for (PointListItem item : mPointListDatas) {
                if (item.getModelContent().toLowerCase().contains(keyword.toLowerCase())) {
                    items.add(item);
                }
            }
        }
        if(items.size()==0){
            items.add(new PointListItem("No_Data"));
        }
        mAdapter.setItems(items);
        mAdapter.notifyDataSetChanged();
    }
}
