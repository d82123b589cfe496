/*
 * Tests the shop-management screens as a shop owner uses them, against StandInServer.
 * ShopManagementActivity is the hub that starts CompanyEditActivity, MemberListActivity,
 * MemberAddActivity and ScanOverviewActivity, and each of those is then built by hand from the
 * captured intent. What the screens write is checked on the server side through ShopState, so a
 * passing test proves the request arrived, not only that the UI changed. Each test resets the
 * server and signs in as the owner before wrapping the fresh state; helpers lay lists out, type
 * into fields, and press a dialog's OK button and then run the main looper's pending work.
 */
package com.teltario.ichannel.myshop;

import static com.teltario.ichannel.StandInTestRunner.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.teltario.ichannel.StandInTestRunner;
import com.teltario.ichannel.account.TestSession;
import com.teltario.ichannel.shopinfo.ShopInfoActivity;
import com.teltario.ichannel.standin.ShopState;
import com.teltario.ichannel.standin.StandInServer;
import com.teltario.ichannel.ww.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.ArrayList;
import java.util.List;

/**
 * Shop management as the owner of a GB shop (oliver.grant, company 44020) uses it: the hub, the
 * company edit, adding, editing and deleting members, the scan overview and the shop info.
 */
@RunWith(StandInTestRunner.class)
public class ShopManagementTest {
    /**
     * The owner's company, used for every ShopState lookup; the hub's edit intent must carry this
     * companyNo.
     */
    private static final long COMPANY = 44020;
    /**
     * The e-mail of the second, non-owner member, whom the member-list test edits and then
     * deletes.
     */
    private static final String PRIYA = "priya.shah@northgate-electronics.co.uk";

    /**
     * Wraps the state created by the reset in setUp, so reads see what this test's actions
     * changed.
     */
    private ShopState shop;

    @Before
    public void setUp() {
        StandInServer.reset();
        TestSession.signIn("oliver.grant", "Manager#77");
        shop = ShopState.of(StandInServer.state());
    }

    /** The rows a RecyclerView shows, laid out on a tall screen. */
    private static List<View> rows(RecyclerView list) {
        // Exact specs of 1080 by 6000 give a screen tall enough that every row is attached and
        // returned by getChildAt.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 6000);
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            rows.add(list.getChildAt(i));
        }
        return rows;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private static void pressOk() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A field of the stand-in's member with that e-mail (deleted ones too), or null. */
    private String member(String email, String field) {
        // Returns null when no member with that e-mail exists, which the add-member tests use to
        // prove nothing was created.
        return shop.memberText(COMPANY, email, field);
    }

    private String company(String field) {
        return shop.companyText(StandInServer.state(), COMPANY, field);
    }

    /** Opens the hub and taps Edit company once the company and its owner have loaded. */
    private Intent companyEditIntent() {
        ShopManagementActivity hub = Robolectric.buildActivity(ShopManagementActivity.class).setup().get();
        // The click is retried on every poll because the button starts nothing until the company
        // and owner have loaded; the first click that does start an activity ends the wait.
        waitFor(() -> {
            hub.findViewById(R.id.bt_edit_company).performClick();
            return shadowOf(hub).peekNextStartedActivity() != null;
        });
        return shadowOf(hub).getNextStartedActivity();
    }

