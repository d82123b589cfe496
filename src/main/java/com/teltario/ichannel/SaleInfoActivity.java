/*
 * Shows sales information as three swipeable tabs (sales record, point list, target hit rate)
 * under a toolbar whose filter button chooses a product category. initViews builds each tab's view
 * into pageViews in a fixed order, PageAdapter serves them by index, and getTabTitles labels them
 * by the same index. The chosen category is kept in selectedFilter, starting as "All"; both a page
 * change and a filter pick push it to the tab now shown, so positions 0, 1 and 2 are hardwired in
 * two switch statements. The filter dialog reads its categories from the hit-rate view, so
 * initViews must have run before the menu is used.
 */
package com.teltario.ichannel;

import android.content.DialogInterface;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.SearchView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.teltario.ichannel.util.IchannelUtil;
import com.teltario.ichannel.util.WindowStyler;
import com.teltario.ichannel.view.MutiProductView;
import com.teltario.ichannel.view.PointListView;
import com.teltario.ichannel.view.TargetHitRateView;
import com.teltario.ichannel.ww.R;
import salesreport.SalesReportPresenter;
import salesreport.SalesReportView;

import java.util.ArrayList;
import java.util.List;

public class SaleInfoActivity extends BaseActivity {
    /**
     * Typed as MutiProductView, but addHitRateTab always stores a TargetHitRateView, which
     * ProductFilterAdapter relies on when it casts back.
     */
    private MutiProductView hitRateView;
    private MutiProductView pointListView;
    private SalesReportView salesRecordView;
    private ViewPager viewPager;
    private PageAdapter pagerAdapter;
    private ArrayList<View> pageViews;
    /**
     * Must equal a category string for the dialog to preselect it; if it matches none, positionOf
     * gives -1 and no row is checked.
     */
    private String selectedFilter = "All";


    /**
     * A fresh adapter is built on every call, so the category list is re-read from the hit-rate
     * view each time the dialog opens.
     */
    private void showFilterDialog() {
        AlertDialog.Builder b = new AlertDialog.Builder(this);
        ProductFilterAdapter adapter = new ProductFilterAdapter();
        b.setSingleChoiceItems(adapter,
                        adapter.positionOf(selectedFilter),
                        new FilterClickListener(adapter))
                .setTitle(this.getString(R.string.filter));

        AlertDialog dialog = b.create();
        dialog.show();
        // Applied after show, copying the window's current attributes so that only the height
        // changes to wrap content.
        WindowManager.LayoutParams param = new WindowManager.LayoutParams();
        Window window = dialog.getWindow();
        param.copyFrom(dialog.getWindow().getAttributes());
        param.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(param);
    }



