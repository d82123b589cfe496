/*
 * Shows the course catalogue screen. onCreate inflates the layout, installs the toolbar with an up
 * arrow, shows or hides the no-network banner, and then calls loadCourses. loadCourses shows the
 * loading dialog and fetches the courses with MktCourseApi on a new thread. It posts the result to
 * a main-looper Handler, which calls showCourses unless the screen is already finishing or
 * destroyed. showCourses dismisses the dialog and groups the courses into one CourseListFragment
 * per product number. It hands the titles and fragments to a CoursePagerAdapter, and the TabLayout
 * mirrors its pages.
 */
package com.teltario.ichannel.university;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import com.teltario.ichannel.BaseActivity;
import com.teltario.ichannel.util.IchannelUtil;
import com.teltario.ichannel.util.WindowStyler;
import com.teltario.ichannel.view.IchannelLoadingDialog;
import com.teltario.ichannel.webservice.api.asusschool.MktCourseApi;
import com.teltario.ichannel.webservice.item.asusschool.CourseItem;
import com.teltario.ichannel.ww.R;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import app.course.CoursePagerAdapter;

/**
 * Course catalogue: every course from MktCourseApi, one tab per product in the order the products
 * first appear in the list.
 */
public class UniversityMainActivity extends BaseActivity {

    /**
     * These fields are bound in onCreate before loadCourses starts, so the callback the worker
     * posts can rely on them being set.
     */
    private ViewPager viewPager;
    private TabLayout tabs;
    private TextView noDataView;
    private IchannelLoadingDialog loadingDialog;
    /**
     * The handler is tied to the main looper, so the worker's result is applied on the UI thread;
     * the worker itself never touches a view.
     */
    private Handler handler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_university_main);
        initToolbar();

        viewPager = (ViewPager) findViewById(R.id.viewpager);
        tabs = (TabLayout) findViewById(R.id.tabs);
        noDataView = (TextView) findViewById(R.id.no_data);
        handler = new Handler(Looper.getMainLooper());
        loadingDialog = new IchannelLoadingDialog(this);

        // The banner is checked once, at creation; nothing shown here updates it if connectivity
        // changes later.
        updateNetworkWarning();
        // This must come after loadingDialog and handler are created above, because loadCourses
        // uses both at once.
        loadCourses();
    }

    public void initToolbar() {
        // Window styling is applied before the toolbar becomes the support action bar.
        WindowStyler.applyWindowStyle(this);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle(R.string.university);
        setSupportActionBar(toolbar);

        ActionBar actionBar = getSupportActionBar();
        // getSupportActionBar may return null, so the up arrow is enabled only when a bar exists;
        // its clicks arrive in onOptionsItemSelected as android.R.id.home.
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
    }

    private void updateNetworkWarning() {
        // The warning text is set only in the disconnected branch; when connected, the banner is
        // simply hidden.
        if (!IchannelUtil.isNetworkConnected(this)) {
            IchannelUtil.setVisible(findViewById(R.id.network_warning), true);
            ((TextView) (findViewById(R.id.global_warning_text))).setText(R.string.no_network_err);
        } else
            IchannelUtil.setVisible(findViewById(R.id.network_warning), false);
    }

    /**
     * Fetches all courses on a worker thread. A failed request is shown as an empty catalogue.
     */
    private void loadCourses() {
        // The dialog is shown on the main thread before the worker starts; showCourses or
        // onDestroy dismisses it.
        loadingDialog.show();
        new Thread(new Runnable() {
            @Override
            public void run() {
                // courses stays null if fetch or getResult2 throws, and showCourses treats null
                // like an empty list.
                List<CourseItem> courses = null;
                MktCourseApi api = new MktCourseApi(UniversityMainActivity.this);
                try {
                    api.fetch();
                    // With generics erased, the cast checks only that the result is a List; a
                    // non-list result throws ClassCastException inside the try and leaves courses
                    // null.
                    courses = (List<CourseItem>) api.getResult2();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Copied into a final local so the posted Runnable can capture it.
                final List<CourseItem> result = courses;
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // A catalogue closed before the courses arrived has nothing to show them on.
                        if (isFinishing() || isDestroyed()) {
                            return;
                        }
                        showCourses(result);
                    }
                });
            }
        }).start();
    }

    /**
     * Groups the courses by product number; the first course of a product names its tab.
     */
    private void showCourses(List<CourseItem> courses) {
        // Dismissed first, so the dialog also closes when the list is null or empty.
        loadingDialog.dismiss();
        // LinkedHashMap keeps insertion order, so tabs follow the order in which product numbers
        // first appear. Example: product numbers 7, 3, 7 give two tabs, 7 then 3, and tab 7 holds
        // two courses.
        LinkedHashMap<Integer, String> products = new LinkedHashMap<>();
        LinkedHashMap<Integer, List<CourseItem>> productCourses = new LinkedHashMap<>();
        if (courses != null) {
            for (CourseItem course : courses) {
                // Only the first course of a product sets its title; a later course with the same
                // number but another name keeps the first name.
                if (!products.containsKey(course.getProductNo())) {
                    products.put(course.getProductNo(), course.getProductName());
                    productCourses.put(course.getProductNo(), new ArrayList<CourseItem>());
                }
                // get cannot return null here, because the list was created above the first time
                // this number was seen.
                productCourses.get(course.getProductNo()).add(course);
            }
        }

        // titles and fragments are parallel lists: index i in each describes the same page.
        List<String> titles = new ArrayList<>();
        List<CourseListFragment> fragments = new ArrayList<>();
        for (Integer productNo : products.keySet()) {
            String title = products.get(productNo);
            CourseListFragment fragment = CourseListFragment.newInstance(title);
            // newInstance receives only the title; the product's course list is handed to the
            // fragment afterwards.
            fragment.setCourses(productCourses.get(productNo));
            titles.add(title);
            fragments.add(fragment);
        }

        // An empty or failed fetch shows the no_data view above an adapter with no pages.
        noDataView.setVisibility(fragments.isEmpty() ? View.VISIBLE : View.GONE);
        viewPager.setAdapter(new CoursePagerAdapter(this, getSupportFragmentManager(), titles, fragments));
        // Called after setAdapter, so the tabs are built from the adapter just set.
        tabs.setupWithViewPager(viewPager);
    }

    @Override
    protected void onDestroy() {
        // If the screen closes during a fetch, the dialog is dismissed here, and the later posted
        // callback returns early because isDestroyed is true.
        loadingDialog.dismiss();
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow enabled in initToolbar finishes the screen; any other item goes to the
        // superclass.
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }
}