    @Test
    public void hubShowsCountsMembersAndOpensTheShopScreens() {
        ShopManagementActivity hub = Robolectric.buildActivity(ShopManagementActivity.class).setup().get();
        TextView scans = hub.findViewById(R.id.tv_shop_scan_count);
        RecyclerView members = hub.findViewById(R.id.rv_shop_member);
        RecyclerView data = hub.findViewById(R.id.rv_shop_data);
        // The scan count and both adapters appear only after their separate loads return.
        waitFor(() -> scans.length() > 0 && members.getAdapter() != null && data.getAdapter() != null);
        assertEquals("5", scans.getText().toString());
        assertEquals("2", ((TextView) hub.findViewById(R.id.tv_shop_member_count)).getText().toString());
        // Whitespace is collapsed because the name cell may split first and last name with line
        // breaks or extra spaces.
        assertEquals("Oliver Grant", text(rows(members).get(0), R.id.tv_name).replaceAll("\\s+", " ").trim());
        assertEquals("Northgate Electronics Ltd", text(rows(data).get(0), R.id.tv_value));

        // buttons and screens are parallel arrays: button i must start screens[i].
        int[] buttons = {R.id.bt_edit_company, R.id.bt_member_list, R.id.bt_add_member, R.id.bt_scan_overview};
        Class<?>[] screens = {CompanyEditActivity.class, MemberListActivity.class, MemberAddActivity.class,
                ScanOverviewActivity.class};
        for (int i = 0; i < buttons.length; i++) {
            int button = buttons[i];
            waitFor(() -> {
                hub.findViewById(button).performClick();
                return shadowOf(hub).peekNextStartedActivity() != null;
            });
            Intent next = shadowOf(hub).getNextStartedActivity();
            assertEquals(screens[i].getName(), next.getComponent().getClassName());
            // Only the company edit receives the company and the owner as JSON extras, checked by
            // their number fields.
            if (i == 0) {
                assertTrue(next.getStringExtra("COMPANY_ITEM").contains("\"companyNo\":44020"));
                assertTrue(next.getStringExtra("USER_ITEM").contains("\"userNo\":200418"));
            }
        }
    }

    @Test
    public void companyEditGeocodesTheAddressAndStoresCompanyAndOwner() {
        // Built from the hub's intent so the form is filled from the JSON extras, as the state
        // field shows.
        CompanyEditActivity edit = Robolectric.buildActivity(CompanyEditActivity.class, companyEditIntent()).setup().get();
        assertEquals("West Yorkshire", ((TextView) edit.findViewById(R.id.et_state_province)).getText().toString());
        type(edit, R.id.et_address, "7 Market St Bradford");
        type(edit, R.id.et_mobile_number, "07700 900999");
        type(edit, R.id.et_company_website, "https://northgate.example/shop");
        edit.findViewById(R.id.bt_save).performClick();

        // The success dialog shows only after the save returns, so the server values can be read
        // right after this wait.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        assertEquals("7 Market St Bradford", company("address"));
        // The typed website is saved and the stored customer type is kept.
        assertEquals("https://northgate.example/shop", company("website"));
        // The company record keeps its stored customer type even though the form sent the edited
        // fields.
        assertEquals("2", company("customerType"));
        // The coordinates are stored as four-decimal strings derived from the typed address.
        assertEquals("53.7960", company("lat"));
        assertEquals("-1.7594", company("lng"));
        // The mobile number goes to the owner's member record, not to the company.
        assertEquals("07700 900999", member("oliver.grant@northgate-electronics.co.uk", "mobilephone"));
        pressOk();
        // OK on the success dialog sets RESULT_OK and finishes the screen.
        assertEquals(Activity.RESULT_OK, shadowOf(edit).getResultCode());
        assertTrue(edit.isFinishing());
    }

    @Test
    public void companyEditRefusesAnOverlongNameAndAnAddressWithoutCoordinates() {
        CompanyEditActivity edit = Robolectric.buildActivity(CompanyEditActivity.class, companyEditIntent()).setup().get();
        // 129 NUL characters turned into 129 'é', each two bytes in UTF-8, give 258 bytes; the
        // field gets an error and no request is sent.
        type(edit, R.id.et_company_name, new String(new char[129]).replace("\0", "é"));
        edit.findViewById(R.id.bt_save).performClick();
        assertNotNull(((EditText) edit.findViewById(R.id.et_company_name)).getError());

        type(edit, R.id.et_company_name, "Northgate Electronics");
        type(edit, R.id.et_address, "1 Nowhere Lane");
        edit.findViewById(R.id.bt_save).performClick();
        // An address with no coordinates shows the parsing-failed toast instead of saving.
        waitFor(() -> edit.getString(R.string.signup_parssing_address_failed_msg).equals(ShadowToast.getTextOfLatestToast()));
        // The company address is still the seeded one, so nothing was written.
        assertEquals("18 Briggate, Leeds", company("address"));
    }

