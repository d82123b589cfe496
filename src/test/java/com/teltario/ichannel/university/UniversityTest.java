/*
 * Robolectric tests that drive the course catalogue and a course's detail screen against a
 * StandInServer that is reset before each test. The catalogue is reached the way the home menu
 * reaches it: a MenuItem2 starts it from a bare Activity, and the test builds the catalogue from
 * that started intent. Under Robolectric a started activity is only recorded, so each later screen
 * is built the same way from the intent its caller recorded. The row and page helpers measure and
 * lay out their views so that view holders and pager children exist before they are looked up.
 * Loads run off the main thread, so the tests poll with waitFor, and the last test joins the
 * loading threads itself.
 */
package com.teltario.ichannel.university;

import static com.teltario.ichannel.StandInTestRunner.joinThreadsStartedSince;
import static com.teltario.ichannel.StandInTestRunner.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.teltario.ichannel.StandInTestRunner;
import com.teltario.ichannel.WebViewActivity;
import com.teltario.ichannel.account.TestSession;
import com.teltario.ichannel.standin.StandInServer;
import com.teltario.ichannel.util.photoPreviewer.ShowImageActivity;
import com.teltario.ichannel.view.IchannelLoadingDialog;
import com.teltario.ichannel.ww.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.Set;

import app.menu.MenuItem2;

/** The course catalogue and a course's detail, from the home menu. */
@RunWith(StandInTestRunner.class)
public class UniversityTest {

    @Before
    public void setUp() {
        // Reset before every test so sign-ins and course data from one test cannot carry into the
        // next.
        StandInServer.reset();
    }

    @Test
    public void catalogueTabsCoursesByProductAndOpensOne() {
        // Without a sign-in the course API refuses the request, as the failure test relies on.
        TestSession.signIn("amy.chen", "Sales2024");
        UniversityMainActivity catalogue = openCatalogue();
        TabLayout tabs = catalogue.findViewById(R.id.tabs);
        // The seeded courses are expected to give exactly two product tabs, in this order.
        assertEquals(2, tabs.getTabCount());
        assertEquals("Notebooks", tabs.getTabAt(0).getText());
        assertEquals("Phones", tabs.getTabAt(1).getText());

        RecyclerView courses = catalogue.findViewById(R.id.rv_course_list);
        assertEquals(2, courses.getAdapter().getItemCount());
        // row() forces a layout first, since a RecyclerView that has not been laid out has no view
        // holder for position 0.
        View card = row(courses, 0);
        assertEquals(catalogue.getString(R.string.pass), text(card, R.id.tv_course_status));
        assertEquals("Selling the Aero line", text(card, R.id.tv_course_title));
        assertEquals(catalogue.getString(R.string.not_started), text(row(courses, 1), R.id.tv_course_status));
        card.performClick();
        // The click only records the intent, so it is read back here instead of checking a screen
        // that never opens.
        Intent detail = shadowOf(catalogue).getNextStartedActivity();
        assertEquals(UniversityDetailActivity.class.getName(), detail.getComponent().getClassName());
    }

    @Test
    public void courseDetailOpensMaterialsImagesAndVideo() {
        TestSession.signIn("amy.chen", "Sales2024");
        UniversityMainActivity catalogue = openCatalogue();
        row(catalogue.findViewById(R.id.rv_course_list), 0).performClick();
        UniversityDetailActivity detail = Robolectric.buildActivity(UniversityDetailActivity.class,
                shadowOf(catalogue).getNextStartedActivity()).setup().get();
        assertEquals("Notebooks", ((androidx.appcompat.widget.Toolbar) detail.findViewById(R.id.toolbar)).getTitle());
        // The counter reads "1/3": the first of three preview pages is showing.
        assertEquals("1/3", text(detail.getWindow().getDecorView(), R.id.tv_preview_number));

        RecyclerView materials = detail.findViewById(R.id.rv_material);
        assertEquals(1, materials.getAdapter().getItemCount());
        row(materials, 0).performClick();
        // Tapping a material starts an activity whose data is the file's URL, so the string is
        // compared as a whole.
        assertEquals("https://partner-portal.vendor.example/school/files/aero-guide.pdf",
                shadowOf(detail).getNextStartedActivity().getDataString());

        ViewPager previews = detail.findViewById(R.id.vp_video_preview_youtube);
        // ViewPager keeps only the current page and its neighbours as children, so moving to page
        // 1 first puts every page of the three within reach of page().
        previews.setCurrentItem(1);
        page(previews, "Slide 2").findViewById(R.id.iv_video_play).performClick();
        Intent images = shadowOf(detail).getNextStartedActivity();
        // The extra is the tapped image's index; the viewer shows it one-based, so index 1 of two
        // images reads "2" of "2".
        assertEquals(1, images.getIntExtra("POSITION", -1));
        ShowImageActivity viewer = Robolectric.buildActivity(ShowImageActivity.class, images).setup().get();
        assertEquals(2, ((ViewPager) viewer.findViewById(R.id.view_pager)).getAdapter().getCount());
        assertEquals("2", text(viewer.getWindow().getDecorView(), R.id.tv_current_position));
        assertEquals("2", text(viewer.getWindow().getDecorView(), R.id.tv_total_count));

        page(previews, "Aero walkthrough").findViewById(R.id.iv_video_play).performClick();
        WebViewActivity video = Robolectric.buildActivity(WebViewActivity.class,
                shadowOf(detail).getNextStartedActivity()).setup().get();
        assertEquals("https://partner-portal.vendor.example/school/video/5001",
                shadowOf((WebView) video.findViewById(R.id.webview)).getLastLoadedUrl());
    }

