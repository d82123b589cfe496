/*
 * Shows the attendance record screen as swipeable tabs. A check-in/out page is always present, and
 * a leave records page is added only for users whose role is "P". onCreate reads the starting tab
 * from the TAB_ID extra, defaulting to 0, before building the pager, then sets up the toolbar and
 * the pager in that order. The toolbar's up arrow acts as back.
 */
package com.teltario.ichannel.calendar;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import app.prefs.UserPreferences;

import com.teltario.ichannel.BaseActivity;
import com.teltario.ichannel.util.WindowStyler;
import com.teltario.ichannel.ww.R;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

import attendance.records.AttendancePagerAdapter;

public class RecordHistoryActivity extends BaseActivity
{
    private int tabId;
    private AttendancePagerAdapter pagerAdapter;

    private void setupViewPager()
    {
        final ViewPager viewPager = (ViewPager) findViewById(R.id.vp_pager);
        List<Fragment> fragments = new ArrayList<>();

        // The check-in/out page is always first, so TAB_ID 0 selects it.
        CheckInOutFragment ci = new CheckInOutFragment();
        fragments.add(ci);

        // The constructed instance is not kept; the role is read through the static getRole()
        // right after.
        new UserPreferences(this);
        // The match ignores case, so "p" also qualifies. Putting the literal first means a null
        // role simply fails the test.
        if ("P".equalsIgnoreCase(UserPreferences.getRole()))
        {
            fragments.add(new LeaveRecordsFragment());
        }
        //create adapter
        pagerAdapter = new AttendancePagerAdapter(this, getSupportFragmentManager(), fragments);

        //initialize offset
        viewPager.setOffscreenPageLimit(1);

        //bind view pager to fragments
        viewPager.setAdapter(pagerAdapter);

        //set current item
        viewPager.setCurrentItem(tabId);

        // The tab strip follows the pager and fills the full width.
        TabLayout tabLayout = (TabLayout) findViewById(R.id.ty_tabs);
        tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
        tabLayout.setupWithViewPager(viewPager);
    }

    private void setupToolbar()
    {
        //set style
        WindowStyler.applyWindowStyle(this);

        // set toolbar
        Toolbar ctb = (Toolbar) findViewById(R.id.toolbar);
        ctb.setTitle(R.string.attendance_record);
        setSupportActionBar(ctb);

        // set back button
        ActionBar actionBar = getSupportActionBar();

        if (actionBar != null)
        {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_leave_records);

        // Read before setupViewPager(), which uses it to choose the starting page.
        tabId = getIntent().getIntExtra("TAB_ID", 0);

        // set toolbar
        setupToolbar();

        // set view pager
        setupViewPager();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        switch (item.getItemId())
        {
            // The toolbar's up arrow behaves exactly like the back button.
            case android.R.id.home:
                onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }
}
