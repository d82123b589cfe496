/*
 * Robolectric tests drive the product catalogue from the home menu through the level tabs, the
 * level-3 grid, the detail tabs, toolbar search and the viewed-product history. setUp resets the
 * server state, signs in and clears the static history store instance, so no test sees another's
 * data or history. Background loads are awaited in one of two ways: polling with waitFor until an
 * adapter, view or text appears, or snapshotting live threads, joining those started since and
 * idling the main looper so their posted results are handled. Rows are read only after row()
 * measures and lays out the RecyclerView, because view holders exist only after layout.
 */
package com.teltario.ichannel.productinfo;

import static com.teltario.ichannel.StandInTestRunner.joinThreadsStartedSince;
import static com.teltario.ichannel.StandInTestRunner.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.teltario.ichannel.StandInTestRunner;
import com.teltario.ichannel.account.TestSession;
import com.teltario.ichannel.productinfo.adapter.TabPagerAdapter;
import com.teltario.ichannel.standin.ProductState;
import com.teltario.ichannel.standin.StandInServer;
import com.teltario.ichannel.webservice.item.productinfo.FilterProductLevelProductItem;
import com.teltario.ichannel.ww.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.List;
import java.util.Set;

import app.menu.MenuItem2;
import app.prefs.UserPreferences;

/** The product catalogue on the product content API, as reached from the home menu. */
@RunWith(StandInTestRunner.class)
public class ProductInfoTest {

    @Before
    public void setUp() throws Exception {
        // Reset comes first so server data changed by an earlier test, such as a cleared website
        // list, is not seen here.
        StandInServer.reset();
        TestSession.signIn("amy.chen", "Sales2024");
        // The history stores keep their list in statics, which outlive a test's preferences.
        setStatic(ProductHistoryStore.class, "instance", null);
    }

    @Test
    public void catalogueFromHomeMenuPicksCountrySiteAndShowsLevelTabs() {
        ProductInfoActivity activity = openCatalogue();
        TabLayout tabs = activity.findViewById(R.id.tabs);
        // Opening the catalogue stores the chosen site code "tw" in preferences, and tabTitles
        // joins the level tab titles with single spaces in tab order.
        assertEquals("tw", UserPreferences.getProductInfoWebsiteCode());
        assertEquals("Laptops Phones ROG Accessories", tabTitles(tabs));

        ViewPager pager = activity.findViewById(R.id.viewpager);
        // With ViewPager's default off-screen limit of one, moving to page 1 makes the pager
        // create pages 0, 1 and 2, which pageView later finds by tag.
        pager.setCurrentItem(1);
        RecyclerView phones = pageView(activity, 1).findViewById(R.id.rv_product_line_level_2);
        // The level-2 list is filled after a background load, so the test polls until an adapter
        // is attached before reading a row.
        waitFor(() -> phones.getAdapter() != null);
        assertEquals("Everyday Phones", rowText(phones, 0, R.id.tv_product_line));

        WebView gaming = pageView(activity, 2).findViewById(R.id.webview);
        // The third tab is shown as a web page rather than a level list; the shadow reports the
        // URL it was last asked to load.
        assertEquals("https://gaming.example/tw/", shadowOf(gaming).getLastLoadedUrl());
        // Leaving the page while it still loads takes its loading dialog away with it.
        shadowOf(gaming).getWebViewClient().onPageStarted(gaming, gaming.getUrl(), null);
        // Calling onPageStarted by hand makes the page show its loading dialog, which is then the
        // latest dialog.
        Dialog loading = ShadowDialog.getLatestDialog();
        // FragmentPagerAdapter tags each page "android:switcher:<pager id>:<position>". commitNow
        // detaches page 2 at once, so the assertion below sees its dialog already dismissed.
        activity.getSupportFragmentManager().beginTransaction().detach(activity.getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.viewpager + ":2")).commitNow();
        assertFalse(loading.isShowing());

