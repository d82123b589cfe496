package com.teltario.ichannel.paymentstatement;

import static com.teltario.ichannel.StandInTestRunner.waitFor;
import static com.teltario.ichannel.mypoint.PointsTest.count;
import static com.teltario.ichannel.mypoint.PointsTest.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.TextView;

import com.teltario.ichannel.StandInTestRunner;
import com.teltario.ichannel.account.TestSession;
import com.teltario.ichannel.standin.StandInServer;
import com.teltario.ichannel.ww.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;

import app.prefs.UserPreferences;

@RunWith(StandInTestRunner.class)
public class PaymentStatementTest {
    /**
     * Reassigned by every open(), and read by pick(), so open() must run before any date is picked
     * or button clicked.
     */
    private PaymentStatementActivity screen;

    @Before
    public void setUp() {
        StandInServer.reset();
        // The partner account whose approved functions include PAYMENT_STATEMENT.
        TestSession.signIn("oliver.grant", "Manager#77");
    }

    private void open() {
        // setup() takes the activity through create, start and resume, so its layout and any
        // first-visit dialog exist before the test acts on them.
        screen = Robolectric.buildActivity(PaymentStatementActivity.class).setup().get();
    }

    private static String text(View root, int id) {
        // Throws ClassCastException if the id is not a TextView, and NullPointerException if the
        // view is not under root.
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Picks a date in the picker the date field opens, as the user would. */
    private void pick(int field, Calendar day) {
        screen.findViewById(field).performClick();
        // Relies on the click showing the picker at once; if the field opened nothing, the latest
        // dialog would be an older one and this cast would fail.
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs what the confirm click posted to the main looper, so the field holds the new date
        // before the caller picks again or searches.
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    private static Calendar daysAgo(int n) {
        Calendar c = Calendar.getInstance();
        // A negative add crosses month and year boundaries: in a non-leap year, 60 days before
        // March 10 is January 9.
        c.add(Calendar.DATE, -n);
        return c;
    }

    @Test
    public void agreementOnFirstVisitIsKept() {
        open();
        // The consent dialog is not there right after setup, so the test polls for it.
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        View ok = ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.buttonOk);
        // Reads the message as the first child of the OK button's parent, so this depends on the
        // dialog layout keeping the text first.
        assertEquals(screen.getString(R.string.payment_agreement),
                ((TextView) ((android.view.ViewGroup) ok.getParent()).getChildAt(0)).getText().toString());
        ok.performClick();
        // Waits for the preference to flip after the OK click, then checks that the server stored
        // the consent as the string "true".
        waitFor(UserPreferences::isPaymentIsAgreement);
        assertEquals("true", StandInServer.state().account("oliver.grant").string("isPaymentAgree"));

        // Clearing the latest dialog makes the null check below refer only to the second visit.
        ShadowAlertDialog.reset();
        open();
        // Absence can't be polled for, so the looper is idled once and the dialog must not have
        // appeared by then.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void refusedAgreementIsAskedAgain() {
        // amy.chen's account has no payment statements, so the server refuses her consent.
        TestSession.signIn("amy.chen", "Sales2024");
        open();
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.buttonOk).performClick();
        // The dialog closes even when the server refuses, so the test waits for that and then
        // checks that the preference stayed false.
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertFalse(UserPreferences.isPaymentIsAgreement());

        ShadowAlertDialog.reset();
        open();
        // Here the wait is the check: a refused consent must bring the dialog back on the next
        // visit.
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
    }

    @Test
    public void searchListsStatementsAndOpensDetail() {
        UserPreferences.setPaymentIsAgreement(true);
        open();
        pick(R.id.startDate, daysAgo(60)); // the end moves to a year later
        screen.findViewById(R.id.btn_search).performClick();
        // peek leaves the intent queued, and the getNextStartedActivity call below consumes it to
        // build the results screen.
        waitFor(() -> shadowOf(screen).peekNextStartedActivity() != null);

        Activity results = Robolectric.buildActivity(PaymentStatementSearchResultActivity.class,
                shadowOf(screen).getNextStartedActivity()).setup().get();
        assertEquals(2, count(results, R.id.recyclerView));
        View first = row(results.findViewById(R.id.recyclerView), 0);
        assertEquals("PS-2401-0087", text(first, R.id.tv_value));
        // tv_key holds the statement period and tv_value its number, as the first row shows.
        assertEquals("2025/01/01~2025/03/31", text(first, R.id.tv_key));
        first.performClick();

        // The row click starts the detail screen at once, so no wait is needed.
        Intent detail = shadowOf(results).getNextStartedActivity();
        Activity item = Robolectric.buildActivity(PaymentStatementResultDetailActivity.class, detail).setup().get();
        // The detail has nine rows; row 0 repeats the statement number and row 6 holds the check
        // number.
        assertEquals(9, count(item, R.id.recyclerView));
        assertEquals("PS-2401-0087", text(row(item.findViewById(R.id.recyclerView), 0), R.id.tv_value));
        assertEquals("CHK-550231", text(row(item.findViewById(R.id.recyclerView), 6), R.id.tv_value));
    }

    @Test
    public void rangeWithoutStatementsShowsNoData() {
        UserPreferences.setPaymentIsAgreement(true);
        open(); // both dates are today
        // An empty range still opens the results screen, which then shows its no-data view instead
        // of rows.
        screen.findViewById(R.id.btn_search).performClick();
        waitFor(() -> shadowOf(screen).peekNextStartedActivity() != null);
        Activity results = Robolectric.buildActivity(PaymentStatementSearchResultActivity.class,
                shadowOf(screen).getNextStartedActivity()).setup().get();
        assertEquals(View.VISIBLE, results.findViewById(R.id.no_data).getVisibility());
    }

    @Test
    public void endBeforeStartIsRefused() {
        UserPreferences.setPaymentIsAgreement(true);
        open();
        pick(R.id.startDate, daysAgo(60));
        // The end, 90 days back, falls before the start, 60 days back, so validation must refuse
        // the search.
        pick(R.id.endDate, daysAgo(90));
        screen.findViewById(R.id.btn_search).performClick();
        // The toast is read right after the click, so the date check runs on the click itself,
        // before any request.
        assertEquals(screen.getString(R.string.err_date_duration), ShadowToast.getTextOfLatestToast());
        // Idling first lets anything the click posted run, so a null intent really means no search
        // was started.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertNull(shadowOf(screen).getNextStartedActivity());
    }

    @Test
    public void offlineSearchShowsTheNetworkBanner() {
        UserPreferences.setPaymentIsAgreement(true);
        open();
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes the device look offline, and stopping the server keeps any
        // request from succeeding regardless.
        shadowOf(cm).setActiveNetworkInfo(null);
        StandInServer.stop();
        try {
            screen.findViewById(R.id.btn_search).performClick();
            waitFor(() -> screen.findViewById(R.id.network_warning).getVisibility() == View.VISIBLE);
        } finally {
            // In finally so a failed wait still leaves the server running for the tests after this
            // one.
            StandInServer.start();
        }
        // The banner text is looked up from the decor view rather than the content view.
        assertEquals(screen.getString(R.string.no_network_err), text(screen.getWindow().getDecorView(), R.id.global_warning_text));
        assertNull(shadowOf(screen).getNextStartedActivity());
    }
}
