/*
 * Exercises the sale-registration flow. FullScannerActivity turns a scanned code into a
 * ScanResultActivity launch. The form checks the number and sends the sale to StandInServer, and
 * rows left unsent in DataBaseHelper are uploaded later from the home screen through
 * UploadService. setUp resets the server, releases the database singletons, switches on automatic
 * time, grants camera and location, signs in, empties the local sale table and registers
 * UploadService's binder. Results are checked locally through unsentRows and on the server through
 * records.
 */
package com.teltario.ichannel.barcodescanner;

import static com.teltario.ichannel.StandInTestRunner.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.database.Cursor;
import android.provider.Settings;
import android.widget.EditText;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.teltario.ichannel.StandInTestRunner;
import com.teltario.ichannel.account.TestSession;
import com.teltario.ichannel.home.MainActivity;
import com.teltario.ichannel.service.UploadService;
import com.teltario.ichannel.standin.SalesState;
import com.teltario.ichannel.standin.StandInServer;
import com.teltario.ichannel.util.IchannelUtil;
import com.teltario.ichannel.webservice.database.DataBaseHelper;
import com.teltario.ichannel.webservice.database.OfflineDbHelper;
import com.teltario.ichannel.ww.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** Scanning a sold device, registering the sale and uploading it. */
@RunWith(StandInTestRunner.class)
public class ScanSaleTest {

    private Application app;

    @Before
    public void setUp() {
        StandInServer.reset();
        app = RuntimeEnvironment.getApplication();
        // The app's databases are singletons; start each test on the signed-in account's files.
        DataBaseHelper.getDb(app).releaseDb();
        OfflineDbHelper.getDb(app).releaseDb();
        Settings.Global.putInt(app.getContentResolver(), Settings.Global.AUTO_TIME, 1);
        Settings.Global.putInt(app.getContentResolver(), Settings.Global.AUTO_TIME_ZONE, 1);
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        TestSession.signIn("amy.chen", "Sales2024");
        DataBaseHelper db = DataBaseHelper.getDb(app);
        // Deleting every row by its id field leaves the sale table empty, so unsentRows and the
        // duplicate test's row count start at zero.
        Cursor rows = db.getData(null, null, null);
        while (rows.moveToNext()) {
            db.delete(rows.getString(rows.getColumnIndexOrThrow(DataBaseHelper.ID_FIELD)));
        }
        rows.close();
        // As Android does, binding UploadService (the home screen) hands over its LocalBinder.
        ComponentName upload = new ComponentName(app, UploadService.class);
        // Registers the binder returned by a real UploadService, so a bindService call from the
        // home screen connects to it.
        shadowOf(app).setComponentNameAndServiceForBindService(upload,
                Robolectric.setupService(UploadService.class).onBind(new Intent().setComponent(upload)));
    }

