/*
 * Displays one looked-up member as a list of name and value rows. onCreate binds the status text
 * and RecyclerView, then runs setupToolbar and then showMember, which needs both views already
 * set. showMember parses the JSON extra back into a MemberInfoItem, and toMemberInfoMap serializes
 * that item again into a JsonObject, so every field becomes a row without being named one by one.
 */
package com.teltario.ichannel.welmelio;

import android.os.Bundle;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import shop.ui.ShopDataAdapter;

import com.teltario.ichannel.BaseActivity;
import com.teltario.ichannel.util.WindowStyler;
import com.teltario.ichannel.webservice.item.welmelio.MemberInfoItem;
import com.teltario.ichannel.ww.R;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Shows the member found by a QR scan. QrScanFragment passes the MemberInfoItem as JSON under
 * "MEMBER_ITEM" only when the member was found, so a missing extra shows the not-found text.
 */
public class WelmeLioInfoActivity extends BaseActivity {
    private TextView statusText;
    private RecyclerView memberInfoRecyclerView;

    /**
     * Styles the window and installs the toolbar as the action bar with an up arrow, which
     * onOptionsItemSelected handles.
     */
    private void setupToolbar() {
        WindowStyler.applyWindowStyle(this);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle(R.string.asus_member);
        setSupportActionBar(toolbar);
        ActionBar ab = getSupportActionBar();

        if (ab != null) {
            ab.setDisplayHomeAsUpEnabled(true);
        }
    }

    /**
     * One row per field of the item, in JSON order, leaving out the status code.
     */
    private LinkedHashMap<String, String> toMemberInfoMap(MemberInfoItem item) {
        LinkedHashMap<String, String> entries = new LinkedHashMap<>();
        // Serializing the parsed item gives a JsonObject keyed by the serialized field names in
        // the class's field order. With Gson's default settings a null field is left out, so it
        // gets no row.
        JsonObject fields = new Gson().toJsonTree(item).getAsJsonObject();
        for (Map.Entry<String, JsonElement> field : fields.entrySet()) {
            if (!"statusCode".equals(field.getKey())) {
                JsonElement value = field.getValue();
                // Strings and numbers show as plain text, so 5 shows as "5"; a nested object or
                // array shows as its JSON text.
                entries.put(field.getKey(), value.isJsonPrimitive() ? value.getAsString() : value.toString());
            }
        }
        return entries;
    }

    private void showMember() {
        String memberJson = getIntent().getStringExtra("MEMBER_ITEM");
        if (memberJson == null) {
            statusText.setText(R.string.member_lookup_not_found);
            return;
        }
        MemberInfoItem item = new Gson().fromJson(memberJson, MemberInfoItem.class);
        statusText.setText(R.string.member_lookup_found);
        memberInfoRecyclerView.setAdapter(new ShopDataAdapter(toMemberInfoMap(item)));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_welmelio_info);
        statusText = (TextView) findViewById(R.id.tv_member_status);
        memberInfoRecyclerView = (RecyclerView) findViewById(R.id.rv_member_info);
        // The layout manager is set before showMember attaches the adapter.
        memberInfoRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        setupToolbar();
        showMember();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow goes back the same way as the system back button.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
