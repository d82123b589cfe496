/*
 * Takes the text decoded by the inherited barcode scanner and opens the inventory result form with
 * it. A digits-only result counts as an IMEI and is passed only when it has exactly 15 digits; a
 * shorter or longer number is dropped and the camera keeps scanning. Any other non-null text is
 * passed as a series number. Closing through the toolbar's up button notifies the Flutter channel
 * when one exists.
 */
package com.teltario.ichannel.aa.inventory;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import com.teltario.ichannel.barcodescanner.FullScannerActivity;
import com.teltario.ichannel.home.flutter.IChannelFlutterHelper;

public class InventoryFullScannerActivity extends FullScannerActivity  {


    @Override
    public void openScanResult(String resultText) {

        // Set before the result form is launched, and set back to false on the branch that rejects
        // the scan.
        awaitingResult = true;

        Intent i = new Intent(this, InventoryScanResultActivity.class);

        if (resultText != null) {
            // For example, "12345" is all digits but only 5 long, so no screen opens and the
            // preview resumes for a new scan.
            if (resultText.matches("\\d+")) {
                // IMEI
                if (resultText.length() != 15) {
                    awaitingResult = false;
                    scannerView.resumeCameraPreview(this);
                    return;
                }
                i.putExtra("IMEI", resultText);
            } else {
                // Any text with a non-digit character, such as "AB12", goes to the series number
                // field unchecked; a null result opens the form with no extras.
                i.putExtra("SeriesNumber", resultText);
            }
        }

        startActivity(i);

    }

    @Override
    public void editResult(View view) {
        // Opens the same result form with no extras, so the user types the values by hand.
        awaitingResult = true;
        Intent i = new Intent(this, InventoryScanResultActivity.class);
        startActivity(i);

    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        switch (item.getItemId()) {
            case android.R.id.home:
                // Tells the Flutter side that the scan page is closing, before this activity
                // finishes. Started from the native hub, no Flutter channel exists.
                if (IChannelFlutterHelper.methodChannel != null)
                    IChannelFlutterHelper.methodChannel.invokeMethod("closeScanPage", "");
                finish();
                return true;

            default:
                return super.onOptionsItemSelected(item);
        }
    }

}
