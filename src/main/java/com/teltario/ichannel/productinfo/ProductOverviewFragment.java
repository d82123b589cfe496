/*
 * Displays a product's web page through the AgentWeb library and trims the page once it loads.
 * onCreateView inflates the layout and reads the product path and URL from the arguments.
 * onViewCreated, which runs after it, builds the AgentWeb view inside the root layout and loads
 * that URL. The shared client injects a script into each finished page.
 */
package com.teltario.ichannel.productinfo;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import com.teltario.ichannel.ww.R;
import com.just.agentweb.AgentWeb;
import com.just.agentweb.WebViewClient;

import java.util.HashMap;

public class ProductOverviewFragment extends Fragment {

    private String productWebPath;
    private String productUrl;
    protected AgentWeb agentWeb;

    /**
     * Only onPageFinished adds behavior; the other overrides defer to the library's client.
     */
    protected WebViewClient webViewClient = new WebViewClient() {

        private HashMap<String, Long> loadTimes = new HashMap<>();

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // Strip the site's header, footer and menu so only the product content is shown
            String js = "javascript:(function() { " +
                    "document.getElementsByClassName('LevelFourProductPage__wrapper__1C9P7')[0].style.padding = '0px';" +
                    "document.getElementById('OfficialHeaderWrapper').remove();" +
                    "document.getElementById('OfficialFooterWrapper').remove();" +
                    "document.getElementsByClassName('asusOfficialProductMenu')[0].remove();" +
                    "})()";
            // The statements run in order inside one function, so if an element is missing the
            // script stops there and the later removals are skipped.
            view.evaluateJavascript(js, null);
        }

        @RequiresApi(api = 21)
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            return super.shouldOverrideUrlLoading(view, request);
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request,
                                    WebResourceError error) {
            super.onReceivedError(view, request, error);
        }

        @Nullable
        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
            return super.shouldInterceptRequest(view, request);
        }

    };

    public ProductOverviewFragment() {
        // Required empty public constructor
    }

    public String getProductUrl() {
        return productUrl;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_product_overview, container, false);
        // getArguments() is used without a null check, so the fragment must be created with a
        // bundle holding "ProductWebPath" and "ProductURL".
        productWebPath = getArguments().getString("ProductWebPath");
        productUrl = getArguments().getString("ProductURL");
        return rootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The root view must be a LinearLayout for this cast. The web view goes in with index -1
        // and both sizes -1, the MATCH_PARENT value, so it fills the root. Strict security
        // checking is on, unknown URL schemes are intercepted, and the URL read in onCreateView is
        // loaded.
        agentWeb = AgentWeb.with(getActivity())
                .setAgentWebParent((LinearLayout) view, -1, new LinearLayout.LayoutParams(-1, -1))
                .closeIndicator()
                .setWebViewClient(webViewClient)
                .setSecurityType(AgentWeb.SecurityType.STRICT_CHECK)
                .interceptUnkownUrl()
                .createAgentWeb()
                .ready()
                .go(getProductUrl());
    }
}
