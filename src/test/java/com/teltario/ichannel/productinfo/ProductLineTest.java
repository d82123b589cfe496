/*
 * Walks the product-line flow on the XML service, from lines to categories, products, detail and
 * where to buy. It also covers hot products for a line without categories, a failing load, the
 * history dialog and the dealer fetch. setUp resets the server, signs in, sets the site code and
 * empties the static history store, both its instance and its item list. Each step builds the next
 * activity from the intent the previous one started, and shown() waits for grids whose adapters
 * are set after loading. The row helpers come from ProductInfoTest. The store test skips the
 * activity's onCreate by setting its fields through reflection, then runs the fetch task directly.
 */
package com.teltario.ichannel.productinfo;

import static com.teltario.ichannel.StandInTestRunner.waitFor;
import static com.teltario.ichannel.productinfo.ProductInfoTest.row;
import static com.teltario.ichannel.productinfo.ProductInfoTest.rowText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.teltario.ichannel.StandInTestRunner;
import com.teltario.ichannel.account.TestSession;
import com.teltario.ichannel.standin.StandInServer;
import com.teltario.ichannel.view.IchannelLoadingDialog;
import com.teltario.ichannel.webservice.item.productinfo.DealerItem;
import com.teltario.ichannel.ww.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import app.prefs.UserPreferences;

/**
 * The product-line flow on the XML service. Nothing in the app starts ProductLineActivity, so the
 * tests start it as a caller would.
 */
@RunWith(StandInTestRunner.class)
public class ProductLineTest {

    @Before
    public void setUp() throws Exception {
        StandInServer.reset();
        TestSession.signIn("amy.chen", "Sales2024");
        UserPreferences.setProductInfoWebsiteCode("tw");
        // Dropping the instance alone is not enough: items is a static list of its own that would
        // keep earlier entries, so it is cleared too.
        ProductInfoTest.setStatic(ProductItemHistoryStore.class, "instance", null);
        Field items = ProductItemHistoryStore.class.getDeclaredField("items");
        items.setAccessible(true);
        ((List<?>) items.get(null)).clear();
    }

    @Test
    public void linesToCategoryToProductToWhereToBuy() {
        ProductLineActivity lines = Robolectric.buildActivity(ProductLineActivity.class).setup().get();
        RecyclerView lineGrid = shown(lines);
        assertEquals(3, lineGrid.getAdapter().getItemCount());
        row(lineGrid, 0).performClick();

        ProductByLevel2IDActivity categories = Robolectric.buildActivity(ProductByLevel2IDActivity.class,
                shadowOf(lines).getNextStartedActivity()).setup().get();
        RecyclerView categoryGrid = shown(categories);
        assertEquals("Thin and Light", rowText(categoryGrid, 0, R.id.product_name));
        row(categoryGrid, 0).performClick();

        ProductByLevel3IDActivity products = Robolectric.buildActivity(ProductByLevel3IDActivity.class,
                shadowOf(categories).getNextStartedActivity()).setup().get();
        RecyclerView productGrid = shown(products);
        assertEquals(2, productGrid.getAdapter().getItemCount());
        assertEquals("Aero 14 Notebook", rowText(productGrid, 0, R.id.product_name));
        row(productGrid, 0).performClick();

        ProductDetailActivity detail = Robolectric.buildActivity(ProductDetailActivity.class,
                shadowOf(products).getNextStartedActivity()).setup().get();
        View whereToBuy = detail.findViewById(R.id.where_to_buy);
        // The where-to-buy control is visible for this product, and its click carries the
        // product's hashed id to the store screen.
        assertEquals(View.VISIBLE, whereToBuy.getVisibility());
        whereToBuy.performClick();
        Intent stores = shadowOf(detail).getNextStartedActivity();
        assertEquals(WheretoBuyActivity.class.getName(), stores.getComponent().getClassName());
        assertEquals("Qx7kP2mL9aBv", stores.getStringExtra("ProductHashedId"));
    }

