/*
 * Builds a page showing a vertical list of devices backed by a DeviceListAdapter, wrapped in a
 * swipe-to-refresh layout. A swipe first checks connectivity and reports it to the hosting
 * InventoryInfoActivity; when online, it sets the query-inventory preference and asks the adapter
 * to reload. The activity passed in must be an InventoryInfoActivity.
 */
package app.devicelist;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import com.teltario.ichannel.aa.inventory.InventoryInfoActivity;
import com.teltario.ichannel.util.IchannelUtil;
import com.teltario.ichannel.ww.R;
import app.prefs.QueryApiPreferences;

public class SalesReportView {

    View view;
    Activity activity;
    DeviceListAdapter adapter;
    TextView emptyView;

    public SalesReportView(Activity activity, ViewPager pager) {
        this.activity = activity;
        // Inflated without a parent; callers attach it through getView.
        view = activity.getLayoutInflater().inflate(R.layout.aa_sales_report, null);
        emptyView = view.findViewById(R.id.no_data);
        // The recycler view must be set up first, because setupRefreshLayout hands the refresh
        // layout to the adapter created here.
        setupRecyclerView();
        setupRefreshLayout();
    }



    public View getView() {
        return view;
    }



    void setupRecyclerView() {
        RecyclerView recyclerView = view.findViewById(R.id.productList);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);

        adapter = new DeviceListAdapter(this, recyclerView, activity);
        recyclerView.setAdapter(adapter);
    }

    void setupRefreshLayout() {
        final SwipeRefreshLayout refreshLayout = view.findViewById(R.id.refresh);
        refreshLayout.setColorSchemeResources(android.R.color.holo_green_light, android.R.color.holo_orange_light, android.R.color.holo_red_light);
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                //如果沒有網路連線
                if (!IchannelUtil.isNetworkConnected(activity)) {
                    ((InventoryInfoActivity) activity).setNetworkConnected(false);

                    // Offline, no reload starts, so the spinner is stopped here or it would keep
                    // spinning.
                    refreshLayout.setRefreshing(false);
                    return;
                }

                ((InventoryInfoActivity) activity).setNetworkConnected(true);

                QueryApiPreferences pref = new QueryApiPreferences(activity);
                // Set before reload, so the flag is already stored when the adapter starts
                // loading.
                pref.setQueryInventory(true);
                adapter.reload();
            }

        });
        // On the online path the spinner is not stopped in onRefresh; the adapter keeps this
        // layout for that purpose.
        adapter.setRefreshLayout(refreshLayout);
    }



}
