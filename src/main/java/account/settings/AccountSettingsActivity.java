/*
 * Shows the account settings as a RecyclerView list built from the signed-in user. onCreate sets
 * up the toolbar and the list, then calls loadRows. loadRows fetches the user on a worker thread
 * and hands it to showRows on the main thread. showRows builds a new adapter every time, and that
 * adapter's callback is loadRows itself, so every toggle ends in a fresh read and a full rebuild
 * of the rows. API errors end in a dialog and leave the list as it was.
 */
package account.settings;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.teltario.ichannel.BaseActivity;
import com.teltario.ichannel.ErrorStateCodeException;
import com.teltario.ichannel.swagger.codegen.ApiException;
import com.teltario.ichannel.swagger.codegen.api.MeApi;
import com.teltario.ichannel.swagger.codegen.item.User;
import com.teltario.ichannel.util.IchannelUtil;
import com.teltario.ichannel.util.WindowStyler;
import com.teltario.ichannel.ww.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Account settings, opened from the home screen's options menu: a Security header and the
 * two-factor sign-in switch, checked from the signed-in user's enabled2FA (GET me). The adapter
 * sends a toggle and then calls onComplete, which reads the user again and rebuilds the rows.
 */
public class AccountSettingsActivity extends BaseActivity {

    private RecyclerView listView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account_settings);
        setupToolbar();
        // Kept in a field because showRows, which runs later from a runnable posted by the worker
        // thread, sets the adapter on it.
        listView = findViewById(R.id.listview);
        listView.setLayoutManager(new LinearLayoutManager(this));
        loadRows();
    }

    private void setupToolbar() {
        WindowStyler.applyWindowStyle(this);
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(R.string.account_settings);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow arrives as android.R.id.home and closes this screen.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /** Reads the user on a worker thread and shows the rows on the main thread. */
    private void loadRows() {
        // The network call must stay off the main thread; only the UI work is posted back with
        // runOnUiThread.
        new Thread(() -> {
            try {
                User user = new MeApi().getUser();
                runOnUiThread(() -> showRows(user));
            } catch (ApiException ae) {
                ae.printStackTrace();
                try {
                    // When throwIfUnauthorized throws ErrorStateCodeException, the generic error
                    // dialog with code -9 replaces the HTTP status dialog; otherwise the failed
                    // call's status code is shown.
                    IchannelUtil.throwIfUnauthorized(ae);
                    runOnUiThread(() -> IchannelUtil.showHttpErrorDialog(this, ae.getCode()));
                } catch (ErrorStateCodeException ee) {
                    runOnUiThread(() -> IchannelUtil.showErrorDialog(this, String.valueOf(-9)));
                }
            }
        }).start();
    }

    private void showRows(User user) {
        // The reply can arrive after the user has left, and building the list then would touch an
        // activity that is closing.
        if (isFinishing()) {
            return;
        }
        List<AccountItem> items = new ArrayList<>();
        // AccountItem's constructor makes switch rows only; the header row reports view type 0.
        items.add(new AccountItem(getString(R.string.account_settings_security), false, false) {
            @Override
            public int getViewType() {
                return 0;
            }
        });
        items.add(new AccountItem(getString(R.string.account_settings_two_factor),
                "Y".equalsIgnoreCase(user.getEnabled2FA()), true));
        AccountSettingsAdapter adapter = new AccountSettingsAdapter(this, items);
        // Set before the adapter is shown, so no switch can be toggled without it.
        adapter.setCallback(this::loadRows);
        listView.setAdapter(adapter);
    }
}
