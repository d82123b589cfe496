/*
 * Lets the user write a memo and attach photos for one join entry of a WelvoRia item passed in the
 * launching intent, then submits that entry and returns the server's updated item to the caller.
 * Photos come from the system photo picker or the camera. Each is rotated and scaled into a local
 * file, then uploaded one at a time. photoUris holds every picture shown, and fileList holds the
 * server record of each uploaded one, in the same order. An upload always targets the entry at
 * fileList's size, and each upload callback starts the next waiting one. Submission runs on a
 * background executor and ends the activity with RESULT_OK.
 */
package com.teltario.ichannel.welvoria;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.PickVisualMediaRequest;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;

import com.teltario.ichannel.BaseActivity;
import com.teltario.ichannel.ErrorStateCodeException;
import com.teltario.ichannel.calendar.PicRcView;
import com.teltario.ichannel.util.ImageUtils;
import com.teltario.ichannel.util.WindowStyler;
import com.teltario.ichannel.util.IchannelUtil;
import com.teltario.ichannel.webservice.api.welvoria.WelvoRiaSubmitApi;
import com.teltario.ichannel.webservice.item.welvoria.WelvoRia;
import com.teltario.ichannel.webservice.item.welvoria.FileList;
import com.teltario.ichannel.webservice.item.welvoria.JoinList;
import com.teltario.ichannel.ww.R;
import com.google.gson.Gson;

import java.io.File;
import java.io.FileOutputStream;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.clockin.ApiClient;
import app.clockin.UploadTask;

public class DealerUploadPhotoActivity extends BaseActivity {

    private TextView memoTitleView;
    private TextView memoHintView;
    private TextView photoTitleView;
    private EditText memoEdit;
    private TextView uploadButton;
    private PicRcView picView;
    /**
     * Read from the intent's "isJoined" extra. It decides whether the photo views are shown and
     * whether fileList is sent on submit.
     */
    boolean joined;
    /**
     * Cap on how many picked images are kept. launchPhotoPicker sets it before each launch of the
     * picker.
     */
    private int maxPhotos;
    private String uploadUrl = IchannelUtil.PartnerUrls.partnerApiV1Url + "ecom/file?type=DP&isResize=true";
    /**
     * Every picture shown in picView, in display order: loaded server photos first, then local
     * files. Entries below fileList's size are uploaded, and the entry at that index, if any, is
     * the current or next upload.
     */
    private List<Uri> photoUris = new LinkedList<>();
    private WelvoRia welvoRia = null;
    private JoinList joinList = null;
    /**
     * Server records of uploaded photos, index-aligned with photoUris, and sent as the join
     * entry's file list.
     */
    private List<FileList> fileList = new ArrayList<>();

    /**
     * Runs submitJoin's network call off the UI thread.
     */
    private ExecutorService executor = Executors.newCachedThreadPool();

    private void loadJoinedPhotos(JoinList joinList_) {

        if( joinList_.getFileList().size()>0 ){
            for( int i=0;i<joinList_.getFileList().size();i++ ){

                try {
                    // Building a java.net.URI first checks the URL's syntax. A file whose URL
                    // fails is added to neither list, so the lists stay aligned.
                    URI uri = new URI( buildFileUrl(joinList_, i) );
                    photoUris.add(Uri.parse(uri.toString()));
                    FileList item = joinList_.getFileList().get(i);
                    if( item!=null ){
                        fileList.add(item);
                    }
                } catch (URISyntaxException e) {
                    e.printStackTrace();
                }
            }

            // The preview is only redrawn when the entry had at least one file.
            picView.setPictures(photoUris, 10);
        }
    }

