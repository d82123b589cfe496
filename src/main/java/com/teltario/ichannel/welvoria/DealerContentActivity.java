/*
 * Shows one program passed in the intent as the serializable "DPLIST" extra and lets the dealer
 * join it and attach a memo and photos. init fills the static text and file labels. initGallery
 * then either binds the first join entry at once or fetches the program detail on the executor.
 * Results reach the views through bindProgram, which posts the three binders to the UI thread. The
 * joined, hasError and errorCode fields are shared between the background fetches and the click
 * handlers, which choose between fetching the joined program and opening the upload page.
 */
package com.teltario.ichannel.welvoria;

import android.app.Activity;
import android.content.Context;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.teltario.ichannel.BaseActivity;
import com.teltario.ichannel.ErrorStateCodeException;
import com.teltario.ichannel.util.IchannelUtil;
import com.teltario.ichannel.util.WindowStyler;
import com.teltario.ichannel.webservice.api.welvoria.WelvoRiaDetailApi;
import com.teltario.ichannel.webservice.item.welvoria.WelvoRia;
import com.teltario.ichannel.webservice.item.welvoria.FileList;
import com.teltario.ichannel.ww.R;
import com.beardedhen.androidbootstrap.BootstrapLabel;
import com.beardedhen.androidbootstrap.TypefaceProvider;
import com.beardedhen.androidbootstrap.api.attributes.BootstrapHeading;
import com.google.android.flexbox.FlexboxLayout;

