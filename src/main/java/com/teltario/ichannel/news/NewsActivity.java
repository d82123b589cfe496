package com.teltario.ichannel.news;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ExpandableListView;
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

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.prefs.UserPreferences;
import attendance.records.NotificationListAdapter;
import news.NewsLoader;

/**
 * News list opened from the menu: one expandable row per news title, with the news text as its
 * child.
 */
public class NewsActivity extends BaseActivity {

    private ExpandableListView newsListView;
    private TextView noDataView;
    private IchannelLoadingDialog loadingDialog;
    private NewsLoader newsLoader;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news);
        initToolbar();

        newsListView = (ExpandableListView) findViewById(R.id.news_list);
        noDataView = (TextView) findViewById(R.id.no_data);
        loadingDialog = new IchannelLoadingDialog(this);

        loadingDialog.show();
        newsLoader = new NewsLoader(this, UserPreferences.getUserId(), UserPreferences.getCompanyId());
        newsLoader.fetchNews();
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
     * Called by NewsLoader on the main thread. News sharing a title are listed under one row.
     */
    public void showNews(List<News> newsList) {
        loadingDialog.dismiss();
        List<String> titles = new ArrayList<>();
        HashMap<String, List<String>> contents = new HashMap<>();
        if (newsList != null) {
            for (News news : newsList) {
                String title = news.getTitle();
                if (!contents.containsKey(title)) {
                    titles.add(title);
                    contents.put(title, new ArrayList<String>());
                }
                contents.get(title).add(news.getContent());
            }
        }
        noDataView.setVisibility(titles.isEmpty() ? View.VISIBLE : View.GONE);
        newsListView.setAdapter(new NotificationListAdapter(this, titles, contents));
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
