/*
 * Shows a product web page in a WebView, with a loading dialog over it while pages load. onCreate
 * reads a JSON list of line items from the "param2" argument. onCreateView inflates the view,
 * finds the WebView and loads a site address built from the user's website code. onDestroyView
 * dismisses the loading dialog.
 */
package com.teltario.ichannel.productinfo;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.fragment.app.Fragment;

import com.teltario.ichannel.view.IchannelLoadingDialog;
import com.teltario.ichannel.webservice.item.productinfo.PDLineItem;
import com.teltario.ichannel.ww.R;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import app.prefs.UserPreferences;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class ProductLevelWebFragment extends Fragment {

    /**
     * Parsed with Gson from the "param2" argument as a list of line items.
     */
    private List<PDLineItem> productList;
    private View rootView;
    private WebView webView;
    private IchannelLoadingDialog loadingDialog;

    public ProductLevelWebFragment() {
        // Required empty public constructor
    }

    private void initWebView() {
        webView = rootView.findViewById(R.id.webview);
    }

    private void loadWebPage(String url) {
        // One loading dialog is created per client. It is shown on every page start and
        // dismissed on every finish, and when the fragment's view is destroyed.
        loadingDialog = new IchannelLoadingDialog(getActivity());
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                // The dialog is skipped while the WebView is not attached, for example after the
                // fragment's view has been removed; onDestroyView has dismissed it then.
                if (view.isAttachedToWindow()) {
                    loadingDialog.dismiss();
                }
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                if (view.isAttachedToWindow()) {
                    loadingDialog.show();
                }
            }
        });
        // The default text size is set to 15 and pages open zoomed out to fit the screen width.
        // JavaScript, script-opened windows and DOM storage are all enabled.
        webView.getSettings().setDefaultFontSize(15);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.setWebChromeClient(new WebChromeClient());
        webView.loadUrl(url);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            Type type = new TypeToken<ArrayList<PDLineItem>>() {
            }.getType();
            productList = new Gson().fromJson(getArguments().getString("param2"), type);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        rootView = inflater.inflate(R.layout.fragment_product_info_level2_webview, container, false);
        initWebView();
        // The website code fills the single %s slot, so a code of "us" makes the path end in
        // "/us/".
        loadWebPage(String.format("https://gaming.example/%s/", UserPreferences.getProductInfoWebsiteCode()));
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // loadingDialog was created by loadWebPage inside onCreateView, so it is set here;
        // dismissing it pairs with the show in onPageStarted, so no dialog stays up after the view
        // is gone.
        loadingDialog.dismiss();
    }
}
