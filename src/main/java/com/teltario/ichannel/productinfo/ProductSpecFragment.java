/*
 * Fetches a product's technical specs on a background thread and shows each spec as a title and
 * content row. onCreateView inflates the layout, creates the handler, reads the web path argument
 * and then starts loadSpecs. That order matters because the worker reads the handler and the path
 * through the static accessors. The worker posts message 0 with the PDTechSpec on success, or
 * message 1 with an exception on failure. The handler applies the result to the views on the
 * thread that created it.
 */
package com.teltario.ichannel.productinfo;

import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.prefs.UserPreferences;

import com.teltario.ichannel.util.IchannelUtil;
import com.teltario.ichannel.webservice.api.BaseApiTask;
import com.teltario.ichannel.webservice.api.productinfo.PDTechSpecApi;
import com.teltario.ichannel.webservice.item.productinfo.PDTechSpec;
import com.teltario.ichannel.webservice.item.productinfo.SpecItem;
import com.teltario.ichannel.ww.R;

import java.lang.ref.WeakReference;
import java.util.List;

public class ProductSpecFragment extends Fragment {
    private Handler handler;
    private String webPath;
    private LinearLayout specContainer;
    /**
     * Holds the status code of a successful fetch, or 1 after an exception. A non-zero fetch
     * result leaves it unchanged.
     */
    private int resultCode;

    /**
     * Created in onCreateView, so it is bound to the looper of the thread running onCreateView,
     * and handleMessage runs there too.
     */
    private class SpecHandler extends Handler {
        WeakReference<Context> contextRef;

        SpecHandler(Context context) {
            contextRef = new WeakReference<>(context);
        }

        private boolean isContextAlive() {
            return contextRef.get() != null;
        }

        @Override
        public void handleMessage(Message msg) {
            // The activity is held weakly, and results that arrive after it has been collected, or
            // after the fragment has left it, are dropped before any view is touched.
            if (!isContextAlive() || getActivity() == null) {
                return;
            }
            // What 0 carries is a PDTechSpec to render. What 1 carries is a failure cause, which
            // is only logged.
            switch (msg.what) {
                case 0:
                    showSpecs((PDTechSpec) msg.obj);
                    break;
                case 1:
                    if (msg.obj != null) {
                        IchannelUtil.logDebug("PDLine list fetch fail caused by" + msg.obj.toString());
                    }
                    break;
                default:
                    break;
            }
        }
    }

    private void addSpecItems(List<SpecItem> specItems) {
        View rowView;
        for (int i = 0; i < specItems.size(); i++) {
            // Each row is inflated without a parent and appended to the container in list order.
            rowView = LayoutInflater.from(getActivity()).inflate(R.layout.product_spec_item, null);
            TextView titleText = (TextView) rowView.findViewById(com.caldroid.R.id.title);
            // A colon is appended to the title, and the content is parsed as HTML in compact mode,
            // so markup from the service is rendered rather than shown as text.
            titleText.setText(specItems.get(i).getTitle() + ":");
            TextView contentText = (TextView) rowView.findViewById(com.caldroid.R.id.content);
            contentText.setText(Html.fromHtml(specItems.get(i).getContent(), Html.FROM_HTML_MODE_COMPACT));
            specContainer.addView(rowView);
        }
    }

    public void loadSpecs() {
        new Thread(new Runnable() {
            public void run() {
                BaseApiTask api;
                try {
                    // getActivity and the path are read on the worker thread. The brand string and
                    // the site code from user preferences go to the API along with the path.
                    api = new PDTechSpecApi(getActivity(), "ASUS", UserPreferences.getProductInfoWebsiteCode(), getWebPath(ProductSpecFragment.this));

                    int result = api.fetch();
                    // Any non-zero fetch result counts as failure, and no spec data is read.
                    if (result != 0) {
                        getHandler(ProductSpecFragment.this).obtainMessage(1, new Exception("PDOverviewApi err")).sendToTarget();
                    } else {
                        PDTechSpec lineItems = (PDTechSpec) api.getResult2();
                        getHandler(ProductSpecFragment.this).obtainMessage(0, lineItems).sendToTarget();
                        // The result code is set after the message is queued, so the handler may
                        // already be processing the specs at this point.
                        setResultCode(ProductSpecFragment.this, api.getStatusCode());
                    }
                } catch (Exception e) {
                    getHandler(ProductSpecFragment.this).obtainMessage(1, e).sendToTarget();
                    setResultCode(ProductSpecFragment.this, 1);
                    e.printStackTrace();
                }
            }
        }).start();
    }


    public void showSpecs(PDTechSpec pdTechSpec) {
        // A null or empty spec list leaves the container untouched. Rows are appended, not
        // replaced, so each successful load adds to what the container already holds.
        if (pdTechSpec.getSpecList() != null && pdTechSpec.getSpecList().size() > 0) {
            addSpecItems(pdTechSpec.getSpecList());
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_product_spec, container, false);
        specContainer = (LinearLayout) view.findViewById(R.id.root);
        handler = new SpecHandler(getActivity());
        // The fragment needs an arguments bundle. Without the "ProductWebPath" key, a null path
        // goes to the API.
        webPath = getArguments().getString("ProductWebPath");
        loadSpecs();
        return view;
    }

    /**
     * These static accessors let the worker's anonymous Runnable reach the handler, path and
     * result code of a given fragment.
     */
    static Handler getHandler(ProductSpecFragment productSpecFragment) {
        return productSpecFragment.handler;
    }

    static String getWebPath(ProductSpecFragment productSpecFragment) {
        return productSpecFragment.webPath;
    }

    static void setResultCode(ProductSpecFragment productSpecFragment, int resultCode) {
        productSpecFragment.resultCode = resultCode;
    }
}
