/*
 * Hosts two tabs, the program-list tab and the my-programs tab, in a ViewPager linked to a
 * TabLayout. onCreate sets up the toolbar first, then calls init, which finds both views and links
 * them, then setupPager, which gives the pager its fragments and titles. The network warning
 * banner is refreshed once in init and again each time a page is selected.
 */
package com.teltario.ichannel.welvoria;

import android.os.Bundle;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.teltario.ichannel.BaseActivity;
import com.teltario.ichannel.util.IchannelUtil;
import com.teltario.ichannel.util.WindowStyler;
import com.teltario.ichannel.ww.R;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

import welvoria.WelvoRiaFragment;
import welvoria.ReplyWelvoRiaFragment;
import welvoria.TabPagerAdapter;

public class WelvoRiaActivity extends BaseActivity {
    private TabLayout tabLayout;
    private ViewPager pager;

    private void init() {
        tabLayout = (TabLayout) findViewById(R.id.ty_dealer_tabs);
        pager = (ViewPager) findViewById(R.id.vp_dealer_pager);
        tabLayout.setupWithViewPager(pager);
        updateNetworkWarning();
    }

    /**
     * fragNames and fragList are filled in the same order. Index 0 pairs the program-list title
     * with WelvoRiaFragment, and index 1 pairs the my-programs title with ReplyWelvoRiaFragment.
     */
    private void setupPager() {
        List<Fragment> fragList = new ArrayList<>();
        List<String> fragNames = new ArrayList<>();
        fragNames.add(getResources().getText(R.string.dp_tab_program_list).toString());
        fragNames.add(getResources().getText(R.string.dp_tab_my_program).toString());
        fragList.add(WelvoRiaFragment.newInstance());
        fragList.add(ReplyWelvoRiaFragment.newInstance());
        TabPagerAdapter adapter = new TabPagerAdapter(getSupportFragmentManager(), fragList, fragNames);
        // Keeps one page on each side of the current one alive, which with two tabs keeps both
        // fragments.
        pager.setOffscreenPageLimit(1);
        pager.setCurrentItem(pager.getCurrentItem());
        pager.setAdapter(adapter);
        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int pos) {
                updateNetworkWarning();
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    private void setupToolbar() {
        WindowStyler.applyWindowStyle(this);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle(R.string.dp_title);
        setSupportActionBar(toolbar);
        ActionBar ab = getSupportActionBar();

        if(ab != null) {
            ab.setDisplayHomeAsUpEnabled(true);
        }
    }

    /**
     * The banner and its text view are looked up again on each call. With no network, the banner
     * is shown with the no-network message.
     */
    private void updateNetworkWarning() {
        boolean netActivate = IchannelUtil.isNetworkConnected(this);
        if(netActivate){
            IchannelUtil.setVisible(findViewById(R.id.network_warning),false);
        }else{
            IchannelUtil.setVisible(findViewById(R.id.network_warning),true);
            TextView warningText = (TextView) findViewById(R.id.global_warning_text);
            warningText.setText(R.string.no_network_err);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dealear_program);
        setupToolbar();
        init();
        setupPager();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Only defers to the superclass, so the network banner is not refreshed on resume.
     */
    @Override
    public void onResume() {
        super.onResume();
    }
}