    private void requestCameraPermissions() {

        // From Android Q on only the camera permission is requested. Older versions also need
        // WRITE_EXTERNAL_STORAGE.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            if ( checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED
            ) {
                // Request code 0 is the case handled in onRequestPermissionsResult.
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, 0);
            }
        } else {
            if ( checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED
                    || checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
            ) {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA}, 0);
            }
        }

    }

    /**
     * Joins base, path, GUID and extension, e.g. path "a/b", GUID "g1" and extension "jpg" give
     * base + "a/b/g1.jpg".
     */
    private String buildFileUrl( JoinList joinList_, int i ){
        return IchannelUtil.PartnerUploadUrlAlt.partnerUploadUrlAlt +
                joinList_.getFileList().get(i).getFilePath() + "/" +
                joinList_.getFileList().get(i).getFileGuid() + "." +
                joinList_.getFileList().get(i).getFileExt() ;
    }

    private void uploadPhoto(List<Uri> photoUris){
        // Only the first entry without a server file (the one at fileList's size) is decoded and
        // sent, after rotation and scaling with the limit 1600. Uploads run one at a time.
        Bitmap bitmap = BitmapFactory.decodeFile(ImageUtils.rotateImageFile(this, photoUris.get( fileList.size() ), 1600).getPath());

        // App-private directory "dealer_program"
        ContextWrapper cw = new ContextWrapper(getApplicationContext());
        // The single file in this private directory is overwritten by every upload, which relies
        // on uploads running one at a time.
        File directory = cw.getDir("dealer_program", Context.MODE_PRIVATE);
        // Create the directory if needed
        if( !directory.exists() ){
            directory.mkdir();
        }
        File mypath=new File(directory,"dealer_program.jpg");

        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(mypath);
            // Use the compress method on the BitMap object to write image to the OutputStream
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.close();
        } catch (Exception e) {
            e.getMessage();
        }
        UploadTask uploadTask= new UploadTask(this, uploadUrl)
                .setCallback(new UploadTask.UploadCallback() {
                    @Override
                    public void onSuccess(int code, String body) {
                        // The response body is read as the server's FileList record and appended
                        // at the index of the photo just sent.
                        FileList item = new Gson().fromJson(body, FileList.class);
                        fileList.add(item);
                        // The next photo still waiting for its upload is sent now.
                        if( fileList.size()<photoUris.size() ){
                            uploadPhoto(photoUris);
                        }

                        // picView is only touched through runOnUiThread from these callbacks.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                picView.setPictures(DealerUploadPhotoActivity.this.photoUris, 10);
                            }
                        });
                    }

                    @Override
                    public void onFailure(int code, String body) {
                        String errorString = String.valueOf(code);
                        // Dropping the URI at fileList's size undoes the entry this upload was
                        // for, so the preview keeps only photos whose upload succeeded. The next
                        // photo still waiting is sent now.
                        DealerUploadPhotoActivity.this.photoUris.remove(fileList.size());
                        if( fileList.size()<photoUris.size() ){
                            uploadPhoto(photoUris);
                        }
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                IchannelUtil.showMessageDialog(DealerUploadPhotoActivity.this, "File Upload Filed!");
                                picView.setPictures(DealerUploadPhotoActivity.this.photoUris, 10);
                            }
                        });
                    }
                });

        uploadTask.execute(new File(mypath.getAbsolutePath()));

    }

    /**
     * Registered as a field initializer so the launcher exists before the activity starts, as
     * registerForActivityResult requires.
     */
    private final ActivityResultLauncher<PickVisualMediaRequest> pickMediaLauncher =
            registerForActivityResult(new ActivityResultContracts.PickMultipleVisualMedia(), uris -> {
                if (uris == null || uris.isEmpty()) {
                    return;
                }
                // Selections beyond maxPhotos are dropped, e.g. 5 picked with maxPhotos 3 keeps
                // the first 3.
                int total = Math.min(uris.size(), maxPhotos);
                for (int i = 0; i < total; i++) {
                    // Each image is copied into a rotated local file scaled with the limit 800.
                    // That file's URI is what is shown and later uploaded.
                    File imageFile = ImageUtils.rotateImageFile(this, uris.get(i), 800);
                    Uri uri = Uri.fromFile(imageFile);
                    photoUris.add(uri);
                }

                // They are sent one after another. If an earlier upload is still running, they
                // are sent once it finishes.
                if( fileList.size()==photoUris.size()-total ){
                    // Example: with 2 uploaded, 2 shown and 3 picked, 5 - 3 = 2 matches fileList,
                    // so nothing is running and the upload starts. With 3 shown, 6 - 3 = 3 does
                    // not match, so the running upload's callback continues the chain.
                    uploadPhoto(photoUris);
                }
            });

    /**
     * Stores selects as the cap used by the picker callback, then opens the system picker for
     * images only.
     */
    private void launchPhotoPicker(int selects){
        maxPhotos = selects;
        pickMediaLauncher.launch(new PickVisualMediaRequest.Builder()
                .setMediaType(ActivityResultContracts.PickVisualMedia.ImageOnly.INSTANCE)
                .build());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Cancelled or failed results are ignored, so a camera shot the user backed out of is
        // never added.
        if (resultCode != RESULT_OK) {
            return;
        }

        switch (requestCode) {
            // Photo taken with the camera
            case 1:
                // PicRcView keeps the camera target in a static field. It is replaced with the
                // rotated local copy, which is then added for upload (sent once an earlier upload
                // that is still running finishes). Without a stored target nothing is uploaded.
                if( PicRcView.photoUri!=null ){
                    File imageFile = ImageUtils.rotateImageFile(this, PicRcView.photoUri, 800);
                    PicRcView.photoUri = Uri.fromFile(imageFile);
                    photoUris.add(PicRcView.photoUri);
                    // True only when every earlier photo is uploaded, e.g. 3 uploaded and now 4
                    // shown.
                    if( fileList.size()==photoUris.size()-1 ){
                        uploadPhoto(photoUris);
                    }
                }
                break;

        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dealer_upload_photo);
        setupToolbar();
        requestCameraPermissions();
        // init must run before the listeners below are attached, because it assigns picView,
        // uploadButton and memoEdit.
        init();

        picView.setOnDeleteItemListener(new PicRcView.OnDeleteItemListener() {
            @Override
            public void onItemDeleted(int postion) {
                // Drops the server record at the deleted picture's position, so fileList stays
                // aligned with the pictures shown and submitted.
                fileList.remove(postion);
            }
        });

        uploadButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Joined programs also send the current file list. Otherwise only the memo is
                // sent, since the photo views are hidden. Without a join entry there is nothing
                // to submit to, so the tap does nothing.
                if( joinList==null ){
                    return;
                }
                if( joined ){
                    joinList.setMemo(memoEdit.getText().toString());
                    joinList.setFileList(fileList);
                    submitJoin(DealerUploadPhotoActivity.this, joinList);
                } else {
                    joinList.setMemo(memoEdit.getText().toString());
                    submitJoin(DealerUploadPhotoActivity.this, joinList);
                }
            }
        });

        memoEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Shows the memo length against 4000, e.g. "(12/4000)" for 12 characters.
                String size = "("+memoEdit.getText().length()+"/4000)";
                memoHintView.setText(size);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    private void setupToolbar(){
        // The window style is applied before the toolbar is looked up and installed as the action
        // bar.
        WindowStyler.applyWindowStyle(this);
        Toolbar toolBar = (Toolbar) findViewById(R.id.toolbar);
        toolBar.setTitle(R.string.dp_add_edit_title);
        setSupportActionBar(toolBar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            // The up arrow's tap arrives in onOptionsItemSelected as android.R.id.home.
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

    }

    /**
     * The API call runs on the executor, not the UI thread. On success the returned WelvoRia
     * goes back to the caller as "DPITEM" on the launching intent.
     */
    private void submitJoin(Context context, JoinList joinList) {

        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                // The API call carries the join entry as mutated by the upload button, with memo
                // and, for joined programs, files.
                WelvoRiaSubmitApi api = new WelvoRiaSubmitApi(context, joinList);
                try {

                    welvoRia = (WelvoRia) ApiClient.execute(api);

                    Bundle bundle = new Bundle();
                    // The result is added to the same intent that launched this activity, and that
                    // intent is returned. setResult and finish are called from the executor
                    // thread.
                    bundle.putSerializable("DPITEM", welvoRia);
                    getIntent().putExtras(bundle);
                    setResult(Activity.RESULT_OK,getIntent());
                    finish();

                } catch (ErrorStateCodeException e1) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // The HTTP status arrives as a string and is shown in a dialog on the
                            // UI thread. The activity stays open, so the user can tap upload
                            // again.
                            IchannelUtil.showHttpErrorDialog(DealerUploadPhotoActivity.this, Integer.parseInt(e1.getState()));
                        }
                    });
                } catch (Exception e1) {
                    // Other failures are only printed, and the screen stays open.
                    e1.printStackTrace();
                }
            }
        };

        executor.execute(runnable);

    }

    private void init(){

        Intent intent = getIntent();
        // The item is read without a null check, and its subject and join list are used just
        // below.
        welvoRia = (WelvoRia)intent.getSerializableExtra("DPLIST");
        joined = intent.getBooleanExtra("isJoined", false );

        memoTitleView = findViewById(R.id.tv_dp_memo_title);

        picView = findViewById(R.id.dealer_picView);
        picView.setOnGalleryPickRequestListener(this::launchPhotoPicker);
        memoHintView = findViewById(R.id.tv_momo_hint);
        memoEdit = findViewById(R.id.ed_memo);
        photoTitleView = findViewById(R.id.tv_dp_photo_title);
        uploadButton = findViewById(R.id.tv_upload);
        memoTitleView.setText(welvoRia.getSubject());

        // Unjoined programs hide the photo views, so only the memo can be edited and sent.
        if( !joined ) {
            picView.setVisibility(View.GONE);
            photoTitleView.setVisibility(View.GONE);
        }

        // Only the first join entry is edited. Its memo is set here, before onCreate attaches the
        // TextWatcher, so the counter is filled in by hand.
        if( welvoRia.getJoinList().size()>0 ) {
            joinList = welvoRia.getJoinList().get(0);
            memoEdit.setText(joinList.getMemo());
            String size = "("+memoEdit.getText().length()+"/4000)";
            memoHintView.setText(size);
            loadJoinedPhotos(joinList);
        }

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // The toolbar's up arrow behaves like the back button.
                onBackPressed();
                return true;
            default:
                    return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 0:
                // -1 is PackageManager.PERMISSION_DENIED. Only the first requested permission is
                // checked: WRITE_EXTERNAL_STORAGE below Android Q, CAMERA from Q on. A denial
                // closes the screen.
                if( grantResults.length > 0 && grantResults[0] == -1 ) {
                    finish();
                }
                break;
            default:
                break;
        }
    }

}
