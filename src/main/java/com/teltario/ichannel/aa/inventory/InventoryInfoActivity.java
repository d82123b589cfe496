/*
 * Shows inventory information as a swipeable pager with a tab strip above it. In onCreate,
 * setupToolbar styles the window and adds an up button, and initViews builds the page list and
 * title array and attaches both to the pager through the inner adapter. After that, the current
 * network state shows or hides a no-network message. Page views are created once and kept in a
 * list; the adapter adds and removes those same view objects rather than creating new ones.
 */
package com.teltario.ichannel.aa.inventory;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import app.devicelist.SalesReportView;

import com.teltario.ichannel.BaseActivity;
import com.teltario.ichannel.PagerSlidingTabStrip;
import com.teltario.ichannel.util.IchannelUtil;
import com.teltario.ichannel.util.WindowStyler;
import com.teltario.ichannel.ww.R;

import java.util.ArrayList;
import java.util.List;

public class InventoryInfoActivity extends BaseActivity {
    /**
     * Pages in display order; the index in this list must match the index of its title in
     * getPageTitles.
     */
    private ArrayList<View> pageViews;
    private InfoPagerAdapter pagerAdapter;
    private static TextView noNetworkText;
    private ViewPager viewPager;


    /**
     * Builds one sales report page and hands it the pager, then keeps only its root view for the
     * adapter.
     */
    private void addPageView() {
        SalesReportView v = new SalesReportView(this, viewPager);

        pageViews.add(v.getView());
    }

    private void initViews() {
        this.viewPager = findViewById(R.id.viewpage);
        PagerSlidingTabStrip tabs = findViewById(R.id.ty_tabs);
        // The field is static, so this assignment replaces the text view held for every instance
        // with the one from the latest layout.
        this.noNetworkText = findViewById(R.id.no_network_connection);

        this.pageViews = new ArrayList<>();
        // One title and one view are produced here; getPageTitle reads titles by position, so
        // adding a page without a title would throw for that position.
        String[] pageTitles = this.getPageTitles();

        addPageView();

        this.pagerAdapter = new InfoPagerAdapter(pageTitles, pageViews);
        this.viewPager.setAdapter(this.pagerAdapter);

        // The tab strip is bound only after the adapter is set, so it can read the page count and
        // titles.
        tabs.setViewPager(this.viewPager);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.aa_sales_info);

        setupToolbar();
        initViews();

        // Read once at creation; a later change in connectivity does not update the message from
        // this method.
        if (IchannelUtil.isNetworkConnected(this)) {
            setNetworkConnected(Boolean.TRUE);
        } else {
            setNetworkConnected(Boolean.FALSE);
        }

    }

    private void setupToolbar() {
        WindowStyler.applyWindowStyle(this);
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(R.string.inventory_information);
        setSupportActionBar(toolbar);

        //Set level-2 back button
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Returns one title, which matches the single page that addPageView adds.
     */
    String[] getPageTitles() {
        String[] titles = {getResources().getString(R.string.inventory_record)};
        return titles;
    }

    /**
     * Connected hides the no-network text (GONE); not connected shows it.
     */
    public void setNetworkConnected(Boolean connected) {
        this.noNetworkText.setVisibility(connected ? View.GONE : View.VISIBLE);
    }

    /**
     * Serves the prebuilt views from the list instead of inflating pages, so each position always
     * maps to the same view.
     */
    private class InfoPagerAdapter extends PagerAdapter {
        String[] titles;
        List<View> views;

        public InfoPagerAdapter(String[] titles, List<View> pageViews) {
            this.titles = titles;
            this.views = pageViews;
        }

        @Override
        public int getCount() {
            // A null list counts as zero pages, so the pager shows nothing rather than failing.
            if (this.views == null) {
                return 0;
            }
            return this.views.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // The object returned by instantiateItem is the view itself, so identity is enough to
            // match them.
            return view == object;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return this.titles[position];
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            container.addView(this.views.get(position));
            return this.views.get(position);
        }

        @Override
        public void destroyItem(ViewGroup view, int index, Object obj) {
            // Removes the stored view from the container but keeps it in the list, so it can be
            // added again when the page comes back.
            view.removeView(views.get(index));
        }
    }

}
