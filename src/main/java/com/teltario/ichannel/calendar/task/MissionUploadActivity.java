/*
 * Lets the user attach photos and a description to one task and hands them to UploadService; the
 * task is looked up by three indices in the shared TaskManager. onCreate resolves the task, builds
 * the views and puts the task's existing server images first in photoList, where they cannot be
 * deleted. New photos come from the gallery picker or the camera. Submit first fetches the server
 * time; on either outcome it then validates the form on the UI thread, asks for confirmation,
 * starts the service with only the new photos and closes the screen.
 */
package com.teltario.ichannel.calendar.task;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.PickVisualMediaRequest;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;

import com.teltario.ichannel.BaseActivity;
import com.teltario.ichannel.calendar.PicRcView;
import com.teltario.ichannel.service.UploadService;
import com.teltario.ichannel.swagger.codegen.ApiException;
import com.teltario.ichannel.swagger.codegen.api.ProgramApi;
import com.teltario.ichannel.swagger.codegen.item.DefaultRspMsg;
import com.teltario.ichannel.util.IchannelUtil;
import com.teltario.ichannel.util.ImageUtils;
import com.teltario.ichannel.util.WindowStyler;
import com.teltario.ichannel.util.Utf8LengthWatcher;
import com.teltario.ichannel.webservice.item.assignment.AssignmentItem;
import com.teltario.ichannel.ww.R;

import java.io.File;
import java.io.Serializable;
import java.math.BigDecimal;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import app.shop.ShopTypeLabels;
import com.teltario.ichannel.swagger.codegen.ApiCallback;

public class MissionUploadActivity extends BaseActivity implements View.OnClickListener {
    PicRcView picView;
    /**
     * Holds the task's existing server images first, followed by newly added local file URIs; the
     * first uploadedCount entries are the server ones.
     */
    List<Uri> photoList = new LinkedList<>();
    /**
     * Number of leading photoList entries taken from the server images; it stays 0 when the task
     * has no images.
     */
    int uploadedCount = 0;
    AssignmentItem.Task task;

    private int index;
    private int missionIndex;
    private int taskIndex;

    /**
     * Set by fetchServerTime before validateAndSubmit runs, then passed to the service: the
     * server's message, or on failure the device time tagged " (Device)".
     */
    private String serverTime;

    /**
     * Registered while the field is initialized, because the result API requires registration
     * before the activity starts; the picked URIs arrive in onPhotosPicked.
     */
    private final ActivityResultLauncher<PickVisualMediaRequest> photoPicker =
            registerForActivityResult(
                    new ActivityResultContracts.PickMultipleVisualMedia(),
                    MissionUploadActivity.this::onPhotosPicked);

    /**
     * Turns each server image record into a remote URI and appends it; an entry whose URL fails to
     * parse is logged and skipped. The picture view is refreshed once after the loop.
     */
    private void loadImages(List<AssignmentItem.ImageList> list) {
        for (int i = 0; i < list.size(); i++) {
            try {
                URI uri = new URI(buildImageUrl(list, i));
                photoList.add(Uri.parse(uri.toString()));
            } catch (URISyntaxException e) {
                e.printStackTrace();
            }
        }
        picView.setPictures(photoList, 50);
    }

