/*
 * Shows the details of one course passed in as JSON in the "course" intent extra: a status badge,
 * title, date, HTML description, level, points, credits, a pager of preview items, a materials
 * list and, when the course has a test, a start-test button. onCreate runs the steps in a fixed
 * order: init decodes the course first because every later step reads it, bindViews resolves the
 * widgets, the toolbar is titled from the product names, buildPreviews creates the pages and the
 * adapter before setupPreviewPager attaches them, and bindCourse fills in the fields. Opening the
 * test starts a web view for a result, and on return the course is fetched again through
 * CoursePresenter; onCoursesUpdated rebinds the screen when the status has changed. The changed
 * status is kept in courseStatus and handed back to the caller, together with the title, when the
 * user leaves.
 */
package com.teltario.ichannel.university;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.annimon.stream.Collectors;
import com.annimon.stream.Stream;
import com.teltario.ichannel.BaseActivity;
import com.teltario.ichannel.GlideHelper;
import com.teltario.ichannel.WebViewActivity;
import com.teltario.ichannel.util.WindowStyler;
import com.teltario.ichannel.util.photoPreviewer.ShowImageActivity;
import com.teltario.ichannel.view.SpacesItemDecoration;
import com.teltario.ichannel.webservice.item.asusschool.CourseItem;
import com.teltario.ichannel.webservice.item.asusschool.ProductItem;
import com.teltario.ichannel.webservice.item.asusschool.UrlItem;
import com.teltario.ichannel.ww.R;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import app.course.MaterialListAdapter;

public class UniversityDetailActivity extends BaseActivity {

    private ViewPager previewPager;
    private PagerAdapter previewAdapter;
    private ImageView noImageView;
    private CourseItem course;
    private TextView statusText;
    private TextView titleText;
    private TextView dateText;
    private TextView levelText;
    private TextView pointText;
    private TextView creditsText;
    private ImageView videoPicView;
    private TabLayout tabDots;
    private TextView previewNumberText;
    /**
     * Holds the inflated preview pages in the order of the course's video URLs, and the pager
     * adapter serves these views directly by position.
     */
    private List<View> previewViews = new ArrayList<>();

    private MaterialListAdapter fileAdapter;

    private WebView descWebView;

    private View previewBackground;
    private RecyclerView materialList;
    /**
     * Stays null until a refreshed status differs from the current one; only then do the back key
     * and the Up button return it to the calling activity.
     */
    private String courseStatus;
    private Button startTestButton;
    /**
     * Request code used when opening the test page; onActivityResult refreshes on any returning
     * result, whatever its code.
     */
    private int requestCode = 1;
    private CoursePresenter presenter;


    /**
     * Hands the course id to the presenter, which must already be set; onActivityResult creates it
     * just before calling this.
     */
    private void refreshCourse(int courseId) {
        presenter.fetchCourse(courseId);
    }


    /**
     * Must run after setContentView, since each lookup searches the inflated layout.
     */
    private void bindViews() {
        previewPager = findViewById(R.id.vp_video_preview_youtube);
        tabDots = findViewById(R.id.tabDots);
        noImageView = findViewById(R.id.iv_no_image);
        videoPicView = findViewById(R.id.iv_video_pic);
        statusText = findViewById(R.id.tv_course_status);
        titleText = findViewById(R.id.tv_course_title);
        dateText = findViewById(R.id.tv_course_date);
        descWebView = findViewById(R.id.wv_course_desc);
        levelText = findViewById(R.id.tv_course_level);
        pointText = findViewById(R.id.tv_course_point);
        creditsText = findViewById(R.id.tv_course_credits);
        previewNumberText = findViewById(R.id.tv_preview_number);
        previewBackground = findViewById(R.id.view_preview_background);
        materialList = findViewById(R.id.rv_material);
        startTestButton = findViewById(R.id.btn_start_testing);
    }

    /**
     * Requires buildPreviews to have run, because it attaches previewAdapter and reads the size of
     * previewViews.
     */
    private void setupPreviewPager() {
        previewPager.setAdapter(previewAdapter);
        // Dot indicators are linked to the pager only when there are two or more pages; a single
        // preview gets no linked dots.
        if (previewViews.size() > 1) {
            tabDots.setupWithViewPager(previewPager, true);
        }
        previewNumberText.setText("1/" + previewViews.size());
        previewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // The counter is one-based, so position 0 of 3 pages shows "1/3".
                previewNumberText.setText((position + 1) + "/" + previewViews.size());
            }

