/*
 * Lists the company's members in a RecyclerView and opens a MemberEditorSheet for the tapped
 * member. Each onResume loads members through a MemberListLoader built from the stored company
 * number and "DS". showMembers is the public entry that takes a member list and installs an
 * adapter whose click handler passes the member to the sheet as MEMBER_ITEM JSON.
 * onMemberAddComplete and a RESULT_OK from request code 1 both set this screen's own RESULT_OK and
 * reload the list. The offline banner is refreshed on create and on each list update.
 */
package com.teltario.ichannel.myshop;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.member.MemberEditorSheet;
import app.member.MemberListLoader;
import app.prefs.UserPreferences;
import shop.ui.MemberListAdapter;

import com.teltario.ichannel.BaseActivity;
import com.teltario.ichannel.util.IchannelUtil;
import com.teltario.ichannel.util.WindowStyler;
import com.teltario.ichannel.webservice.item.account.RegisterResponseItem;
import com.teltario.ichannel.webservice.item.companyinfo.MemberItem;
import com.teltario.ichannel.ww.R;
import com.google.gson.Gson;

import java.util.List;

public class MemberListActivity extends BaseActivity {
    private Toolbar toolbar;
    UserPreferences shopHelper;

    private RecyclerView memberRecyclerView;
    MemberEditorSheet memberDialog;
    private MemberListLoader memberLoader;
    private RecyclerView.LayoutManager layoutManager;
    private List<MemberItem> members;
    private MemberItem selectedMember;

    private void setupToolbar() {
        WindowStyler.applyWindowStyle(this);
        toolbar.setTitleTextAppearance(this, R.style.Toolbar_TitleText);
        toolbar.setTitle(R.string.shop_member_list);
        setSupportActionBar(toolbar);

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowTitleEnabled(false);
        }
    }

    private void showNetworkWarning() {
        if (IchannelUtil.isNetworkConnected(MemberListActivity.this)) {

            IchannelUtil.setVisible(findViewById(R.id.network_warning), false);
        } else {
            IchannelUtil.setVisible(findViewById(R.id.network_warning), true);
            TextView text = findViewById(R.id.global_warning_text);
            text.setText(R.string.no_network_err);

        }
    }

    private void init() {
        layoutManager = new LinearLayoutManager(this);
        memberRecyclerView.setLayoutManager(layoutManager);
        shopHelper = new UserPreferences(this);
    }

    private void bindViews() {
        toolbar = findViewById(R.id.toolbar);
        memberRecyclerView = findViewById(R.id.rv_member_list);
        // Created up front so onResume and onMemberAddComplete can call getFragmentManager() on it
        // before any member was tapped; that returns null until a sheet is shown.
        memberDialog = new MemberEditorSheet();
    }

    public void showMembers(List<MemberItem> members) {
        // Refreshes the banner on every list update, not just at creation.
        showNetworkWarning();
        // An empty list leaves any existing adapter in place, so the rows from the last load stay
        // on screen.
        if (members.size() > 0) {
            try {

                this.members = members;
                if (this.members.size() > 0) {
                    RecyclerView.Adapter adapter = new MemberListAdapter(this.members, new MemberListAdapter.MemberClickListener() {
                        @Override
                        public void onMemberClick(MemberItem memberItem) {
                            MemberListActivity.this.selectedMember = memberItem;

                            Bundle bundle = new Bundle();
                            // The member travels as JSON under MEMBER_ITEM, the same key
                            // MemberEditActivity reads from its intent; each tap builds a new
                            // sheet.
                            bundle.putString("MEMBER_ITEM", new Gson().toJson(MemberListActivity.this.selectedMember));

                            memberDialog = new MemberEditorSheet();
                            memberDialog.setArguments(bundle);
                            memberDialog.show(MemberListActivity.this.getSupportFragmentManager(), memberDialog.getTag());
                        }
                    });
                    memberRecyclerView.setAdapter(adapter);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1 with RESULT_OK counts. This screen then marks its own result OK for
        // its caller and reloads with a fresh loader.
        if (resultCode == RESULT_OK && requestCode == 1) {
            setResult(RESULT_OK, new Intent());
            memberLoader = new MemberListLoader(MemberListActivity.this, String.valueOf(shopHelper.getCompanyNo()), "DS");
            memberLoader.loadMembers();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_member_list);
        bindViews();
        showNetworkWarning();
        setupToolbar();
        init();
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

    @Override
    public void onResume() {
        super.onResume();
        // A sheet still attached when the screen returns is closed. The list is then reloaded on
        // every resume, and the loader is created once if none exists.
        if (memberDialog.getFragmentManager() != null) {
            memberDialog.dismiss();
        }
        if (memberLoader == null) {
            memberLoader = new MemberListLoader(MemberListActivity.this, String.valueOf(shopHelper.getCompanyNo()), "DS");
        }
        memberLoader.loadMembers();
    }

    public void showRegisterMessage(RegisterResponseItem msg) {
        Toast.makeText(this, msg.getMessage(), Toast.LENGTH_SHORT).show();
    }

    /**
     * Closes any open sheet, tells the caller that members changed, confirms with a toast and
     * reloads the list through a new loader.
     */
    public void onMemberAddComplete() {
        if (memberDialog.getFragmentManager() != null) {
            memberDialog.dismiss();
        }
        setResult(RESULT_OK, new Intent());
        Toast.makeText(MemberListActivity.this, getString(R.string.shop_member_complete), Toast.LENGTH_LONG).show();
        memberLoader = new MemberListLoader(MemberListActivity.this, String.valueOf(shopHelper.getCompanyNo()), "DS");
        memberLoader.loadMembers();
    }
}
