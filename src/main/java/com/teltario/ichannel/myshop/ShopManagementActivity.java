package com.teltario.ichannel.myshop;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.member.MemberListLoader;
import app.member.ShopOverviewLoader;
import app.prefs.UserPreferences;
import shop.ui.MemberListAdapter;
import shop.ui.ShopDataAdapter;

import com.teltario.ichannel.BaseActivity;
import com.teltario.ichannel.CompanyInfoLoader;
import com.teltario.ichannel.util.IchannelUtil;
import com.teltario.ichannel.util.WindowStyler;
import com.teltario.ichannel.webservice.item.companyinfo.CompanyInfoItem;
import com.teltario.ichannel.webservice.item.companyinfo.MemberItem;
import com.teltario.ichannel.webservice.item.myshop.ShopOverviewResponse;
import com.teltario.ichannel.ww.R;
import com.google.gson.Gson;

import java.util.LinkedHashMap;
import java.util.List;

/**
 * Shop management hub. It shows the company data, this month's scan and member counts and the
 * member list, and opens the company, member and scan overview screens. Every screen opened for a
 * result that answers RESULT_OK makes this one reload.
 */
public class ShopManagementActivity extends BaseActivity implements View.OnClickListener,
        CompanyInfoLoader.Callback<CompanyInfoItem> {

    /**
     * Request codes of the screens opened for a result.
     */
    private static final int REQUEST_EDIT_COMPANY = 1;
    private static final int REQUEST_MEMBER_LIST = 2;
    private static final int REQUEST_ADD_MEMBER = 3;
    private static final int REQUEST_EDIT_MEMBER = 4;

    private Toolbar toolbar;
    private RecyclerView shopDataRecyclerView;
    private RecyclerView memberRecyclerView;
    private TextView scanCountText;
    private TextView memberCountText;
    private Button editCompanyButton, memberListButton, addMemberButton, scanOverviewButton;

    /**
     * Both stay null until their loaders report. Editing the company needs both, because
     * CompanyEditActivity reads them from its COMPANY_ITEM and USER_ITEM extras.
     */
    private CompanyInfoItem companyInfo;
    private MemberItem owner;

    private void bindViews() {
        toolbar = findViewById(R.id.toolbar);
        shopDataRecyclerView = findViewById(R.id.rv_shop_data);
        memberRecyclerView = findViewById(R.id.rv_shop_member);
        scanCountText = findViewById(R.id.tv_shop_scan_count);
        memberCountText = findViewById(R.id.tv_shop_member_count);
        editCompanyButton = findViewById(R.id.bt_edit_company);
        memberListButton = findViewById(R.id.bt_member_list);
        addMemberButton = findViewById(R.id.bt_add_member);
        scanOverviewButton = findViewById(R.id.bt_scan_overview);
    }

    private void setupToolbar() {
        WindowStyler.applyWindowStyle(this);
        toolbar.setTitleTextAppearance(this, R.style.Toolbar_TitleText);
        toolbar.setTitle(R.string.shop_management);
        setSupportActionBar(toolbar);

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowTitleEnabled(false);
        }
    }

    private void init() {
        shopDataRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        memberRecyclerView.setLayoutManager(new LinearLayoutManager(this));

        editCompanyButton.setOnClickListener(this);
        memberListButton.setOnClickListener(this);
        addMemberButton.setOnClickListener(this);
        scanOverviewButton.setOnClickListener(this);
    }

    private void showNetworkWarning() {
        if (IchannelUtil.isNetworkConnected(ShopManagementActivity.this)) {
            IchannelUtil.setVisible(findViewById(R.id.network_warning), false);
        } else {
            IchannelUtil.setVisible(findViewById(R.id.network_warning), true);
            TextView text = findViewById(R.id.global_warning_text);
            text.setText(R.string.no_network_err);
        }
    }

    /**
     * Company info, the overview counts, the member list and the signed-in user's own member
     * record are each fetched on their own thread and reported back separately.
     */
    private void loadShopData() {
        showNetworkWarning();
        String companyNo = String.valueOf(UserPreferences.getCompanyNo());

        new CompanyInfoLoader(this, this, UserPreferences.getCompanyNo()).start();
        new ShopOverviewLoader(this).loadOverview();

        MemberListLoader memberLoader = new MemberListLoader(this, companyNo, "DS");
        memberLoader.loadMembers();
        memberLoader.loadCurrentMember();
    }

    /**
     * Rows follow the fields of the company form in CompanyEditActivity.
     */
    private LinkedHashMap<String, String> toShopDataMap(CompanyInfoItem info) {
        LinkedHashMap<String, String> entries = new LinkedHashMap<>();
        entries.put(getString(R.string.shop_data_company_name), info.getLName());
        entries.put(getString(R.string.shop_data_tax_id), info.getVat());
        entries.put(getString(R.string.shop_data_state_province), info.getStateProvinceName());
        entries.put(getString(R.string.shop_data_address), info.getAddress());
        entries.put(getString(R.string.shop_data_zip), info.getPostalCode());
        entries.put(getString(R.string.shop_data_website), info.getWebsite());
        entries.put(getString(R.string.shop_data_phone), info.getPhone());
        return entries;
    }

    private void openCompanyEdit() {
        // CompanyEditActivity cannot open without both records, so the tap waits for the loaders.
        if (companyInfo == null || owner == null) {
            return;
        }
        Intent intent = new Intent(this, CompanyEditActivity.class);
        intent.putExtra("COMPANY_ITEM", new Gson().toJson(companyInfo));
        intent.putExtra("USER_ITEM", new Gson().toJson(owner));
        startActivityForResult(intent, REQUEST_EDIT_COMPANY);
    }

    private void openMemberEdit(MemberItem member) {
        Intent intent = new Intent(this, MemberEditActivity.class);
        intent.putExtra("MEMBER_ITEM", new Gson().toJson(member));
        startActivityForResult(intent, REQUEST_EDIT_MEMBER);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bt_edit_company:
                openCompanyEdit();
                break;
            case R.id.bt_member_list:
                startActivityForResult(new Intent(this, MemberListActivity.class), REQUEST_MEMBER_LIST);
                break;
            case R.id.bt_add_member:
                startActivityForResult(new Intent(this, MemberAddActivity.class), REQUEST_ADD_MEMBER);
                break;
            case R.id.bt_scan_overview:
                startActivity(new Intent(this, ScanOverviewActivity.class));
                break;
            default:
                break;
        }
    }

    /**
     * Called by CompanyInfoLoader.
     */
    @Override
    public void onSuccess(CompanyInfoItem responseBody) {
        companyInfo = responseBody;
        shopDataRecyclerView.setAdapter(new ShopDataAdapter(toShopDataMap(companyInfo)));
    }

    /**
     * Shows the warning banner, with a message that depends on connectivity.
     */
    @Override
    public void onFailure() {
        TextView text = findViewById(R.id.global_warning_text);
        if (IchannelUtil.isNetworkConnected(this)) {
            text.setText(R.string.cannot_connect_to_server_err);
        } else {
            text.setText(R.string.no_network_err);
        }
        IchannelUtil.setVisible(findViewById(R.id.network_warning), true);
    }

    /**
     * Called by ShopOverviewLoader with the scan and member counts of the current month.
     */
    public void onOverviewLoaded(ShopOverviewResponse response) {
        scanCountText.setText(String.valueOf(response.getDATA().getDATA1().get(0).getSNCOUNT()));
        memberCountText.setText(String.valueOf(response.getDATA().getDATA2().get(0).getMEMBERCOUNT()));
    }

    /**
     * Called by MemberListLoader with the company's members. Tapping a row opens MemberEditActivity.
     */
    public void onMemberListLoaded(List<MemberItem> members) {
        memberRecyclerView.setAdapter(new MemberListAdapter(members, new MemberListAdapter.MemberClickListener() {
            @Override
            public void onMemberClick(MemberItem member) {
                openMemberEdit(member);
            }
        }));
    }

    /**
     * Called by MemberListLoader with the signed-in user's own member record.
     */
    public void onOwnerLoaded(MemberItem member) {
        owner = member;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            loadShopData();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop_management);
        bindViews();
        setupToolbar();
        init();
        loadShopData();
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