import app.clockin.ApiClient;
import app.prefs.UserPreferences;
import welvoria.RoundedTagSpan;
import gallery.GalleryAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class DealerContentActivity extends BaseActivity {

    private TextView titleView;
    private TextView startDateView;
    private TextView endDateView;
    private TextView contentView;
    private TextView editView;
    private TextView memoView;
    private RecyclerView picsGallery;
    private Button addMemoButton;
    private Button uploadButton;
    private ConstraintLayout memoLayout;
    private LinearLayoutManager galleryLayoutManager;
    private GalleryAdapter galleryAdapter;
    /**
     * Set from the intent in init, then replaced by each successful fetch and by the upload page's
     * result. initGallery and the upload click both read it.
     */
    private WelvoRia program = null;
    /**
     * Background pool for fetchProgram and fetchJoinedProgram. Because of it, program, hasError
     * and errorCode are written from pooled threads, not the UI thread.
     */
    private ExecutorService executor = Executors.newCachedThreadPool();
    private List<String> picPaths = new ArrayList<>();
    private FlexboxLayout fileLayout;
    /**
     * True once the program counts as joined. bindJoinedState sets it when the first join entry
     * has a reply date, and the upload click sets it before its fetch returns; a generic fetch
     * failure resets it to false.
     */
    private boolean joined = false;
    private boolean hasError = false;
    /**
     * Starts at 200 and changes only when a fetch throws ErrorStateCodeException, taking that
     * exception's state parsed as an int. openUploadPage passes it to the HTTP error dialog.
     */
    private int errorCode = 200;
    /**
     * Adds one rounded label per file to the flex layout, in list order, each labelled with the
     * file's memo; an empty list adds nothing. Each click handler captures its own URL in a final
     * local, so a tap opens the right file through any app that handles ACTION_VIEW.
     */
    private void bindFileLabels(List<FileList> fileList) {
        BootstrapLabel[] labels = new BootstrapLabel[fileList.size()];
        for (int i = 0; i < labels.length; i++) {
            labels[i] = new BootstrapLabel(this);
            labels[i].setText(fileList.get(i).getMemo());
            styleLabel(labels[i]);
            final String fileUrl = buildFileUrl(fileList,i);
            labels[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(fileUrl));
                    try {
                        startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        // Nothing can open this link; the tap is ignored.
                    }
                }
            });
            fileLayout.addView(labels[i]);
        }
    }

    /**
     * Joins the upload base with the file's path, GUID and extension. For example, path "docs",
     * GUID "a1" and extension "pdf" give the base followed by "docs/a1.pdf".
     */
    private String buildFileUrl(List<FileList> fileList,int i) {
        return IchannelUtil.PartnerUploadUrlAlt.partnerUploadUrlAlt + fileList.get(i).getFilePath()
                + "/" + fileList.get(i).getFileGuid() + "." + fileList.get(i).getFileExt();
    }

    private String buildJoinFileUrl(WelvoRia dp,int i) {
        return IchannelUtil.PartnerUploadUrlAlt.partnerUploadUrlAlt + dp.getJoinList().get(0).getFileList().get(i).getFilePath()
                + "/" + dp.getJoinList().get(0).getFileList().get(i).getFileGuid() + "." + dp.getJoinList().get(0).getFileList().get(i).getFileExt();
    }

    /**
     * Prefixes the subject with the localised joined text, padded by two spaces before it and
     * three after, then puts a RoundedTagSpan over the first charCount characters. The count is
     * fixed per locale rather than measured, so it must match the translated label. For example, a
     * two-character label gives a seven-character prefix, and the zh count of 5 tags its first
     * five characters.
     */
    private SpannableStringBuilder buildJoinedTitle(WelvoRia program) {
        int charCount;
        String appendStr = "  " + getResources().getText(R.string.dp_tv_joined) + "   ";
        String titleStr = program.getSubject();
        // Builds a tag such as "zh-TW" from the default locale's language and country codes.
        String lang = Locale.getDefault().getLanguage() + "-" + Locale.getDefault().getCountry();
        if("zh-TW".equals(lang) || "zh-HK".equals(lang)){
            charCount = 5;
        }else {
            charCount = 9;
        }
        SpannableStringBuilder sb = new SpannableStringBuilder(appendStr + titleStr);
        RoundedTagSpan labelSpan = new RoundedTagSpan("#3C80E2", "#FFFFFF", 15f, 0f, charCount, 0f);
        sb.setSpan(labelSpan, 0, charCount, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return sb;
    }

    /**
     * Shared by the edit text, the add-memo button and the joined upload button. After a fetch
     * fails with a state code, it shows the error dialog instead. Otherwise it passes program and
     * joined to the upload page and waits for a result under request code 1.
     */
    private void openUploadPage() {
        if (hasError) {
            IchannelUtil.showHttpErrorDialog(DealerContentActivity.this, errorCode);
            return;
        }
        Intent uploadIntent = new Intent(DealerContentActivity.this,DealerUploadPhotoActivity.class);
        Bundle pBun = new Bundle();
        pBun.putSerializable("DPLIST",program);
        pBun.putBoolean("isJoined", joined);
        uploadIntent.putExtras(pBun);
        startActivityForResult(uploadIntent,1);
    }

    /**
     * Sets the title and buttons from the first join entry. With a reply date, the title gets the
     * joined tag and joined becomes true. The upload button then shows only when the entry has
     * neither memo nor files; otherwise the edit text replaces it. Without a reply date, the edit
     * text or the add-memo button shows, depending on whether a memo exists.
     */
    private void bindJoinedState(WelvoRia program) {
        if(program.getJoinList().get(0).getReplyDate() != null) {
            SpannableStringBuilder sb = buildJoinedTitle(program);
            titleView.setText(sb);
            addMemoButton.setVisibility(View.GONE);
            uploadButton.setBackgroundResource(R.drawable.round_button_dealer);
            uploadButton.setText(getResources().getText(R.string.dp_btn_add_memo_photo));
            joined = true;
            if(program.getJoinList().get(0).getMemo() == null && program.getJoinList().get(0).getFileList().size() <= 0 ) {
                editView.setVisibility(View.GONE);
                uploadButton.setVisibility(View.VISIBLE);
            }else {
                editView.setVisibility(View.VISIBLE);
                uploadButton.setVisibility(View.GONE);
                addMemoButton.setVisibility(View.GONE);
            }

        }else {
            if (program.getJoinList().get(0).getMemo() != null) {
                editView.setVisibility(View.VISIBLE);
                addMemoButton.setVisibility(View.GONE);
            } else {
                editView.setVisibility(View.GONE);
                addMemoButton.setVisibility(View.VISIBLE);
            }
        }
    }
    private void bindMemoView(WelvoRia program){
        if (program.getJoinList().get(0).getMemo() != null) {
            memoLayout.setVisibility(View.VISIBLE);
            memoView.setText(program.getJoinList().get(0).getMemo());
        }else{
            memoLayout.setVisibility(View.GONE);
        }

    }

    /**
     * Replaces picPaths with a fresh list of URLs for the first join entry's files, so an entry
     * with no files clears the gallery.
     */
    private void bindPhotos(WelvoRia program){
        picPaths = new ArrayList<>();
        if(program.getJoinList().get(0).getFileList().size() > 0) {
            for (int i = 0; i < program.getJoinList().get(0).getFileList().size(); i++) {
                picPaths.add(buildJoinFileUrl(program, i));
            }
        }
        galleryAdapter.setPhotoUrls(picPaths);
        galleryAdapter.notifyDataSetChanged();
    }

    /**
     * Request code 1 is the one openUploadPage uses. Only an OK result is read, and its "DPITEM"
     * extra becomes the new program before rebinding.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode,  Intent data)
            {
                super.onActivityResult(requestCode, resultCode,data);
                if (requestCode==1 && resultCode== Activity.RESULT_OK)
                {
                    WelvoRia dp = (WelvoRia) data.getSerializableExtra("DPITEM");
                    program = dp;
                    bindProgram(program);
                }
            }

    /**
     * The margins given to setMargins are in pixels. The custom heading fixes the text size and
     * padding instead of using a preset Bootstrap size.
     */
    private void styleLabel(BootstrapLabel labels) {
        labels.setRounded(true);
        FlexboxLayout.LayoutParams flp = new FlexboxLayout.LayoutParams(
                FlexboxLayout.LayoutParams.WRAP_CONTENT,
                FlexboxLayout.LayoutParams.WRAP_CONTENT);
        flp.setMargins(8, 8, 8, 8);
        labels.setLayoutParams(flp);
        BootstrapHeading heading = new BootstrapHeading() {
            @Override
            public float getTextSize(Context context) {
                return 14.0f;
            }

            @Override
            public float verticalPadding(Context context) {
                return 12.0f;
            }

            @Override
            public float horizontalPadding(Context context) {
                return 32.0f;
            }
        };
        labels.setBootstrapHeading(heading);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dealer_content);
        TypefaceProvider.registerDefaultIconSets();
        setupToolbar();
        // init must run before initGallery, because it finds picsGallery and reads program, and
        // initGallery uses both.
        init();
        initGallery();
        
        editView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openUploadPage();
            }
        });
        addMemoButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openUploadPage();
            }
        });
        uploadButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!hasError && !joined) { // click to fetch join list to update the content
                    addMemoButton.setVisibility(View.GONE);
                    uploadButton.setBackgroundResource(R.drawable.round_button_dealer);
                    uploadButton.setText(getResources().getText(R.string.dp_btn_add_memo_photo));
                    // The button is restyled before the fetch starts, and joined is set right
                    // after the fetch is queued. A second tap therefore goes to the upload page
                    // even while the fetch is still running.
                    fetchJoinedProgram(UserPreferences.getCountry2(), program.getProgramNo());
                    joined = true;
                }else { // go to upload page
                    openUploadPage();
                }
            }
        });


    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Without a network, the baseview is shown and the edit text hidden. bindJoinedState can show
     * the edit text again when a later fetch binds.
     */
    @Override
    protected void onResume() {
        super.onResume();
        boolean netActivate = IchannelUtil.isNetworkConnected(this);
        if(netActivate){
            IchannelUtil.setVisible(findViewById(R.id.baseview),false);
        }else{
            IchannelUtil.setVisible(findViewById(R.id.baseview),true);
            editView.setVisibility(View.GONE);

        }
    }

    private void setupToolbar() {
        WindowStyler.applyWindowStyle(this);
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(R.string.dp_content_title);
        setSupportActionBar(toolbar);
        ActionBar ab = getSupportActionBar();

        if (ab != null) {
            ab.setDisplayHomeAsUpEnabled(true);
        }
    }

    /**
     * Fetches the program detail with the last API flag set to false. Success clears hasError. A
     * state-code failure sets hasError and errorCode, and each later upload-page tap then shows
     * the error dialog. Other exceptions are only printed.
     */
    private void fetchProgram(final String countryId ,final int programNo) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                WelvoRiaDetailApi welvoRiaApi = new WelvoRiaDetailApi(getApplicationContext(), countryId, programNo, true, false);
                try {
                    program = (WelvoRia) ApiClient.execute(welvoRiaApi);
                    bindProgram(program);
                    hasError = false;
                } catch (ErrorStateCodeException e) {
                    hasError = true;
                    errorCode = Integer.parseInt(e.getState());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Does nothing when the join list is empty, since every binder reads entry 0. The binders run
     * on the UI thread because the fetches call this from executor threads.
     */
    private void bindProgram(final WelvoRia program){
        if(program.getJoinList().size() > 0) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    bindMemoView(program);
                    bindPhotos(program);
                    bindJoinedState(program);
                }
            });

        }
    }

    /**
     * Same request as fetchProgram, but with the last API flag set to true; the upload click
     * starts it when the program is not yet joined. Success leaves hasError as it was. A generic
     * failure undoes the click's early state: joined goes back to false, the add-memo button
     * returns and a long toast reports the connection error.
     */
    private void fetchJoinedProgram(final String countryId ,final int programNo) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                WelvoRiaDetailApi welvoRiaApi = new WelvoRiaDetailApi(getApplicationContext(), countryId, programNo, true, true);
                try {
                    program = (WelvoRia) ApiClient.execute(welvoRiaApi);
                    bindProgram(program);

                } catch (ErrorStateCodeException e) {
                    hasError = true;
                    errorCode = Integer.parseInt(e.getState());
                } catch (Exception e) {
                    e.printStackTrace();
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            joined = false;
                            addMemoButton.setVisibility(View.VISIBLE);
                            uploadButton.setText(getResources().getText(R.string.dp_content_title));
                            Toast.makeText(DealerContentActivity.this, R.string.cannot_connect_to_server_err, Toast.LENGTH_LONG).show();
                        }
                    });
                }
            }
        });
    }


    private void init() {
        addMemoButton = (Button) findViewById(R.id.btn_dealer_add_memo);
        uploadButton = (Button) findViewById(R.id.btn_dealer_content);
        picsGallery = (RecyclerView) findViewById(R.id.rc_pics_gallery);
        titleView = (TextView) findViewById(R.id.tv_dp_content_title);
        contentView = (TextView) findViewById(R.id.tv_dp_content);
        startDateView = (TextView) findViewById(R.id.tv_dp_content_start_date);
        endDateView = (TextView) findViewById(R.id.tv_dp_content_end_date);
        memoView = (TextView)findViewById(R.id.tv_dp_user_memo);
        memoLayout = (ConstraintLayout)findViewById(R.id.cl_dp_memo_layout);
        editView = (TextView)findViewById(R.id.tv_dp_content_edit);
        fileLayout = (FlexboxLayout)findViewById(R.id.flexLayout);
        contentView.setMovementMethod(LinkMovementMethod.getInstance());
        program = (WelvoRia) getIntent().getSerializableExtra("DPLIST");
        if(program != null) {
            titleView.setText(program.getSubject());
            contentView.setText(Html.fromHtml(program.getContent()));
            String startDate = getResources().getString(R.string.dp_date_title) +  " : " + program.getStartDate();
            startDateView.setText(startDate);
            endDateView.setText(program.getEndDate());
            if(program.getFileList().size() > 0) {
                bindFileLabels(program.getFileList());
            }
        }
    }

    /**
     * The gallery scrolls horizontally. If the intent's program already has a join entry, it is
     * bound at once. Otherwise the detail is fetched using the country from
     * UserPreferences.getCountry2 and the program number.
     */
    public void initGallery() {
        galleryLayoutManager = new LinearLayoutManager(this);
        galleryLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        picsGallery.setLayoutManager(galleryLayoutManager);
        galleryAdapter = new GalleryAdapter(this);
        picsGallery.setAdapter(galleryAdapter);
        if (program.getJoinList().size() > 0){
            bindProgram(program);
        }else{
            fetchProgram(UserPreferences.getCountry2(), program.getProgramNo());
        }

    }
}
