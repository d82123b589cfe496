/*
 * Hands a scanned code to PPScanResultActivity and picks the extra by its content. A string of
 * exactly 15 digits goes as "IMEI", a string with any non-digit goes as "SeriesNumber", and a null
 * string opens the screen with no extras.
 */
package com.teltario.ichannel.aa.pp;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.teltario.ichannel.barcodescanner.FullScannerActivity;

public class PPFullScannerActivity extends FullScannerActivity {

    @Override
    public void openScanResult(String s){
        awaitingResult =true; // to prevent on resume
        // check if is IMEI
        Intent intent = new Intent(this, PPScanResultActivity.class);
        // A null scan skips both branches, so the result screen opens empty, the same as
        // editResult.
        if(s!=null) {
            if (s.matches("\\d+")) { // if is IMEI
                if (s.length() == 15) {
                    intent.putExtra("IMEI", s);
                } else {
                    // All-digit codes of other lengths, such as 14 digits, are rejected here: the
                    // flag is cleared and the preview restarts, so scanning continues on this
                    // screen.
                    awaitingResult = false;
                    scannerView.resumeCameraPreview(this);
                    return;
                }
            } else { // is other barcode otherwise
                intent.putExtra("SeriesNumber", s);

            }
        }
        startActivity(intent);
    }
    @Override
    public void editResult(View v){
        awaitingResult =true; // to prevent on resume
        Intent intent = new Intent(this, PPScanResultActivity.class);
        startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
    }

}
