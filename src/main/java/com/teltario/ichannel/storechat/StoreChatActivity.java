/*
 * Shows the store chat screen under a toolbar whose up arrow leads back. onCreate sets the layout
 * and then the toolbar, and onOptionsItemSelected answers the up arrow with a back press.
 */
package com.teltario.ichannel.storechat;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import com.teltario.ichannel.BaseActivity;
import com.teltario.ichannel.util.WindowStyler;
import com.teltario.ichannel.ww.R;

/**
 * Store chat screen, opened from the home menu with no extras. Only its titled toolbar is set
 * up here; the chat content itself is not part of this code.
 */
public class StoreChatActivity extends BaseActivity {

    /**
     * Needs the layout from onCreate already set, since the toolbar is looked up from it.
     */
    private void setupToolbar() {
        WindowStyler.applyWindowStyle(this);
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitleTextAppearance(this, R.style.Toolbar_TitleText);
        toolbar.setTitle(R.string.store_chat_title);
        setSupportActionBar(toolbar);

        ActionBar actionBar = getSupportActionBar();
        // Enabling home-as-up is what makes the arrow deliver android.R.id.home to
        // onOptionsItemSelected.
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowTitleEnabled(false);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_store_chat);
        setupToolbar();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;

            default:
                return super.onOptionsItemSelected(item);
        }
    }
}
