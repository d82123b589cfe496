/*
 * Robolectric tests that drive dealer programs as one signed-in dealer: the list activity with its
 * two tab fragments, a program's detail opened from a row, and the upload page for a memo and
 * photos. Before each test the StandInServer is reset and signed into, and its state is wrapped in
 * a DealerState through which the tests read join entries and stored uploads on the server side.
 * Opening a program records a click date, joining it records a reply date, each photo is uploaded
 * as soon as it is added, and submitting stores the memo and the photo count. Server calls finish
 * off the main thread, so the tests wait with waitFor. After the server is stopped and started
 * again, the session and the DealerState have to be created again.
 */
package com.teltario.ichannel.welvoria;

import static com.teltario.ichannel.StandInTestRunner.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.teltario.ichannel.StandInTestRunner;
import com.teltario.ichannel.account.TestSession;
import com.teltario.ichannel.calendar.PicRcView;
import com.teltario.ichannel.standin.DealerState;
import com.teltario.ichannel.standin.StandInServer;
import com.teltario.ichannel.webservice.item.welvoria.WelvoRia;
import com.teltario.ichannel.ww.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

import welvoria.ReplyWelvoRiaFragment;
import welvoria.WelvoRiaFragment;

/**
 * Dealer programs as a GB dealer (oliver.grant) uses them: both list tabs, a program's detail,
 * joining it, adding a memo and photos and submitting them.
 */
@RunWith(StandInTestRunner.class)
public class DealerProgramTest {
    /**
     * Used both to sign in and as the key for join entries in DealerState.
     */
    private static final String USER = "oliver.grant";

    /**
     * Not final: it is replaced after a server restart, which seeds a new state.
     */
    private DealerState dealer;

    @Before
    public void setUp() {
        StandInServer.reset();
        TestSession.signIn(USER, "Manager#77");
        // Built after the sign-in, from the state of the server that is now running.
        dealer = DealerState.of(StandInServer.state());
    }