        RecyclerView laptops = pageView(activity, 0).findViewById(R.id.rv_product_line_level_2);
        waitFor(() -> laptops.getAdapter() != null);
        assertEquals(2, laptops.getAdapter().getItemCount());
        // The second laptops row opens the level-3 grid and passes that row's level ID, "102", as
        // an extra.
        row(laptops, 1).performClick();
        Intent grid = shadowOf(activity).getNextStartedActivity();
        assertEquals(ProductInfoLevel3Activity.class.getName(), grid.getComponent().getClassName());
        assertEquals("102", grid.getStringExtra("ProductLevel3ID"));
    }

    @Test
    public void catalogueWithoutWebsitesShowsNoDataAndClosesItsLoadingDialog() {
        // Emptying the server's website list makes the catalogue's site lookup return nothing.
        ProductState.of(StandInServer.state()).websites.clear();
        ProductInfoActivity activity = startCatalogue();
        TextView noData = activity.findViewById(R.id.baseview);
        waitFor(() -> noData.getVisibility() == View.VISIBLE);
        assertEquals(activity.getString(R.string.no_data), noData.getText().toString());
        // The latest dialog is the catalogue's loading dialog, which must be closed even though no
        // site was found.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void levelGridOpensDetailWithOverviewPicturesAndSpecs() {
        ProductInfoLevel3Activity grid = openGrid("102", "For Work");
        RecyclerView gridView = grid.findViewById(R.id.gridview);
        // "Ledger 13 Draft" has no pictures, so only one of the level's two products is shown.
        assertEquals(1, gridView.getAdapter().getItemCount());
        assertEquals("Ledger 15 Workstation", rowText(gridView, 0, R.id.product_name));
        row(gridView, 0).performClick();

        // The detail screen is built from the exact intent the grid row started, so the test also
        // checks the extras the grid passes.
        ProductInfoDetailActivity detail = Robolectric.buildActivity(ProductInfoDetailActivity.class,
                shadowOf(grid).getNextStartedActivity()).setup().get();
        assertEquals("Overview Pictures Specs", tabTitles(detail.findViewById(R.id.ty_tabs)));
        TabPagerAdapter tabs = (TabPagerAdapter) ((ViewPager) detail.findViewById(R.id.vp_pager)).getAdapter();
        // Polling waits only until the Specs fragment has a view; the Overview and Pictures tabs
        // are read without a wait of their own.
        waitFor(() -> tabs.getItem(2).getView() != null);
        LinearLayout overview = (LinearLayout) tabs.getItem(0).getView();
        // The overview's last child is a WebView that loads the product's page on the "tw" site.
        assertEquals("https://www.vendor.example/tw/products/ledger-15-workstation/",
                shadowOf((WebView) overview.getChildAt(overview.getChildCount() - 1)).getLastLoadedUrl());
        RecyclerView pictures = tabs.getItem(1).getView().findViewById(R.id.picture_list);
        waitFor(() -> pictures.getAdapter() != null);
        assertEquals(1, pictures.getAdapter().getItemCount());
        LinearLayout specs = tabs.getItem(2).getView().findViewById(R.id.root);
        waitFor(() -> specs.getChildCount() > 0);
        assertEquals("Memory:", ((TextView) specs.getChildAt(0).findViewById(R.id.title)).getText().toString());
        assertEquals("32 GB", ((TextView) specs.getChildAt(0).findViewById(R.id.content)).getText().toString());
        // Opening the detail records the product in history. With only one product viewed, it is
        // at index 0.
        assertEquals("Wm5sY4hJ6dKu",
                ProductHistoryStore.getInstance(detail).getHistoryItems().get(0).getProductHashedID());
    }

    @Test
    public void specsArrivingAfterTheirTabLeftTheScreenAreDropped() {
        // No catalogue screen runs in this test, so the site code is set directly.
        UserPreferences.setProductInfoWebsiteCode("tw");
        // getFragmentManager on a plain Activity is the framework fragment manager, so
        // ProductSpecFragment is a platform fragment hosted without the detail screen.
        Activity detail = Robolectric.buildActivity(Activity.class).setup().get();
        ProductSpecFragment specs = new ProductSpecFragment();
        Bundle args = new Bundle();
        args.putString("ProductWebPath", "ledger-15-workstation");
        specs.setArguments(args);
        // The thread snapshot lets joinThreadsStartedSince wait only for the fetch the fragment
        // starts when it is added.
        Set<Thread> before = Thread.getAllStackTraces().keySet();
        detail.getFragmentManager().beginTransaction().add(specs, null).commitNow();
        joinThreadsStartedSince(before);
        // The fragment is removed after its fetch ends but before the main looper has handled the
        // posted result.
        detail.getFragmentManager().beginTransaction().remove(specs).commitNow();
        // The fetched specs are still queued for the main thread; handling them must not crash.
        shadowOf(Looper.getMainLooper()).idle();
        // A null activity shows that the queued result was handled after the fragment had left its
        // activity.
        assertNull(specs.getActivity());
    }

    @Test
    public void searchFromToolbarListsMatchesAndOpensOne() {
        Intent search = submitSearch(openCatalogue(), "aero");
        SearchProductResultActivity results = searchResults(search);
        ListView list = results.findViewById(R.id.listview);
        assertEquals(2, list.getAdapter().getCount());
        assertEquals("Aero 14 Notebook", list.getAdapter().getItem(0));
        shadowOf(list).performItemClick(0);
        Intent detail = shadowOf(results).getNextStartedActivity();
        // The detail intent carries the chosen item as JSON under "ProductLevel3Item", so it is
        // decoded with Gson to check its product URL and first image.
        FilterProductLevelProductItem item = new Gson().fromJson(detail.getStringExtra("ProductLevel3Item"),
                FilterProductLevelProductItem.class);
        assertEquals("https://www.vendor.example/tw/products/aero-14-notebook/", item.getProductURL());
        assertEquals("https://api.vendor.example/images/aero-14.png", item.getImageList().get(0).getImageURL().get(0));
    }

    @Test
    public void searchWithASpaceFindsTheProduct() {
        UserPreferences.setProductInfoWebsiteCode("tw");
        // The keyword "16 note" spans two words of "Aero 16 Notebook" and still matches exactly
        // that one product.
        ListView list = searchResults(keyword("16 note")).findViewById(R.id.listview);
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("Aero 16 Notebook", list.getAdapter().getItem(0));
    }

    @Test
    public void searchWithoutShownMatchesShowsNoRows() {
        UserPreferences.setProductInfoWebsiteCode("tw");
        // The only match contains "ROG" and is filtered out: the no-data text is shown.
        SearchProductResultActivity filtered = searchResults(keyword("frog"));
        TextView note = filtered.findViewById(R.id.baseview);
        assertEquals(View.VISIBLE, note.getVisibility());
        assertEquals(filtered.getString(R.string.no_data), note.getText().toString());
        // When every match is filtered out, no adapter is set on the list, so the rows stay empty
        // and only the no-data text shows.
        assertNull(((ListView) filtered.findViewById(R.id.listview)).getAdapter());

        // No match at all leaves the screen empty.
        SearchProductResultActivity none = searchResults(keyword("tablet"));
        assertNull(((ListView) none.findViewById(R.id.listview)).getAdapter());
        // With no match at all, both the list and the no-data text stay hidden, unlike the
        // filtered case above.
        assertEquals(View.GONE, none.findViewById(R.id.baseview).getVisibility());
    }

    @Test
    public void historyListsViewedProductsNewestFirstAndReopensOne() {
        ProductInfoActivity catalogue = openCatalogue();
        shadowOf(catalogue).clickMenuItem(R.id.history);
        // With an empty history, the menu item shows a toast instead of a dialog.
        assertEquals(catalogue.getString(R.string.msg_no_result), ShadowToast.getTextOfLatestToast());

        ProductInfoLevel3Activity grid = openGrid("101", "For Home");
        RecyclerView gridView = grid.findViewById(R.id.gridview);
        // Grid rows 0 and 1 are opened in that order, and building each detail activity records
        // its product in history.
        for (int i = 0; i < 2; i++) {
            row(gridView, i).performClick();
            Robolectric.buildActivity(ProductInfoDetailActivity.class, shadowOf(grid).getNextStartedActivity()).setup();
        }
        shadowOf(catalogue).clickMenuItem(R.id.history);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        RecyclerView list = dialog.findViewById(R.id.product_history_list);
        // The dialog lists the newest first, so the product opened second is on top.
        assertEquals("Aero 16 Notebook", rowText(list, 0, R.id.product_name));
        assertEquals("Aero 14 Notebook", rowText(list, 1, R.id.product_name));
        row(list, 1).performClick();
        assertFalse(dialog.isShowing());
        Intent reopened = shadowOf(catalogue).getNextStartedActivity();
        assertEquals(ProductInfoDetailActivity.class.getName(), reopened.getComponent().getClassName());
        Robolectric.buildActivity(ProductInfoDetailActivity.class, reopened).setup();
        // The store keeps the oldest first: [Aero 14, Aero 16] becomes [Aero 16, Aero 14] when
        // Aero 14 is reopened, because it moves to the end instead of being added twice.
        assertEquals("Aero 14 Notebook", ProductHistoryStore.getInstance(catalogue).getHistoryItems().get(1).getProductMarketName());
    }

    @Test
    public void historyKeepsTheTenLatestWithoutDuplicates() {
        ProductHistoryStore store = ProductHistoryStore.getInstance(org.robolectric.RuntimeEnvironment.getApplication());
        // Adding id1 to id12 keeps the ten latest, id3 to id12. Adding id5 again removes its entry
        // and appends it, giving id3, id4, id6 to id12, id5.
        for (int i = 1; i <= 12; i++) {
            store.addHistoryItem(product("id" + i));
        }
        store.addHistoryItem(product("id5"));
        List<FilterProductLevelProductItem> items = store.getHistoryItems();
        assertEquals(10, items.size());
        assertEquals("id3", items.get(0).getProductHashedID());
        assertEquals("id5", items.get(9).getProductHashedID());
        assertEquals(1, items.stream().filter(p -> p.getProductHashedID().equals("id5")).count());
    }

    // ---- helpers

    private ProductInfoActivity openCatalogue() {
        ProductInfoActivity activity = startCatalogue();
        ViewPager pager = activity.findViewById(R.id.viewpager);
        waitFor(() -> pager.getAdapter() != null);
        return activity;
    }

    private static ProductInfoActivity startCatalogue() {
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        // The catalogue is reached through the home menu item's openDestination, so the test
        // covers the intent that the menu builds.
        new MenuItem2(R.string.product_info, 0, "").openDestination(home);
        // No wait happens here: openCatalogue waits for the pager adapter, while the no-website
        // test waits for the no-data text instead.
        return Robolectric.buildActivity(ProductInfoActivity.class,
                shadowOf(home).getNextStartedActivity()).setup().get();
    }

    private ProductInfoLevel3Activity openGrid(String levelId, String name) {
        // The grid is opened directly with a level ID and name, without the catalogue, so the site
        // code is set by hand.
        UserPreferences.setProductInfoWebsiteCode("tw");
        Intent intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), ProductInfoLevel3Activity.class)
                .putExtra("ProductName", name).putExtra("ProductLevel3ID", levelId);
        ProductInfoLevel3Activity grid = Robolectric.buildActivity(ProductInfoLevel3Activity.class, intent).setup().get();
        RecyclerView gridView = grid.findViewById(R.id.gridview);
        waitFor(() -> gridView.getAdapter() != null);
        return grid;
    }

    private static Intent submitSearch(Activity activity, String query) {
        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        SearchView searchView = (SearchView) toolbar.getMenu().findItem(R.id.search).getActionView();
        // Passing true submits the query, which starts the result screen; the intent it started is
        // returned for the test to build.
        searchView.setQuery(query, true);
        return shadowOf(activity).getNextStartedActivity();
    }

    private static Intent keyword(String keyword) {
        return new Intent(org.robolectric.RuntimeEnvironment.getApplication(), SearchProductResultActivity.class)
                .putExtra("keyword", keyword);
    }

    /** Opens the result screen and waits until its search thread has delivered its answer. */
    private static SearchProductResultActivity searchResults(Intent intent) {
        Set<Thread> before = Thread.getAllStackTraces().keySet();
        SearchProductResultActivity results = Robolectric.buildActivity(SearchProductResultActivity.class, intent)
                .setup().get();
        joinThreadsStartedSince(before);
        // Joining the search thread only lets it post its answer; idling the main looper makes
        // that posted answer run before the activity is returned.
        shadowOf(Looper.getMainLooper()).idle();
        return results;
    }

    private static View pageView(ProductInfoActivity activity, int position) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            // The tag must match FragmentPagerAdapter's scheme. A page the pager has not created
            // yet has no such fragment and fails the test.
            if (("android:switcher:" + R.id.viewpager + ":" + position).equals(f.getTag())) {
                return f.getView();
            }
        }
        throw new AssertionError("no page " + position);
    }

    private static String tabTitles(TabLayout tabs) {
        StringBuilder titles = new StringBuilder();
        for (int i = 0; i < tabs.getTabCount(); i++) {
            // For example, tabs Overview, Pictures and Specs give "Overview Pictures Specs".
            titles.append(i == 0 ? "" : " ").append(tabs.getTabAt(i).getText());
        }
        return titles.toString();
    }

    static View row(RecyclerView list, int position) {
        // Measuring at 1080 by 4000 pixels and laying out binds holders for every row that fits. A
        // row beyond that height has no holder, and the call below then throws a
        // NullPointerException.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    static String rowText(RecyclerView list, int position, int id) {
        return ((TextView) row(list, position).findViewById(id)).getText().toString();
    }

    private static FilterProductLevelProductItem product(String hashedId) {
        FilterProductLevelProductItem item = new FilterProductLevelProductItem();
        item.setProductHashedID(hashedId);
        return item;
    }

    static void setStatic(Class<?> type, String name, Object value) throws Exception {
        // getDeclaredField finds only a field declared on the given class itself, and the null
        // receiver works only because the field is static.
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, value);
    }
}
