/*
 * Shows two survey lists, one personal and one company-wide, each fetched on its own worker thread
 * every time the screen starts. The workers report back through a main-thread Handler by message
 * code: 0 and 1 carry the personal and company lists, 2 signals a session timeout, 5 carries an
 * error state string, and 3 means an unknown host or no network. onStart first resets the screen
 * to the no-survey hint, so if both lists come back empty the hint stays visible. Each non-empty
 * list hides the hint and shows its own block. onCreate must create the Handler before onStart
 * runs, since both loaders and the offline path send to it.
 */
package com.teltario.ichannel.questionnaire;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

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

import surveyadapter.CompanySurveyAdapter;
import surveyadapter.SurveyAdapter;

import java.lang.ref.WeakReference;
import java.net.UnknownHostException;
import java.util.ArrayList;

import survey.CompanySurveyList;
import survey.PersonalSurveyList;

public class QuestionnaireActivity extends BaseActivity {

    /**
     * Assigned in bindViews; the show methods assume these are already set.
     */
    RecyclerView personalList, shopList;
    Handler handler;
    LinearLayout personalBlock, shopBlock;
    TextView hintText;

    //show the user's questionnaire list
    private void showPersonalSurveys(ArrayList<SurveyItem> items) {
        // An empty list hides only its own block and leaves the hint as it was, so the hint stays
        // if the other list is empty too.
        if (items == null || items.size() == 0) {
            personalBlock.setVisibility(View.GONE);
        } else {
            hintText.setVisibility(View.GONE);
            personalBlock.setVisibility(View.VISIBLE);
            SurveyAdapter surveyAdapter = new SurveyAdapter(items);
            personalList.setAdapter(surveyAdapter);
            personalList.setLayoutManager(new LinearLayoutManager(this));
        }
    }

    //show the company's questionnaire list
    private void showCompanySurveys(ArrayList<CompanySurveyListItem> items) {
        if (items == null || items.size() == 0) {
            shopBlock.setVisibility(View.GONE);
        } else {
            hintText.setVisibility(View.GONE);
            shopBlock.setVisibility(View.VISIBLE);
            CompanySurveyAdapter companyAdapter = new CompanySurveyAdapter(items);
            shopList.setAdapter(companyAdapter);
            shopList.setLayoutManager(new LinearLayoutManager(this));
        }
    }

    //Initialize action bar title
    private void setupToolbar() {
        WindowStyler.applyWindowStyle(this);
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(R.string.questionnaire);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
    }

    //Initialize views
    private void bindViews() {
        personalBlock = (LinearLayout) findViewById(R.id.personal_ques_block);
        personalList = (RecyclerView) findViewById(R.id.personal_ques);
        shopBlock = (LinearLayout) findViewById(R.id.shop_ques_block);
        shopList = (RecyclerView) findViewById(R.id.shop_ques);
        hintText = (TextView) findViewById(R.id.hint_text);
    }

    //Set the surveys not found
    private void showNoSurveyMessage() {
        personalBlock.setVisibility(View.GONE);
        shopBlock.setVisibility(View.GONE);
        hintText.setVisibility(View.VISIBLE);
        hintText.setText(R.string.msg_no_survey);
    }

    //Initialize to handle message
    private void initHandler() {
        // Created on the main thread in onCreate, so it binds to the main Looper and handleMessage
        // runs where view updates are allowed.
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                // Any code not listed here, including the 4 that the loaders send for other
                // exceptions, is ignored.
                switch (msg.what) {
                    case 0:
                        showPersonalSurveys((ArrayList<SurveyItem>) msg.obj);
                        break;

                    case 1:
                        showCompanySurveys((ArrayList<CompanySurveyListItem>) msg.obj);
                        break;

                    case 2:
                        IchannelUtil.showSessionExpiredDialog(QuestionnaireActivity.this);
                        break;

                    case 5:
                        IchannelUtil.showErrorDialog(QuestionnaireActivity.this, (String) msg.obj);
                        break;

                    // Resets to the hint first, then picks the wording: if the device is
                    // connected, the server could not be reached.
                    case 3:
                        showNoSurveyMessage();
                        if(IchannelUtil.isNetworkConnected(QuestionnaireActivity.this)) {
                            hintText.setText(R.string.cannot_connect_to_server_err);
                        } else {
                            hintText.setText(R.string.no_network_des);
                        }
                        break;
                }
            }
        };
    }

    //Load surveys of the user
    public void loadPersonalSurveys() {
        // Each call shows its own loading dialog, and the finally block dismisses it after success
        // and after every caught failure.
        final IchannelLoadingDialog loading = new IchannelLoadingDialog(QuestionnaireActivity.this);
        loading.show();
        final Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    PersonalSurveyList surveyList = new PersonalSurveyList(QuestionnaireActivity.this);
                    // Here only an unknown host leads to code 3; other unexpected exceptions go
                    // out as code 4.
                    ArrayList<SurveyItem> result = ApiClient.executeList(surveyList);
                    handler.obtainMessage(0, result).sendToTarget();
                } catch (ErrorStateCodeException e) {
                    handler.obtainMessage(5, e.getState()).sendToTarget();
                } catch (SessionTimeOutException e) {
                    handler.obtainMessage(2, e).sendToTarget();
                    e.printStackTrace();
                } catch (UnknownHostException e) {
                    handler.sendEmptyMessage(3);
                    e.printStackTrace();
                } catch (Exception e) {
                    handler.obtainMessage(4, e).sendToTarget();
                    e.printStackTrace();
                } finally {
                    loading.dismiss();
                }
            }
        });
        thread.start();
    }

    //Load surveys of the company
    public void loadCompanySurveys() {
        final IchannelLoadingDialog loading = new IchannelLoadingDialog(QuestionnaireActivity.this);
        loading.show();
        final Thread thread = new Thread(new Runnable() {
            // Holds the handler weakly, captured when the Runnable is constructed on the calling
            // thread.
            WeakReference<Handler> handlerRef;

            {
                handlerRef = new WeakReference<>(handler);
            }

            @Override
            public void run() {
                try {
                    CompanySurveyList companySurveyList = new CompanySurveyList(QuestionnaireActivity.this);
                    ArrayList<CompanySurveyListItem> result = ApiClient.executeList(companySurveyList);
                    // This loader has no separate unknown-host branch, so that failure goes out as
                    // code 4 with the other exceptions.
                    handlerRef.get().obtainMessage(1, result).sendToTarget();
                } catch (ErrorStateCodeException e) {
                    handlerRef.get().obtainMessage(5, e.getState()).sendToTarget();
                } catch (SessionTimeOutException e) {
                    handlerRef.get().obtainMessage(2, e).sendToTarget();
                    e.printStackTrace();
                } catch (Exception e) {
                    handlerRef.get().obtainMessage(4, e).sendToTarget();
                    e.printStackTrace();
                } finally {
                    loading.dismiss();
                }
            }
        });
        thread.start();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_questionnaire);

        initHandler();
        setupToolbar();
        bindViews();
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

       // Reset before loading so every start begins from the hint, and lists from an earlier start
       // stay hidden until fresh results arrive.
       showNoSurveyMessage();
       if (IchannelUtil.isNetworkConnected(this)) {
           loadPersonalSurveys();
           loadCompanySurveys();
       } else {
           // When offline, both requests are skipped and code 3 shows the no-network wording.
           handler.sendEmptyMessage(3);
       }
    }

}
