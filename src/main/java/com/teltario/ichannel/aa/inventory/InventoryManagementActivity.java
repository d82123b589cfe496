package com.teltario.ichannel.aa.inventory;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import com.teltario.ichannel.ww.R;

import menu.MenuActivity;

/**
 * Inventory hub built on MenuActivity's two buttons. The first opens the scanner and the second
 * opens the inventory information pager.
 */
public class InventoryManagementActivity extends MenuActivity {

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

        // bu1 and bu2 are set up only after super.onCreate has run.
        bu1.setText(R.string.scan_inventory);
        bu2.setText(R.string.inventory_information);

        bu1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(InventoryManagementActivity.this, InventoryFullScannerActivity.class);
                startActivity(intent);
            }
        });

        bu2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(InventoryManagementActivity.this, InventoryInfoActivity.class);
                startActivity(intent);
            }
        });

        // Gives the toolbar the inventory title and an up arrow.
        setupToolbar();
    }

}
