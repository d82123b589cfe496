/*
 * Robolectric tests cover redeeming points for prizes: the prize catalogue, the checkout form, the
 * redemption history and the category filter. setUp resets the server state, signs in and builds
 * RedeemActivity through a controller. It waits until the prize list has five rows and the
 * available points read "5,000". The controller is kept in a field so a test can pause the
 * catalogue, hand it a checkout result and resume it. Prize positions come from PointsTest.row,
 * which lays the list out first, and position 0 is always the category header, so prizes are rows
 * 1 to 4.
 */
package com.teltario.ichannel.redeem;

import static com.teltario.ichannel.StandInTestRunner.waitFor;
import static com.teltario.ichannel.mypoint.PointsTest.count;
import static com.teltario.ichannel.mypoint.PointsTest.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.teltario.ichannel.StandInTestRunner;
import com.teltario.ichannel.account.TestSession;
import com.teltario.ichannel.standin.StandInServer;
import com.teltario.ichannel.swagger.codegen.item.PrizeInfo;
import com.teltario.ichannel.ww.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.List;

@RunWith(StandInTestRunner.class)
public class RedeemTest {
    /**
     * Kept so a test can pause and resume RedeemActivity around receiving a result, as happens
     * when returning from checkout.
     */
    private ActivityController<RedeemActivity> controller;
    private RedeemActivity redeem;
    private RecyclerView prizes;

