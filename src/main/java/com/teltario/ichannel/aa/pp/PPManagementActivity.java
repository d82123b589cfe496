package com.teltario.ichannel.aa.pp;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import com.teltario.ichannel.ww.R;

import app.menu.TwoButtonMenuActivity;

public class PPManagementActivity extends TwoButtonMenuActivity {


    /**
     * Replaces the toolbar title with the PP management title and turns on the up arrow. It runs
     * after both buttons are wired.
     */
    private void setupManagementToolbar(){
        Toolbar toolbar = (Toolbar)findViewById(R.id.toolbar);
        toolbar.setTitle(R.string.pp_management);
        setSupportActionBar(toolbar);
        final ActionBar ab = getSupportActionBar();
        if (ab != null) {
            ab.setDisplayHomeAsUpEnabled(true);
        }
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        firstButton.setText(R.string.scan_stock_for_pp);
        secondButton.setText(R.string.pp_information);
        firstButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent createNewIntent = new Intent(PPManagementActivity.this, PPFullScannerActivity.class);
                startActivity(createNewIntent);
            }
        });
        secondButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                Intent createNewIntent = new Intent(PPManagementActivity.this, PPInfoActivity.class);
                startActivity(createNewIntent);
            }
        });
        //Use a custom toolbar to replace the existent one

        setupManagementToolbar();



    }
}
