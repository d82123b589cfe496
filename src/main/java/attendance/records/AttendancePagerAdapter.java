/*
 * Pages through a caller-supplied fragment list, titling page 0 with the clock in/out string and
 * page 1 with the leave record string. Page count follows the fragment list, but titles exist only
 * for positions 0 and 1.
 */
package attendance.records;

import android.app.Activity;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.teltario.ichannel.ww.R;

import java.util.ArrayList;
import java.util.List;

public class AttendancePagerAdapter extends FragmentPagerAdapter{
	List<Fragment> fragments;
	private ArrayList<String> titles;
	private Activity activity;
    
    public AttendancePagerAdapter(Activity activity, FragmentManager fm,List<Fragment> fragments) {
        super(fm);
        this.activity=activity;
        this.fragments=fragments;
        this.titles = new ArrayList<>();
        // The order of the titles matters, since getPageTitle pairs them with fragments by
        // position.
        titles.add(this.activity.getResources().getString(R.string.clock_in_out));
        titles.add(this.activity.getResources().getString(R.string.leave_record));
    }
	@Override
	public int getCount() {
		return this.fragments.size();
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
