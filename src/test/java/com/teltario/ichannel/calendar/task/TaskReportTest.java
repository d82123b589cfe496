/*
 * Drives the task-report screens through Robolectric against StandInServer. In the first test,
 * MissionActivity lists the assignments and a row click starts MissionTaskActivity. The task's
 * view button there starts MissionUploadActivity, whose confirmed submit starts UploadService with
 * the picked photos and the note. The second test hands UploadService the same kind of intent
 * while the server is stopped, checks that the work lands in the TaskUploadDbHelper queue, and
 * then lets a MainActivity start send it once the server is back. The state shared between steps
 * is TaskManager's singleton assignments and the process-wide upload queue, which setUp and
 * tearDown release.
 */
package com.teltario.ichannel.calendar.task;

import static com.teltario.ichannel.StandInTestRunner.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ClipData;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.teltario.ichannel.StandInTestRunner;
import com.teltario.ichannel.account.TestSession;
import com.teltario.ichannel.home.MainActivity;
import com.teltario.ichannel.service.UploadService;
import com.teltario.ichannel.standin.StandInServer;
import com.teltario.ichannel.standin.TaskReportState;
import com.teltario.ichannel.webservice.database.TaskUploadDbHelper;
import com.teltario.ichannel.ww.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.Serializable;
import java.util.LinkedList;
import java.util.List;

/**
 * Today's task report against the stand-in server: today's assignments, one assignment's tasks,
 * photos and a note added to a task and uploaded with the server time, and a failed upload kept
 * in the queue until the next sync.
 */
