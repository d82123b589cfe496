/*
 * Shows the member scan overview layout; onCreate only inflates activity_scan_overview_member and
 * keeps no further state.
 */
package com.teltario.ichannel.myshop;

import android.os.Bundle;

import com.teltario.ichannel.BaseActivity;
import com.teltario.ichannel.ww.R;

public class ScanOverviewMemberActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scan_overview_member);
    }
}