            @Override
            public void onPageSelected(int position) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        // With no previews, the counter, which was just set to "1/0", and its backdrop are hidden,
        // and the no-image placeholder is shown instead.
        if (previewViews.size() == 0) {
            previewNumberText.setVisibility(View.GONE);
            previewBackground.setVisibility(View.GONE);
            noImageView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Builds one page per URL item and loads its thumbnail by type: PDF items load their own URL
     * as an image, while VIDEO and FILE_PDF items show the course's cover image.
     */
    private void buildPreviews() {
        List<UrlItem> itemList = course.getVideoUrls();

        // Collects only PDF-type URLs, in list order and with nulls dropped. Every page's click
        // handler shares this list, so the image viewer can page through all PDF images and start
        // at the tapped one.
        List<String> urls = Stream.of(itemList).filter(item -> "PDF".equals(item.getUrlType()))
                .map(UrlItem::getUrl).withoutNulls()
                .collect(Collectors.toCollection(ArrayList::new));
        for (UrlItem item : itemList
        ) {
            // Inflated with a null parent because the adapter adds the view to the pager container
            // later, in instantiateItem.
            View view = LayoutInflater.from(this).inflate(R.layout.course_preview_youtube_item, null);
            ImageView pic = view.findViewById(R.id.iv_video_pic);
            pic.setScaleType(ImageView.ScaleType.FIT_CENTER);
            // A type other than these three leaves the image unloaded, but the page is still
            // added.
            switch (item.getUrlType()) {
                case "PDF":
                    GlideHelper.glideWithActivity(this)
                            .load(item.getUrl())
                            .diskCacheStrategy(DiskCacheStrategy.NONE)
                            .skipMemoryCache(true)
                            .error(R.drawable.ic_image_error)
                            .centerCrop()
                            .into(pic);
                    break;
                case "VIDEO":              //preview default picture if video
                    GlideHelper.glideWithActivity(this)
                            .load(course.getImageUrl())
                            .diskCacheStrategy(DiskCacheStrategy.NONE)
                            .skipMemoryCache(true)
                            .error(R.drawable.ic_image_error)
                            .into(pic);
                    break;
                case "FILE_PDF":
                    GlideHelper.glideWithActivity(this)
                            .load(course.getImageUrl())
                            .diskCacheStrategy(DiskCacheStrategy.NONE)
                            .skipMemoryCache(true)
                            .error(R.drawable.ic_image_error)
                            .into(pic);
                    break;
            }

            ImageView playVideo = view.findViewById(R.id.iv_video_play);
            // The cast holds because toCollection(ArrayList::new) built an ArrayList, which
            // putStringArrayListExtra requires.
            playVideo.setOnClickListener(view1 -> openPreviewItem(item, (ArrayList<String>) urls, view1));

            TextView urlText = view.findViewById(R.id.tv_url_title);
            // A page without a title keeps the layout's default text.
            if (item.getTitle() != null)
                urlText.setText(item.getTitle());

            previewViews.add(view);
        }
        // Serves the prebuilt views instead of inflating on demand, so each page view lives as
        // long as the activity. isViewFromObject works because instantiateItem returns the view
        // itself as the page key.
        previewAdapter = new PagerAdapter() {
            @Override
            public boolean isViewFromObject(View view, Object o) {
                return view == o;
            }

            @Override
            public int getCount() {
                return previewViews.size();
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                View view = previewViews.get(position);
                container.addView(view);
                return view;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                // The view is removed from the container but kept in previewViews, so
                // instantiateItem can add the same instance back when the page returns.
                container.removeView(previewViews.get(position));
            }
        };
    }

    private void setupPlaceholder() {
    }

    /**
     * Routes a tapped preview by its type: PDF opens the image viewer, FILE_PDF hands the URL to
     * any app that can view it, and VIDEO opens it in the in-app web view.
     */
    private void openPreviewItem(UrlItem item, ArrayList<String> urls, View view) {
        if ("PDF".equals(item.getUrlType())) {
            Intent intent = new Intent(this, ShowImageActivity.class);
            intent.putStringArrayListExtra("URL", urls);
            // The viewer starts at the first index of this URL among the PDF URLs, so duplicate
            // URLs all start at the first copy.
            intent.putExtra("POSITION", urls.indexOf(item.getUrl()));
            startActivity(intent);
        } else if ("FILE_PDF".equals(item.getUrlType())) {
            // The literal text "null" is treated the same as a missing URL.
            if (item.getUrl() != null && !"null".equals(item.getUrl())) {
                String url = item.getUrl();
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                } catch (ActivityNotFoundException e) {
                    // Nothing can open this link; the tap is ignored.
                }
            }
        } else if ("VIDEO".equals(item.getUrlType())) {
            if (item.getUrl() != null && !"null".equals(item.getUrl())) {
                String url = item.getUrl();
                Intent intent = new Intent(this, WebViewActivity.class);
                intent.putExtra("URL", url);
                intent.putExtra("Title", item.getTitle());
                startActivity(intent);
            }
        }
    }

