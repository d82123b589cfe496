/*
 * Edits an existing member. The member arrives as JSON in the MEMBER_ITEM intent extra and fills
 * the form. Save writes the edited text back into that same object and hands it to
 * MemberEditTask.editMember(). onUpdateMessage and onUpdateResponse are public entry points that
 * show an optional toast and then close the screen. Cancel and the toolbar up button both just go
 * back.
 */
package com.teltario.ichannel.myshop;

import android.os.Bundle;
import android.os.Message;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import app.member.MemberEditTask;

import com.teltario.ichannel.BaseActivity;
import com.teltario.ichannel.util.WindowStyler;
import com.teltario.ichannel.webservice.item.account.RegisterResponseItem;
import com.teltario.ichannel.webservice.item.companyinfo.MemberItem;
import com.teltario.ichannel.ww.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.gson.Gson;

public class MemberEditActivity extends BaseActivity
        implements View.OnClickListener {
    private Toolbar toolbar;

    Button cancelButton;
    Button saveButton;
    TextInputEditText firstNameField;
    TextInputEditText lastNameField;
    TextInputEditText emailField;
    TextInputEditText mobileField;

    /**
     * Only the four form fields are overwritten on save, so any other values the JSON carried stay
     * as they were in this object.
     */
    MemberItem memberItem;
    private MemberEditTask saveTask;

    private void setupToolbar() {
        WindowStyler.applyWindowStyle(this);
        toolbar.setTitleTextAppearance(this, R.style.Toolbar_TitleText);
        toolbar.setTitle(R.string.shop_edit_member);
        setSupportActionBar(toolbar);

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowTitleEnabled(false);
        }
    }

    private void populateFields() {
        cancelButton.setOnClickListener(this);
        saveButton.setOnClickListener(this);
        // The launcher must supply this extra. Gson returns null for a null string, and the first
        // setText below would then throw.
        String member = getIntent().getStringExtra("MEMBER_ITEM");
        Gson gson = new Gson();
        memberItem = gson.fromJson(member, MemberItem.class);

        firstNameField.setText(memberItem.getFirstName());
        lastNameField.setText(memberItem.getLastName());
        emailField.setText(memberItem.getEmail());
        mobileField.setText(memberItem.getMobilephone());
    }

    private void bindViews() {
        toolbar = findViewById(R.id.toolbar);
        cancelButton = findViewById(R.id.bt_cancel);
        saveButton = findViewById(R.id.bt_save);
        firstNameField = findViewById(R.id.et_first_name);
        lastNameField = findViewById(R.id.et_last_name);
        emailField = findViewById(R.id.et_email);
        mobileField = findViewById(R.id.et_mobile_number);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bt_save: {
                // Text is copied as typed, with no trimming or validation, into the existing
                // memberItem before the task is built with it.
                memberItem.setLastName(lastNameField.getText().toString());
                memberItem.setFirstName(firstNameField.getText().toString());
                memberItem.setEmail(emailField.getText().toString());
                memberItem.setMobilephone(mobileField.getText().toString());
                saveTask = new MemberEditTask(this, memberItem, false);
                saveTask.editMember();
                break;
            }
            case R.id.bt_cancel : {
                onBackPressed();
                break;
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_member_edit);
        bindViews();
        setupToolbar();
        populateFields();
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

    /**
     * The screen closes whether or not there is a message; a null message or a null obj only skips
     * the toast.
     */
    public void onUpdateMessage(final Message msg) {
        if (msg != null && msg.obj != null) {
            Toast.makeText(MemberEditActivity.this, msg.obj.toString(), Toast.LENGTH_SHORT).show();
        }

        finishEditing();
    }

    /**
     * Like onUpdateMessage, it shows the response text if there is one and always finishes.
     */
    public void onUpdateResponse(final RegisterResponseItem item) {
        if (item != null && item.getMessage() != null) {
            Toast.makeText(MemberEditActivity.this, item.getMessage(), Toast.LENGTH_SHORT).show();
        }

        finishEditing();
    }

    public void finishEditing() {
        finish();
    }
}
