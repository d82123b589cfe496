/*
 * Shows the surveys of one company, whose name and id arrive as intent extras read in onCreate. On
 * each onStart with the network up, it hides the view with id baseview and fetches the list on a
 * worker thread; when offline, it shows that view instead. The worker reports through a
 * main-thread Handler: code 0 carries the list, 1 signals a session timeout, 4 carries an error
 * state string, and 3 means an unknown host, which shows baseview again. A null or empty list
 * closes the screen.
 */
package com.teltario.ichannel.questionnaire;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.MenuItem;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.clockin.ApiClient;
import com.teltario.ichannel.BaseActivity;
import com.teltario.ichannel.ErrorStateCodeException;
import com.teltario.ichannel.SessionTimeOutException;
import com.teltario.ichannel.util.IchannelUtil;
import com.teltario.ichannel.util.WindowStyler;
import com.teltario.ichannel.view.IchannelLoadingDialog;
import com.teltario.ichannel.webservice.item.questionnaire.CompanySurveyListItem;
import com.teltario.ichannel.webservice.item.questionnaire.SurveyItem;
import com.teltario.ichannel.ww.R;

import surveyadapter.SurveyAdapter;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.net.UnknownHostException;
import java.util.ArrayList;

import survey.ShopSurveyList;

public class ShopSurveyActivity extends BaseActivity {
    RecyclerView surveyList;
    Handler handler;
    private String companyId;

    //Initialize to handle message
    private void initHandler() {
        // Created in onCreate on the main thread, so messages are handled on the main Looper. The
        // numbering differs from the other survey screen: here 1 is the session timeout and 4 the
        // error state. Code 2, sent for unexpected exceptions, has no case and is ignored.
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case 0:
                        showSurveyList((ArrayList<SurveyItem>) msg.obj);
                        break;
                    case 1:
                        IchannelUtil.showSessionExpiredDialog(ShopSurveyActivity.this);
                        break;
                    case 4:
                        IchannelUtil.showErrorDialog(ShopSurveyActivity.this, (String) msg.obj);
                        break;
                    case 3:
                        IchannelUtil.setVisible(findViewById(R.id.baseview), true);
                        break;

                }
            }
        };
    }

    //show the company's questionnaire list
    private void showSurveyList(ArrayList<SurveyItem> items) {
        if (items == null || items.size() == 0) {
            // With nothing to show, the screen closes instead of leaving an empty list.
            finish();
        } else {
            SurveyAdapter surveyAdapter = new SurveyAdapter(items);
            surveyList.setAdapter(surveyAdapter);
            surveyList.setLayoutManager(new LinearLayoutManager(this));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop_surveys);
        surveyList = (RecyclerView) findViewById(R.id.listview);
        // Must exist before onStart, which calls loadSurveys and sends to this Handler.
        initHandler();
        // The intent must carry extras, keyed by fieldTags[NAME] for the title and fieldTags[SHOP_ID] for
        // the company id. Otherwise getExtras() returns null and this throws.
        String title = getIntent().getExtras().getString(CompanySurveyListItem.fieldTags[CompanySurveyListItem.NAME]);
        companyId = getIntent().getExtras().getString(CompanySurveyListItem.fieldTags[CompanySurveyListItem.SHOP_ID]);
        setupToolbar(title);
    }

    //Act on click of back button
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;

            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (IchannelUtil.isNetworkConnected(this)) {
            // Hidden while loading; the Handler shows it again only for an unknown host.
            IchannelUtil.setVisible(findViewById(R.id.baseview), false);
            loadSurveys(companyId);
        } else {
            IchannelUtil.setVisible(findViewById(R.id.baseview), true);
        }
    }

    //Initialize action bar title
    public void setupToolbar(String title) {
        WindowStyler.applyWindowStyle(this);
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(title);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
    }

    //Load surveys of the company
    public void loadSurveys(final String companyId) {
        // Dismissed in the finally block after whichever message the worker sent.
        final IchannelLoadingDialog loading = new IchannelLoadingDialog(ShopSurveyActivity.this);
        loading.show();

        final Thread thread = new Thread(new Runnable() {
            public void run() {
                // Taken when the worker starts running, not when the Runnable is built.
                Reference<Handler> handlerRef = new WeakReference<>(handler);
                try {
                    ShopSurveyList surveyList = new ShopSurveyList(ShopSurveyActivity.this, companyId);
                    ArrayList<SurveyItem> result = ApiClient.executeList(surveyList);
                    handlerRef.get().obtainMessage(0, result).sendToTarget();
                } catch (ErrorStateCodeException e) {
                    handlerRef.get().obtainMessage(4, e.getState()).sendToTarget();
                } catch (SessionTimeOutException e) {
                    handlerRef.get().obtainMessage(1, e).sendToTarget();
                    e.printStackTrace();
                } catch (UnknownHostException e) {
                    // Code 3 carries no payload; the Handler only reveals baseview.
                    handlerRef.get().sendEmptyMessage(3);
                    e.printStackTrace();
                } catch (Exception e) {
                    handlerRef.get().obtainMessage(2, e).sendToTarget();
                    e.printStackTrace();
                } finally {
                    loading.dismiss();
                }
            }
        });
        thread.start();
    }
}
