/*
 * Runs a keyword search and lists the matching product names. onCreate stores the "keyword" extra,
 * shows an offline notice, titles the toolbar with the keyword, installs a ResultHandler and
 * starts searchProducts. The worker thread calls SearchResultApi: fetch status 0 posts the
 * SearchResult as message 0, and any other status or exception posts message 2, which is only
 * logged. handleResult drops null items and names containing the filter tag, then showResults
 * lists the names as HTML. A tap turns the chosen result into a FilterProductLevelProductItem and
 * sends it as JSON under "ProductLevel3Item" to ProductInfoDetailActivity.
 */
package com.teltario.ichannel.productinfo;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import app.prefs.UserPreferences;
import com.annimon.stream.Collectors;
import com.annimon.stream.Stream;
import com.teltario.ichannel.BaseActivity;
import com.teltario.ichannel.util.IchannelUtil;
import com.teltario.ichannel.util.WindowStyler;
import com.teltario.ichannel.webservice.api.BaseApiTask;
import com.teltario.ichannel.webservice.api.productinfo.SearchResultApi;
import com.teltario.ichannel.webservice.item.productinfo.FilterProductLevelImageItem;
import com.teltario.ichannel.webservice.item.productinfo.FilterProductLevelProductItem;
import com.teltario.ichannel.webservice.item.productinfo.SearchResult;
import com.teltario.ichannel.webservice.item.productinfo.SearchResultItem;
import com.teltario.ichannel.ww.R;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class SearchProductResultActivity extends BaseActivity {

    ListView listView;
    Handler handler;
    private String keyword;
    /**
     * Set from the task's status code after a successful fetch, or to 1 after an exception.
     */
    private int pageCount;

    private void showResults(List<SearchResultItem> results) {
        // These are parallel arrays indexed by list position; values feeds the adapter.
        final String[] id = new String[results.size()];
        String[] values = new String[results.size()];
        final String[] webPic = new String[results.size()];
        for (int i = 0; i < results.size(); i++) {
            id[i] = results.get(i).getProductID();
            values[i] = results.get(i).getName();
            webPic[i] = results.get(i).getProductImage();
        }

        ArrayAdapter adapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, android.R.id.text1, values) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // Recycled rows are reused, and a new row is inflated only when none is given.
                if (convertView == null) {
                    convertView = getLayoutInflater().inflate(android.R.layout.simple_list_item_1, null);
                }
                TextView txtName = (TextView) convertView.findViewById(android.R.id.text1);
                // Result names can hold HTML markup, so each row renders it.
                txtName.setText(Html.fromHtml(getItem(position), Html.FROM_HTML_MODE_COMPACT));

                return (convertView);
            }
        };

        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                java.lang.reflect.Type imageType = new TypeToken<FilterProductLevelProductItem>() {
                }.getType();

                Intent intent = new Intent(SearchProductResultActivity.this, ProductInfoDetailActivity.class);
                // The position i indexes the same filtered list the adapter was built from, so the
                // tapped row and the built product match.
                FilterProductLevelProductItem product = buildProduct(i, results);
                Gson gson = new Gson();
                String json = gson.toJson(product, imageType);

                intent.putExtra("ProductLevel3Item", json);
                startActivity(intent);
            }
        });
    }

    private FilterProductLevelProductItem buildProduct(int position, List<SearchResultItem> results) {
        FilterProductLevelProductItem product = new FilterProductLevelProductItem();
        // Only the first URL of the first image is copied. A result with two images of three URLs
        // each yields one image holding one URL, which is all ProductInfoDetailActivity uses.
        if (results.get(position).getImageList() != null && results.get(position).getImageList().size() > 0
                && results.get(position).getImageList().get(0).getImageURL() != null
                && results.get(position).getImageList().get(0).getImageURL().size() > 0){
            List<FilterProductLevelImageItem> imageList = new ArrayList<>();
            List<String> imageUrls = new ArrayList<>();
            imageUrls.add(results.get(position).getImageList().get(0).getImageURL().get(0));
            FilterProductLevelImageItem imageItem = new FilterProductLevelImageItem();
            imageItem.setImageURL(imageUrls);

            imageList.add(imageItem);
            product.setImageList(imageList);
        }
        product.setProductMarketName(results.get(position).getName());
        product.setProductHashedID(results.get(position).getProductID());
        product.setProductURL(results.get(position).getProductURL());

        return product;
    }

    /*
     *  use SearchResultApi to fetch product data
	 */
    public void searchProducts(final String keyword) {

        Thread t = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // The keyword is read through getKeyword() from the field that onCreate set,
                    // not from the method's parameter.
                    BaseApiTask task = new SearchResultApi(SearchProductResultActivity.this, "ASUS", UserPreferences.getProductInfoWebsiteCode(), getKeyword());

                    // A status of 0 means success; anything else is reported as message 2.
                    int status = task.fetch();
                    if (status == 0) {
                        SearchResult res = (SearchResult) task.getResult2();
                        SearchProductResultActivity.this.handler.obtainMessage(0, res).sendToTarget();
                        setPageCount(task.getStatusCode());
                    } else {
                        SearchProductResultActivity.this.handler.obtainMessage(2, new Exception("SearchResultApi err")).sendToTarget();
                    }
                } catch (Exception ex) {
                    SearchProductResultActivity.this.handler.obtainMessage(2, ex).sendToTarget();
                    setPageCount(1);
                    ex.printStackTrace();
                }
            }
        });
        t.start();
    }

    String getKeyword() {
        return keyword;
    }

    public void handleResult(SearchResult res) {
        // A null or empty list shows nothing and leaves baseview as it was.
        if (res.getList() != null && res.getList().size() > 0) {
            // filter item: ROG
            List<SearchResultItem> filterResult =
                    Stream.of(res.getList())
                            .withoutNulls()
                            .filter(item -> (item.getName() != null && !item.getName().toUpperCase().contains("ROG")))
                            .collect(Collectors.toCollection(ArrayList::new));

            // The name is upper-cased before the check, so the match ignores case; "Foo rog" and
            // "FOO ROG" are both dropped. If every item is dropped, the no-data text is shown
            // instead of a list.
            if (filterResult != null && filterResult.size() > 0)
                showResults(filterResult);
            else{
                ((TextView) findViewById(R.id.baseview)).setVisibility(View.VISIBLE);
                ((TextView) findViewById(R.id.baseview)).setText(R.string.no_data);
            }
        }
    }
    void setPageCount(int num) {
        pageCount = num;
    }

    public void setupToolbar(String title) {

        WindowStyler.applyWindowStyle(this);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle(title);
        setSupportActionBar(toolbar);

        ActionBar bar = getSupportActionBar();
        if (bar != null) {
            bar.setDisplayHomeAsUpEnabled(true);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_product_result);

        if (IchannelUtil.isNetworkConnected(SearchProductResultActivity.this))
            findViewById(R.id.baseview).setVisibility(View.GONE);
        else {
            findViewById(R.id.baseview).setVisibility(View.VISIBLE);
            ((TextView) findViewById(R.id.baseview)).setText(R.string.no_network_des);
        }

        // Kept in the field as well, because the worker thread reads the keyword through
        // getKeyword.
        String keyword = getIntent().getExtras().getString("keyword");
        this.keyword = keyword;
        setupToolbar(keyword);

        listView = (ListView) findViewById(R.id.listview);
        handler = new ResultHandler(this);

        searchProducts(keyword);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        switch (menuItem.getItemId()) {
            case android.R.id.home:
                finish();
                return true;
        }
        return super.onOptionsItemSelected(menuItem);
    }

    /**
     * Created on the main thread in onCreate, so handleMessage runs there. It holds the activity
     * only through a weak reference.
     */
    private class ResultHandler extends Handler {

        WeakReference<Context> contextRef;

        ResultHandler(Context context) {
            contextRef = new WeakReference<Context>(context);
        }

        private boolean isAlive() {
            return contextRef.get() != null;
        }

        public void handleMessage(Message msg) {
            // Messages that arrive after the reference has been cleared are dropped.
            if (!isAlive())
                return;

            switch (msg.what) {
                // case for SearchResultApi
                case 0:
                    SearchResult res = (SearchResult) msg.obj;
                    handleResult(res);
                    break;
                case 2:
                    // A failure is logged only; the screen shows no error.
                    boolean isException= (msg.obj != null) ? true : false;
                    if (isException) {
                        IchannelUtil.logDebug("PDLine list fetch fail caused by"+ msg.obj.toString());
                    }
                    break;
            }
        }
    }
}
