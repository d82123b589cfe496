/*
 * Shows one product with its name, image, a where-to-buy link and three tabs of detail, and
 * records the product in the viewing history. onCreate copies the intent extras into product and
 * saves it once. onStart then loads the image when the product has no image bytes, either by
 * decoding bytes passed in the intent or by downloading from the image URL, and saves the product
 * again with the image. The tabs and the where-to-buy screen receive only the hashed product id.
 * All extras are read with fieldTags row "type", so the caller must use that same row for its
 * keys.
 */
package com.teltario.ichannel.productinfo;

import android.app.Fragment;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import app.clockin.ApiClient;
import com.teltario.ichannel.BaseActivity;
import com.teltario.ichannel.productinfo.adapter.TabPagerAdapter;
import com.teltario.ichannel.util.WindowStyler;
import com.teltario.ichannel.webservice.item.productinfo.ProductItem;
import com.teltario.ichannel.ww.R;
import com.google.android.material.tabs.TabLayout;

import java.io.ByteArrayOutputStream;

public class ProductDetailActivity extends BaseActivity {
    private FrameLayout whereToBuyLayout;
    private TabLayout tabLayout;
    private ViewPager viewPager;
    /**
     * The fieldTags row used to read the extras, taken from the "type" extra; getInt gives 0 when
     * it is absent.
     */
    private int productType;
    /**
     * One instance per screen, filled in onCreate, completed with image bytes in loadImage, and
     * saved to history at each step.
     */
    private final ProductItem product = new ProductItem();
    private String productId;

    private void setupViewPager() {
        viewPager = (ViewPager) findViewById(R.id.vp_pager);
        Bundle bundle = new Bundle();
        // The same bundle, holding only the hashed product id, is given to all three fragments.
        bundle.putString(ProductItem.fieldTags[ProductItem.TYPE_NORMAL][ProductItem.HASHED_ID], productId);

        TabPagerAdapter adapter = new TabPagerAdapter(getFragmentManager());
        Fragment overviewFragment = new ProductOverviewFragment();
        overviewFragment.setArguments(bundle);
        adapter.addFragment(overviewFragment, getResources().getString(R.string.overview));

        Fragment pictureFragment = new PictureFragment();
        pictureFragment.setArguments(bundle);
        adapter.addFragment(pictureFragment, getResources().getString(R.string.pictures));
        Fragment specFragment = new ProductSpecFragment();
        specFragment.setArguments(bundle);
        adapter.addFragment(specFragment, getResources().getString(R.string.specs));

        // A limit of 2 keeps all three tabs alive at once, so none is rebuilt when the user swipes
        // between them.
        viewPager.setOffscreenPageLimit(2);
        viewPager.setAdapter(adapter);
        tabLayout = (TabLayout) findViewById(R.id.ty_tabs);
        tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
        tabLayout.setupWithViewPager(viewPager);
    }

    private void setupToolbar(String name) {
        WindowStyler.applyWindowStyle(this);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle(name);
        setSupportActionBar(toolbar);
        ActionBar ab = getSupportActionBar();
        if (ab != null)
            ab.setDisplayHomeAsUpEnabled(true);
    }

    private void setupWhereToBuy(int status) {
        whereToBuyLayout = (FrameLayout) findViewById(R.id.where_to_buy);
        // A status of 0 or less hides the link entirely; a status of 1 or more shows it underlined
        // and clickable.
        if (status < 1) {
            whereToBuyLayout.setVisibility(View.GONE);
        } else {
            TextView txt = (TextView) whereToBuyLayout.findViewById(R.id.where_to_buy_txt);
            txt.setPaintFlags(txt.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
            whereToBuyLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    openWheretoBuy();
                }
            });
        }
    }

    private void openWheretoBuy() {
        Intent intent = new Intent(this, WheretoBuyActivity.class);
        intent.putExtra(ProductItem.fieldTags[ProductItem.TYPE_NORMAL][ProductItem.HASHED_ID], productId);
        startActivity(intent);
    }

    private void saveProduct(ProductItem product) {
        // Delegates to the shared history store; whether repeated adds of one product are merged
        // depends on that store.
        ProductItemHistoryStore.getInstance(getApplicationContext()).addItem(product);
    }

    private void loadImage() {
        // Bytes handed over by the list screen; when present, no network call is made.
        byte[] result = getIntent().getByteArrayExtra("image");

        if (result != null) {
            Bitmap bitmap = BitmapFactory.decodeByteArray(result, 0, result.length);
            ImageView imageView = (ImageView) findViewById(R.id.img);
            imageView.setImageBitmap(bitmap);
            // Copies the bytes into product before it is saved again, so the history entry carries
            // the image.
            product.storeImageByteArray(result);
            findViewById(R.id.pb).setVisibility(View.GONE);
            saveProduct(product);
        } else {
            // With no bytes, the image is downloaded from the stored URL on a worker thread, and
            // the work moves back to the UI thread to touch views.
            final String imgUrl = getProduct().getField(ProductItem.IMG_URL);
            new Thread(new Runnable() {
                public void run() {
                    final Bitmap bitmap = ApiClient.loadBitmap(imgUrl);
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (bitmap != null) {
                                ImageView imageView = (ImageView) findViewById(R.id.img);
                                imageView.setImageBitmap(bitmap);
                                ByteArrayOutputStream stream = new ByteArrayOutputStream();
                                // Re-encodes the downloaded bitmap as PNG for storage; PNG is
                                // lossless, so the quality value of 100 has no effect.
                                bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
                                byte[] byteArray = stream.toByteArray();
                                getProduct().storeImageByteArray(byteArray);
                            }
                            // The spinner hides and the product is saved even when bitmap is null,
                            // in which case the saved entry has no image.
                            findViewById(R.id.pb).setVisibility(View.GONE);
                            storeProduct(getProduct());
                        }
                    });
                }
            }).start();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product_detail);

        // getExtras must be non-null here; this screen needs its extras to start.
        productType = getIntent().getExtras().getInt("type");
        final String name = getIntent().getExtras().getString(ProductItem.fieldTags[productType][ProductItem.NAME]);
        // The status extra is a string, so it must hold a decimal integer or parseInt throws
        // NumberFormatException and onCreate fails.
        int whereToBuyStatus = Integer.parseInt(getIntent().getExtras().getString(ProductItem.fieldTags[productType][ProductItem.WTB_STATUS]));
        productId = getIntent().getExtras().getString(ProductItem.fieldTags[productType][ProductItem.HASHED_ID]);
        String imgUrl = getIntent().getExtras().getString(ProductItem.fieldTags[productType][ProductItem.IMG_URL]);

        // Field order is 0 id, 1 name, 2 image URL, 3 status. The status is turned back into a
        // string after parsing, so "01" becomes "1".
        product.setField(0, productId);
        product.setField(1, name);
        product.setField(2, imgUrl);
        product.setField(3, Integer.toString(whereToBuyStatus));
        // First save, made before any image is known; loadImage saves the product again later.
        saveProduct(product);

        TextView productName = (TextView) findViewById(R.id.product_name);
        productName.setText(name);
        setupWhereToBuy(whereToBuyStatus);
        setupToolbar(name);
        setupViewPager();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onStart() {
        super.onStart();

        // Runs on every onStart, but fetches only while the product's IMG_BYTEARRAY field is null.
        if (product.getField(ProductItem.IMG_BYTEARRAY) == null)
            loadImage();
    }

    private ProductItem getProduct() {
        return product;
    }

    /**
     * Same as saveProduct; called from the download callback.
     */
    private void storeProduct(ProductItem product) {
        saveProduct(product);
    }
}
