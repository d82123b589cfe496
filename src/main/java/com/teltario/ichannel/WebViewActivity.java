/*
 * Shows the page named by the "URL" intent extra in a WebView with JavaScript and DOM storage
 * enabled, finishing at once when the extra is missing or empty. The toolbar first shows the URL,
 * then each page's received title, or a fixed string when a "Title" resource id was passed. A
 * loading dialog is shown in onPageStarted and dismissed in onPageFinished, and the back key walks
 * WebView history before closing the screen.
 */
package com.teltario.ichannel;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import com.teltario.ichannel.util.WindowStyler;
import com.teltario.ichannel.view.IchannelLoadingDialog;
import com.teltario.ichannel.ww.R;

public class WebViewActivity extends BaseActivity {

  protected Toolbar toolbar;
  protected WebView webView;
  protected IchannelLoadingDialog loadingDialog;
  protected  int titleResId;
  private void setupToolbar(String title) {
    WindowStyler.applyWindowStyle(this);
    toolbar = (Toolbar) findViewById(R.id.toolbar);
    if (title != null && !title.isEmpty()) toolbar.setTitle(title);
    if (toolbar != null) {
      setSupportActionBar(toolbar);
      ActionBar actionBar = getSupportActionBar();
      if (actionBar != null) {
        actionBar.setDisplayHomeAsUpEnabled(true);
      }
    }
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    String url = getIntent().getStringExtra("URL");
    // -1 means no title resource was given; onReceivedTitle then shows the page's own title.
    titleResId = getIntent().getIntExtra("Title",-1);
    if (url == null || url.isEmpty()) {
      finish();
      return;
    }
    setContentView(R.layout.activity_web_view);
    // The URL itself is passed as the initial toolbar title.
    setupToolbar(url);
    setupWebView();
    // Created before loadUrl; onPageStarted also creates one if it is still null.
    loadingDialog = new IchannelLoadingDialog(this);
    webView.loadUrl(url);
  }

  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event) {
    if (keyCode == KeyEvent.KEYCODE_BACK) {
      if (webView != null && webView.canGoBack()) {
        webView.goBack();
      } else {
        finish();
      }
      return true;
    }
    return super.onKeyDown(keyCode, event);
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    switch (item.getItemId()) {
      case android.R.id.home:
        if (webView != null && webView.canGoBack()) {
          finish();
        } else {
          finish();
        }
        break;
      default:
        return super.onOptionsItemSelected(item);
    }
    return true;
  }

  protected void setupWebView() {
    webView = (WebView) findViewById(R.id.webview);
    WebSettings settings = webView.getSettings();
    settings.setDomStorageEnabled(true);
    settings.setJavaScriptEnabled(true);
    webView.setWebViewClient(new WebViewClient() {
      @Override
      public boolean shouldOverrideUrlLoading(WebView view, String url) {
        view.loadUrl(url);
        toolbar.setTitle(url);
        return true;
      }

      @Override
      public void onPageStarted(WebView view, String url, Bitmap favicon) {
        if (loadingDialog == null) {
          loadingDialog = new IchannelLoadingDialog(view.getContext());
        }

        // No dialog is shown while the activity is finishing, so no window is attached to a
        // closing screen.
        if(!isFinishing()) loadingDialog.show();
        super.onPageStarted(view, url, favicon);
      }


      @Override
      public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        if (loadingDialog != null && loadingDialog.isShowing()) {
          loadingDialog.dismiss();
        }
      }
    });

    webView.setWebChromeClient(new WebChromeClient() {
      @Override
      public void onReceivedTitle(WebView view, String title) {
        // With no title resource (-1) each page's title is shown; otherwise the fixed resource
        // string replaces it on every page.
        if (titleResId == -1) toolbar.setTitle(title);
        else toolbar.setTitle(titleResId);
        super.onReceivedTitle(view, title);
      }
    });
  }
}