    @Test
    public void lineWithoutCategoriesListsItsHotProducts() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ProductByLevel2IDActivity.class)
                .putExtra("ProductLineName", "Phones").putExtra("ProductLevel2Id", "22");
        ProductByLevel2IDActivity hot = Robolectric.buildActivity(ProductByLevel2IDActivity.class, intent).setup().get();
        RecyclerView grid = shown(hot);
        assertEquals("Nimbus Phone 8", rowText(grid, 0, R.id.product_name));
        row(grid, 0).performClick();
        Intent detail = shadowOf(hot).getNextStartedActivity();
        assertEquals(ProductDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("Nc8xD1kV5gLs", detail.getStringExtra("ProductHashedId"));
        // The hot product passes its where-to-buy status on to the detail screen as the string
        // "1".
        assertEquals("1", detail.getStringExtra("WhereToBuyStatus"));
    }

    @Test
    public void failedLoadClosesItsProgressDialogAndSaysNoData() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ProductByLevel3IDActivity.class)
                .putExtra("ProductLevel3Name", "Gone").putExtra("ProductLevel2Id", "21")
                .putExtra("ProductLevel3Id", "399");
        ProductByLevel3IDActivity products = Robolectric.buildActivity(ProductByLevel3IDActivity.class, intent)
                .setup().get();
        // Finds the loading dialog among all shown dialogs by type; get() throws if none was
        // shown.
        Dialog progress = ShadowDialog.getShownDialogs().stream()
                .filter(d -> d instanceof IchannelLoadingDialog).findFirst().get();
        // The toast marks the end of the failed load.
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(products.getString(R.string.msg_no_data), ShadowToast.getTextOfLatestToast());
        assertFalse(progress.isShowing());
        // A failed load leaves the grid without an adapter.
        assertEquals(null, ((RecyclerView) products.findViewById(R.id.gridview)).getAdapter());
    }

    @Test
    public void historyDialogReopensAViewedProduct() {
        Intent viewed = new Intent(RuntimeEnvironment.getApplication(), ProductDetailActivity.class)
                .putExtra("ProductHashedId", "Nc8xD1kV5gLs").putExtra("ProductMarketName", "Nimbus Phone 8")
                .putExtra("ImgURL", "https://api.vendor.example/images/nimbus-8.png")
                .putExtra("WhereToBuyStatus", "1").putExtra("type", 0);
        // Opening the detail with these extras is what records the product in the history store.
        Robolectric.buildActivity(ProductDetailActivity.class, viewed).setup();

        ProductLineActivity lines = Robolectric.buildActivity(ProductLineActivity.class).setup().get();
        shadowOf(lines).clickMenuItem(R.id.history);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        RecyclerView list = dialog.findViewById(R.id.product_history_list);
        assertEquals("Nimbus Phone 8", rowText(list, 0, R.id.product_name));
        row(list, 0).performClick();
        // The reopened intent carries the same hashed id and where-to-buy status as the original
        // one.
        Intent reopened = shadowOf(lines).getNextStartedActivity();
        assertEquals(ProductDetailActivity.class.getName(), reopened.getComponent().getClassName());
        assertEquals("Nc8xD1kV5gLs", reopened.getStringExtra("ProductHashedId"));
        assertEquals("1", reopened.getStringExtra("WhereToBuyStatus"));
    }

    /**
     * The store list job of WheretoBuyActivity. Its onCreate can't run here: the Google map asks
     * Play services, which are missing under Robolectric. So the activity gets what onCreate
     * would give the job (the product and the loading dialog), and the dealers are checked in the
     * list the map would draw.
     */
    @Test
    public void storeFetchListsNearbyDealersAndFallsBackToTheGlobalSite() throws Exception {
        WheretoBuyActivity stores = storesFor("Qx7kP2mL9aBv");
        // run() is called on the test thread, so the fetch has finished before the checks below.
        new StoreFetchTask(stores, 25.04, 121.52).run();
        assertEquals("[Sunrise Digital Store]", names(WheretoBuyActivity.getDealers(stores)));
        // The task closes the loading dialog when it is done.
        assertFalse(WheretoBuyActivity.getLoadingDialog(stores).isShowing());

        // Nothing near on the Taiwan site: the query without the site finds the global dealer.
        WheretoBuyActivity other = storesFor("Wm5sY4hJ6dKu");
        new StoreFetchTask(other, 25.04, 121.52).run();
        assertEquals("[Taipei Workstation Outlet]", names(WheretoBuyActivity.getDealers(other)));
    }

    private static WheretoBuyActivity storesFor(String hashedId) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WheretoBuyActivity.class)
                .putExtra("ProductHashedId", hashedId);
        // get() without setup() leaves onCreate unrun, so the fields it would fill are set by hand
        // below.
        WheretoBuyActivity activity = Robolectric.buildActivity(WheretoBuyActivity.class, intent).get();
        set(activity, "productTag", intent.getStringExtra("ProductHashedId"));
        IchannelLoadingDialog dialog = new IchannelLoadingDialog(activity);
        // Shown so that the check after the fetch proves the task dismissed it.
        dialog.show();
        set(activity, "loadingDialog", dialog);
        return activity;
    }

    private static void set(Object target, String name, Object value) throws Exception {
        // getDeclaredField finds only fields declared on the target's own class, not inherited
        // ones.
        Field field = target.getClass().getDeclaredField(name);
        field.setAccessible(true);
        field.set(target, value);
    }

    private static RecyclerView shown(android.app.Activity activity) {
        RecyclerView grid = activity.findViewById(R.id.gridview);
        waitFor(() -> grid.getAdapter() != null);
        return grid;
    }

    private static String names(List<?> dealers) {
        List<String> names = new ArrayList<>();
        for (Object d : dealers) {
            names.add(((DealerItem) d).getField(DealerItem.COMPANY_NAME));
        }
        // List.toString gives bracketed, comma-separated names, the form the store test compares
        // against.
        return names.toString();
    }
}
