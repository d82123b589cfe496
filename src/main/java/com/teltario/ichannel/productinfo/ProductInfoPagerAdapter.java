/*
 * Supplies one tab page per title. Each page is a new fragment that gets the level ID at the same
 * position as its "PRODUCT_LEVEL_ID" string argument, so titles and levelIds are read in parallel.
 */
package com.teltario.ichannel.productinfo;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

public class ProductInfoPagerAdapter extends FragmentPagerAdapter {

    private List<String> titles;
    private List<Integer> levelIds;

    public ProductInfoPagerAdapter(FragmentManager fm, List<String> titles, List<Integer> levelIds) {
        super(fm);
        this.titles = titles;
        this.levelIds = levelIds;
    }

    @Override
    public int getCount() {
        return titles.size();
    }

    @Override
    public Fragment getItem(int position) {
        // One exact title selects the web page fragment; every other title gets the level list
        // fragment.
        Fragment f = new ProductLevelFragment();
        if (titles.get(position).equals("ROG")) {
            f = new ProductLevelWebFragment();
        }
        Bundle bundle = new Bundle();
        // The Integer ID becomes text, e.g. 12 becomes "12", because the fragments read it with
        // getString.
        bundle.putString("PRODUCT_LEVEL_ID", String.valueOf(levelIds.get(position)));
        f.setArguments(bundle);
        return f;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }
}
