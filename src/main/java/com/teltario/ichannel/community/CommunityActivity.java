/*
 * Shows the community list. onCreate builds the toolbar, the Handler and the RecyclerView, and
 * every onStart either starts loadData or, with no network, shows the no-network text in the
 * baseview. loadData fetches the items on a plain background thread and hands them back through
 * messageHandler: what code 0 carries the list to showItems, and code 1 carries the exception and
 * shows a short toast. A null or empty list is shown as the no-data text in that same baseview
 * instead of an adapter.
 */
package com.teltario.ichannel.community;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.MenuItem;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.teltario.ichannel.util.IchannelUtil;
import com.teltario.ichannel.util.WindowStyler;
import com.teltario.ichannel.view.IchannelLoadingDialog;
import com.teltario.ichannel.webservice.api.FooterApi;
import com.teltario.ichannel.webservice.item.official.CommunityItem;
import com.teltario.ichannel.ww.R;

import java.util.ArrayList;

import community.CommunityAdapter;

public class CommunityActivity extends AppCompatActivity {

    /**
     * Created in onCreate with the no-argument constructor, so it is bound to the main thread's
     * Looper and handleMessage runs there. loadData's worker thread relies on this to reach the
     * views.
     */
    Handler messageHandler;
    RecyclerView recyclerView;
    /**
     * Called only from the handler on the main thread. A null or empty list reuses the baseview
     * TextView as the empty-state message. Otherwise a new adapter and layout manager replace any
     * earlier ones, which happens on each reload.
     */
    private void showItems(ArrayList<CommunityItem> items) {
        if (items == null || items.size() == 0) {
            IchannelUtil.setVisible(findViewById(R.id.baseview),true);
            TextView warningText1 = (TextView) findViewById(R.id.baseview);
            warningText1.setText(R.string.no_data);
        } else {
            IchannelUtil.setVisible(findViewById(R.id.baseview),false);
            CommunityAdapter adapter = new CommunityAdapter(items);
            recyclerView.setAdapter(adapter);
            recyclerView.setLayoutManager(new LinearLayoutManager(this));
        }
    }

    private void setupHandler() {
        messageHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case 0:
                        // The cast is unchecked. loadData only sends what 0 with the items list as
                        // obj, and that list may still be null or empty after the retry.
                        showItems((ArrayList<CommunityItem>)msg.obj);
                        break;
                    case 1:
                        Toast.makeText(CommunityActivity.this,getResources().getString(R.string.msg_no_data), Toast.LENGTH_SHORT).show();
                        break;
                    default:
                        break;
                }

            }
        };

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_community);
        setupHandler();
        setupToolbar();
        recyclerView = (RecyclerView)findViewById(R.id.listview);

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == android.R.id.home) {
            finish();
            return true;
        }else{
            return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Runs each time the activity becomes visible again, so returning to it reloads the list and
     * shows the loading dialog again.
     */
    @Override
    protected void onStart() {
        super.onStart();
        boolean netActivate = IchannelUtil.isNetworkConnected(this);
        if(netActivate) {
            loadData();
        } else{
            IchannelUtil.setVisible(findViewById(R.id.baseview),true);
            TextView warningText = (TextView) findViewById(R.id.baseview);
            warningText.setText(R.string.no_network_des);
        }
    }

    public void setupToolbar() {
        WindowStyler.applyWindowStyle(this);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle(R.string.community);
        setSupportActionBar(toolbar);
        ActionBar ab = getSupportActionBar();

        if(ab != null) {
            ab.setDisplayHomeAsUpEnabled(true);
        }
    }

    public void loadData() {
        final IchannelLoadingDialog loadingDialog = new IchannelLoadingDialog(this);
        loadingDialog.show();
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    //Get data
                    FooterApi footerApi = new FooterApi();
                    footerApi.fetchFooter();
                    ArrayList<CommunityItem> items = (ArrayList<CommunityItem>)footerApi.getResult2();
                    // Nothing came back: fetch again from the default endpoint
                    if(items == null || items.size() == 0){
                        footerApi.useDefaultUrl().fetchFooter();
                        items = (ArrayList<CommunityItem>)footerApi.getResult2();
                    }
                    // Sent even when the retry also returned nothing; showItems then shows the
                    // no-data text.
                    messageHandler.obtainMessage(0, items).sendToTarget();
                } catch (Exception e) {
                    messageHandler.obtainMessage(1, e).sendToTarget();
                    e.printStackTrace();
                } finally {
                    // Runs after either message is posted, on success and on failure alike.
                    loadingDialog.dismiss();
                }
            }
        }).start();
    }


}