    @Before
    public void setUp() {
        StandInServer.reset();
        TestSession.signIn("amy.chen", "Sales2024");
        controller = Robolectric.buildActivity(RedeemActivity.class).setup();
        redeem = controller.get();
        prizes = redeem.findViewById(R.id.rc_redeem_prize);
        // The category row plus four prizes, and the available points.
        waitFor(() -> count(redeem, R.id.rc_redeem_prize) == 5 && "5,000".equals(text(redeem, R.id.tv_available_point)));
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * Position counts the category header as row 0, so 1 is the first prize.
     */
    private void plus(int position) {
        row(prizes, position).findViewById(R.id.btn_plus).performClick();
    }

    @Test
    public void redeemTwoPrizesLowersPointsAndShowsInHistory() {
        plus(1); // travel mug, 400
        plus(3); // coffee voucher, 300
        // 400 for the mug plus 300 for the voucher gives 700, shown as a deduction.
        assertEquals("- 700", text(redeem, R.id.tv_redeem_checkout_point));
        redeem.findViewById(R.id.btn_redeem_checkout).performClick();
        Intent open = shadowOf(redeem).getNextStartedActivity();
        CheckoutActivity checkout = Robolectric.buildActivity(CheckoutActivity.class, open).setup().get();
        RecyclerView form = checkout.findViewById(R.id.rc_checkout);
        // Taiwan: header, 2 prizes, points, header, receiver (5), header, declaration, header, notice.
        waitFor(() -> "Taipei City".equals(text(row(form, 5), R.id.ed_state)));
        // Stripping everything but digits compares only the amount, whatever sign or separator the
        // points row shows.
        assertEquals("700", text(row(form, 3), R.id.tv_checkout_used_point).replaceAll("[^0-9]", ""));

        EditText name = row(form, 5).findViewById(R.id.ed_receiver_name);
        name.setText("");
        checkout.findViewById(R.id.btn_redeem_submit).performClick();
        assertNotNull(name.getError());
        // An empty receiver name puts an error on the field and keeps the checkout open.
        assertFalse(checkout.isFinishing());

        name.setText("Amy Chen");
        // Saripaar's @Email wants a known top-level domain, which the seeded ".example" address lacks.
        ((EditText) row(form, 5).findViewById(R.id.ed_email)).setText("amy.chen@example.com");
        checkout.findViewById(R.id.btn_redeem_submit).performClick();
        // Submission completes in the background, so the test polls until the checkout finishes
        // itself.
        waitFor(checkout::isFinishing);
        Intent result = shadowOf(checkout).getResultIntent();
        assertEquals(Activity.RESULT_OK, shadowOf(checkout).getResultCode());
        // After a successful redemption, the checkout returns an empty list under "checkoutList".
        assertTrue(((List<?>) result.getSerializableExtra("checkoutList")).isEmpty());

        // Back on the catalogue: the quantities are cleared and the points reloaded.
        controller.pause();
        // The result is delivered while the catalogue is paused, and resuming afterwards makes it
        // reload, like a real return from checkout.
        shadowOf(redeem).receiveResult(open, Activity.RESULT_OK, result);
        controller.resume();
        // 5,000 available minus the 700 redeemed gives 4,300.
        waitFor(() -> "4,300".equals(text(redeem, R.id.tv_available_point)));
        assertEquals(View.GONE, redeem.findViewById(R.id.view_checkout).getVisibility());

        shadowOf(redeem).clickMenuItem(R.id.redeem_history);
        RedeemHistoryActivity history = Robolectric.buildActivity(RedeemHistoryActivity.class,
                shadowOf(redeem).getNextStartedActivity()).setup().get();
        // Today's header with both prizes, then the header and mug of eight days ago.
        waitFor(() -> count(history, R.id.rc_redeem_history) == 5);
        RecyclerView rows = history.findViewById(R.id.rc_redeem_history);
        // Row 0 is today's header, so today's two prizes are rows 1 and 2.
        assertEquals("Travel mug", text(row(rows, 1), R.id.tv_history_prize_model_name));
        assertEquals("Coffee voucher", text(row(rows, 2), R.id.tv_history_prize_model_name));
        assertEquals("300", text(row(rows, 2), R.id.tv_history_prize_point).replaceAll("[^0-9]", ""));

        // The next checkout, on a new form, is stopped by a receiver name of spaces only.
        plus(3);
        redeem.findViewById(R.id.btn_redeem_checkout).performClick();
        checkout = Robolectric.buildActivity(CheckoutActivity.class, shadowOf(redeem).getNextStartedActivity()).setup().get();
        RecyclerView next = checkout.findViewById(R.id.rc_checkout);
        // This form holds one prize instead of two, so the receiver section moves up from row 5 to
        // row 4.
        waitFor(() -> "Taipei City".equals(text(row(next, 4), R.id.ed_state)));
        ((EditText) row(next, 4).findViewById(R.id.ed_email)).setText("amy.chen@example.com");
        ((EditText) row(next, 4).findViewById(R.id.ed_receiver_name)).setText("  ");
        checkout.findViewById(R.id.btn_redeem_submit).performClick();
        // No redemption was started: the submit button is given back at once.
        assertTrue(checkout.findViewById(R.id.btn_redeem_submit).isEnabled());
    }

    @Test
    @SuppressWarnings("unchecked")
    public void removingTheOnlyMemberNumberPrizeDropsItsRequiredField() {
        plus(1);
        plus(3);
        redeem.findViewById(R.id.btn_redeem_checkout).performClick();
        Intent open = shadowOf(redeem).getNextStartedActivity();
        // The mug is a prize that needs the receiver's member number.
        ((List<PrizeInfo>) open.getSerializableExtra("prizeList")).get(0).setRedeemtype("M");
        CheckoutActivity checkout = Robolectric.buildActivity(CheckoutActivity.class, open).setup().get();
        RecyclerView form = checkout.findViewById(R.id.rc_checkout);
        waitFor(() -> "Taipei City".equals(text(row(form, 5), R.id.ed_state)));
        // A leading "* " marks the member-number field as required while a prize of type "M" is in
        // the form.
        assertTrue(text(row(form, 5), R.id.textViewMomoMember).startsWith("* "));

        // Row 1 is the mug. Deleting it leaves one prize, so the receiver section moves to row 4
        // and its label loses the required mark.
        row(form, 1).findViewById(R.id.btn_checkout_prize_delete).performClick();
        assertEquals(checkout.getString(R.string.KEY_redeem_momo_title), text(row(form, 4), R.id.textViewMomoMember));
        ((EditText) row(form, 4).findViewById(R.id.ed_email)).setText("amy.chen@example.com");
        checkout.findViewById(R.id.btn_redeem_submit).performClick();
        // Without a member number the submit still completes, so the requirement left with the
        // mug.
        waitFor(checkout::isFinishing);
    }

    @Test
    public void notEnoughPointsDisablesCheckout() {
        // The headset costs 6,000, more than the 5,000 available.
        plus(4); // headset, 6000 of 5000
        assertEquals(View.VISIBLE, redeem.findViewById(R.id.tv_not_enough_point).getVisibility());
        assertFalse(redeem.findViewById(R.id.btn_redeem_checkout).isEnabled());
    }

    @Test
    public void categoryFilterShowsOneProductGroup() {
        // The header row at position 0 opens the category dialog.
        row(prizes, 0).findViewById(R.id.view_redeem_header).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // "All", then the distinct product names in catalogue order: Accessories, Gift cards, Electronics.
        assertEquals(4, dialog.getListView().getAdapter().getCount());
        shadowOf(dialog.getListView()).performItemClick(2);
        // Choosing "Gift cards" leaves the header and the coffee voucher as the only two rows.
        assertEquals(2, count(redeem, R.id.rc_redeem_prize));
        assertEquals("Coffee voucher", text(row(prizes, 1), R.id.tv_prize_model_name));
    }
}
