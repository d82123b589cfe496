/*
 * Builds the page from the sales_report layout in its constructor, wiring the RecyclerView to a
 * RecordAdapter and setting up the SwipeRefreshLayout, and leaves all loading to the presenter.
 * The presenter calls back showLoading and showProducts on the main thread, and a swipe calls
 * presenter.loadData again. The presenter must be set before the user can swipe, because the
 * refresh listener reads the presenter field at that moment.
 */
package salesreport;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import com.teltario.ichannel.salesrecord.Product;
import com.teltario.ichannel.util.SnStatusCodes;
import com.teltario.ichannel.ww.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The "sales record" page of SaleInfoActivity: a pull-to-refresh list of sales records. The data
 * comes from the SalesReportPresenter set with setPresenter.
 */
public class SalesReportView {

    private Activity activity;
    private ViewPager pager;
    private View rootView;
    private View contentView;
    private TextView noDataView;
    private SwipeRefreshLayout refreshLayout;
    private RecordAdapter adapter;
    private SalesReportPresenter presenter;

    public SalesReportView(Activity activity, ViewPager pager) {
        this.activity = activity;
        this.pager = pager;
        // Inflated without a parent; the caller attaches getRootView().
        rootView = activity.getLayoutInflater().inflate(R.layout.sales_report, null);
        noDataView = rootView.findViewById(R.id.no_data);
        // Both init steps need rootView from the inflate above; initRecyclerView also sets
        // contentView, which showProducts toggles.
        initRecyclerView();
        initRefresh();
    }

    public View getRootView() {
        return rootView;
    }

    /**
     * The record list, hidden while there is nothing to show.
     */
    public View getContentView() {
        return contentView;
    }

    public SalesReportPresenter getPresenter() {
        return presenter;
    }

    /**
     * The page is the first one shown, so the first load starts as soon as the presenter is set.
     */
    public void setPresenter(SalesReportPresenter presenter) {
        this.presenter = presenter;
        presenter.loadData();
    }

    private void initRecyclerView() {
        RecyclerView recyclerView = (RecyclerView) rootView.findViewById(R.id.productList);
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new RecordAdapter();
        recyclerView.setAdapter(adapter);
        // contentView is the RecyclerView itself, so hiding it hides only the list and leaves the
        // no-data text visible in the same layout.
        contentView = recyclerView;
    }

    private void initRefresh() {
        refreshLayout = (SwipeRefreshLayout) rootView.findViewById(R.id.refresh);
        // The refresh spinner cycles through these three colors.
        refreshLayout.setColorSchemeResources(android.R.color.holo_green_light,
                android.R.color.holo_orange_light,
                android.R.color.holo_red_light);
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Reloads with the presenter's current category.
                presenter.loadData();
            }
        });
    }

    /**
     * The presenter calls this with true before a load and with false when the result arrives, so
     * the spinner also shows for loads not started by a swipe.
     */
    void showLoading(boolean loading) {
        refreshLayout.setRefreshing(loading);
    }

    /**
     * The adapter keeps the given list without copying it, and notifyDataSetChanged redraws every
     * row.
     */
    void showProducts(List<Product> products) {
        adapter.setItems(products);
        adapter.notifyDataSetChanged();
        // An empty result, such as a category with no records, shows the no-data text in place of
        // the list.
        if (products.isEmpty()) {
            noDataView.setVisibility(View.VISIBLE);
            contentView.setVisibility(View.GONE);
        } else {
            noDataView.setVisibility(View.GONE);
            contentView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * One card per record: name, registration date, IMEI, serial, check number, point and the
     * text of its status code.
     */
    private class RecordAdapter extends RecyclerView.Adapter<RecordAdapter.RecordViewHolder> {
        /**
         * Starts empty, so the list has no rows until the first load arrives.
         */
        private List<Product> items = new ArrayList<>();

        void setItems(List<Product> items) {
            this.items = items;
        }

        @NonNull
        @Override
        public RecordViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.sales_report_item, parent, false);
            return new RecordViewHolder(v);
        }

        @Override
        public void onBindViewHolder(@NonNull RecordViewHolder holder, int position) {
            Product product = items.get(position);
            holder.productName.setText(product.getName());
            holder.date.setText(product.getDate());
            holder.imeiNumber.setText(product.getImei());
            holder.sn.setText(product.getSn());
            holder.cn.setText(product.getCn());
            holder.point.setText(product.getPoint());
            // Codes 30 and 50 put the buffer days into their text.
            holder.status.setText(SnStatusCodes.getStatusMessage(product.getSnStatusCode(),
                    product.getBufferyDays(), activity));
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        class RecordViewHolder extends RecyclerView.ViewHolder {
            TextView productName;
            TextView date;
            TextView imeiNumber;
            TextView sn;
            TextView cn;
            TextView point;
            TextView status;

            /**
             * Each text view is looked up once per created card, so binding only sets text.
             */
            RecordViewHolder(View v) {
                super(v);
                productName = v.findViewById(R.id.productName);
                date = v.findViewById(R.id.date);
                imeiNumber = v.findViewById(R.id.imeiNumber);
                sn = v.findViewById(R.id.sn);
                cn = v.findViewById(R.id.cn);
                point = v.findViewById(R.id.point);
                status = v.findViewById(R.id.status);
            }
        }
    }
}
