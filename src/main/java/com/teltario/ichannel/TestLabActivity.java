/*
 * Activity that only shows the activity_test_lab layout.
 */
package com.teltario.ichannel;

import android.app.Activity;
import android.os.Bundle;

import com.teltario.ichannel.ww.R;

public class TestLabActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        setContentView(R.layout.activity_test_lab);
    }
}
