/*
 * Robolectric tests of the points screens, run under StandInTestRunner against StandInServer,
 * which setUp resets before signing a sales user in for every test. Each test builds an activity
 * and polls with waitFor until its background loads have filled a RecyclerView or a text view. It
 * then reads rows through row and text and asserts on them. Navigation is checked by taking the
 * next started Intent from the activity's shadow and building the target activity from that
 * Intent. Expected dates are computed in a fixed UTC+8 offset rather than the JVM's default zone.
 */
package com.teltario.ichannel.mypoint;

import static com.teltario.ichannel.StandInTestRunner.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.teltario.ichannel.StandInTestRunner;
import com.teltario.ichannel.account.TestSession;
import com.teltario.ichannel.home.MainActivity;
import com.teltario.ichannel.redeem.RedeemActivity;
import com.teltario.ichannel.service.UploadService;
import com.teltario.ichannel.standin.StandInServer;
import com.teltario.ichannel.ww.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.LocalDate;
import java.time.ZoneOffset;
import java.util.Collections;

import app.prefs.UserPreferences;

@RunWith(StandInTestRunner.class)
public class PointsTest {

    /**
     * The server is reset before signing in so that records changed by an earlier test never reach
     * this one, and the session is opened against the fresh data.
     */
    @Before
    public void setUp() {
        StandInServer.reset();
        TestSession.signIn("amy.chen", "Sales2024");
    }

    /** Lays the list out tall enough to bind every row and returns the row at pos. */
    public static View row(RecyclerView list, int pos) {
        // The exact 1080 by 20000 pixel measure makes the RecyclerView bind a view holder for
        // every position these lists hold. findViewHolderForAdapterPosition returns null for an
        // unbound position, and reading itemView from it would then throw a NullPointerException.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 20000);
        return list.findViewHolderForAdapterPosition(pos).itemView;
    }

    /**
     * Returns 0 while no adapter is attached, so waitFor conditions can poll from the first frame
     * without throwing. The view with listId must be a RecyclerView or the cast fails.
     */
    public static int count(Activity activity, int listId) {
        RecyclerView.Adapter<?> adapter = ((RecyclerView) activity.findViewById(listId)).getAdapter();
        return adapter == null ? 0 : adapter.getItemCount();
    }

