/*
 * Tests the repair status search against the StandInServer's seeded repair cases, reaching the
 * screen through the repair menu item as a user would. The search helper fills both keys, taps
 * search and waits for the loading indicator to hide. It then flattens each result row to "stage |
 * RMA no. | details" text, so cases can be compared as strings. One test stops the server to check
 * the network warning, and the @After hook starts it again.
 */
package com.teltario.ichannel.repair;

import static com.teltario.ichannel.StandInTestRunner.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.teltario.ichannel.StandInTestRunner;
import com.teltario.ichannel.account.TestSession;
import com.teltario.ichannel.standin.StandInServer;
import com.teltario.ichannel.ww.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.menu.MenuItem2;

/** Repair status by product S/N or RMA number. */
@RunWith(StandInTestRunner.class)
public class RepairStatusTest {

    /**
     * The screen under test, rebuilt for every test from the intent the menu item started.
     */
    private RMAQueryActivity screen;

    @Before
    public void setUp() {
        StandInServer.reset();
        TestSession.signIn("amy.chen", "Sales2024");
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        // openDestination starts the screen mapped to the repair status title from a plain host
        // activity, and the intent is then taken from that host.
        new MenuItem2(R.string.repair_status, 0, "").openDestination(home);
        screen = Robolectric.buildActivity(RMAQueryActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
    }

    @After
    public void serverBack() {
        // Starting the server after every test undoes the stop in the warning test even when one
        // of its assertions fails first.
        StandInServer.start();
    }

    /** Searches and returns the rows as "stage | RMA no. | details". */
    private List<String> search(String productSn, String rmaNo) {
        ((EditText) screen.findViewById(R.id.ed_rma_product_sn)).setText(productSn);
        ((EditText) screen.findViewById(R.id.ed_rma_no)).setText(rmaNo);
        screen.findViewById(R.id.btn_rma_search).performClick();
        // The indicator hides once an answer or an error has arrived, so the rows read after this
        // wait are final.
        waitFor(() -> screen.findViewById(R.id.progress_rma_loading).getVisibility() == View.GONE);
        RecyclerView list = screen.findViewById(R.id.rc_rma_list);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            // Each position is bound to a fresh holder instead of reading laid-out children, so
            // every row is included and no layout pass is needed.
            RecyclerView.ViewHolder row = list.getAdapter().createViewHolder(list, 0);
            list.getAdapter().bindViewHolder(row, i);
            rows.add(text(row.itemView, R.id.tv_rma_stage) + " | " + text(row.itemView, R.id.tv_rma_no)
                    + " | " + text(row.itemView, R.id.tv_rma_details));
        }
        return rows;
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    private int visibility(int id) {
        return screen.findViewById(id).getVisibility();
    }

    @Test
    public void casesOfASerialOrAnRmaNumberAreListedByStage() {
        List<String> rows = search("m3nxkd543210", "");
        // This serial has two cases: the open repair is listed before the closed one.
        assertEquals(2, rows.size());
        // The row text doubles as the failure message, so a failed check shows the whole row.
        assertTrue(rows.get(0), rows.get(0).startsWith("In repair | RMA no.: RMA2506000456 | "));
        assertTrue(rows.get(0), rows.get(0).contains("problemDesc: No power"));
        assertTrue(rows.get(1), rows.get(1).startsWith("Closed | RMA no.: RMA2411000123 | "));
        assertTrue(rows.get(1), rows.get(1).contains("repairResult: Keyboard replaced"));

        // Searches by RMA number alone, with the serial left empty.
        rows = search("", "RMA2506000789");
        assertEquals(1, rows.size());
        assertTrue(rows.get(0), rows.get(0).startsWith("Applied | RMA no.: RMA2506000789 | "));
        assertEquals(View.GONE, visibility(R.id.tv_noData));
        assertEquals(View.GONE, visibility(R.id.network_warning));
    }

    @Test
    public void noRepairFoundShowsNoDataAndAnUnreachableServerAWarning() {
        // Neither key: nothing is asked.
        screen.findViewById(R.id.btn_rma_search).performClick();
        // With both keys empty, only a toast is shown and no request is made.
        assertEquals(screen.getString(R.string.rma_query_input_alert), ShadowToast.getTextOfLatestToast());

        // A serial with no cases gives an empty list and the no-data text but no network warning,
        // which is how "nothing found" differs from "server unreachable".
        assertEquals(Arrays.asList(), search("ZZ9999999999", ""));
        assertEquals(View.VISIBLE, visibility(R.id.tv_noData));
        assertEquals(View.GONE, visibility(R.id.network_warning));

        // With the server stopped the request fails: the list stays empty and the network warning
        // shows instead of the no-data text.
        StandInServer.stop();
        assertEquals(Arrays.asList(), search("M3NXKD543210", ""));
        assertEquals(View.VISIBLE, visibility(R.id.network_warning));
        // global_warning_text is looked up from the window's decor view rather than from the
        // screen's content views.
        assertEquals(screen.getString(R.string.cannot_connect_to_server_err), text(screen.getWindow().getDecorView(), R.id.global_warning_text));
    }
}
