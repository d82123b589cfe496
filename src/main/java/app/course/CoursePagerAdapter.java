/*
 * Supplies a ViewPager with one CourseListFragment per title. Page i takes its title from titles
 * and its courses from the fragment at index i of the passed list. getItemPosition returns
 * POSITION_NONE, so every data change makes the pager instantiate all pages again.
 */
package app.course;

import android.app.Activity;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.teltario.ichannel.university.CourseListFragment;

import java.util.List;

public class CoursePagerAdapter extends FragmentPagerAdapter {
    private Activity activity;
    private List<String> titles;
    private List<CourseListFragment> courses;

    public CoursePagerAdapter(Activity activity, @NonNull FragmentManager fm, List<String> titles, List<CourseListFragment> courses) {
        super(fm);
        this.activity = activity;
        this.titles = titles;
        this.courses = courses;
    }
    @Override
    public Fragment getItem(int position) {
        // FragmentPagerAdapter calls this only when no fragment for this position exists yet.
        CourseListFragment fragment = CourseListFragment.newInstance(titles.get(position));
        fragment.setCourses(courses.get(position).courses);
        return fragment;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

    @Override
    public int getCount() {
        // The page count follows the course list, so titles needs at least as many entries.
        return courses.size();
    }
    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // super returns the existing fragment when the FragmentManager still holds one, and then
        // getItem is not called. For that reason courses and category are applied again on every
        // instantiation.
        CourseListFragment fragment = (CourseListFragment) super.instantiateItem(container, position);
        fragment.setCourses(courses.get(position).courses);
        fragment.setCategory(titles.get(position));
        return fragment;
    }
}
