/*
 * Loads the product lines under one product level and lists them. onCreate reads the level ID from
 * the arguments. onCreateView inflates the view, sets up the list, creates the handler and starts
 * the fetch on a worker thread. The thread posts message 0 with the parsed result or message 1
 * with an exception. The handler, on the thread that created it, fills the list or logs the
 * failure, and it ignores messages once its weak reference to the activity is cleared.
 */
package com.teltario.ichannel.productinfo;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.teltario.ichannel.productinfo.adapter.ProductLineAdapter;
import com.teltario.ichannel.util.IchannelUtil;
import com.teltario.ichannel.webservice.api.BaseApiTask;
import com.teltario.ichannel.webservice.api.productinfo.FilterProductLevelApi;
import com.teltario.ichannel.webservice.item.productinfo.FilterProductLevel;
import com.teltario.ichannel.ww.R;
import app.prefs.UserPreferences;

import java.lang.ref.WeakReference;

public class ProductLevelFragment extends Fragment {

    /**
     * Stays null when the fragment has no arguments; it is passed as the last request argument.
     */
    private String productLevelId;
    private View rootView;
    private RecyclerView recyclerView;
    private RecyclerView.Adapter adapter;
    private RecyclerView.LayoutManager layoutManager;
    private Handler handler;

    public ProductLevelFragment() {
        // Required empty public constructor
    }

    private void initRecyclerView() {
        recyclerView = rootView.findViewById(R.id.rv_product_line_level_2);
        layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
    }

    /**
     * Every outcome posts exactly one message: status 0 sends the result, and a non-zero status or
     * a thrown exception sends the failure.
     */
    public void loadProductLevels() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // The argument before the level ID is the fixed string "1".
                    BaseApiTask api = new FilterProductLevelApi(getActivity(),
                            "ASUS", UserPreferences.getProductInfoWebsiteCode(),
                            "1", productLevelId);
                    int statusCode = api.fetch();
                    if (statusCode != 0) {
                        handler.obtainMessage(1,
                                new Exception("FilterProductLevelApi err")).sendToTarget();
                        return;
                    }
                    FilterProductLevel filterProductLevel = (FilterProductLevel) api.getResult2();
                    handler.obtainMessage(0, filterProductLevel)
                            .sendToTarget();
                } catch (Exception e) {
                    handler.obtainMessage(1, e).sendToTarget();
                    e.printStackTrace();
                }
            }
        }).start();
    }

    /**
     * A null or empty level list leaves the list without an adapter; otherwise a new adapter
     * replaces any earlier one.
     */
    public void showProductLevels(FilterProductLevel filterProductLevel) {
        if ((filterProductLevel.getProductLevel() != null ? filterProductLevel.getProductLevel().size() : 0) > 0) {
            adapter = new ProductLineAdapter(getActivity(), filterProductLevel.getProductLevel());
            recyclerView.setAdapter(adapter);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            productLevelId = getArguments().getString("PRODUCT_LEVEL_ID");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        rootView = inflater.inflate(R.layout.fragment_product_info_level2, container, false);
        initRecyclerView();
        // Created before loadProductLevels so that the worker thread always has a target to post
        // to.
        handler = new LevelHandler(getActivity());
        loadProductLevels();
        return rootView;
    }

    /**
     * Holds the activity only weakly, and isContextAlive gates every message.
     */
    private class LevelHandler extends Handler {
        WeakReference<Context> contextRef;

        LevelHandler(Context context) {
            contextRef = new WeakReference<>(context);
        }

        private boolean isContextAlive() {
            Context context = contextRef.get();
            return context != null;
        }

        @Override
        public void handleMessage(Message msg) {
            if (!isContextAlive())
                return;
            switch (msg.what) {
                case 0:
                    FilterProductLevel obj = (FilterProductLevel) msg.obj;
                    showProductLevels(obj);
                    break;
                // Failures are only logged, and the list is left as it was.
                case 1:
                    if (msg.obj != null) {
                        IchannelUtil.logDebug("PDLine list fetch fail caused by" + msg.obj.toString());
                        return;
                    }
                    break;
            }
        }
    }

}
