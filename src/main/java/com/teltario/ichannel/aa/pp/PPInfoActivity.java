package com.teltario.ichannel.aa.pp;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import app.devices.SalesReportView;

import com.teltario.ichannel.BaseActivity;
import com.teltario.ichannel.PagerSlidingTabStrip;
import com.teltario.ichannel.util.IchannelUtil;
import com.teltario.ichannel.util.WindowStyler;
import com.teltario.ichannel.ww.R;

import java.util.ArrayList;
import java.util.List;

public class PPInfoActivity extends BaseActivity {
    private TabPagerAdapter pagerAdapter;
    private ViewPager viewPager;
    private ArrayList<View> pageViews;
    /**
     * Static, so it holds whichever view the most recent initViews assigned, and updateNetworkHint
     * acts on that view.
     */
    private static TextView noNetworkView; // "no network" view

    private void addPageView() {
        // The report handler is given the ViewPager as well as the activity, but only its root
        // view is kept as the page.
        SalesReportView pPReportHandler = new SalesReportView(this, viewPager);

        View reportView = pPReportHandler.getRootView();
        pageViews.add(reportView);

    }

    private void initViews() {
        viewPager = (ViewPager) findViewById(R.id.viewpage);
        PagerSlidingTabStrip tabStrip = (PagerSlidingTabStrip) findViewById(R.id.ty_tabs);
        noNetworkView = (TextView) findViewById(R.id.no_network_connection);
        // The list must exist before addPageView fills it and before the adapter is built, because
        // the adapter stores this same list reference.
        pageViews = new ArrayList<View>();
        String[] titles = getPageTitles();
        addPageView();

        // titles and pageViews must stay the same length, since getPageTitle and instantiateItem
        // index them with the same position.
        pagerAdapter = new TabPagerAdapter(titles, pageViews);
        viewPager.setAdapter(pagerAdapter);
        tabStrip.setViewPager(viewPager);

    }

    private void setupToolbar() {
        WindowStyler.applyWindowStyle(this);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle(R.string.pp_information);
        setSupportActionBar(toolbar);
        final ActionBar ab = getSupportActionBar();
        if (ab != null) {
            ab.setDisplayHomeAsUpEnabled(true);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.aa_sales_info);
        setupToolbar();

        initViews();

        // Connectivity is checked once, at creation; after that the banner changes only if
        // updateNetworkHint is called again.
        if (!IchannelUtil.isNetworkConnected(this)) {
            updateNetworkHint(false);
        } else {
            updateNetworkHint(true);
        }

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The up arrow enabled in setupToolbar behaves like the back button.
            case android.R.id.home:
                onBackPressed();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    String[] getPageTitles() {
        return new String[]{getResources().getString(R.string.stock_record)
        };
    }

    /**
     * Serves prebuilt views instead of fragments. instantiateItem attaches the stored view and
     * returns it as the page key, and isViewFromObject matches that key by identity.
     */
    private class TabPagerAdapter extends PagerAdapter {
        String[] titles;
        List<View> views;

        public TabPagerAdapter(String[] titles, List<View> vs) {
            this.titles = titles;
            this.views = vs;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object view) {
            container.removeView(views.get(position));
        }

        @Override
        public int getCount() {
            // A null list reports zero pages instead of throwing.
            if (views == null) {
                return 0;
            }
            return views.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles[position];
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            container.addView(views.get(position));
            return views.get(position);
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            return arg0 == arg1;
        }

    }
    /**
     * on is unboxed, so it must not be null; true hides the banner and false shows it.
     */
    public void updateNetworkHint(Boolean on){
        if(on){
            noNetworkView.setVisibility(View.GONE);
        }else{
            noNetworkView.setVisibility(View.VISIBLE);
        }
    }
}
