/*
 * Inventory hub screen whose first button opens the inventory scanner and whose second opens the
 * inventory information pager. Both button labels and click handlers are set in onCreate, and the
 * toolbar with its up button is configured last. Each click starts a new activity and leaves this
 * one on the back stack.
 */
package com.teltario.ichannel.aa.inventory;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import com.teltario.ichannel.ww.R;

import app.menu.TwoButtonMenuActivity;

/**
 * Inventory hub built on TwoButtonMenuActivity's two buttons. The first opens the scanner and the second
 * opens the inventory information pager.
 */
public class InventoryManagementActivity extends TwoButtonMenuActivity {

    /**
     * Titles the toolbar and turns on its up arrow; pressing it is left to the inherited menu
     * handling.
     */
    private void setupToolbar() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(R.string.inventory_management);
        setSupportActionBar(toolbar);

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // firstButton and secondButton are set up only after super.onCreate has run.
        firstButton.setText(R.string.scan_inventory);
        secondButton.setText(R.string.inventory_information);

        firstButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The scanner forwards a valid scan to the result form, so the full inventory flow
                // begins here.
                Intent intent = new Intent(InventoryManagementActivity.this, InventoryFullScannerActivity.class);
                startActivity(intent);
            }
        });

        secondButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(InventoryManagementActivity.this, InventoryInfoActivity.class);
                startActivity(intent);
            }
        });

        // Runs after the buttons are wired, so the toolbar setup does not depend on them.
        setupToolbar();
    }

}
