/*
 * Serves a given list of fragments as pages and titles each page by its position from two fixed
 * labels.
 */
package app.member;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

public class ScanOverviewPagerAdapter extends FragmentPagerAdapter {
    private List<Fragment> fragments;
    private String titles[] = new String[]{"Shop", "Member"};

    public ScanOverviewPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Positions above 1 have no title and throw ArrayIndexOutOfBoundsException, so page 0 is
        // titled Shop and page 1 Member.
        return titles[position];
    }
}
