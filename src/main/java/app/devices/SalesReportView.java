/*
 * Builds the sales report page used with a ViewPager: an inflated layout holding a vertical
 * RecyclerView backed by DeviceListAdapter, wrapped in a pull-to-refresh layout. A refresh checks
 * connectivity, updates the host activity's network hint and asks the adapter to reload. For this
 * reason the activity must be a PPInfoActivity.
 */
package app.devices;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import com.teltario.ichannel.aa.pp.PPInfoActivity;
import com.teltario.ichannel.util.IchannelUtil;
import com.teltario.ichannel.ww.R;

import app.prefs.QueryApiPreferences;

public class SalesReportView {


    Activity activity;
    View rootView;
    TextView noDataView;
    DeviceListAdapter productAdapter;

    public SalesReportView(Activity activity, ViewPager pager) {

        this.activity = activity;
        LayoutInflater inflater = activity.getLayoutInflater();
        // The layout is inflated without a parent view and is handed out through getRootView.
        rootView = inflater.inflate(R.layout.aa_sales_report, null);
        noDataView = rootView.findViewById(R.id.no_data);
        // initRecyclerView must run first, because initRefresh passes the refresh layout to
        // productAdapter and would fail on a null adapter.
        initRecyclerView();
        initRefresh();
    }

    public View getRootView() {
        return rootView;
    }

    void initRecyclerView() {
        RecyclerView recyclerView = (RecyclerView) rootView.findViewById(R.id.productList);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(activity);
        mLayoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(mLayoutManager);
        productAdapter = new DeviceListAdapter(this, recyclerView, activity);
        recyclerView.setAdapter(productAdapter);
    }

    void initRefresh() {

        final SwipeRefreshLayout refreshLayout = (SwipeRefreshLayout) rootView.findViewById(R.id.refresh);
        refreshLayout.setColorSchemeResources(android.R.color.holo_green_light, android.R.color.holo_orange_light, android.R.color.holo_red_light);

        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {

                if (!IchannelUtil.isNetworkConnected(activity)) {
                    ((PPInfoActivity) activity).updateNetworkHint(false);
                    // When offline, the spinner is stopped here because no reload is started.
                    refreshLayout.setRefreshing(false);
                    return;
                }

                ((PPInfoActivity) activity).updateNetworkHint(true);
                new QueryApiPreferences(activity).setQueryPp(true);
                productAdapter.reload();

            }
        });

        productAdapter.setRefreshLayout(refreshLayout);
    }
}
