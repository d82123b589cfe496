package com.teltario.ichannel.repair;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.clockin.ApiClient;
import app.repair.RmaListLoader;
import app.repair.TokenFetcher;

import com.teltario.ichannel.BaseActivity;
import com.teltario.ichannel.util.IchannelUtil;
import com.teltario.ichannel.util.WindowStyler;
import com.teltario.ichannel.ww.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Repair status: queries the repair server's RMA list by product S/N or RMA number and lists the
 * apply, repair and closed entries it returns.
 */
public class RMAQueryActivity extends BaseActivity {
    private EditText productSnInput;
    private EditText rmaNoInput;
    private Button searchButton;
    private ProgressBar loadingBar;
    private TextView noDataText;
    private RmaAdapter adapter;

    private void setupToolbar() {
        WindowStyler.applyWindowStyle(this);
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(R.string.repair_status);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
    }

    private void setupViews() {
        productSnInput = findViewById(R.id.ed_rma_product_sn);
        rmaNoInput = findViewById(R.id.ed_rma_no);
        searchButton = findViewById(R.id.btn_rma_search);
        loadingBar = findViewById(R.id.progress_rma_loading);
        noDataText = findViewById(R.id.tv_noData);
        RecyclerView recyclerView = findViewById(R.id.rc_rma_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        recyclerView.setAdapter(adapter = new RmaAdapter());

        searchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String productSn = productSnInput.getText().toString().trim();
                String rmaNo = rmaNoInput.getText().toString().trim();
                // One of the two keys is enough; the server takes the other one empty.
                if ("".equals(productSn) && "".equals(rmaNo)) {
                    Toast.makeText(RMAQueryActivity.this, R.string.rma_query_input_alert, Toast.LENGTH_SHORT).show();
                    return;
                }
                queryRmaList(productSn, rmaNo);
            }
        });
    }

    /**
     * Fetches a token, then the RMA list, on a worker thread. A null list means the token or the
     * list request failed.
     */
    private void queryRmaList(final String productSn, final String rmaNo) {
        loadingBar.setVisibility(View.VISIBLE);
        searchButton.setEnabled(false);
        new Thread(new Runnable() {
            @Override
            public void run() {
                ArrayList<ElvoFen> items = null;
                try {
                    String token = ApiClient.execute(new TokenFetcher());
                    RmaListLoader loader = new RmaListLoader(token).setProductSn(productSn).setRmaNo(rmaNo);
                    // fetch returns -1 when the server sends no reply body.
                    if (loader.fetch() == 0) {
                        items = (ArrayList<ElvoFen>) loader.getResult2();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                final ArrayList<ElvoFen> result = items;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        showRmaList(result);
                    }
                });
            }
        }).start();
    }

    private void showRmaList(List<ElvoFen> items) {
        loadingBar.setVisibility(View.GONE);
        searchButton.setEnabled(true);
        if (items == null) {
            adapter.setItems(new ArrayList<ElvoFen>());
            if (IchannelUtil.isNetworkConnected(this)) {
                ((TextView) findViewById(R.id.global_warning_text)).setText(R.string.cannot_connect_to_server_err);
            } else {
                ((TextView) findViewById(R.id.global_warning_text)).setText(R.string.no_network_err);
            }
            IchannelUtil.setVisible(findViewById(R.id.network_warning), true);
        } else {
            adapter.setItems(items);
            IchannelUtil.setVisible(findViewById(R.id.network_warning), false);
        }
        adapter.notifyDataSetChanged();
        noDataText.setVisibility(adapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rma_query);
        setupToolbar();
        setupViews();
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * One row per RMA entry: the stage it is in (from REPAIR_TAG), its RMA number and product S/N,
     * then every field the server sent as "key: value" lines.
     */
    private static class RmaAdapter extends RecyclerView.Adapter<RmaAdapter.RmaHolder> {
        private List<ElvoFen> items = new ArrayList<>();

        void setItems(List<ElvoFen> items) {
            this.items = items;
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        @NonNull
        @Override
        public RmaHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_rma_entry, parent, false);
            return new RmaHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull RmaHolder holder, int position) {
            ElvoFen item = items.get(position);
            holder.stageView.setText(stageText(item.REPAIR_TAG));
            holder.rmaNoView.setText(holder.itemView.getContext().getString(R.string.rma_no_label, item.getRmaNo()));
            holder.productSnView.setText(holder.itemView.getContext().getString(R.string.rma_product_sn_label, item.getProductSn()));
            StringBuilder details = new StringBuilder();
            for (Map.Entry<String, String> field : item.getFields().entrySet()) {
                if (details.length() > 0) {
                    details.append("\n");
                }
                details.append(field.getKey()).append(": ").append(field.getValue());
            }
            holder.detailsView.setText(details.toString());
        }

        private static int stageText(String repairTag) {
            if ("apply".equals(repairTag)) {
                return R.string.rma_stage_apply;
            } else if ("repair".equals(repairTag)) {
                return R.string.rma_stage_repair;
            }
            return R.string.rma_stage_closed;
        }

        static class RmaHolder extends RecyclerView.ViewHolder {
            private TextView stageView;
            private TextView rmaNoView;
            private TextView productSnView;
            private TextView detailsView;

            RmaHolder(@NonNull View itemView) {
                super(itemView);
                stageView = itemView.findViewById(R.id.tv_rma_stage);
                rmaNoView = itemView.findViewById(R.id.tv_rma_no);
                productSnView = itemView.findViewById(R.id.tv_rma_product_sn);
                detailsView = itemView.findViewById(R.id.tv_rma_details);
            }
        }
    }
}
