/*
 * Hosts the member-lookup tabs. onCreate sets the layout, then the toolbar, then the pager, whose
 * TabPagerAdapter serves the QR-scan and member-search fragments under their tab titles.
 * setupWithViewPager links the tab strip to the pager, so tapping a tab switches the page and
 * swiping selects the matching tab.
 */
package com.teltario.ichannel.welmelio;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.teltario.ichannel.BaseActivity;
import com.teltario.ichannel.util.WindowStyler;
import com.teltario.ichannel.ww.R;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

import welmelio.MemberSearchFragment;
import welmelio.QrScanFragment;
import welvoria.TabPagerAdapter;

/**
 * Member lookup home with two tabs: scanning a member's QR code and searching a member id. The
 * scan tab asks for the camera permission through this activity; the camera starts again when
 * the page resumes after the permission dialog.
 */
public class WelmeLioMainActivity extends BaseActivity {
    private TabLayout tabLayout;
    private ViewPager pager;

    /**
     * Applies the window style before the toolbar becomes the action bar, and enables the up arrow
     * only when an action bar exists.
     */
    private void setupToolbar() {
        WindowStyler.applyWindowStyle(this);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle(R.string.asus_member);
        setSupportActionBar(toolbar);
        ActionBar ab = getSupportActionBar();

        if (ab != null) {
            ab.setDisplayHomeAsUpEnabled(true);
        }
    }

    /**
     * Titles and fragments are matched by index: the scan page first, the search page second.
     */
    private void setupPager() {
        tabLayout = (TabLayout) findViewById(R.id.tl_member_tabs);
        pager = (ViewPager) findViewById(R.id.vp_member_pager);

        List<Fragment> fragList = new ArrayList<>();
        List<String> fragNames = new ArrayList<>();
        fragNames.add(getString(R.string.member_lookup_tab_scan));
        fragNames.add(getString(R.string.member_lookup_tab_search));
        fragList.add(QrScanFragment.newInstance());
        fragList.add(MemberSearchFragment.newInstance());

        // The activity's own fragment manager owns both pages, as they are direct children of this
        // activity.
        pager.setAdapter(new TabPagerAdapter(getSupportFragmentManager(), fragList, fragNames));
        // setupWithViewPager replaces any existing tabs with one tab per adapter page, titled from
        // the adapter's page titles.
        tabLayout.setupWithViewPager(pager);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_welmelio_main);
        setupToolbar();
        setupPager();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow goes back the same way as the system back button.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
