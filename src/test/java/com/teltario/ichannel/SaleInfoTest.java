/*
 * Runs SaleInfoActivity against StandInServer from a clean local state. setUp resets the server,
 * releases both databases, signs in a test user, and empties the local sales table and the offline
 * table. open() builds the activity and waits with waitFor until the record and point lists, and
 * then the hit-rate list, have data. Each test then checks counts or texts on the tabs.
 */
package com.teltario.ichannel;

import static com.teltario.ichannel.StandInTestRunner.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.database.Cursor;
import android.view.View;
import android.widget.ListView;
import android.widget.SearchView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.teltario.ichannel.account.TestSession;
import com.teltario.ichannel.standin.StandInServer;
import com.teltario.ichannel.webservice.database.DataBaseHelper;
import com.teltario.ichannel.webservice.database.OfflineDbHelper;
import com.teltario.ichannel.ww.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The sales information screen: sales records, model points and target hit rates. */
@RunWith(StandInTestRunner.class)
public class SaleInfoTest {

    private Application app;
    private SaleInfoActivity activity;
    private ViewPager pager;
    private RecyclerView records;
    private RecyclerView points;
    private ListView charts;

    @Before
    public void setUp() {
        StandInServer.reset();
        app = RuntimeEnvironment.getApplication();
        DataBaseHelper.getDb(app).releaseDb();
        OfflineDbHelper.getDb(app).releaseDb();
        TestSession.signIn("amy.chen", "Sales2024");
        DataBaseHelper db = DataBaseHelper.getDb(app);
        // Null selection, arguments and order select every row, and each row is deleted by its id,
        // so no pending local record adds to the record count.
        Cursor rows = db.getData(null, null, null);
        while (rows.moveToNext()) {
            db.delete(rows.getString(rows.getColumnIndexOrThrow(DataBaseHelper.ID_FIELD)));
        }
        rows.close();
        // A null where clause deletes every row of the offline table.
        OfflineDbHelper.getDb(app).getWritableDatabase().delete(OfflineDbHelper.TABLE_NAME, null, null);
    }

    private void open() {
        activity = Robolectric.buildActivity(SaleInfoActivity.class).setup().get();
        pager = activity.findViewById(R.id.viewpage);
        records = activity.findViewById(R.id.productList);
        points = activity.findViewById(R.id.pointList);
        waitFor(() -> records.getAdapter().getItemCount() > 0 && points.getAdapter().getItemCount() > 1);
        // The hit-rate tab is filled each time it is shown, once its data has come.
        pager.setCurrentItem(2);
        charts = activity.findViewById(R.id.listView);
        waitFor(() -> {
            // Each try leaves the tab and comes back, because only being shown again refills it.
            pager.setCurrentItem(1);
            pager.setCurrentItem(2);
            return charts.getAdapter().getCount() > 0;
        });
    }

    private String hitRateOf(int row) {
        // Builds the row view directly from the adapter, so its text can be read without laying
        // out the list.
        View v = charts.getAdapter().getView(row, null, charts);
        return ((TextView) v.findViewById(R.id.chart_name)).getText() + " "
                + ((TextView) v.findViewById(R.id.hit_rate_2)).getText();
    }

    @Test
    public void showsTheStandInsRecordsPointsAndHitRates() {
        open();
        // Seven records of amy.chen; the point list in two product groups, without the expired
        // and the disabled model; one chart pair per product.
        assertEquals(7, records.getAdapter().getItemCount());
        assertEquals(2 + 1 + 2 + 1, points.getAdapter().getItemCount());
        assertEquals(4, charts.getAdapter().getCount());
        // This month: Mobile target 4, one valid sale (four double scans do not count).
        assertEquals("Mobile (Q'ty) " + app.getString(R.string.hit_rate) + " 25%", hitRateOf(0));
        // With two rows per product, row 0 is the first row of the Mobile pair and row 3 is the
        // second row of the Notebook pair.
        assertEquals("Notebook (Point) " + app.getString(R.string.hit_rate) + " 0%", hitRateOf(3));

        pager.setCurrentItem(1);
        ((SearchView) activity.findViewById(R.id.searchView)).setQuery("aero", false);
        assertEquals(1, points.getAdapter().getItemCount());
    }

    @Test
    public void theProductFilterNarrowsTheShownTab() {
        open();
        pager.setCurrentItem(0);
        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        // The filter menu item has an action view, so the test clicks that view rather than the
        // menu item.
        toolbar.getMenu().findItem(R.id.filter).getActionView().performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Notebook", dialog.getListView().getAdapter().getItem(2));
        dialog.getListView().performItemClick(null, 2, 2);

        // After the reload only one Notebook record is left, and the chart tab then holds only
        // Notebook's pair.
        waitFor(() -> records.getAdapter().getItemCount() == 1);
        pager.setCurrentItem(2);
        assertEquals(2, charts.getAdapter().getCount());
    }

    @Test
    public void offlineTheTabsShowWhatWasLastLoaded() {
        open();
        // The first open loads data while the server runs; finishing that activity lets a second
        // one start with the server down.
        activity.finish();
        StandInServer.stop();
        try {
            open();
            // The same counts as online show that every tab falls back to the data stored during
            // the first load.
            assertEquals(7, records.getAdapter().getItemCount());
            assertEquals(6, points.getAdapter().getItemCount());
            assertEquals(4, charts.getAdapter().getCount());
        } finally {
            // Restarted in finally, so later tests have the server even when an assertion fails.
            StandInServer.start();
        }
    }
}