    /**
     * Second tab: the point list, with a search field that filters it by keyword as the user
     * types.
     */
    private void addPointListTab() {
        pointListView = new PointListView(this);
        View v = pointListView.getView();
        pageViews.add(v);

        SearchView searchView = (SearchView) v.findViewById(R.id.searchView);
        searchView.setVisibility(View.VISIBLE);
        searchView.setIconifiedByDefault(true);
        searchView.setSubmitButtonEnabled(true);
        // Expands the field right away even though it is iconified by default, so the query box is
        // visible without a tap.
        searchView.onActionViewExpanded();
        searchView.setBackgroundColor(Color.LTGRAY);
        searchView.setFocusable(false);
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            private String TAG =  this.getClass().getSimpleName();

            @Override
            public boolean onQueryTextChange(String newText) {
                // Called on every keystroke, including with an empty string when the query is
                // cleared, so the list always tracks the box.
                pointListView.showPointListByKeyword(newText);
                return true;
            }

            @Override
            public boolean onQueryTextSubmit(String query) {
                if (searchView != null) {
                    InputMethodManager inputMethodManager = (InputMethodManager)  getSystemService(INPUT_METHOD_SERVICE);
                    if (inputMethodManager != null) inputMethodManager.hideSoftInputFromWindow(searchView.getWindowToken(), 0);
                    searchView.clearFocus();
                }
                return true;

            }
        });
    }


    /**
     * First tab: view and presenter are wired both ways, the presenter built around the view and
     * then handed back to it.
     */
    private void addSalesRecordTab() {
        salesRecordView = new SalesReportView(this, viewPager);
        SalesReportPresenter presenter = new SalesReportPresenter(this, salesRecordView);
        salesRecordView.setPresenter(presenter);
        View v = salesRecordView.getRootView();

        pageViews.add(v);
    }

    private void addHitRateTab() {
        hitRateView = new TargetHitRateView(this);
        View v = hitRateView.getView();
        pageViews.add(v);
    }

    /**
     * The add calls must follow the order of getTabTitles, because PageAdapter pairs titles[i]
     * with pageViews[i].
     */
    private void initViews() {
        viewPager = (ViewPager) findViewById(R.id.viewpage);
        PagerSlidingTabStrip tabs = (PagerSlidingTabStrip) findViewById(R.id.ty_tabs);

        pageViews = new ArrayList<>();

        String[] titles = getTabTitles();
        addSalesRecordTab();
        addPointListTab();
        addHitRateTab();
        pagerAdapter = new PageAdapter(titles, pageViews);
        viewPager.setAdapter(pagerAdapter);
        // Attached only after setAdapter so the strip sees all three pages and their titles.
        tabs.setViewPager(viewPager);
    }

    /**
     * Shows or hides the offline banner; it runs at creation and on each page selection, not when
     * connectivity changes.
     */
    private void updateNetworkWarning() {
        if (!IchannelUtil.isNetworkConnected(this)) {
            IchannelUtil.setVisible(findViewById(R.id.network_warning), true);
            ((TextView) (findViewById(R.id.global_warning_text))).setText(R.string.no_network_err);
        } else
            IchannelUtil.setVisible(findViewById(R.id.network_warning), false);

    }

    /**
     * Index 0 is sales record, 1 point list, 2 hit rate, matching the order pages are added in
     * initViews.
     */
    String[] getTabTitles() {
        Resources resources = getResources();
        String[] titles;
        titles = new String[3];
        titles[0] = resources.getString(R.string.sales_record);
        titles[1] = resources.getString(R.string.point_list_title);
        titles[2] = resources.getString(R.string.hit_rate_title);
        return titles;
    }


    /**
     * Needs the layout already set, since the toolbar is looked up in it.
     */
    public void initToolbar() {
        WindowStyler.applyWindowStyle(this);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle(R.string.sales_information);
        setSupportActionBar(toolbar);

        ActionBar actionBar = getSupportActionBar();
        if (actionBar!=null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initViews and initToolbar look up their views, and
        // viewPager must be assigned before the listener below is added.
        setContentView(R.layout.sales_info);
        initViews();
        initToolbar();
        updateNetworkWarning();

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i2) {

            }

            @Override
            public void onPageSelected(int i) {
                updateNetworkWarning();

                switch (i) {
                    case 0:
                        salesRecordView.getPresenter().setCategory(selectedFilter);
                        salesRecordView.getPresenter().loadData();
                        salesRecordView.getContentView().setVisibility(View.VISIBLE);
                        break;
                    case 1:
                        pointListView.ProductSelect(selectedFilter);
                        break;
                    case 2:
                        hitRateView.ProductSelect(selectedFilter);
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {
                // Hides the keyboard on any swipe, so the point-list search keyboard does not stay
                // up over other tabs.
                InputMethodManager inputMethodManager = (InputMethodManager)  getSystemService(INPUT_METHOD_SERVICE);
                if (inputMethodManager != null) inputMethodManager.hideSoftInputFromWindow(viewPager.getWindowToken(), 0);
            }
        });
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_sales_info, menu);
        // The filter item uses an ImageButton action view, so its taps reach this click listener
        // rather than onOptionsItemSelected.
        ImageButton filter = (ImageButton) menu.findItem(R.id.filter).getActionView();
        filter.setImageResource(R.drawable.ic_filter_navi_white);
        filter.setBackgroundColor(Color.TRANSPARENT);
        // Sets 16 px of padding at the end edge (raw pixels, not dp).
        filter.setPaddingRelative(0,0,16,0);
        filter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showFilterDialog();
            }
        });
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id) {
            // The toolbar's up arrow behaves like the back key.
            case android.R.id.home:
                this.onBackPressed();
                break;
            default:
                return super.onOptionsItemSelected(item);

        }
        return true;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // Returning true keeps the menu displayed without changes before each showing.
        return true;
    }

    /**
     * List adapter for the filter dialog: rows are the hit-rate view's categories, and the row
     * equal to selectedFilter is drawn in the selected color with its check icon shown.
     */
    private class ProductFilterAdapter extends BaseAdapter {
        List<String> categories = new ArrayList<>();
        public ProductFilterAdapter() {
            loadCategories();
        }

        private void loadCategories() {
            // The cast holds because addHitRateTab always assigns a TargetHitRateView.
            TargetHitRateView hitRateView = (TargetHitRateView) SaleInfoActivity.this.hitRateView;
            categories = hitRateView.getProductCategoryArray();
        }

        @Override
        public String getItem(int i) {
            return categories.get(i);
        }

        public int positionOf(String category) {
            // Returns -1 when the category is absent, which leaves the dialog with nothing
            // checked.
            return categories.indexOf(category);
        }

        @Override
        public int getCount() {
            return categories.size();
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int i, View v, ViewGroup viewGroup) {
            ViewHolder vh;
            // Each row view is inflated once and its holder kept in the tag, so recycled rows skip
            // findViewById.
            if (v == null) {
                v = getLayoutInflater().inflate(R.layout.item_product, null);
                vh = new ViewHolder();
                vh.name = v.findViewById(R.id.product_name);
                vh.checkIcon = v.findViewById(dev.b3nedikt.reword.R.id.selected);
                v.setTag(vh);
            } else {
                vh = (ViewHolder) v.getTag();
            }
            vh.name.setText(categories.get(i));
            // Compared with equals, so the highlight follows the string value rather than the
            // object.
            if (selectedFilter.equals(getItem(i))) {
                vh.name.setTextColor(getResources().getColor(R.color.text_selected));
                vh.checkIcon.setVisibility(View.VISIBLE);
            } else {
                vh.name.setTextColor(getResources().getColor(R.color.text_normal));
                vh.checkIcon.setVisibility(View.GONE);
            }

            return v;
        }

        class ViewHolder {
            TextView name;
            ImageView checkIcon;
        }


    }

    /**
     * Stores the tapped category, applies it to the current tab with the same per-position logic
     * as onPageSelected, then closes the dialog.
     */
    private class FilterClickListener implements DialogInterface.OnClickListener {
        ProductFilterAdapter adapter;
        public FilterClickListener(ProductFilterAdapter adapter) {
            this.adapter = adapter;
        }
        @Override
        public void onClick(DialogInterface dialogInterface, int i) {
            selectedFilter = adapter.getItem(i);
            int current = viewPager.getCurrentItem();
            switch (current) {
                case 0:
                    salesRecordView.getPresenter().setCategory(selectedFilter);
                    salesRecordView.getPresenter().loadData();
                    salesRecordView.getContentView().setVisibility(View.VISIBLE);
                    break;
                case 1:
                    pointListView.ProductSelect(selectedFilter);
                    break;
                case 2:
                    hitRateView.ProductSelect(selectedFilter);
            }

            // A single-choice tap does not close an AlertDialog by itself, so it is dismissed
            // here.
            dialogInterface.dismiss();
        }
    }

    /**
     * Serves prebuilt views that stay in the list for the activity's life: instantiateItem adds
     * the view and returns it as the key, isViewFromObject compares by identity, and destroyItem
     * only detaches it so it can be added again.
     */
    private class PageAdapter extends PagerAdapter {
        String[] titles;
        List<View> pages;
        public PageAdapter(String[] titles, List<View> pages) {
            this.titles = titles;
            this.pages = pages;
        }

        @Override
        public int getCount() {
            // An absent list counts as zero pages.
            return pages==null? 0:pages.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            container.addView(pages.get(position));
            return pages.get(position);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView(pages.get(position));
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view==object;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles[position];
        }
    }
}
