/*
 * Pairs caller-supplied titles with fragments by position for a FragmentPagerAdapter. Page count
 * comes from the fragment list, so titles needs at least as many entries as fragments.
 */
package attendance.records;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

public class TitledFragmentPagerAdapter extends FragmentPagerAdapter{
	private List<String> titles;
	private List<Fragment> fragments;
	
	public TitledFragmentPagerAdapter(FragmentManager fm, List<String> titles,
			List<Fragment> fragments) {
		super(fm);
		this.titles = titles;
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
		return titles.get(position);
	}
}