    /**
     * Must run after init, since the title is built from the course's product list.
     */
    private void setupToolbar() {
        WindowStyler.applyWindowStyle(this);
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(joinProductNames());
        setSupportActionBar(toolbar);
        ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.setDisplayHomeAsUpEnabled(true);
        }
    }

    /**
     * Maps the status to a label and a badge drawable; an unmatched status leaves the badge as it
     * was, which matters when onCoursesUpdated rebinds the screen.
     */
    private void bindCourse() {
        switch (course.getStatus()) {
            case "not-started":
                statusText.setText(getResources().getString(R.string.not_started));
                statusText.setBackground(getResources().getDrawable(R.drawable.rounded_border_not_started));
                break;
            case "failed":
                statusText.setText(getResources().getString(R.string.failed));
                statusText.setBackground(getResources().getDrawable(R.drawable.rounded_border_failed));
                break;
            case "review":
                statusText.setText(getResources().getString(R.string.review));
                statusText.setBackground(getResources().getDrawable(R.drawable.rounded_border_reviewed));
                break;
            case "passed":
                statusText.setText(getResources().getString(R.string.pass));
                statusText.setBackground(getResources().getDrawable(R.drawable.rounded_border_pass));
                break;
        }
        // The title can contain HTML markup or entities, so it is rendered through Html.fromHtml.
        titleText.setText(Html.fromHtml(course.getTitle()));
        dateText.setText(this.getResources().getString(R.string.KEY_university_update_title) + " " + course.getCdt());
        String html = course.getDescription();
        if (html != null) {
            // Every line-break style becomes a single <br>, because HTML would otherwise collapse
            // breaks into spaces. The "\r\n" pair is tried before the single characters, so it
            // yields one tag, not two.
            html = html.replaceAll("(\r\n|\n\r|\r|\n)", "<br>");
            // Undoes one level of ampersand escaping; for example "&amp;nbsp;" becomes "&nbsp;",
            // which the WebView then renders as a space.
            html = html.replaceAll("(&amp;)", "&");
            // A null base URL loads the markup with no origin, and UTF-8 is named explicitly so
            // non-ASCII text decodes correctly.
            descWebView.loadDataWithBaseURL(null, html, "text/html", "UTF-8", null);
        }
        descWebView.setBackgroundColor(Color.TRANSPARENT);
        levelText.setText(String.valueOf(course.getLevel()));
        pointText.setText(String.valueOf(course.getPoint()));
        creditsText.setText(String.valueOf(course.getCredits()));

        // A one-column grid lays out the materials as a vertical list.
        materialList.setLayoutManager(new GridLayoutManager(this, 1));
        materialList.addItemDecoration(new SpacesItemDecoration(8));
        fileAdapter = new MaterialListAdapter(this, course.getFileUrls());
        materialList.setAdapter(fileAdapter);
        // The button is only ever hidden here and never shown again, so it depends on the layout's
        // default visibility.
        if (!course.isTestExist()) {
            startTestButton.setVisibility(View.GONE);
        }
    }

    /**
     * Decodes the course JSON from the intent; every other step reads course, so this must run
     * first in onCreate.
     */
    private void init() {

        String courseJson = getIntent().getStringExtra("course");
        Gson gson = new Gson();
        Type CourseType = new TypeToken<CourseItem>() {
        }.getType();
        course = gson.fromJson(courseJson, CourseType);

    }

    /**
     * Joins the product names with " / ", so two products "A" and "B" give "A / B", and a missing
     * or empty product list gives an empty string.
     */
    public String joinProductNames() {
        List<String> productNames = new ArrayList<String>();
        if (course.getProductList() != null && course.getProductList().size() > 0) {
            for (ProductItem item :
                    course.getProductList()) {
                productNames.add(item.getProductName());
            }
        }
        return TextUtils.join(" / ", productNames);
    }

    /**
     * Reads only the first course in the list and compares its status with the current one. A
     * changed status updates course and courseStatus and reruns bindCourse; an unchanged status
     * does nothing.
     */
    public void onCoursesUpdated(List<CourseItem> courseList) {
        String status = courseList.get(0).getStatus();
        if (!course.getStatus().equals(status)) {
            course.setStatus(status);
            courseStatus = status;
            bindCourse();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The presenter is created here, before refreshCourse uses it. The course id string is
        // parsed as an int, so a non-numeric id throws NumberFormatException.
        presenter = new CoursePresenter(this);
        refreshCourse(Integer.parseInt(course.getId()));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_university_detail);
        init();
        bindViews();
        setupToolbar();
        buildPreviews();
        setupPlaceholder();
        setupPreviewPager();
        bindCourse();
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back returns the updated status and title to the caller only when a refresh changed the
        // status; otherwise the activity finishes with the default cancelled result.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (courseStatus != null) {
                getIntent().putExtra("COURSE_STATUS", courseStatus);
                getIntent().putExtra("COURSE_TITLE", course.getTitle());
                // The activity's own launching intent is reused as the result data, so the caller
                // also gets back the original "course" extra.
                setResult(RESULT_OK, getIntent());
            }
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // Up follows the same path as the back key, so both exits report a changed status
                // in the same way.
                if (courseStatus != null) {
                    getIntent().putExtra("COURSE_STATUS", courseStatus);
                    getIntent().putExtra("COURSE_TITLE", course.getTitle());
                    setResult(RESULT_OK, getIntent());
                }
                onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }


    /**
     * Opens the course test in the web view for a result, so returning from it reaches
     * onActivityResult and triggers a course refresh.
     */
    public void openTesting(View view) {
        String url = course.getTestUrl();
        Intent intent = new Intent(this, WebViewActivity.class);
        intent.putExtra("URL", url);
        intent.putExtra("Title", R.string.course_start_test);
        startActivityForResult(intent, requestCode);
    }
}