@RunWith(StandInTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TaskReportTest {

    /**
     * Set in setUp and used for the content resolver, the cache directory and the application
     * shadow that records started services.
     */
    private Application app;

    @Before
    public void setUp() {
        // Reset comes before the sign-in so that the session is created on the server's fresh seed
        // data and not on what an earlier test left.
        StandInServer.reset();
        app = RuntimeEnvironment.getApplication();
        // Both automatic time settings are written as 1 (on) into the global settings that the
        // application's content resolver serves, before any activity is built.
        Settings.Global.putInt(app.getContentResolver(), Settings.Global.AUTO_TIME, 1);
        Settings.Global.putInt(app.getContentResolver(), Settings.Global.AUTO_TIME_ZONE, 1);
        // Every activity built later runs under this session, so the sign-in must come after the
        // reset and before the first buildActivity.
        TestSession.signIn("amy.chen", "Sales2024");
        // The queue is a process-wide singleton; each test has a new data dir.
        TaskUploadDbHelper.getDb(app).releaseDb();
    }

    @After
    public void tearDown() {
        // The second test stops the server; starting it here keeps a test that fails between stop
        // and start from leaving later tests without a server.
        StandInServer.start();
        // Released again so the next test opens the queue in its own new data directory instead of
        // reusing this test's handle.
        TaskUploadDbHelper.getDb(app).releaseDb();
    }

    @Test
    public void photosAndANoteAddedToATaskReachTheServerAndRaiseItsPhotoCount() throws IOException {
        // setup() runs create, start and resume, so the assignment load begins here and finishes
        // asynchronously.
        MissionActivity missions = Robolectric.buildActivity(MissionActivity.class).setup().get();
        RecyclerView list = missions.findViewById(R.id.missionList);
        // The adapter fills only after the load returns, hence the wait; four items is the count
        // the seed data produces.
        waitFor(() -> list.getAdapter().getItemCount() == 4);
        // Row 1 starts at (0/2) and must read (1/2) by the end of the test, after one of its tasks
        // has been uploaded.
        assertEquals("(0/2)", text(row(list, 1), R.id.progress));
        // The click only records a start intent in the shadow; the next activity is built from
        // that intent by hand below.
        row(list, 1).performClick();
        // A flag left by an earlier upload that has finished: the task shows its check, not a spinner.
        TaskManager.getInstance().getAssignments().get(0).missionList.get(0).taskList.get(0).isUploading = true;

        // Building from the captured intent gives MissionTaskActivity the same extras the click
        // put in, so it shows the chosen assignment's tasks.
        MissionTaskActivity tasks = Robolectric.buildActivity(MissionTaskActivity.class,
                shadowOf(missions).getNextStartedActivity()).setup().get();
        // The task list is looked up inside R.id.root because rcView is the id MissionView also
        // uses in the box built below.
        RecyclerView taskRows = tasks.findViewById(R.id.root).findViewById(R.id.rcView);
        assertEquals("Put up the launch poster at the entrance", text(row(taskRows, 0), R.id.taskDesc));
        assertEquals(android.view.View.VISIBLE, row(taskRows, 0).findViewById(R.id.check).getVisibility());
        // A laid-out mission view bound again to the other assignment shows that one's task.
        LinearLayout box = new LinearLayout(tasks);
        MissionView rebound = new MissionView(tasks, box);
        rebound.bind(0, 0);
        RecyclerView reboundRows = box.findViewById(R.id.rcView);
        // Laying the list out once creates its view holders; the later bind(1, 0) must then
        // replace the rows already shown, which is what the next assertion checks.
        row(reboundRows, 0);
        rebound.bind(1, 0);
        assertEquals("Set up the tent cards by the demo units", text(row(reboundRows, 0), R.id.taskDesc));
        // This button starts MissionUploadActivity for task 0, again captured from the shadow
        // rather than launched.
        row(taskRows, 0).findViewById(R.id.view).performClick();

        MissionUploadActivity upload = Robolectric.buildActivity(MissionUploadActivity.class,
                shadowOf(tasks).getNextStartedActivity()).setup().get();
        RecyclerView pics = upload.findViewById(R.id.picView);
        // The picker is started for a result, so the test reads it with
        // getNextStartedActivityForResult and answers it with receiveResult.
        row(pics, 0).findViewById(R.id.addPic).performClick();
        ShadowActivity.IntentForResult picker = shadowOf(upload).getNextStartedActivityForResult();
        Intent picked = new Intent();
        // Two photos arrive through ClipData, the first via newRawUri and the second added as a
        // further item, as a multi-select picker returns them.
        picked.setClipData(ClipData.newRawUri("", photo("a")));
        picked.getClipData().addItem(new ClipData.Item(photo("b")));
        shadowOf(upload).receiveResult(picker.intent, Activity.RESULT_OK, picked);
        // Three items: the two picked photos plus one more, position 0 being the cell where addPic
        // was found.
        assertEquals(3, pics.getAdapter().getItemCount());
        ((EditText) upload.findViewById(R.id.desc)).setText("Poster is up");
        upload.findViewById(R.id.submit).performClick();
        // Submit first shows a confirming AlertDialog; the upload starts only after its positive
        // button is pressed.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The upload screen finishes once the work has been handed to the service.
        waitFor(upload::isFinishing);

        // Robolectric records startService calls without running the service, so the recorded
        // intent is replayed into a built UploadService below.
        Intent work = shadowOf(app).getNextStartedService();
        // The time sent along must have the form yyyy/MM/dd HH:mm:ss; only the pattern is checked,
        // because the value comes from the server clock.
        assertTrue(work.getStringExtra("serverTime").matches("\\d{4}/\\d\\d/\\d\\d \\d\\d:\\d\\d:\\d\\d"));
        Robolectric.buildService(UploadService.class, work).create().startCommand(0, 1);
        // Two reports, one per photo, and an empty set of uploading task numbers together mean the
        // whole batch was sent and the service cleared its flag.
        waitFor(() -> reports().size() == 2 && TaskManager.getInstance().getUploadingTaskNos().isEmpty());

        for (TaskReportState.Report r : reports()) {
            // Each report carries the same task number and note, with batch size 2 because both
            // photos went up in one submission.
            assertEquals("70011 Poster is up 2", r.taskNo + " " + r.comment + " " + r.batchSize);
            // The stored file referenced by the report's GUID must have content, proving the JPEG
            // bytes were sent and not just the metadata.
            assertTrue(StandInServer.state().file(r.fileGuid).data.length > 0);
        }
        // The finish broadcast reloads the tasks, whose photos now come from the server's URLs.
        RecyclerView gallery = row(taskRows, 0).findViewById(R.id.rc_shop_deco_gallery);
        // The gallery is read from the original task list, which must have reloaded from the
        // server for its count to reach 2.
        waitFor(() -> gallery.getAdapter().getItemCount() == 2);
        waitFor(() -> "(1/2)".equals(text(row(list, 1), R.id.progress)));
    }

    @Test
    public void anUploadFailedWithTheServerDownIsQueuedAndSentOnTheNextSync() throws IOException {
        // Loading the assignments fills TaskManager, which the service needs because uploadIntent
        // names its task only by indexes into those lists.
        MissionActivity missions = Robolectric.buildActivity(MissionActivity.class).setup().get();
        waitFor(() -> TaskManager.getInstance().getAssignments().size() == 2);
        // Stopped after the load so that only the upload fails.
        StandInServer.stop();

        Robolectric.buildService(UploadService.class, uploadIntent("Second visit", photo("c")))
                .create().startCommand(0, 1);
        TaskUploadDbHelper queue = TaskUploadDbHelper.getDb(app);
        // One row in the task_upload table plus an empty uploading set means the attempt ended and
        // the work was kept rather than dropped.
        waitFor(() -> queue.getCount("task_upload") == 1
                && TaskManager.getInstance().getUploadingTaskNos().isEmpty());
        // Nothing reached the server while it was down.
        assertTrue(reports().isEmpty());

        // The restarted stand-in starts from its seed: sign in again.
        StandInServer.start();
        TestSession.signIn("amy.chen", "Sales2024");
        // As Android does, binding UploadService (MainActivity does) hands over its LocalBinder.
        ComponentName service = new ComponentName(app, UploadService.class);
        shadowOf(app).setComponentNameAndServiceForBindService(service,
                Robolectric.setupService(UploadService.class).onBind(new Intent().setComponent(service)));
        // Building MainActivity binds the service registered above, and through that binding the
        // queued upload is sent.
        Robolectric.buildActivity(MainActivity.class).setup();
        // The report arriving and the queue emptying are both required, so a send that also leaves
        // the row queued would fail here.
        waitFor(() -> reports().size() == 1 && queue.getCount("task_upload") == 0);
        assertEquals("70012 Second visit", reports().get(0).taskNo + " " + reports().get(0).comment);
    }

    /** What MissionUploadActivity hands UploadService for the second task of today's first shop. */
    private Intent uploadIntent(String desc, Uri photo) {
        // A LinkedList is used because Bundle.putSerializable needs a Serializable, which
        // LinkedList is, and List itself is not.
        List<Uri> photos = new LinkedList<>();
        photos.add(photo);
        Bundle bundle = new Bundle();
        bundle.putSerializable("photoList", (Serializable) photos);
        // The indexL1, indexL2 and indexL3 values 0, 0 and 1 select the second task of the first
        // mission of the first assignment in TaskManager.
        return new Intent(app, UploadService.class).putExtra("type", 0).putExtra("desc", desc)
                .putExtra("indexL1", 0).putExtra("indexL2", 0).putExtra("indexL3", 1)
                .putExtra("serverTime", "2024/03/18 10:00:00").putExtra("bundle", bundle);
    }

    /** A small JPEG as the camera or the picker leaves it. */
    private Uri photo(String name) throws IOException {
        // A 64 by 48 bitmap filled with one colour and compressed as JPEG at quality 90 is enough
        // to give the upload real, non-empty bytes.
        Bitmap bitmap = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.rgb(40, 120, 200));
        // The file name comes from the argument, so calls with the same name overwrite one another
        // in the cache directory.
        File file = new File(app.getCacheDir(), name + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return Uri.fromFile(file);
    }

    private static List<TaskReportState.Report> reports() {
        // Read from the server state on every call, so a waitFor that polls this sees reports as
        // they arrive.
        return TaskReportState.of(StandInServer.state()).reports();
    }

    private static android.view.View row(RecyclerView list, int position) {
        // measure(0, 0) gives unspecified specs; the layout to 1080 by 4000 then creates holders,
        // since findViewHolderForAdapterPosition returns null for positions that have none, and
        // itemView would then throw.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 4000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(android.view.View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }
}
