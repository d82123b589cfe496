package com.teltario.ichannel.news;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import com.teltario.ichannel.BaseActivity;
import com.teltario.ichannel.swagger.codegen.item.News;
import com.teltario.ichannel.util.IchannelUtil;
import com.teltario.ichannel.util.WindowStyler;
import com.teltario.ichannel.view.IchannelLoadingDialog;
import com.teltario.ichannel.ww.R;

import java.util.List;

import app.prefs.UserPreferences;
import news.NewsLoader;

/**
 * One news item, opened from a push notification with the extra "newsId" (the news guid). The
 * news of every category is loaded and the one with that guid is shown.
 */
public class NewsDetailActivity extends BaseActivity {

    private String newsId;
    private TextView titleView;
    private TextView contentView;
    private TextView noDataView;
    private IchannelLoadingDialog loadingDialog;
    private NewsLoader newsLoader;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news_detail);
        initToolbar();

        newsId = getIntent().getStringExtra("newsId");
        titleView = (TextView) findViewById(R.id.news_title);
        contentView = (TextView) findViewById(R.id.news_content);
        noDataView = (TextView) findViewById(R.id.no_data);
        loadingDialog = new IchannelLoadingDialog(this);

        loadingDialog.show();
        newsLoader = new NewsLoader(this, UserPreferences.getUserId(), UserPreferences.getCompanyId());
        newsLoader.fetchNewsDetail();
    }

    public void initToolbar() {
        WindowStyler.applyWindowStyle(this);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle(R.string.news);
        setSupportActionBar(toolbar);

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
    }

    /**
     * Called by NewsLoader on the main thread. When no news carries the guid, the no-data text is
     * shown.
     */
    public void showNewsDetail(List<News> newsList) {
        loadingDialog.dismiss();
        News found = null;
        if (newsList != null && newsId != null) {
            for (News news : newsList) {
                if (newsId.equals(news.getGuid())) {
                    found = news;
                    break;
                }
            }
        }
        if (found == null) {
            noDataView.setVisibility(View.VISIBLE);
            return;
        }
        noDataView.setVisibility(View.GONE);
        titleView.setText(found.getTitle());
        contentView.setText(found.getContent());
    }

    /**
     * Called by NewsLoader on the main thread when the request failed.
     */
    public void onNewsFetchFailed() {
        loadingDialog.dismiss();
        noDataView.setVisibility(View.VISIBLE);
        if (IchannelUtil.isNetworkConnected(this)) {
            Toast.makeText(this, R.string.cannot_connect_to_server_err, Toast.LENGTH_LONG).show();
        } else {
            Toast.makeText(this, R.string.no_network_err, Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }
}