    /** The program list of one tab, once it has loaded. */
    private static RecyclerView list(WelvoRiaActivity activity, Class<? extends Fragment> tab) {
        // The tab is found by fragment class, not by tab position; the lookup fails if that
        // fragment has no view yet.
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (tab.isInstance(f)) {
                RecyclerView list = f.getView().findViewById(R.id.rc_dealer_program);
                // Waits until at least one row has loaded, then lays the list out so that
                // getChildAt returns rows.
                waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
                list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
                list.layout(0, 0, 1080, 4000);
                return list;
            }
        }
        throw new AssertionError("no tab " + tab.getSimpleName());
    }

    private static String title(RecyclerView list, int row) {
        // Uses the child index, so it works only for rows that the 4000-pixel layout placed on
        // screen.
        return ((TextView) list.getChildAt(row).findViewById(R.id.tv_dealer_list_title)).getText().toString();
    }

    /** Opens the detail of a program as a tap on its row in the all-programs tab does. */
    private DealerContentActivity openProgram(int row) {
        WelvoRiaActivity programs = Robolectric.buildActivity(WelvoRiaActivity.class).setup().get();
        list(programs, WelvoRiaFragment.class).getChildAt(row).findViewById(R.id.cl_parent).performClick();
        // Read from the application's shadow, so the intent is found whichever context the row's
        // click starts it from.
        Intent detail = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return Robolectric.buildActivity(DealerContentActivity.class, detail).setup().get();
    }

    /** A photo as the camera or the gallery would hand it over. */
    private static Uri photo(String name) throws IOException {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // A 64 by 48 JPEG at quality 90 is enough for a decodable photo file with a file: URI.
            Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return Uri.fromFile(file);
    }

    /** A photo handed to the upload page as its camera result. */
    private static void takePhoto(DealerUploadPhotoActivity upload, String name) throws IOException {
        // The camera result intent is empty, so the photo reaches the page through the static
        // PicRcView.photoUri, which it reads when request code 1 comes back.
        PicRcView.photoUri = photo(name);
        upload.onActivityResult(1, Activity.RESULT_OK, new Intent());
    }

    @Test
    public void listShowsAllProgramsAndMyJoinedOnes() {
        WelvoRiaActivity programs = Robolectric.buildActivity(WelvoRiaActivity.class).setup().get();
        TabLayout tabs = programs.findViewById(R.id.ty_dealer_tabs);
        assertEquals(programs.getString(R.string.dp_tab_program_list), tabs.getTabAt(0).getText().toString());
        assertEquals(programs.getString(R.string.dp_tab_my_program), tabs.getTabAt(1).getText().toString());
        RecyclerView all = list(programs, WelvoRiaFragment.class);
        // The all-programs tab holds all three seeded programs; the joined tab below holds one.
        assertEquals(3, all.getAdapter().getItemCount());
        assertEquals("Spring laptop display contest", title(all, 0));
        RecyclerView mine = list(programs, ReplyWelvoRiaFragment.class);
        assertEquals(1, mine.getAdapter().getItemCount());
        // Only the end of the title is checked, so any text the row puts before the program name
        // does not matter.
        assertTrue(title(mine, 0).endsWith("Back to school"));
    }

    @Test
    public void openingAProgramWithoutJoinEntryRecordsTheClick() {
        assertNull(dealer.joinText(USER, 301, "clickDate"));
        DealerContentActivity detail = openProgram(0);
        assertEquals("Spring laptop display contest", ((TextView) detail.findViewById(R.id.tv_dp_content_title)).getText().toString());
        // Both conditions are needed: the memo button appears and the click date is stored by
        // separate steps.
        waitFor(() -> detail.findViewById(R.id.btn_dealer_add_memo).getVisibility() == View.VISIBLE
                && dealer.joinText(USER, 301, "clickDate") != null);
        // Opening a program sets no reply date; only joining does, as the join test shows.
        assertNull(dealer.joinText(USER, 301, "replyDate"));
        // The upload page opened with the program as listed, before its join entry was made, has
        // nothing to submit the memo to.
        DealerUploadPhotoActivity upload = Robolectric.buildActivity(DealerUploadPhotoActivity.class, detail.getIntent()).setup().get();
        ((EditText) upload.findViewById(R.id.ed_memo)).setText("Window display ready");
        upload.findViewById(R.id.tv_upload).performClick();
        // Still open means the submit did not go through.
        assertFalse(upload.isFinishing());
    }

    @Test
    public void joinAddMemoAndPhotosThenSubmit() throws IOException {
        DealerContentActivity detail = openProgram(0);
        waitFor(() -> dealer.joinText(USER, 301, "clickDate") != null);
        Button join = detail.findViewById(R.id.btn_dealer_content);
        // A join that cannot reach the server is reported, and the next tap joins again.
        StandInServer.stop();
        try {
            join.performClick();
            waitFor(() -> detail.getString(R.string.cannot_connect_to_server_err).equals(ShadowToast.getTextOfLatestToast()));
        } finally {
            StandInServer.start();
        }
        // The restarted server is seeded anew.
        TestSession.signIn(USER, "Manager#77");
        dealer = DealerState.of(StandInServer.state());
        join.performClick();
        waitFor(() -> dealer.joinText(USER, 301, "replyDate") != null
                && detail.getString(R.string.dp_btn_add_memo_photo).equals(join.getText().toString()));

        // The third tap on that button now opens the upload page, flagged as joined.
        join.performClick();
        Intent uploadIntent = shadowOf(detail).getNextStartedActivity();
        assertTrue(uploadIntent.getBooleanExtra("isJoined", false));
        DealerUploadPhotoActivity upload = Robolectric.buildActivity(DealerUploadPhotoActivity.class, uploadIntent).setup().get();
        ((EditText) upload.findViewById(R.id.ed_memo)).setText("Window display ready");
        // "Window display ready" is 20 characters, against a limit of 4000.
        assertEquals("(20/4000)", ((TextView) upload.findViewById(R.id.tv_momo_hint)).getText().toString());
        RecyclerView grid = upload.findViewById(R.id.dealer_picView);
        // A camera result whose target was lost with the app's process adds and sends nothing.
        PicRcView.photoUri = null;
        // With no target the result adds nothing to the grid and sends nothing to the server.
        upload.onActivityResult(1, Activity.RESULT_OK, new Intent());
        // the server keeps a photo before the app has its answer: wait for the grid as well
        takePhoto(upload, "front.jpg");
        // The grid counts the photos plus one add cell, so one photo gives 2.
        waitFor(() -> dealer.uploads.size() == 1 && grid.getAdapter().getItemCount() == 2);
        takePhoto(upload, "side.jpg");
        waitFor(() -> dealer.uploads.size() == 2 && grid.getAdapter().getItemCount() == 3);
        assertEquals(3, grid.getAdapter().getItemCount());
        // Two photos picked together from the gallery are both uploaded.
        grid.measure(0, 0);
        grid.layout(0, 0, 1080, 4000);
        grid.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.addPic).performClick();
        Intent picked = new Intent();
        // A multi-select gallery returns its picks as ClipData items, here two of them.
        picked.setClipData(ClipData.newRawUri("", photo("top.jpg")));
        picked.getClipData().addItem(new ClipData.Item(photo("back.jpg")));
        // The result goes to the request that the add cell's tap started.
        shadowOf(upload).receiveResult(shadowOf(upload).getNextStartedActivityForResult().intent, Activity.RESULT_OK, picked);
        // The grid already shows both while the second is still on its way: wait for its answer.
        waitFor(() -> ((List<?>) ReflectionHelpers.getField(upload, "fileList")).size() == 4);
        assertEquals(4, dealer.uploads.size());
        // Four photos plus the add cell.
        assertEquals(5, grid.getAdapter().getItemCount());

        upload.findViewById(R.id.tv_upload).performClick();
        // The page finishes only after the submit succeeds, so the server has the memo and the
        // photos by then.
        waitFor(upload::isFinishing);
        assertEquals("Window display ready", dealer.joinText(USER, 301, "memo"));
        assertEquals(4, dealer.joinPhotoCount(USER, 301));

        Intent result = shadowOf(upload).getResultIntent();
        assertEquals(Activity.RESULT_OK, shadowOf(upload).getResultCode());
        // The upload's result is passed to the detail under request code 1, which makes it show
        // the new memo and photos.
        detail.onActivityResult(1, Activity.RESULT_OK, result);
        waitFor(() -> "Window display ready".equals(((TextView) detail.findViewById(R.id.tv_dp_user_memo)).getText().toString()));
        assertEquals(4, ((RecyclerView) detail.findViewById(R.id.rc_pics_gallery)).getAdapter().getItemCount());
        // The updated program travels back under the extra "DPITEM", holding all four photos in
        // its first join entry.
        assertEquals(4, ((WelvoRia) result.getSerializableExtra("DPITEM")).getJoinList().get(0).getFileList().size());

        WelvoRiaActivity programs = Robolectric.buildActivity(WelvoRiaActivity.class).setup().get();
        // A fresh list now shows the newly joined program next to the seeded one.
        assertEquals(2, list(programs, ReplyWelvoRiaFragment.class).getAdapter().getItemCount());
    }

    @Test
    public void aFailedUploadIsReportedAndLeavesNoPhoto() throws IOException {
        DealerContentActivity detail = openProgram(0);
        waitFor(() -> dealer.joinText(USER, 301, "clickDate") != null);
        detail.findViewById(R.id.btn_dealer_content).performClick();
        waitFor(() -> dealer.joinText(USER, 301, "replyDate") != null);
        detail.findViewById(R.id.btn_dealer_content).performClick();
        DealerUploadPhotoActivity upload = Robolectric.buildActivity(DealerUploadPhotoActivity.class,
                shadowOf(detail).getNextStartedActivity()).setup().get();

        // Ending the user's sessions makes the next upload fail.
        StandInServer.state().closeSessions(USER);
        takePhoto(upload, "front.jpg");
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        assertEquals("File Upload Filed!", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        // Only the add cell remains, so the failed photo was not added to the grid.
        assertEquals(1, ((RecyclerView) upload.findViewById(R.id.dealer_picView)).getAdapter().getItemCount());
    }
}