    /**
     * Throws ClassCastException if the id is not a TextView, and NullPointerException if root has
     * no view with that id.
     */
    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void periodsOpenTheirDailyDetail() {
        PointPeriodActivity periods = Robolectric.buildActivity(PointPeriodActivity.class).setup().get();
        // The period list is expected to settle at exactly three rows before any row is read.
        waitFor(() -> count(periods, R.id.rc_period_point) == 3);
        // The sale of two days ago lies in this month's period (row 0) or, early in a month, the last.
        LocalDate saleDay = LocalDate.now(ZoneOffset.ofHours(8)).minusDays(2);
        boolean thisMonth = saleDay.getMonth() == LocalDate.now(ZoneOffset.ofHours(8)).getMonth();
        View period = row(periods.findViewById(R.id.rc_period_point), thisMonth ? 0 : 1);
        // The expected start date is the first day of the sale's month, with the ISO yyyy-MM-dd
        // form rewritten as yyyy/MM/dd to match the screen.
        assertEquals(saleDay.withDayOfMonth(1).toString().replace('-', '/'),
                text(period, thisMonth ? R.id.tv_start_date : R.id.tv_start_date_other_period));
        period.findViewById(thisMonth ? R.id.btn_point_detail : R.id.btn_point_detail_other_period).performClick();

        // The detail button starts PointDailyActivity, and its Intent, with whatever extras the
        // click attached, is reused to build the daily screen.
        Intent detail = shadowOf(periods).getNextStartedActivity();
        PointDailyActivity daily = Robolectric.buildActivity(PointDailyActivity.class, detail).setup().get();
        waitFor(() -> count(daily, R.id.rc_point_daily) > 0);
        RecyclerView list = daily.findViewById(R.id.rc_point_daily);
        // Every row is scanned because the order of daily entries is not asserted. found is OR-ed,
        // so any one row with both the memo and +600 is enough.
        boolean found = false;
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            View item = row(list, i);
            found |= text(item, R.id.tv_daily_memo_sr).equals("Sale ZenBook 14 UX3405")
                    && text(item, R.id.tv_sale_record_point).equals("+600");
        }
        assertTrue(found);
    }

    @Test
    public void noPeriodsShowsTheNoDataText() {
        // oliver.grant has no point records, so no point periods either.
        TestSession.signIn("oliver.grant", "Manager#77");
        // This user signs in without point records, so the period list loads empty.
        PointPeriodActivity periods = Robolectric.buildActivity(PointPeriodActivity.class).setup().get();
        // The test waits for the no-data text to become visible. The count check after it passes
        // whether the adapter is empty or was never attached.
        waitFor(() -> periods.findViewById(R.id.tv_noData).getVisibility() == View.VISIBLE);
        assertEquals(0, count(periods, R.id.rc_period_point));
    }

    @Test
    public void dashboardFromHomeShowsPointsAndOpensRedeem() {
        Application app = RuntimeEnvironment.getApplication();
        ComponentName upload = new ComponentName(app, UploadService.class);
        // Robolectric does not run a real bindService by default, so the shadow application is
        // handed the binder that UploadService itself returns from onBind. MainActivity's bind to
        // that component then connects.
        shadowOf(app).setComponentNameAndServiceForBindService(upload,
                Robolectric.setupService(UploadService.class).onBind(new Intent().setComponent(upload)));
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The menu click is made only after the approved-function list loaded after sign-in
        // contains POINT_SALES_INCENTIVE.
        waitFor(() -> UserPreferences.getApproveFuncList().contains("POINT_SALES_INCENTIVE"));
        shadowOf(home).clickMenuItem(R.string.point_dashboard);
        Intent open = shadowOf(home).getNextStartedActivity();
        assertEquals(PointDashboardActivity.class.getName(), open.getComponent().getClassName());

        PointDashboardActivity dashboard = Robolectric.buildActivity(PointDashboardActivity.class, open).setup().get();
        // the three blocks load on their own threads: wait for all of them
        waitFor(() -> count(dashboard, R.id.rc_point_record) == 2
                && text(dashboard.getWindow().getDecorView(), R.id.tv_points_awaiting_confirmation_value).equals("350")
                && !text(dashboard.getWindow().getDecorView(), R.id.tv_available_points_value).isEmpty());
        // The wait above only required a non-empty value, so this assertion fails rather than
        // waits if the formatted amount differs; the amount is shown with a grouping separator.
        assertEquals("5,000", text(dashboard.getWindow().getDecorView(), R.id.tv_available_points_value));
        View firstLot = row(dashboard.findViewById(R.id.rc_point_record), 0);
        // The first lot is expected to expire 45 days after today in UTC+8, shown in the
        // slash-separated form.
        assertEquals(LocalDate.now(ZoneOffset.ofHours(8)).plusDays(45).toString().replace('-', '/'), text(firstLot, R.id.tv_expired_date));
        assertEquals("1800", text(firstLot, R.id.tv_available_points));

        // The redeem button starts RedeemActivity synchronously on click, so no wait is needed
        // before reading the next started activity.
        dashboard.findViewById(R.id.bt_redeem).performClick();
        assertEquals(RedeemActivity.class.getName(), shadowOf(dashboard).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void redeemButtonHiddenWithoutApprovedFunction() {
        // The approved list is replaced before the dashboard is built, so the dashboard's setup
        // reads only SALES_INFORMATION. The redeem button must already be GONE right after setup,
        // with no wait.
        new UserPreferences(RuntimeEnvironment.getApplication()).setApproveFuncList(Collections.singleton("SALES_INFORMATION"));
        PointDashboardActivity dashboard = Robolectric.buildActivity(PointDashboardActivity.class).setup().get();
        assertEquals(View.GONE, dashboard.findViewById(R.id.bt_redeem).getVisibility());
    }

    @Test
    public void historySearchFiltersBySource() {
        PointDashboardActivity dashboard = Robolectric.buildActivity(PointDashboardActivity.class).setup().get();
        // Tapping the available-points block starts PointHistoryActivity, which is built from the
        // Intent it was sent.
        dashboard.findViewById(R.id.cl_available_points).performClick();
        Intent open = shadowOf(dashboard).getNextStartedActivity();
        PointHistoryActivity history = Robolectric.buildActivity(PointHistoryActivity.class, open).setup().get();

        // The first search uses the spinner's default category and is expected to return all five
        // history entries.
        history.findViewById(R.id.btn_point_search).performClick();
        waitFor(() -> count(history, R.id.rc_point_history) == 5);

        ((Spinner) history.findViewById(R.id.sp_category)).setSelection(1); // sales record
        // Idling the main looper delivers the spinner's selection callback before the second
        // search, so that search uses the new category.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        history.findViewById(R.id.btn_point_search).performClick();
        waitFor(() -> count(history, R.id.rc_point_history) == 2);
        // Row 0 is expected to be the newest entry of the filtered result.
        View newest = row(history.findViewById(R.id.rc_point_history), 0);
        assertEquals("600", text(newest, R.id.tv_point_history_point));
        assertEquals(history.getString(R.string.sales_record), text(newest, R.id.tv_point_history_source));
        assertEquals("Sale ZenBook 14 UX3405", text(newest, R.id.tv_point_history_memo));
    }
}
