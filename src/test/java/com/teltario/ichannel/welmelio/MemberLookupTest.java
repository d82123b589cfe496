/*
 * Tests member lookup, reached through its tile on the home screen, against the StandInServer's
 * seeded members. The scan path calls the QR page's handleResult directly with a built Result,
 * then builds the page the app starts in response. The search path types ids into the search page
 * and reads the dialog it shows. Fragments are found by type among those the lookup activity has
 * added, so the tests do not depend on page order.
 */
package com.teltario.ichannel.welmelio;

import static com.teltario.ichannel.StandInTestRunner.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.teltario.ichannel.StandInTestRunner;
import com.teltario.ichannel.account.TestSession;
import com.teltario.ichannel.home.MainActivity;
import com.teltario.ichannel.home.MainActivityTest;
import com.teltario.ichannel.standin.StandInServer;
import com.teltario.ichannel.ww.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import welmelio.MemberSearchFragment;
import welmelio.QrScanFragment;

/**
 * Member lookup, opened from its home tile: a scanned QR code opens the member page, a typed id
 * says whether it is registered.
 */
@RunWith(StandInTestRunner.class)
public class MemberLookupTest {

    private WelmeLioMainActivity lookup;

    @Before
    public void setUp() {
        StandInServer.reset();
        TestSession.signIn("amy.chen", "Sales2024");
        // The lookup activity is built from the intent the home tile actually started.
        lookup = Robolectric.buildActivity(WelmeLioMainActivity.class, fromHomeTile()).setup().get();
    }

    /** Opens home, waits for the approved functions' "Member lookup" tile and taps it. */
    private static Intent fromHomeTile() {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView grid = home.findViewById(R.id.home_menu);
        String label = home.getString(R.string.asus_member);
        // The tile appears only after the home screen's function list loads, so the test waits for
        // its label before looking up its index.
        waitFor(() -> MainActivityTest.names(grid).contains(label));
        // The tile is the grid child at the label's index in names(grid).
        grid.getChildAt(MainActivityTest.names(grid).indexOf(label)).performClick();
        Intent next = shadowOf(home).getNextStartedActivity();
        // Fails early if the tile opened some other screen.
        assertEquals(WelmeLioMainActivity.class.getName(), next.getComponent().getClassName());
        return next;
    }

    /**
     * Returns the first added fragment of that type and fails the test when none has been added.
     */
    private <T extends Fragment> T page(Class<T> type) {
        for (Fragment f : lookup.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        throw new AssertionError("no page " + type.getSimpleName());
    }

    /** Hands a decoded QR code to the scan page as the scanner view does; returns the opened page. */
    private WelmeLioInfoActivity scan(String code) {
        // Clears intents queued by earlier steps so the wait below sees only the one this scan
        // starts.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        // The Result carries only the text and the QR format; no raw bytes or points are given to
        // handleResult.
        page(QrScanFragment.class).handleResult(new Result(code, null, null, BarcodeFormat.QR_CODE));
        // peek leaves the intent queued, and the next line takes it.
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return Robolectric.buildActivity(WelmeLioInfoActivity.class, next).setup().get();
    }

    @Test
    public void scannedMemberOpensTheMemberPageFoundOrNot() {
        WelmeLioInfoActivity found = scan("AM-1000234");
        // A found member reaches the page in the MEMBER_ITEM extra; a missing one arrives without
        // it, and the page shows the not-found status.
        assertNotNull(found.getIntent().getStringExtra("MEMBER_ITEM"));
        assertEquals(found.getString(R.string.member_lookup_found),
                ((TextView) found.findViewById(R.id.tv_member_status)).getText().toString());

        WelmeLioInfoActivity missing = scan("AM-9999999");
        assertNull(missing.getIntent().getStringExtra("MEMBER_ITEM"));
        assertEquals(missing.getString(R.string.member_lookup_not_found),
                ((TextView) missing.findViewById(R.id.tv_member_status)).getText().toString());
    }

    @Test
    public void searchSaysWhetherAnIdIsRegistered() {
        MemberSearchFragment search = page(MemberSearchFragment.class);
        EditText id = search.getView().findViewById(R.id.tiet_asus_member_id);
        // Each pair is an id and the expected answer: an email-style id that is registered and a
        // member id that is not.
        String[][] cases = {{"jane.doe@example.com", "already_registered"}, {"AM-5550001", "not_yet"}};
        for (String[] c : cases) {
            id.setText(c[0]);
            search.getView().findViewById(R.id.btn_search).performClick();
            // Waiting for the message to contain this round's id keeps the second round from
            // matching the first round's dialog, which would still be reported as the latest.
            waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                    && shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString().contains(c[0]));
            AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
            int expected = c[1].equals("not_yet") ? R.string.asus_member_not_yet_registered : R.string.asus_member_already_registered;
            // The expected message is the chosen string with the id inserted by String.format.
            assertEquals(String.format(lookup.getString(expected), c[0]), shadowOf(dialog).getMessage().toString());
            // Dismissed so the next round starts without it.
            dialog.dismiss();
        }
    }
}