    @Test
    public void failedLoadClosesItsProgressDialogAndShowsNoData() {
        // Not signed in: the course API refuses the request.
        UniversityMainActivity catalogue = Robolectric.buildActivity(UniversityMainActivity.class).setup().get();
        // Other dialogs may be shown too, so the loading dialog is picked by type; get() fails the
        // test if none was shown.
        Dialog progress = ShadowDialog.getShownDialogs().stream()
                .filter(d -> d instanceof IchannelLoadingDialog).findFirst().get();
        View noData = catalogue.findViewById(R.id.no_data);
        // The refusal arrives from a background load, so the no-data view is polled rather than
        // checked at once.
        waitFor(() -> noData.getVisibility() == View.VISIBLE);
        assertFalse(progress.isShowing());
        assertEquals(0, ((TabLayout) catalogue.findViewById(R.id.tabs)).getTabCount());
    }

    @Test
    public void closingTheCatalogueWhileCoursesLoadClosesItsDialogAndDropsTheCourses() {
        TestSession.signIn("amy.chen", "Sales2024");
        // Threads already running are recorded so that joinThreadsStartedSince waits only for the
        // ones this catalogue starts.
        Set<Thread> before = Thread.getAllStackTraces().keySet();
        // Not made visible, so the main looper does not run the courses' delivery before the close.
        ActivityController<UniversityMainActivity> catalogue = Robolectric.buildActivity(UniversityMainActivity.class)
                .create().start().resume();
        Dialog progress = ShadowDialog.getLatestDialog();
        // Finishing before tearing down the lifecycle mirrors a user leaving, and the dialog has
        // to be gone once destroy returns.
        catalogue.get().finish();
        catalogue.pause().stop().destroy();
        assertFalse(progress.isShowing());
        joinThreadsStartedSince(before);
        // After the load threads end, idling the main looper runs any delivery they posted; zero
        // tabs then shows the late courses were dropped.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, ((TabLayout) catalogue.get().findViewById(R.id.tabs)).getTabCount());
    }

    /**
     * Opens the catalogue from the menu and waits until the pager has its adapter and the course
     * list has been inflated, because both appear only after the courses load.
     */
    private static UniversityMainActivity openCatalogue() {
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        new MenuItem2(R.string.university, 0, "").openDestination(home);
        UniversityMainActivity catalogue = Robolectric.buildActivity(UniversityMainActivity.class,
                shadowOf(home).getNextStartedActivity()).setup().get();
        ViewPager pager = catalogue.findViewById(R.id.viewpager);
        waitFor(() -> pager.getAdapter() != null && catalogue.findViewById(R.id.rv_course_list) != null);
        return catalogue;
    }

    private static View row(RecyclerView list, int position) {
        // An exact 1080 by 4000 size lays out as many rows as fit; a position beyond that has no
        // holder and the lookup then fails with a NullPointerException.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The preview page with that title, once the pager has laid its pages out. */
    private static View page(ViewPager pager, String title) {
        pager.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY));
        pager.layout(0, 0, 1080, 600);
        // Pages are matched by title, not by child index, because the order of the pager's
        // children need not follow the adapter's order.
        for (int i = 0; i < pager.getChildCount(); i++) {
            if (title.equals(text(pager.getChildAt(i), R.id.tv_url_title))) {
                return pager.getChildAt(i);
            }
        }
        // Reached when no laid-out page carries that title, for example a page beyond the current
        // item's neighbours.
        throw new AssertionError("no page " + title);
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }
}