    @Test
    public void addMemberRefusesAnEmptyNameThenAddsTheMember() {
        MemberAddActivity add = Robolectric.buildActivity(MemberAddActivity.class).setup().get();
        type(add, R.id.et_last_name, "Khan");
        type(add, R.id.et_email, "sam.khan@northgate-electronics.co.uk");
        type(add, R.id.et_mobile_number, "07700 900777");
        add.findViewById(R.id.bt_add).performClick();
        // With the first name empty the field gets an error and no member is created, as the null
        // userNo shows.
        assertNotNull(((EditText) add.findViewById(R.id.et_first_name)).getError());
        assertNull(member("sam.khan@northgate-electronics.co.uk", "userNo"));

        type(add, R.id.et_first_name, "Sam");
        add.findViewById(R.id.bt_add).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        assertEquals("Sam", member("sam.khan@northgate-electronics.co.uk", "firstName"));
        // A new member is stored as ACTIVE.
        assertEquals("ACTIVE", member("sam.khan@northgate-electronics.co.uk", "status"));
        pressOk();
        assertEquals(Activity.RESULT_OK, shadowOf(add).getResultCode());
    }

    @Test
    public void addMemberShowsTheServerRefusalAndChecksByteLimits() {
        MemberAddActivity add = Robolectric.buildActivity(MemberAddActivity.class).setup().get();
        type(add, R.id.et_first_name, "Priya");
        // 257 'é' characters are 514 UTF-8 bytes, enough for an error on the last-name field
        // before any request.
        type(add, R.id.et_last_name, new String(new char[257]).replace("\0", "é"));
        type(add, R.id.et_email, "priya.shah@northgate-electronics.co.uk");
        type(add, R.id.et_mobile_number, "07700 900456");
        add.findViewById(R.id.bt_add).performClick();
        assertNotNull(((EditText) add.findViewById(R.id.et_last_name)).getError());

        type(add, R.id.et_last_name, "Shah");
        add.findViewById(R.id.bt_add).performClick();
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        // The server's refusal text is shown as it is, and the screen stays open.
        assertEquals("The e-mail address priya.shah@northgate-electronics.co.uk is already in use.",
                ShadowToast.getTextOfLatestToast());
        assertFalse(add.isFinishing());
        // Still two active members, so the refused add created nothing.
        assertEquals(2, shop.activeMembers(COMPANY).size());
    }

    @Test
    public void memberListEditsAndDeletesAMemberButNotTheOwner() {
        MemberListActivity list = Robolectric.buildActivity(MemberListActivity.class).setup().get();
        RecyclerView members = list.findViewById(R.id.rv_member_list);
        waitFor(() -> members.getAdapter() != null);
        // Row 1 is the non-owner member; the tap opens a dialog with edit and delete actions.
        rows(members).get(1).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().findViewById(R.id.ll_edit).performClick();
        Intent editIntent = shadowOf(list).getNextStartedActivity();
        assertEquals(MemberEditActivity.class.getName(), editIntent.getComponent().getClassName());

        MemberEditActivity edit = Robolectric.buildActivity(MemberEditActivity.class, editIntent).setup().get();
        type(edit, R.id.et_last_name, "Shah-Patel");
        edit.findViewById(R.id.bt_save).performClick();
        waitFor(edit::isFinishing);
        assertEquals("Shah-Patel", member(PRIYA, "lastName"));

        rows(members).get(1).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog().findViewById(R.id.ll_delete) != null);
        ShadowDialog.getLatestDialog().findViewById(R.id.ll_delete).performClick();
        waitFor(() -> list.getString(R.string.shop_member_complete).equals(ShadowToast.getTextOfLatestToast()));
        // Deleting marks the member INACTIVE rather than removing the record, which is why
        // member() can still read it.
        assertEquals("INACTIVE", member(PRIYA, "status"));
        assertEquals(Activity.RESULT_OK, shadowOf(list).getResultCode());
        // Either check shows that the deleted member's row has gone from the list.
        waitFor(() -> rows(members).size() == 1 || members.getAdapter().getItemCount() == 1);