    /**
     * Parses the server's records for the account into JSON objects in the server's order; tests
     * take their new sales from the end of the list.
     */
    private static List<JsonObject> records() {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : JsonParser.parseString(SalesState.of(StandInServer.state()).recordsJson("amy.chen")).getAsJsonArray()) {
            list.add(e.getAsJsonObject());
        }
        return list;
    }

    private ScanResultActivity openForm(String imei) {
        // The form receives the number in the IMEI extra, the same extra the scanner uses.
        Intent intent = new Intent(app, ScanResultActivity.class).putExtra("IMEI", imei);
        return Robolectric.buildActivity(ScanResultActivity.class, intent).setup().get();
    }

    /** Answers every buyer-profile group, so saving goes straight to the lookup. */
    private static void fillProfile(ScanResultActivity form) {
        // One option per profile group; the sale sent later shows gender option 2 as BuyerGender 2
        // and the two factor clicks as PurchaseIntentions "1,5".
        form.findViewById(R.id.buyer_gender_2).performClick();
        form.findViewById(R.id.buyer_age_3).performClick();
        form.findViewById(R.id.ProductInfoMedia_4).performClick();
        form.findViewById(R.id.factor_1).performClick();
        form.findViewById(R.id.factor_5).performClick();
    }

    private int unsentRows() {
        // Counts rows whose upload column is 0, the sales stored on the device but not yet sent.
        Cursor c = DataBaseHelper.getDb(app).getData("upload = ?", new String[]{"0"}, null);
        int n = c.getCount();
        c.close();
        return n;
    }

    private static Intent scan(FullScannerActivity scanner, String text) {
        // Feeds the text to the scanner as if the camera had decoded it; returns the next started
        // intent, or null when the scanner opened nothing.
        scanner.handleResult(new Result(text, null, null, BarcodeFormat.QR_CODE));
        return shadowOf(scanner).getNextStartedActivity();
    }

    @Test
    public void scanOpensTheFormForAnImeiOrASerialNumber() {
        ActivityController<FullScannerActivity> controller = Robolectric.buildActivity(FullScannerActivity.class).setup();
        FullScannerActivity scanner = controller.get();
        // A 15-digit code of digits only is taken as an IMEI and passed in the IMEI extra.
        Intent imei = scan(scanner, "356938035643809");
        assertEquals(ScanResultActivity.class.getName(), imei.getComponent().getClassName());
        assertEquals("356938035643809", imei.getStringExtra("IMEI"));

        // While the form is open no second one opens; coming back re-arms the scanner.
        assertNull(scan(scanner, "490154203237518"));
        // Pausing and resuming the activity is what re-arms the scanner after the form.
        controller.pause().resume();
        // An all-digit code of another length is no IMEI: the camera goes on scanning.
        assertNull(scan(scanner, "35693803564380"));
        // A code containing letters is passed as SeriesNumber, with no IMEI extra.
        Intent sn = scan(scanner, "M3NXKD543210");
        assertEquals("M3NXKD543210", sn.getStringExtra("SeriesNumber"));
        assertNull(sn.getStringExtra("IMEI"));
    }

    @Test
    public void aSaleIsCheckedStoredUploadedAndReported() {
        // The form opens with 14 digits, one short of an IMEI.
        ScanResultActivity form = openForm("35693803564380");
        EditText imei = form.findViewById(R.id.imei);
        fillProfile(form);
        shadowOf(form).clickMenuItem(R.id.save);
        // 14 digits: refused on the spot, nothing looked up or stored.
        assertNotNull(imei.getError());
        // No dialog at all shows that no lookup started.
        assertNull(ShadowDialog.getLatestDialog());

        imei.setText("356938035643809");
        ((EditText) form.findViewById(R.id.remark)).setText("display unit");
        shadowOf(form).clickMenuItem(R.id.save);

        // Saving sends in the background; the toast signals that the upload has finished.
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(app.getString(R.string.barcode_upload_success_message_1)
                + app.getString(R.string.barcode_upload_success_message_2), ShadowToast.getTextOfLatestToast());
        assertEquals(101, shadowOf(form).getResultCode());
        assertTrue(form.isFinishing());
        // The saved row is already marked sent, so nothing is left for the home screen to upload.
        assertEquals(0, unsentRows());

        List<JsonObject> records = records();
        // The newest server record is the sale just sent; its fields carry the form's IMEI, remark
        // and profile answers.
        JsonObject sent = records.get(records.size() - 1);
        assertEquals("356938035643809", sent.get("imei").getAsString());
        assertEquals(10, sent.get("statusCode").getAsInt());
        assertEquals("display unit", sent.get("remark").getAsString());
        JsonObject profile = sent.getAsJsonObject("userprofile");
        assertEquals(2, profile.get("BuyerGender").getAsInt());
        assertEquals("1,5", profile.get("PurchaseIntentions").getAsString());
    }

    @Test
    public void aDeviceWithFiveRecordsIsADuplicateAndNotStored() {
        ScanResultActivity form = openForm("353627079284716");
        fillProfile(form);
        // The count is taken before saving so the test can show the duplicate answer added no
        // record.
        int before = records().size();
        shadowOf(form).clickMenuItem(R.id.save);

        waitFor(form::isFinishing);
        // The form finishes with result code 100 and leaves no local row, so a device that already
        // has five records is neither stored nor sent.
        assertEquals(100, shadowOf(form).getResultCode());
        Cursor c = DataBaseHelper.getDb(app).getData(null, null, null);
        assertEquals(0, c.getCount());
        c.close();
        // Waiting for the toast lets the save finish before the final count.
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(before, records().size());
    }

    @Test
    public void aFailedUploadIsKeptAndTheHomeScreenSendsAllUnsentInBatches() {
        ScanResultActivity form = openForm("490154203237518");
        fillProfile(form);
        // The session ends on the server: the upload is refused.
        StandInServer.state().closeSessions("amy.chen");
        shadowOf(form).clickMenuItem(R.id.save);

        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(app.getString(R.string.barcode_upload_failed_message), ShadowToast.getTextOfLatestToast());
        assertEquals(101, shadowOf(form).getResultCode());
        // The refused sale stays behind as one unsent row.
        assertEquals(1, unsentRows());

        // Five more unsent sales wait with it: serial numbers, four unknown, one with its photos.
        DataBaseHelper db = DataBaseHelper.getDb(app);
        // Once the photo reaches the server only its length is compared.
        byte[] photo = {(byte) 0xFF, (byte) 0xD8, 1, 2, 3, (byte) 0xFF, (byte) 0xD9};
        for (int i = 0; i < 5; i++) {
            // Row 0 carries a serial number with both photos; rows 1 to 4 get ZZ00000000 plus i
            // plus X, the four devices the server does not know.
            String sn = i == 0 ? "M3NXKD543210" : "ZZ00000000" + i + "X";
            db.add(sn, i == 0 ? "QW12ER" : "AB12CD", null, null, "2025/06/01 10:00:0" + i, null, -1,
                    "2025/06/01 10:00:0" + i, "b10000000000000000000000000000" + i + "0", "510", 2, "0", "0",
                    i == 0 ? photo : null, i == 0 ? photo : null, "");
        }
        // As the session-expired dialog's sign-in button does, then signed in again.
        IchannelUtil.logoutToSignIn(app);
        TestSession.signIn("amy.chen", "Sales2024");
        // Building the home screen binds UploadService, which sends every unsent row; the six rows
        // are sent in batches.
        Robolectric.buildActivity(MainActivity.class).setup();

        waitFor(() -> unsentRows() == 0);
        List<JsonObject> records = records();
        // Seven records were on the server before; six arrive now, the refused sale plus the five
        // added rows.
        assertEquals(7 + 6, records.size());
        int unknown = 0;
        for (JsonObject r : records.subList(7, records.size())) {
            // Concatenating both fields works because each expected id matches only when the other
            // field is empty.
            String id = r.get("imei").getAsString() + r.get("sn").getAsString();
            if (id.equals("490154203237518")) {
                // amy.chen registered this phone before.
                assertEquals(41, r.get("statusCode").getAsInt());
            } else if (id.equals("M3NXKD543210")) {
                assertEquals(30, r.get("statusCode").getAsInt());
            } else {
                // Unknown devices arrive with an empty image list.
                assertEquals(0, r.getAsJsonArray("imageList").size());
                assertEquals(20, r.get("statusCode").getAsInt());
                unknown++;
            }
        }
        assertEquals(4, unknown);
        // The serial-number sale with photos is expected second to last, which pins its place in
        // the upload order.
        JsonObject withPhotos = records.get(records.size() - 2);
        assertEquals("M3NXKD543210", withPhotos.get("sn").getAsString());
        StringBuilder attributes = new StringBuilder();
        for (JsonElement image : withPhotos.getAsJsonArray("imageList")) {
            String guid = image.getAsJsonObject().get("fileGuid").getAsString();
            // Each image's fileGuid must lead to a stored server file as long as the bytes saved
            // on the device.
            assertEquals(photo.length, StandInServer.state().file(guid).data.length);
            attributes.append(image.getAsJsonObject().get("attribute1").getAsString());
        }
        // The attribute1 labels of the two images must together name both Sticker and Appearance.
        assertTrue(attributes.toString().contains("Sticker") && attributes.toString().contains("Appearance"));
        assertEquals(2, withPhotos.getAsJsonArray("imageList").size());
    }
}
