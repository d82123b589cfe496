/*
 * Pager adapter that serves fragments and their tab titles in the order they were added.
 * addFragment appends to both lists together, so index i always names the same page in each, and
 * getCount follows the fragment list.
 */
package com.teltario.ichannel.productinfo.adapter;

import android.app.Fragment;
import android.app.FragmentManager;

import androidx.legacy.app.FragmentPagerAdapter;

import java.util.ArrayList;

public class TabPagerAdapter extends FragmentPagerAdapter {
    private ArrayList<Fragment> fragments = new ArrayList<>();
    private ArrayList<String> titles = new ArrayList<>();

    public TabPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    /**
     * Appends a fragment and its title as a pair, keeping the two lists the same length so
     * getPageTitle never goes out of range for a valid page.
     */
    public void addFragment(Fragment fragment, String title) {
        fragments.add(fragment);
        titles.add(title);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public Fragment getItem(int i) {
        // Returns the stored instance itself rather than creating a new fragment per call.
        return fragments.get(i);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }
}
