/*
 * Full-screen ZXing camera scanner. The camera runs between onResume and onPause. Decoded text
 * arrives in handleResult and goes through openScanResult, which sorts it into an IMEI or a serial
 * number extra for ScanResultActivity, or discards it. awaitingResult ties these steps together:
 * it is set when a result screen opens, blocks further results, and is cleared on the next
 * onResume.
 */
package com.teltario.ichannel.barcodescanner;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.teltario.ichannel.BaseActivity;
import com.teltario.ichannel.util.WindowStyler;
import com.teltario.ichannel.ww.R;
import com.google.zxing.Result;

import me.dm7.barcodescanner.zxing.ZXingScannerView;

/**
 * Full-screen barcode scanner for an IMEI or a serial number. A decoded code, or the "enter
 * manually" button, opens the result form. Subclasses open their own result screens by overriding
 * openScanResult and editResult.
 */
public class FullScannerActivity extends BaseActivity implements ZXingScannerView.ResultHandler {

    /**
     * Built in onCreate and placed in the layout frame; the lifecycle methods start and stop its
     * camera.
     */
    protected ZXingScannerView scannerView;
    /**
     * Set when a result screen has been opened, so no second one is opened before this screen
     * comes back to the front. onResume clears it.
     */
    protected boolean awaitingResult = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_full_scanner);
        setupToolbar();

        ViewGroup contentFrame = (ViewGroup) findViewById(R.id.scanner_content_frame);
        scannerView = new ZXingScannerView(this);
        contentFrame.addView(scannerView);

        // Asked only after the view exists, so onResume can start the camera whenever the answer
        // comes.
        requestForCameraPermission();
    }

    public void setupToolbar() {
        WindowStyler.applyWindowStyle(this);
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(R.string.scan_bar_code);
        setSupportActionBar(toolbar);

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
    }

    /**
     * Asks only when the camera permission is not yet granted. The permission dialog pauses this
     * screen, so onResume starts the camera once it is answered.
     */
    private void requestForCameraPermission() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            // The answer gets no separate handling; onResume, which follows the dialog, starts the
            // camera.
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, 1);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The camera is opened here and released in onPause, so it is held only while the
        // scanner is in the foreground.
        scannerView.setResultHandler(this);
        scannerView.startCamera();
        // Clearing the flag here lets a new scan open a result screen once the user is back.
        awaitingResult = false;
    }

    @Override
    public void onPause() {
        super.onPause();
        scannerView.stopCamera();
    }

    /**
     * The decoded text is passed on unchanged. The scanner view stops delivering results until
     * resumeCameraPreview is called.
     */
    @Override
    public void handleResult(Result rawResult) {
        if (awaitingResult) {
            return;
        }
        openScanResult(rawResult.getText());
    }

    /**
     * An all-digit code counts as an IMEI only at exactly 15 digits; any other all-digit length is
     * dropped and the camera resumes. Any other text is passed on as a serial number. A null
     * result still opens the form, with every field empty.
     */
    public void openScanResult(String resultText) {
        awaitingResult = true; // to prevent on resume
        Intent intent = new Intent(this, ScanResultActivity.class);
        if (resultText != null) {
            // For example, "356938035643809" has 15 digits and becomes the IMEI extra, "12345" is
            // dropped, and "SN-42A" becomes SeriesNumber. An empty string fails "\\d+" and is sent
            // as an empty serial number.
            if (resultText.matches("\\d+")) {
                if (resultText.length() != 15) {
                    awaitingResult = false;
                    // Restarts result delivery, which stopped once this result was decoded.
                    scannerView.resumeCameraPreview(this);
                    return;
                }
                intent.putExtra("IMEI", resultText);
            } else {
                intent.putExtra("SeriesNumber", resultText);
            }
        }
        startActivity(intent);
    }

    /**
     * Target of the "enter manually" button (android:onClick in the layout): opens the form
     * empty.
     */
    public void editResult(View view) {
        awaitingResult = true; // to prevent on resume
        Intent intent = new Intent(this, ScanResultActivity.class);
        startActivity(intent);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The toolbar's up arrow closes the scanner.
            case android.R.id.home:
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }
}