    private void showOfflineDialog() {
        // The dialog only warns: OK just dismisses it and keeps the screen open, while Cancel
        // closes the activity.
        if (!IchannelUtil.isNetworkConnected(this)) { // network not connected
            new AlertDialog.Builder(this)
                    .setTitle(getResources().getString(R.string.upload_offline_title))
                    .setMessage(getResources().getText(R.string.upload_offline_content))
                    .setPositiveButton(getResources().getString(R.string.ok_button), null)
                    .setNegativeButton(getResources().getString(R.string.cancel), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            finish();
                        }
                    })
                    .show();
        }
    }

    /**
     * Request code 0 is the code onRequestPermissionsResult checks when it closes the screen on a
     * denial.
     */
    private void requestCameraPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            if (checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, 0);
            }
        } else {
            if (checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, 0);
            }
        }
    }

    /**
     * The remote image address is a fixed prefix, then the record's file GUID, then a .jpg suffix;
     * MissionView builds its gallery URLs the same way.
     */
    private String buildImageUrl(List<AssignmentItem.ImageList> imageList, int index) {
        return "https://crmws.example/icUpload" + imageList.get(index).getFileGuid() + ".jpg";
    }

    /**
     * Keeps at most maxCount of the picked items, using the limit from the last launchPicker call,
     * and rotates each into a local file before adding it. Example: 5 picked with maxCount 3 keeps
     * the first 3. A null or empty result, as when the picker is cancelled, changes nothing.
     */
    private void onPhotosPicked(List<Uri> uriList) {
        if (uriList != null && !uriList.isEmpty()) {
            int limit = Math.min(uriList.size(), maxCount);
            for (int i = 0; i < limit; i++) {
                File photoFile = ImageUtils.rotateImageFile(this, uriList.get(i), 800);
                photoList.add(Uri.fromFile(photoFile));
            }
            picView.setPictures(photoList, 50);
        }
    }

    private int maxCount;

    /**
     * Stores the limit for onPhotosPicked, because the picker's result callback receives only the
     * URIs.
     */
    private void launchPicker(int maxCount) {
        this.maxCount = maxCount;
        photoPicker.launch(
                new PickVisualMediaRequest.Builder()
                        .setMediaType(ActivityResultContracts.PickVisualMedia.ImageOnly.INSTANCE)
                        .build());
    }

    /**
     * Drops the leading server entries so the service receives only the new photos: with 3 server
     * images and 2 new ones, photoList shrinks from 5 to 2. The three index extras let the service
     * find the same task.
     */
    private void startUpload(String desc) {
        Intent mIntent = new Intent(this, UploadService.class);
        mIntent.putExtra("desc", desc);
        mIntent.putExtra("indexL1", index);
        mIntent.putExtra("indexL2", missionIndex);
        mIntent.putExtra("indexL3", taskIndex);
        mIntent.putExtra("type", 0);
        mIntent.putExtra("serverTime", serverTime);
        photoList.subList(0, uploadedCount).clear();
        Bundle bundle = new Bundle();
        bundle.putSerializable("photoList", (Serializable) photoList);
        mIntent.putExtra("bundle", bundle);

        // Flagging the task both on the object and in TaskManager lets MissionView show a progress
        // bar for it while its number stays in the uploading list.
        task.isUploading = true;
        TaskManager.getInstance().setUploading(task.taskNo, true);
        startService(mIntent);
        finish();
    }

    /**
     * With an empty description and no new photos it returns silently; with text but no new photos
     * it shows the no-photo hint instead. Example: with 2 server images and none added, the
     * description "abc" gives the hint, while an empty description gives nothing.
     */
    private void validateAndSubmit() {
        EditText desc = (EditText) findViewById(R.id.desc);
        // The byte-length check comes first, so oversized text is reported even when no photos
        // were added.
        if (IchannelUtil.isOverBytesLimit(desc.getText().toString())) {
            IchannelUtil.showMessageDialog(this, getResources().getString(R.string.text_over_size_hint));
            return;
        }
        if (desc.getText().toString().length() == 0) {
            if (photoList != null && photoList.size() != 0) {
                if (photoList.size() == uploadedCount) {
                    return;
                }
            } else {
                return;
            }
        }
        // submit
        if (photoList == null || photoList.size() == 0 || photoList.size() == uploadedCount) {
            IchannelUtil.showMessageDialog(this, getResources().getString(R.string.no_photo_hint));
        } else {
            // The upload starts only from the positive button; dismissing the dialog leaves the
            // list and the task unchanged.
            new AlertDialog.Builder(this)
                    .setTitle(getResources().getString(R.string.upload_submit_title))
                    .setMessage(getResources().getString(R.string.upload_submit_content))
                    .setPositiveButton(getResources().getString(R.string.ok_button), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            startUpload(desc.getText().toString());
                        }
                    })
                    .show();
        }
    }

    private void setupToolbar() {
        WindowStyler.applyWindowStyle(this);
        Toolbar myToolbar = findViewById(R.id.toolbar);
        // Reads task, so this runs only after onCreate has resolved it.
        myToolbar.setTitle(ShopTypeLabels.getShopTypeLabel(this, task.taskType));
        setSupportActionBar(myToolbar);
        final ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
    }

    /**
     * Every outcome ends in validateAndSubmit on the UI thread: success, a failure callback, or an
     * exception thrown while issuing the call. Only the serverTime value differs, so submitting
     * never depends on reaching the server.
     */
    public void fetchServerTime(int retry) {
        ProgramApi apiInstance = new ProgramApi();
        BigDecimal n = new BigDecimal(retry);
        try {
            // Both callbacks hand back through runOnUiThread, because validateAndSubmit reads
            // views and shows dialogs.
            apiInstance.getTime2(n, new ApiCallback<DefaultRspMsg>() {
                @Override
                public void onFailure(ApiException e, int statusCode, Map<String, List<String>> responseHeaders) {
                    System.err.println("Exception when calling ProgramApi#getTime");
                    serverTime = IchannelUtil.nowDateTimeString() + " (Device)";
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            validateAndSubmit();
                        }
                    });
                }

                @Override
                public void onSuccess(DefaultRspMsg result, int statusCode, Map<String, List<String>> responseHeaders) {
                    serverTime = result.getMessage();
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            validateAndSubmit();
                        }
                    });
                }

                @Override
                public void onUploadProgress(long bytesWritten, long contentLength, boolean done) {
                }

                @Override
                public void onDownloadProgress(long bytesRead, long contentLength, boolean done) {
                }
            });
        } catch (ApiException e) {
            System.err.println("Exception when calling ProgramApi#getTime");
            serverTime = IchannelUtil.nowDateTimeString() + " (Device)";
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    validateAndSubmit();
                }
            });
        }
    }

    /**
     * Called from onCreate after task is resolved; task supplies the hint, the toolbar title and
     * the existing images.
     */
    void initViews() {
        picView = findViewById(R.id.picView);
        picView.setActivity(this);
        // The picture view requests gallery photos with its own count, which is forwarded as the
        // picker limit.
        picView.setOnGalleryPickRequestListener(maxCount -> {
            launchPicker(maxCount);
        });
        picView.setPictures(photoList, 50);

        EditText desc = (EditText) findViewById(R.id.desc);
        TextView hint = (TextView) findViewById(R.id.hint);
        desc.addTextChangedListener(new Utf8LengthWatcher(this, desc, hint));
        Button submit = (Button) findViewById(R.id.submit);
        Button cancel = (Button) findViewById(R.id.cancel);

        desc.setHint(task.taskDesc);

        submit.setOnClickListener(this);
        cancel.setOnClickListener(this);

        setupToolbar();

        // Server images are loaded after the picture view is set up, and the leading uploadedCount
        // entries are locked against deletion. This is what lets startUpload strip exactly that
        // many.
        if (task.imageList.size() > 0) {
            uploadedCount = task.imageList.size();
            picView.setDisableDeleteCount(uploadedCount);
            loadImages(task.imageList);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled or failed results are ignored before the request code is checked.
        if (Activity.RESULT_OK != resultCode)
            return;
        switch (requestCode) {
            case 1: // photo taken with the camera through PicRcView
                // The camera writes to PicRcView's static photoUri; the rotated copy replaces it
                // there and is appended to photoList.
                if (PicRcView.photoUri != null) {
                    File file = ImageUtils.rotateImageFile(this, PicRcView.photoUri, 800);
                    PicRcView.photoUri = Uri.fromFile(file);
                    photoList.add(Uri.fromFile(file));
                }
                picView.setPictures(photoList, 50);
                break;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.submit) {
            // Submit goes through fetchServerTime, which runs validation afterwards; validation is
            // never called directly here.
            fetchServerTime(8);
        } else if (id == R.id.cancel) {
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mission_upload);

        // A missing extra defaults to 0, which selects the first entry at that level; the three
        // keys match what MissionView puts on the intent.
        index = getIntent().getIntExtra("index", 0);
        missionIndex = getIntent().getIntExtra("missionIndex", 0);
        taskIndex = getIntent().getIntExtra("taskIndex", 0);
        // Must come before initViews, which reads task throughout.
        task = TaskManager.getInstance().getAssignments().get(index).missionList
                .get(missionIndex).taskList.get(taskIndex);

        initViews();

        requestCameraPermission();

        showOfflineDialog();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only a denial of the camera request (code 0) closes the screen; a grant or any other
        // request code does nothing further.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // grantResults is empty when the request was interrupted
        if (requestCode == 0 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_DENIED)
            finish();
    }

    @Override
    public void onResume() {
        super.onResume();

        // When TaskManager's selected index is 1 the network warning banner is shown; its text
        // tells a connected network without server access apart from no network at all.
        if (1 == TaskManager.getInstance().getSelectedIndex()) {
            if (IchannelUtil.isNetworkConnected(this)) {
                ((TextView) findViewById(R.id.global_warning_text)).setText(R.string.cannot_connect_to_server_err);
            } else {
                ((TextView) findViewById(R.id.global_warning_text)).setText(R.string.no_network_err);
            }
            IchannelUtil.setVisible(findViewById(R.id.network_warning), true);
        } else
            IchannelUtil.setVisible(findViewById(R.id.network_warning), false);
    }
}
