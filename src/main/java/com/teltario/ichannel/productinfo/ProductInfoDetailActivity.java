/*
 * Shows one product's detail screen. onCreate rebuilds the product with Gson from the JSON extra
 * "ProductLevel3Item" and records it in ProductHistoryStore. It then renders the name as HTML in
 * both the header text and the toolbar, and builds three tabs that share one argument bundle.
 * onStart later fills the header image, either from a byte-array extra or by downloading the first
 * image URL on a worker thread. The product field is replaced in onCreate, and both setupViewPager
 * and onStart read that parsed object, so onCreate has to finish first.
 */
package com.teltario.ichannel.productinfo;

import android.app.Fragment;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.Html;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import app.clockin.ApiClient;
import com.teltario.ichannel.BaseActivity;
import com.teltario.ichannel.util.WindowStyler;
import com.teltario.ichannel.webservice.item.productinfo.FilterProductLevelProductItem;
import com.teltario.ichannel.webservice.item.productinfo.ProductItem;
import com.teltario.ichannel.ww.R;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;

import java.io.ByteArrayOutputStream;

public class ProductInfoDetailActivity extends BaseActivity {

    private TabLayout tabLayout;
    private ViewPager viewPager;
    private String productHashedId;
    // Passed from previous page
    private FilterProductLevelProductItem product = new FilterProductLevelProductItem();

    /**
     * Hands the parsed product to the store singleton, obtained with the application context. It
     * is called once per onCreate, so recreating the activity adds the product again.
     */
    private void addToHistory(FilterProductLevelProductItem product) {
        ProductHistoryStore.getInstance(getApplicationContext()).addHistoryItem(product);
    }

    private void loadImage() {
        // Image bytes sent with the intent take priority: when present, the network path below is
        // skipped entirely.
        byte[] bytes = getIntent().getByteArrayExtra("image");
        if (bytes != null) {
            // BitmapFactory returns null for bytes it cannot decode, and setImageBitmap(null) then
            // simply leaves the view empty.
            Bitmap img = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
            ImageView topImg = (ImageView) findViewById(R.id.img);
            topImg.setImageBitmap(img);

            findViewById(R.id.pb).setVisibility(View.GONE);
        } else if (product.getImageList() != null && product.getImageList().size() > 0
                && product.getImageList().get(0).getImageURL() != null
                && product.getImageList().get(0).getImageURL().size() > 0) {
            // The download runs off the main thread. The guard above makes sure the first image
            // and its first URL exist, so the get(0) calls cannot throw.
            Thread thread = new Thread(new Runnable() {
                @Override
                public void run() {
                    final Bitmap b = ApiClient.loadBitmap(product.getImageList().get(0).getImageURL().get(0));
                    // Views may only be touched on the UI thread, so the result is posted back
                    // through runOnUiThread.
                    ProductInfoDetailActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (b != null) {
                                ImageView topImg = (ImageView) findViewById(R.id.img);
                                topImg.setImageBitmap(b);

                                ByteArrayOutputStream stream = new ByteArrayOutputStream();
                                b.compress(Bitmap.CompressFormat.PNG, 100, stream);
                            }

                            // The progress bar is hidden even when the download returned null, so
                            // a failed fetch shows an empty image rather than an endless spinner.
                            findViewById(R.id.pb).setVisibility(View.GONE);
                        }
                    });

                }
            });

            thread.start();
        }
    }

    private void setupViewPager(){
        viewPager = (ViewPager) findViewById(R.id.vp_pager);

        // All three fragments share this one bundle. The hashed id goes under the key from
        // ProductItem.fieldTags[TYPE_NORMAL][HASHED_ID].
        Bundle bundle = new Bundle();
        bundle.putString(ProductItem.fieldTags[ProductItem.TYPE_NORMAL][ProductItem.HASHED_ID], productHashedId);
        String [] strings = product.getProductURL().split("/");
        int num = strings.length;
        // Length is zero only for a URL made of slashes alone, such as "/". An empty URL yields
        // one empty element instead.
        if (num > 0){
        	bundle.putString("ProductWebPath", strings[num-1]);
        }else{
        	bundle.putString("ProductWebPath","");
        }
        bundle.putString("ProductURL",product.getProductURL());

        // Tab order follows the order of the addFragment calls: overview, pictures, specs.
        com.teltario.ichannel.productinfo.adapter.TabPagerAdapter adapter = new com.teltario.ichannel.productinfo.adapter.TabPagerAdapter(getFragmentManager());

        Fragment productOverviewFragment = new ProductOverviewFragment();
        productOverviewFragment.setArguments(bundle);
        adapter.addFragment(productOverviewFragment, getResources().getString(R.string.overview));

        Fragment pictureFragment = new PictureFragment();
        pictureFragment.setArguments(bundle);
        adapter.addFragment(pictureFragment, getResources().getString(R.string.pictures));

        Fragment productSpecFragment = new ProductSpecFragment();
        productSpecFragment.setArguments(bundle);
        adapter.addFragment(productSpecFragment, getResources().getString(R.string.specs));

        // With three pages, a limit of 2 keeps every fragment alive once created, so switching
        // tabs never rebuilds one.
        viewPager.setOffscreenPageLimit(2);
        viewPager.setAdapter(adapter);

        tabLayout = (TabLayout) findViewById(R.id.ty_tabs);
        tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
        tabLayout.setupWithViewPager(viewPager);
    }

    private void setupToolbar(String productName) {

        WindowStyler.applyWindowStyle(this);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        // Product names may contain HTML markup, so the title is rendered rather than shown raw.
        toolbar.setTitle(Html.fromHtml(productName, Html.FROM_HTML_MODE_COMPACT));
        setSupportActionBar(toolbar);

        ActionBar bar = getSupportActionBar();
        if (bar != null) {
            bar.setDisplayHomeAsUpEnabled(true);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product_detail);
        Bundle bundle = getIntent().getExtras();
        // If the extra is missing, Gson returns null for a null string and the next line throws.
        String productLevel3Json = bundle.getString("ProductLevel3Item");
        Gson gson = new Gson();
        product = gson.fromJson(productLevel3Json, FilterProductLevelProductItem.class);

        productHashedId = product.getProductHashedID();
        addToHistory(product);

        TextView productNameText = (TextView) findViewById(R.id.product_name);
        productNameText.setText(Html.fromHtml(product.getProductMarketName(), Html.FROM_HTML_MODE_COMPACT));

        setupToolbar(product.getProductMarketName());

        // Must follow the assignment of productHashedId, because the bundle reads it along with
        // the product URL.
        setupViewPager();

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

    @Override
    protected void onStart() {
        super.onStart();

        // onStart runs on every return to the foreground, so the image is reloaded each time.
        // loadImage repeats its own check on the URL list.
        if (product.getImageList() != null && product.getImageList().size() > 0) {
            loadImage();
        }
    }
}
