/*
 * Shows scan overviews in two swipeable tabs, shop first and member second, under a toolbar with
 * an up button. setupPager builds both fragments and hands them in that order to
 * ScanOverviewPagerAdapter. onCreate then links the TabLayout to the ViewPager, so the tabs follow
 * the pages the adapter provides. The offline banner is set only once, when the screen is created.
 */
package com.teltario.ichannel.myshop;

import android.os.Bundle;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import app.member.MemberScanOverviewFragment;
import app.member.ScanOverviewPagerAdapter;
import app.member.ShopScanOverviewFragment;

import com.teltario.ichannel.BaseActivity;
import com.teltario.ichannel.util.IchannelUtil;
import com.teltario.ichannel.util.WindowStyler;
import com.teltario.ichannel.ww.R;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

public class ScanOverviewActivity extends BaseActivity {
    private Toolbar toolbar;
    ViewPager viewPager;
    private TabLayout tabLayout;


    private void onPostSetup() {
    }

    private void bindViews() {
        toolbar = findViewById(R.id.toolbar);
        viewPager = (ViewPager) findViewById(R.id.viewpager);
    }

    private void setupPager() {
        ShopScanOverviewFragment shopFragment = new ShopScanOverviewFragment();
        MemberScanOverviewFragment memberFragment = new MemberScanOverviewFragment();

        List<Fragment> fragments = new ArrayList<>();
        // List order is page order: index 0 is the shop overview and index 1 the member overview.
        fragments.add(shopFragment);
        fragments.add(memberFragment);

        ScanOverviewPagerAdapter overviewPagerAdapter = new ScanOverviewPagerAdapter(getSupportFragmentManager(),
                fragments);
        viewPager.setAdapter(overviewPagerAdapter);
    }

    private void setupToolbar() {
        WindowStyler.applyWindowStyle(this);
        toolbar.setTitleTextAppearance(this, R.style.Toolbar_TitleText);
        toolbar.setTitle(R.string.shop_scan_overview);
        setSupportActionBar(toolbar);

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowTitleEnabled(false);
        }
    }

    /**
     * Shows the banner with the no-network text when offline and hides it otherwise; it is not
     * updated if connectivity changes later.
     */
    private void showNetworkWarning() {
        if (IchannelUtil.isNetworkConnected(ScanOverviewActivity.this)) {

            IchannelUtil.setVisible(findViewById(R.id.network_warning), false);
        } else {
            IchannelUtil.setVisible(findViewById(R.id.network_warning), true);
            TextView text = findViewById(R.id.global_warning_text);
            text.setText(R.string.no_network_err);

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scan_overview);
        // Views are bound before the toolbar and pager are set up, since both use fields filled
        // here.
        bindViews();
        showNetworkWarning();
        setupToolbar();
        onPostSetup();
        setupPager();

        // Linked after the adapter is set, so setupWithViewPager can build one tab per page,
        // labelled from the adapter's page titles.
        tabLayout = (TabLayout) findViewById(R.id.tabs);
        tabLayout.setupWithViewPager(viewPager);

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The toolbar's up arrow behaves exactly like the back button.
            case android.R.id.home:
                onBackPressed();
                return true;

            default:
                return super.onOptionsItemSelected(item);
        }
    }
}