        // Row 0 is the owner, whose delete the server refuses with its own message.
        rows(members).get(0).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog().findViewById(R.id.ll_delete) != null);
        ShadowDialog.getLatestDialog().findViewById(R.id.ll_delete).performClick();
        waitFor(() -> "The shop owner cannot be removed.".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("ACTIVE", member("oliver.grant@northgate-electronics.co.uk", "status"));

        // A delete that cannot reach the server says so, not the refusal before it.
        StandInServer.stop();
        try {
            // The refusal dialog is still the latest one, so its delete is clicked again, now with
            // the server down.
            ShadowDialog.getLatestDialog().findViewById(R.id.ll_delete).performClick();
            waitFor(() -> list.getString(R.string.cannot_connect_to_server_err).equals(ShadowToast.getTextOfLatestToast()));
        } finally {
            // Restarted in finally so a failed wait does not leave the server stopped for the
            // following tests.
            StandInServer.start();
        }
    }

    @Test
    public void scanOverviewShowsThisMonthPerProductLineAndPerMember() {
        ScanOverviewActivity overview = Robolectric.buildActivity(ScanOverviewActivity.class).setup().get();
        TabLayout tabs = overview.findViewById(R.id.tabs);
        assertEquals(2, tabs.getTabCount());
        assertEquals("Member", tabs.getTabAt(1).getText().toString());

        RecyclerView lines = overview.findViewById(R.id.rv_product_line_data);
        waitFor(() -> lines.getAdapter() != null);
        List<View> rows = rows(lines);
        // Two product lines this month; the first row's pending 1, valid 2 and invalid 1 add up to
        // its total of 4.
        assertEquals(2, rows.size());
        assertEquals("Zenbook 14", text(rows.get(0), R.id.tv_product_line));
        assertEquals("1 2 1 4", text(rows.get(0), R.id.tv_pending) + " " + text(rows.get(0), R.id.tv_valid)
                + " " + text(rows.get(0), R.id.tv_invalid) + " " + text(rows.get(0), R.id.tv_total));
        assertEquals(View.VISIBLE, overview.findViewById(R.id.header).getVisibility());

        ((ViewPager) overview.findViewById(R.id.viewpager)).setCurrentItem(1);
        RecyclerView perMember = overview.findViewById(R.id.recycler_view);
        waitFor(() -> perMember.getAdapter() != null);
        assertEquals(2, perMember.getAdapter().getItemCount());
    }

    @Test
    public void scanOverviewLeftWhileLoadingDropsTheLateFailures() throws Exception {
        StandInServer.stop();
        // A listener that takes both overview requests and then drops them unanswered.
        try (ServerSocket held = new ServerSocket(443, 50, InetAddress.getByName("127.0.0.1"))) {
            ActivityController<ScanOverviewActivity> overview = Robolectric.buildActivity(ScanOverviewActivity.class).setup();
            // The ten-second timeout makes accept throw instead of hanging if a request never
            // comes.
            held.setSoTimeout(10000);
            Socket shopLoad = held.accept();
            Socket memberLoad = held.accept();
            // The screen is destroyed while both requests are still open.
            overview.pause().stop().destroy();
            // Closing the sockets only now makes both loads fail after the screen is gone.
            shopLoad.close();
            memberLoad.close();
            // Any progress dialogs must be dismissed, and the null toast below shows the late
            // failures were not reported.
            waitFor(() -> ShadowDialog.getShownDialogs().stream().noneMatch(Dialog::isShowing));
        } finally {
            StandInServer.start();
        }
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void shopInfoShowsTheShopAndItsBusinessHours() {
        ShopInfoActivity info = Robolectric.buildActivity(ShopInfoActivity.class).setup().get();
        RecyclerView list = info.findViewById(R.id.rv_shop_info);
        waitFor(() -> list.getAdapter() != null);
        List<String> shown = new ArrayList<>();
        for (View row : rows(list)) {
            // Each row is kept as key=value so a single contains check matches both cells
            // together.
            shown.add(text(row, R.id.tv_key) + "=" + text(row, R.id.tv_value));
        }
        assertTrue(shown.toString(), shown.contains(info.getString(R.string.shop_info_fax) + "=0113 496 0124"));
        assertTrue(shown.toString(), shown.contains("Saturday=10:00 - 13:00, 14:00 - 17:00"));
        // A closed day shows the closed label in place of hours.
        assertTrue(shown.toString(), shown.contains("Sunday=" + info.getString(R.string.shop_info_closed)));
    }
}
