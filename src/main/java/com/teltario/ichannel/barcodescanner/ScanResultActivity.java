/*
 * Collects one sale record for a device identified by a 15-character IMEI or by a serial number,
 * with an optional check number, two photos, a remark and a buyer profile. Saving validates the
 * identity field, may list the empty profile fields, then shows a blocking loading dialog and runs
 * a SalesRecordLoader whose result, through onProductsLoaded, drives submitRecord. submitRecord
 * writes the sale through DataBaseHelper, adds a BuyingProfile through greenDAO when allowed, and
 * starts SnUploadCtrl, whose callback reports the outcome. Profile choices live in index fields
 * and integer lists that onClick keeps in step with view highlights, and a receiver registered in
 * onResume keeps networkDown current for the photo watermark.
 */
package com.teltario.ichannel.barcodescanner;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.location.Location;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.PickVisualMediaRequest;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;

import com.annimon.stream.Collectors;
import com.annimon.stream.Stream;
import com.teltario.ichannel.BaseActivity;
import com.teltario.ichannel.IChannelApp;
import com.teltario.ichannel.greendao.gen.BuyingProfileDao;
import com.teltario.ichannel.greendao.gen.DaoSession;
import com.teltario.ichannel.greendao.gen.entity.BuyingProfile;
import com.teltario.ichannel.salesrecord.Product;
import com.teltario.ichannel.util.ImageUtils;
import com.teltario.ichannel.util.IchannelUtil;
import com.teltario.ichannel.util.WindowStyler;
import com.teltario.ichannel.view.IchannelLoadingDialog;
import com.teltario.ichannel.view.RoundedCornerTextView;
import com.teltario.ichannel.webservice.ctrl.SnUploadCtrl;
import com.teltario.ichannel.webservice.database.DataBaseHelper;
import com.teltario.ichannel.webservice.item.register.ImageItem;
import com.teltario.ichannel.ww.R;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.hjq.permissions.permission.PermissionLists;
import com.hjq.permissions.permission.base.IPermission;

import java.io.File;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import app.clockin.ClockInDialogHelper;
import app.clockin.NetworkChangeReceiver;
import app.location.LocationService;
import app.prefs.UserPreferences;

/**
 * Serves as its own click, focus, upload and loader callback, so every listener registered below
 * routes back into this instance.
 */
public class ScanResultActivity extends BaseActivity implements View.OnFocusChangeListener, View.OnClickListener, SnUploadCtrl.OnSnUploadCallback, SalesRecordLoader.LoaderCallback<List<Product>> {

    /**
     * Selected gender, 1 or 2, or -1 when none; the value is 1-based, so its view is
     * buyerGenderViews.get(index - 1).
     */
    private int buyerGenderIndex;
    /**
     * Selected age band, 1 to 6, or -1 when none; it is stored as-is in the profile and uses the
     * same 1-based lookup into buyerAgeViews.
     */
    private int buyerAgeIndex;
    private int pendingIndexA;
    private int pendingIndexB;
    private int pendingIndexC;
    private LocationService locationHelper;
    /**
     * Stays null until the permission callback in onCreate fetches a fix; submitRecord then falls
     * back to the coordinates "0" and "0".
     */
    private Location location;
    /**
     * Filled from reasonInput only at the moment a profile is about to be written.
     */
    private String purchaseOtherReason;
    /**
     * Purchase factor codes 1 to 13 in click order, joined with commas for storage, so picking
     * factor 3 and then factor 1 stores "3,1".
     */
    private List<Integer> purchaseFactors;

    private EditText imeiInput;
    private InputMethodManager inputMethodManager;
    private EditText snInput;
    private EditText checkNumberInput;
    private EditText remarkInput;
    /**
     * The session and DAO are fetched from the application inside submitRecord, just before the
     * profile insert, not when the activity is created.
     */
    private DaoSession daoSession;
    private BuyingProfileDao buyingProfileDao;

    /**
     * Recreated and registered in each onResume and unregistered in onPause.
     */
    private NetworkChangeReceiver connectivityReceiver;
    /**
     * True from construction until the receiver reports a connection; only the receiver callback
     * and setNetworkDown change it, and submitRecord passes it into each photo watermark.
     */
    private boolean networkDown;
    /**
     * Set to this activity in init; the photo source dialog and the static getContext read it.
     */
    private Context context;
    /**
     * Filled by bindViews in layout order, so position 0 holds buyer_gender_1; the 1-based index
     * fields rely on that order.
     */
    private List<RoundedCornerTextView> buyerGenderViews;
    private List<RoundedCornerTextView> buyerAgeViews;
    private List<RoundedCornerTextView> spareViewsA;
    private List<RoundedCornerTextView> spareViewsB;
    private List<RoundedCornerTextView> spareViewsC;
    /**
     * Position i holds factor_(i+1), which onClick and onFocusChange address directly, for example
     * get(9) for factor_10.
     */
    private List<RoundedCornerTextView> factorViews;
    /**
     * Information-source codes 1 to 12 in click order, joined with commas into the profile; an
     * empty list joins to an empty string.
     */
    private List<Integer> productInfoMediaIndices;
    private List<RoundedCornerTextView> productInfoMediaViews;
    private EditText reasonInput;
    /**
     * Shown and wired up only when isProfileEnabled returns true, which it does with no condition,
     * so bindViews runs from every onCreate.
     */
    private LinearLayout customerProfileContent;

    /**
     * Gates the profile section, the missing-fields dialog and the profile insert; it returns true
     * with no condition.
     */
    private boolean isProfileEnabled() {
        return true;
    }

    /**
     * Names the ImageView that a captured or picked photo is shown in.
     */
    public enum PhotoSlot {
        PRODUCT_STICKER,
        PRODUCT_APPEARANCE
    }
    /**
     * Set by onClick on a photo view before the source dialog opens, and read later by setPhotoUri
     * when the camera or picker result arrives.
     */
    private PhotoSlot photoSlot;
    /**
     * Output target handed to the camera; kept so onActivityResult can show it, because with
     * EXTRA_OUTPUT the camera writes the image to this URI instead of returning it in the result.
     */
    private Uri cameraImageUri;
    private List<Uri> pickedUris;
    private ImageView stickerPhoto;
    private ImageView appearancePhoto;
    /**
     * Cleared after a successful upload together with the other form fields.
     */
    private List<ImageItem> imageItems;

    /**
     * Identity value searched in the loaded products; set by queryProduct and possibly replaced by
     * a product's serial number in hasDuplicateProducts.
     */
    String lookupKey;
    /**
     * Null until onProductsLoaded stores a non-null loader result.
     */
    List<Product> products;
    /**
     * Made non-cancelable in showLoadingAndSearch and dismissed in onProductsLoaded or
     * showUploadResult.
     */
    IchannelLoadingDialog loadingDialog;
    SalesRecordLoader productLookup;
    private ClockInDialogHelper screenHelper;


    /**
     * Uses -1 as the nothing-chosen marker for each single-choice index, starts with the sticker
     * slot and empty lists, and treats the network as down until the receiver reports otherwise.
     */
    public ScanResultActivity() {
        buyerGenderIndex = -1;
        buyerAgeIndex = -1;
        pendingIndexA = -1;
        pendingIndexB = -1;
        pendingIndexC = -1;
        purchaseFactors = new ArrayList<>();
        buyerGenderViews = new ArrayList<>();
        buyerAgeViews = new ArrayList<>();
        spareViewsA = new ArrayList<>();
        spareViewsB = new ArrayList<>();
        spareViewsC = new ArrayList<>();
        factorViews = new ArrayList<>();
        productInfoMediaIndices = new ArrayList<>();
        productInfoMediaViews = new ArrayList<>();
        photoSlot = PhotoSlot.PRODUCT_STICKER;
        cameraImageUri = null;
        pickedUris = new ArrayList<>();
        imageItems = new ArrayList<>();
        products = null;
        lookupKey = null;
        location = null;
        purchaseOtherReason = null;
        networkDown = true;
    }

    /**
     * Registered as a field initializer so it exists before the activity is started, as the
     * Activity Result API requires; a pick the user backs out of delivers null, which
     * onImagePicked ignores.
     */
    private final ActivityResultLauncher<PickVisualMediaRequest> pickImageLauncher =
            registerForActivityResult(new ActivityResultContracts.PickVisualMedia(), uri -> {
                onImagePicked(uri);
            });

    /**
     * Ignores null, so backing out of the picker keeps the earlier photo in the current slot.
     */
    private void onImagePicked(Uri uri) {
        if (uri != null) {
            setPhotoUri(uri);
        }
    }

    /**
     * Creates and stores the output URI before launching, and uses request code 1, the code
     * onActivityResult checks for.
     */
    private void takePhoto() {
        cameraImageUri = ImageUtils.createPhotoUri(context);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, cameraImageUri);
        ((Activity) context).startActivityForResult(intent, 1);
    }

    /**
     * Opens the system photo picker limited to images; the result comes back through
     * pickImageLauncher into the slot named by photoSlot.
     */
    private void pickFromGallery() {
        pickImageLauncher.launch(new PickVisualMediaRequest.Builder()
                .setMediaType(ActivityResultContracts.PickVisualMedia.ImageOnly.INSTANCE)
                .build());
    }

    /**
     * Takes the photo at once when CAMERA is already granted; otherwise it asks for the permission
     * with request code 2. The Android 10 and older branches apply this same check.
     */
    private void checkCameraPermission() {
        String permission = PHOTO_PERMISSION;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            if (this.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED) {
                takePhoto();
            } else {
                ActivityCompat.requestPermissions(this, new String[]{permission}, 2);
            }
        } else if (this.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{permission}, 2);
        } else {
            takePhoto();
        }
    }

    private static final String PHOTO_PERMISSION = Manifest.permission.CAMERA;

    /**
     * Picks the key the same way submitRecord picks the identity: IMEI first, else the serial
     * number upper-cased, so "ab12" is searched as "AB12". The loader receives this activity both
     * as context and as LoaderCallback, so its result lands in onProductsLoaded.
     */
    private void queryProduct() {
        if (imeiInput.length() > 0) {
            lookupKey = imeiInput.getText().toString();
        } else if (snInput.length() > 0) {
            lookupKey = snInput.getText().toString().toUpperCase();
        }

        productLookup = new SalesRecordLoader(this, this);
        productLookup.load();
    }

    /**
     * Acts only on a non-null result: stores the list, runs submitRecord, dismisses the dialog and
     * finishes, so the result code set in submitRecord goes back to the caller.
     */
    public void onProductsLoaded(List<Product> result) {
        if (result != null) {
            products = result;
            submitRecord();
            loadingDialog.dismiss();
            finish();
        }
    }

    /**
     * Uses the device's default time zone; for the same instant at 00:30 UTC a device set to UTC
     * gives "...00:30:00" here, while formatGmt8Timestamp gives "...08:30:00".
     */
    private String formatTimestamp() {
        String format = "yyyy/MM/dd HH:mm:ss";
        SimpleDateFormat fmt = new SimpleDateFormat(format, Locale.ENGLISH);
        return fmt.format(new Date(System.currentTimeMillis()));
    }

    /**
     * First, when the key equals a product's IMEI and that product has a non-empty serial number,
     * the key becomes that serial, and the loop keeps checking later products against the updated
     * key. It then counts products whose IMEI or serial equals the key and returns true at 5 or
     * more: four matches give false, five give true.
     */
    private boolean hasDuplicateProducts() {
        if (products != null && products.size() > 0) {
            for (Product p : products) {
                if (this.lookupKey.equals(p.getImei()) && !"".equals(p.getSn()) && p.getSn() != null) {
                    lookupKey = p.getSn();
                }
            }
        }
        return Stream.of(products).filter(item -> matchesInput(item)).collect(Collectors.toList()).size() >= 5;
    }

    /**
     * A product matches when either its IMEI or its serial number equals the key, so after the
     * swap above records stored under the serial still count.
     */
    private boolean matchesInput(Product item) {
        return (this.lookupKey.equals(item.getImei()) || this.lookupKey.equals(item.getSn()));
    }

    /**
     * Pins the zone to GMT+08:00 so the value does not depend on device settings; used for the
     * sale row and for both photo watermarks.
     */
    private String formatGmt8Timestamp() {
        DateFormat fmt = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss", Locale.ENGLISH);
        fmt.setTimeZone(TimeZone.getTimeZone("GMT+08:00"));
        return fmt.format(new Date(System.currentTimeMillis()));
    }

    private RoundedCornerTextView buyerGender1;
    private RoundedCornerTextView buyerGender2;
    private RoundedCornerTextView buyerAge1;
    private RoundedCornerTextView buyerAge2;
    private RoundedCornerTextView buyerAge3;
    private RoundedCornerTextView buyerAge4;
    private RoundedCornerTextView buyerAge5;
    private RoundedCornerTextView buyerAge6;
    private RoundedCornerTextView factor1;
    private RoundedCornerTextView factor2;
    private RoundedCornerTextView factor3;
    private RoundedCornerTextView factor4;
    private RoundedCornerTextView factor5;
    private RoundedCornerTextView factor6;
    private RoundedCornerTextView factor7;
    private RoundedCornerTextView factor8;
    private RoundedCornerTextView factor9;
    private RoundedCornerTextView factor10;
    private RoundedCornerTextView factor11;
    private RoundedCornerTextView factor12;
    private RoundedCornerTextView factor13;

    private RoundedCornerTextView productInfoMedia1;
    private RoundedCornerTextView productInfoMedia2;
    private RoundedCornerTextView productInfoMedia3;
    private RoundedCornerTextView productInfoMedia4;
    private RoundedCornerTextView productInfoMedia5;
    private RoundedCornerTextView productInfoMedia6;
    private RoundedCornerTextView productInfoMedia7;
    private RoundedCornerTextView productInfoMedia8;
    private RoundedCornerTextView productInfoMedia9;
    private RoundedCornerTextView productInfoMedia10;
    private RoundedCornerTextView productInfoMedia11;
    private RoundedCornerTextView productInfoMedia12;

    /**
     * Clears every list first, including the chosen factors and media codes, so a repeated call
     * neither duplicates views nor keeps old choices. The add order defines positions:
     * buyerAgeViews.get(2) is buyer_age_3 and productInfoMediaViews.get(11) is
     * ProductInfoMedia_12.
     */
    private void bindViews() {
        buyerGenderViews.clear();
        buyerAgeViews.clear();
        spareViewsA.clear();
        spareViewsB.clear();
        spareViewsC.clear();
        purchaseFactors.clear();
        factorViews.clear();
        productInfoMediaIndices.clear();
        productInfoMediaViews.clear();
        buyerGender1 = findViewById(R.id.buyer_gender_1);
        buyerGender1.setOnClickListener(this);
        buyerGenderViews.add(buyerGender1);
        buyerGender2 = findViewById(R.id.buyer_gender_2);
        buyerGender2.setOnClickListener(this);
        buyerGenderViews.add(buyerGender2);
        buyerAge1 = findViewById(R.id.buyer_age_1);
        buyerAge1.setOnClickListener(this);
        buyerAgeViews.add(buyerAge1);
        buyerAge2 = findViewById(R.id.buyer_age_2);
        buyerAge2.setOnClickListener(this);
        buyerAgeViews.add(buyerAge2);
        buyerAge3 = findViewById(R.id.buyer_age_3);
        buyerAge3.setOnClickListener(this);
        buyerAgeViews.add(buyerAge3);
        buyerAge4 = findViewById(R.id.buyer_age_4);
        buyerAge4.setOnClickListener(this);
        buyerAgeViews.add(buyerAge4);
        buyerAge5 = findViewById(R.id.buyer_age_5);
        buyerAge5.setOnClickListener(this);
        buyerAgeViews.add(buyerAge5);
        buyerAge6 = findViewById(R.id.buyer_age_6);
        buyerAge6.setOnClickListener(this);
        buyerAgeViews.add(buyerAge6);
        factor1 = findViewById(R.id.factor_1);
        factor1.setOnClickListener(this);
        factorViews.add(factor1);
        factor2 = findViewById(R.id.factor_2);
        factor2.setOnClickListener(this);
        factorViews.add(factor2);
        factor3 = findViewById(R.id.factor_3);
        factor3.setOnClickListener(this);
        factorViews.add(factor3);
        factor4 = findViewById(R.id.factor_4);
        factor4.setOnClickListener(this);
        factorViews.add(factor4);
        factor5 = findViewById(R.id.factor_5);
        factor5.setOnClickListener(this);
        factorViews.add(factor5);
        factor6 = findViewById(R.id.factor_6);
        factor6.setOnClickListener(this);
        factorViews.add(factor6);
        factor7 = findViewById(R.id.factor_7);
        factor7.setOnClickListener(this);
        factorViews.add(factor7);
        factor8 = findViewById(R.id.factor_8);
        factor8.setOnClickListener(this);
        factorViews.add(factor8);
        factor9 = findViewById(R.id.factor_9);
        factor9.setOnClickListener(this);
        factorViews.add(factor9);
        factor10 = findViewById(R.id.factor_10);
        factor10.setOnClickListener(this);
        factorViews.add(factor10);
        factor11 = findViewById(R.id.factor_11);
        factor11.setOnClickListener(this);
        factorViews.add(factor11);
        factor12 = findViewById(R.id.factor_12);
        factor12.setOnClickListener(this);
        factorViews.add(factor12);
        factor13 = findViewById(R.id.factor_13);
        factor13.setOnClickListener(this);
        factorViews.add(factor13);
        // Only this field gets the focus listener; focusing it ticks factor 10 through
        // onFocusChange.
        reasonInput = findViewById(R.id.reason);
        reasonInput.setOnFocusChangeListener(this);

        productInfoMedia1 = findViewById(R.id.ProductInfoMedia_1);
        productInfoMedia1.setOnClickListener(this);
        productInfoMediaViews.add(productInfoMedia1);
        productInfoMedia2 = findViewById(R.id.ProductInfoMedia_2);
        productInfoMedia2.setOnClickListener(this);
        productInfoMediaViews.add(productInfoMedia2);
        productInfoMedia3 = findViewById(R.id.ProductInfoMedia_3);
        productInfoMedia3.setOnClickListener(this);
        productInfoMediaViews.add(productInfoMedia3);
        productInfoMedia4 = findViewById(R.id.ProductInfoMedia_4);
        productInfoMedia4.setOnClickListener(this);
        productInfoMediaViews.add(productInfoMedia4);
        productInfoMedia5 = findViewById(R.id.ProductInfoMedia_5);
        productInfoMedia5.setOnClickListener(this);
        productInfoMediaViews.add(productInfoMedia5);
        productInfoMedia6 = findViewById(R.id.ProductInfoMedia_6);
        productInfoMedia6.setOnClickListener(this);
        productInfoMediaViews.add(productInfoMedia6);
        productInfoMedia7 = findViewById(R.id.ProductInfoMedia_7);
        productInfoMedia7.setOnClickListener(this);
        productInfoMediaViews.add(productInfoMedia7);
        productInfoMedia8 = findViewById(R.id.ProductInfoMedia_8);
        productInfoMedia8.setOnClickListener(this);
        productInfoMediaViews.add(productInfoMedia8);
        productInfoMedia9 = findViewById(R.id.ProductInfoMedia_9);
        productInfoMedia9.setOnClickListener(this);
        productInfoMediaViews.add(productInfoMedia9);
        productInfoMedia10 = findViewById(R.id.ProductInfoMedia_10);
        productInfoMedia10.setOnClickListener(this);
        productInfoMediaViews.add(productInfoMedia10);
        productInfoMedia11 = findViewById(R.id.ProductInfoMedia_11);
        productInfoMedia11.setOnClickListener(this);
        productInfoMediaViews.add(productInfoMedia11);
        productInfoMedia12 = findViewById(R.id.ProductInfoMedia_12);
        productInfoMedia12.setOnClickListener(this);
        productInfoMediaViews.add(productInfoMedia12);

    }

    /**
     * The IMEI field is checked when it has text, else the serial field. An IMEI must be exactly
     * 15 characters, so 14 or 16 fail; a serial goes through IchannelUtil.isValidDeviceId. A
     * failing field shows "Invalid input", while two empty fields return false with no message.
     */
    private boolean validateInput() {
        boolean inputIdentityValid = true;
        if (imeiInput.length() > 0) {
            if (imeiInput.length() != 15) {
                imeiInput.setError("Invalid input");

                inputIdentityValid = false;
            }
        } else if (snInput.length() > 0) {
            if (!IchannelUtil.isValidDeviceId(snInput.getText().toString())) {
                snInput.setError("Invalid input");

                inputIdentityValid = false;
            }
        } else {
            inputIdentityValid = false;
        }

        return inputIdentityValid;
    }

    /**
     * Registers for the connectivity broadcast and then attaches the listener to the receiver that
     * onResume has just created.
     */
    private void registerNetworkListener() {
        this.registerReceiver(this.connectivityReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        this.connectivityReceiver.setCallback(new NetworkChangeReceiver.NetworkListener() {
            @Override
            public void onConnectionChanged(boolean connected) {
                // The banner follows the connection both ways, while the dialog appears only when
                // the connection is lost.
                IchannelUtil.setVisible(ScanResultActivity.this.findViewById(R.id.network_warning), !connected);

                if (!connected) {
                    IchannelUtil.showTitledDialog(getContext(ScanResultActivity.this),
                            getString(R.string.no_network_err),
                            getString(R.string.no_network_toast));
                    networkDown = true;
                } else {
                    networkDown = false;
                }
            }
        });
    }

    /**
     * Blocks outside touches and the back key on the dialog so the form cannot be submitted again
     * while the lookup and save run.
     */
    private void showLoadingAndSearch() {
        loadingDialog.setCanceledOnTouchOutside(false);
        loadingDialog.setCancelable(false);
        loadingDialog.show();
        queryProduct();
    }

    /**
     * Reads products, so it runs after the loader has delivered them. Result codes: 100 when the
     * key matches five or more records, with no sale row added, or when add returns -2; otherwise
     * 101. In both 100 cases no profile is written, while the upload at the end runs in every
     * case.
     */
    private void submitRecord() {
        DataBaseHelper db = DataBaseHelper.getDb(this);

        String timestamp = formatTimestamp();

        // Default coordinates used when no location was obtained, for example after a denied
        // location permission.
        String lat = "0";
        String lng = "0";
        if (location != null) {
            lat = String.valueOf(location.getLatitude());
            lng = String.valueOf(location.getLongitude());
        }

        String identityValue = null;
        String imei = "";
        String sn = "";
        // 1: IMEI, 2: serial number
        int type = 1;

        // Mirrors queryProduct: IMEI first, else the serial upper-cased; on the save path
        // validateInput has already required one of the two fields to hold text.
        if (imeiInput.length() > 0) {
            identityValue = imeiInput.getText().toString();
            imei = identityValue;
            sn = "";
            type = 1;
        } else if (snInput.length() > 0) {
            identityValue = snInput.getText().toString().toUpperCase();
            sn = identityValue;
            imei = "";
            type = 2;
        }

        String checkno = null;
        String checkNo = "";
        // checkno becomes the upper-cased text, possibly empty, and goes to the sale row; checkNo
        // stays "" for the profile unless there is text.
        if (checkNumberInput.getText() != null) {
            checkno = checkNumberInput.getText().toString().toUpperCase();
            if (checkno.length() > 0) {
                checkNo = checkno;
            }
        }

        byte[] stickerImage = null;
        // A non-null tag, set in setPhotoUri and cleared after a successful upload, marks that a
        // photo was chosen. Each photo is rotated with argument 800 and watermarked with the GMT+8
        // time and the network flag, and the resulting bytes go into both the sale row and the
        // profile.
        if (stickerPhoto.getTag() != null) {
            Uri imageUri = Uri.parse(stickerPhoto.getTag().toString());
            File rotated = ImageUtils.rotateImageFile(this, imageUri, 800);
            stickerImage = ImageUtils.addWatermark(this, Uri.fromFile(rotated), formatGmt8Timestamp(), networkDown);
        }
        byte[] appearanceImage = null;
        if (appearancePhoto.getTag() != null) {
            Uri imageUri = Uri.parse(appearancePhoto.getTag().toString());
            File rotated = ImageUtils.rotateImageFile(this, imageUri, 800);
            appearanceImage = ImageUtils.addWatermark(this, Uri.fromFile(rotated), formatGmt8Timestamp(), networkDown);
        }

        String remark = "";
        if (remarkInput.getText() != null) {
            remark = remarkInput.getText().toString();
        }

        // identifier stays empty in the duplicate case; otherwise one dash-free UUID links the
        // sale row to the profile's productTxId.
        String identifier = "";
        boolean isPublic = true;
        if (hasDuplicateProducts()) {
            isPublic = false;
            setResult(100);
        } else {
            identifier = IchannelUtil.generateUuidNoDashes();
            DataBaseHelper dbHelper = db;
            int salesType = type;

            // The sale row gets the local and GMT+8 timestamps, the identifier, the type chosen
            // above, the coordinates, the photo bytes and the remark; a return of -2 is handled
            // below like a duplicate.
            long txId = dbHelper.add(identityValue, checkno, null, null, timestamp, null, -1, formatGmt8Timestamp(), identifier, "510", salesType, lat, lng, stickerImage, appearanceImage, remark);
            if (txId == -2 ) {
                isPublic = false;
                setResult(100);
            } else {
                setResult(101);
            }
        }
        // Example: choosing only the gender makes this false, so a profile is written with age -1
        // and empty media and factor strings.
        boolean isNoProfileField = true;
        if (buyerGenderIndex == -1 && buyerAgeIndex == -1 && productInfoMediaIndices.size() == 0
                && purchaseFactors.size() == 0) {
            isNoProfileField = true;
        } else {
            isNoProfileField = false;
        }
        UserPreferences userPreferences = new UserPreferences(this);
        // purchaseOtherReason is read only here, so text in the reason field is stored only when a
        // profile is written.
        if (isPublic && isProfileEnabled() && !isNoProfileField) {
            purchaseOtherReason = reasonInput.getText().toString();

            daoSession = ((IChannelApp) getApplication()).getDaoSession();
            buyingProfileDao = daoSession.getBuyingProfileDao();

            BuyingProfile buyingProfile = new BuyingProfile();
            buyingProfile.setPromoterAccount(UserPreferences.getUserAccount());
            buyingProfile.setProductTxId(identifier);
            buyingProfile.setImei(imei);
            buyingProfile.setSerialNo(sn);
            buyingProfile.setCheckNo(checkNo);
            buyingProfile.setBuyerGender(buyerGenderIndex);
            buyingProfile.setBuyerAge(buyerAgeIndex);
            buyingProfile.setProductInfoMedias(TextUtils.join(",", productInfoMediaIndices));
            buyingProfile.setPurchaseIntentions(TextUtils.join(",", purchaseFactors));
            buyingProfile.setPurchaseOtherReason(purchaseOtherReason);
            buyingProfile.setLatitude(lat);
            buyingProfile.setLongitude(lng);
            buyingProfile.setProductStickerImage(stickerImage);
            buyingProfile.setProductAppearanceImage(appearanceImage);
            buyingProfile.setRemark(remark);

            buyingProfileDao.insert(buyingProfile);
        }

        // Runs whether or not a row was added; completion arrives at onSnUploadSuccess.
        SnUploadCtrl snUploadCtrl = new SnUploadCtrl(this);
        snUploadCtrl.uploadLastSnRecord();
    }

    /**
     * Each unset field adds one bullet line ending in CRLF, so no age and no factors give two
     * lines. With nothing missing it goes straight to the search; otherwise Send continues anyway
     * and Cancel returns to the form, so these fields never block saving.
     */
    private void showMissingFieldsDialog() {
        String messageContent = "";
        if (buyerGenderIndex == -1) {
            messageContent += "●      " + getString(R.string.buyer_gender)+"\r\n";
        }
        if (buyerAgeIndex == -1) {
            messageContent += "●      " + getString(R.string.buyer_age)+"\r\n";
        }
        if (productInfoMediaIndices.size() == 0) {
            messageContent += "●      " + getString(R.string.product_info_media)+"\r\n";
        }
        if (purchaseFactors.size() == 0) {
            messageContent += "●      " + getString(R.string.purchase_factors)+"\r\n";
        }
        if (messageContent.equals("")) {
            showLoadingAndSearch();
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        LayoutInflater layoutInflater = (LayoutInflater) this.getSystemService(LAYOUT_INFLATER_SERVICE);
        View myView = layoutInflater.inflate(R.layout.dialog_customer_profile_attention, null);
        ((TextView)myView.findViewById(R.id.required_data)).setText(messageContent);
        builder.setView(myView);
        builder.setTitle(getString(R.string.dlg_logout_title));
        builder.setCancelable(false);
        builder.setPositiveButton(getResources().getString(R.string.send), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                showLoadingAndSearch();
            }
        });
        builder.setNegativeButton(getResources().getString(R.string.cancel_button), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {
                dialog.cancel();
            }
        });
        builder.show();
    }

    /**
     * Choices are told apart by comparing the tapped label with the string resources rather than
     * by position; the target slot was already fixed by photoSlot before this dialog opened.
     */
    private void showPhotoSourceDialog(Context context) {
        final CharSequence[] items = new CharSequence[]{getString(R.string.barcode_alert_take_photo), getString(R.string.barcode_alert_gallery), getString(R.string.cancel_button)};
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(getString(R.string.barcode_alert_take_photo_title));
        builder.setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int item) {
                if (items[item].equals(getString(R.string.barcode_alert_take_photo))) {
                    launchCameraCapture(ScanResultActivity.this);
                } else if (items[item].equals(getString(R.string.barcode_alert_gallery))) {
                    launchGalleryPicker(ScanResultActivity.this);
                } else if (items[item].equals(getString(R.string.cancel_button))) {
                    dialog.dismiss();
                }
            }
        });
        builder.show();
    }

    /**
     * Stores the URI string as the view's tag, which submitRecord later parses to find the image;
     * PRODUCT_STICKER goes to stickerPhoto and PRODUCT_APPEARANCE to appearancePhoto.
     */
    private void setPhotoUri(Uri uri) {
        switch (photoSlot) {
            case PRODUCT_STICKER:
                stickerPhoto.setImageURI(uri);
                stickerPhoto.setTag(uri.toString());
                break;
            case PRODUCT_APPEARANCE:
                appearancePhoto.setImageURI(uri);
                appearancePhoto.setTag(uri.toString());
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            // Show the photo taken by the camera
            if (requestCode == 1 && cameraImageUri != null) {
                setPhotoUri(cameraImageUri);
            }
        }
    }

    /**
     * The UI resets are posted with runOnUiThread so they run on the main thread whichever thread
     * delivers the upload callback. On success the photo tags are cleared too, so the next
     * submitRecord does not pick up the old photos; on failure the form keeps its content.
     */
    private void showUploadResult(final boolean result) {
        this.runOnUiThread(new Runnable() {
            public void run() {
                if (result) {
                    Toast.makeText(getContext(ScanResultActivity.this), getString(R.string.barcode_upload_success_message_1) + getString(R.string.barcode_upload_success_message_2), Toast.LENGTH_SHORT).show();
                    snInput.setText("");
                    checkNumberInput.setText("");
                    stickerPhoto.setImageResource(R.drawable.icon_camera);
                    appearancePhoto.setImageResource(R.drawable.icon_camera);
                    stickerPhoto.setTag(null);
                    appearancePhoto.setTag(null);
                    remarkInput.setText("");
                    imageItems.clear();
                } else {
                    Toast.makeText(getContext(ScanResultActivity.this), getString(R.string.barcode_upload_failed_message), Toast.LENGTH_LONG).show();
                }
            }
        });
        loadingDialog.dismiss();
    }

    /**
     * Gives the banner its correct state on resume, before any broadcast arrives, and sets the
     * warning text only when offline.
     */
    private void updateNetworkWarning() {
        if (IchannelUtil.isNetworkConnected(this)) {
            IchannelUtil.setVisible(findViewById(R.id.network_warning), false);
        } else {
            IchannelUtil.setVisible(findViewById(R.id.network_warning), true);
            TextView errMsg = findViewById(R.id.global_warning_text);
            errMsg.setText(R.string.no_network_err);
        }
    }

    @Override
    public void onSnUploadSuccess(boolean isSuccess) {
        showUploadResult(isSuccess);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scan_result);

        // The watchers are attached before init fills the fields, so filling them from the intent
        // already switches which inputs are enabled.
        imeiInput = findViewById(R.id.imei);
        imeiInput.addTextChangedListener(new InputFieldWatcher(imeiInput));
        snInput = findViewById(R.id.sn);
        snInput.addTextChangedListener(new InputFieldWatcher(snInput));
        checkNumberInput = findViewById(R.id.cn);
        // Starts disabled; only the serial watcher enables it, which init relies on when deciding
        // whether to fill it.
        checkNumberInput.setEnabled(false);
        remarkInput = findViewById(R.id.remark);
        stickerPhoto = findViewById(R.id.iv_sticker_photo);
        appearancePhoto = findViewById(R.id.iv_product_appearance_photo);
        stickerPhoto.setOnClickListener(this);
        appearancePhoto.setOnClickListener(this);

        inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);

        customerProfileContent = findViewById(R.id.customer_profile_content);
        customerProfileContent.setOnClickListener(this);

        loadingDialog = new IchannelLoadingDialog(this);

        setupToolbar();
        init();
        // Requests coarse location, fine location and camera together; the location is fetched
        // once, only when nothing is denied, and otherwise stays null.
        XXPermissions.with(this)
                .permission(PermissionLists.getAccessCoarseLocationPermission())
                .permission(PermissionLists.getAccessFineLocationPermission())
                .permission(PermissionLists.getCameraPermission())
                .request(new OnPermissionCallback() {

                    @Override
                    public void onResult(@NonNull List<IPermission> granted, @NonNull List<IPermission> denied) {
                        if (!denied.isEmpty()) {
                            return;
                        }
                        locationHelper = new LocationService(ScanResultActivity.this);
                        location = locationHelper.fetchLocation();
                    }
                });
        if (isProfileEnabled()) {
            customerProfileContent.setVisibility(View.VISIBLE);
            bindViews();
        } else {
            customerProfileContent.setVisibility(View.GONE);
        }
        screenHelper = new ClockInDialogHelper(this);
    }

    public void setupToolbar() {
        WindowStyler.applyWindowStyle(this);
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(R.string.activity_scan_result);
        setSupportActionBar(toolbar);

        // 顯示「<返回」
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_scan_result, menu);
        return true;
    }

    /**
     * Focusing the reason field highlights factor 10, at position 9, and adds code 10 once,
     * guarded by contains; a later click on factor 10 toggles it like any other factor.
     */
    @Override
    public void onFocusChange(View view, boolean b) {
        if (view == reasonInput && b) {
            factorViews.get(9).setBackgroundColor(true);
            if (!purchaseFactors.contains(10)) {
                purchaseFactors.add(10);
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int res = item.getItemId();
        switch (res) {
            case android.R.id.home:
                finish();
                return true;
            case R.id.save:
                if (validateInput()) {
                    if (isProfileEnabled()) {
                        showMissingFieldsDialog();
                    } else {
                        showLoadingAndSearch();
                    }
                }
                return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Reads the "IMEI", "SeriesNumber" and "CheckNumber" extras, and IMEI wins when both
     * identities are present. The check number is filled only when the serial was set, because the
     * serial watcher enabled the field; after an IMEI the IMEI watcher keeps it disabled and the
     * extra is ignored.
     */
    private void init() {
        context = this;
        if (getIntent() != null) {
            String imei = getIntent().getStringExtra("IMEI");
            String sn = getIntent().getStringExtra("SeriesNumber");
            String cn = getIntent().getStringExtra("CheckNumber");
            if (imei != null) {
                imeiInput.setText(imei);
                // Moves the cursor to the end of the prefilled text.
                imeiInput.setSelection(imei.length());
            } else if (sn != null) {
                snInput.setText(sn);
                snInput.setSelection(sn.length());
            }

            if (checkNumberInput.isEnabled() && sn != null) {
                if (cn != null) {
                    checkNumberInput.setText(cn);
                }
                checkNumberInput.requestFocus();
            }
        }
    }

    @Override
    public void onClick(View view) {
        // Hides the keyboard on every click first. Single-choice rows clear the old highlight
        // through the 1-based index and then set the new one: with age 2 chosen, tapping age 5
        // resets buyerAgeViews.get(1) and stores 5. Multi-choice rows toggle on the view's
        // isSelected state.
        inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);

        switch (view.getId()) {
            case R.id.buyer_gender_1:
                if (this.buyerGenderIndex != -1) {
                    buyerGenderViews.get(this.buyerGenderIndex - 1).setBackgroundColor(false);
                }
                this.buyerGenderIndex = 1;
                this.buyerGender1.setBackgroundColor(true);
                break;
            case R.id.buyer_gender_2:
                if (this.buyerGenderIndex != -1) {
                    buyerGenderViews.get(this.buyerGenderIndex - 1).setBackgroundColor(false);
                }
                this.buyerGenderIndex = 2;
                this.buyerGender2.setBackgroundColor(true);
                break;
            case R.id.buyer_age_1:
                if (this.buyerAgeIndex != -1) {
                    buyerAgeViews.get(this.buyerAgeIndex - 1).setBackgroundColor(false);
                }
                this.buyerAgeIndex = 1;
                this.buyerAge1.setBackgroundColor(true);
                break;
            case R.id.buyer_age_2:
                if (this.buyerAgeIndex != -1) {
                    buyerAgeViews.get(this.buyerAgeIndex - 1).setBackgroundColor(false);
                }
                this.buyerAgeIndex = 2;
                this.buyerAge2.setBackgroundColor(true);
                break;
            case R.id.buyer_age_3:
                if (this.buyerAgeIndex != -1) {
                    buyerAgeViews.get(this.buyerAgeIndex - 1).setBackgroundColor(false);
                }
                this.buyerAgeIndex = 3;
                this.buyerAge3.setBackgroundColor(true);
                break;
            case R.id.buyer_age_4:
                if (this.buyerAgeIndex != -1) {
                    buyerAgeViews.get(this.buyerAgeIndex - 1).setBackgroundColor(false);
                }
                this.buyerAgeIndex = 4;
                this.buyerAge4.setBackgroundColor(true);
                break;
            case R.id.buyer_age_5:
                if (this.buyerAgeIndex != -1) {
                    buyerAgeViews.get(this.buyerAgeIndex - 1).setBackgroundColor(false);
                }
                this.buyerAgeIndex = 5;
                this.buyerAge5.setBackgroundColor(true);
                break;
            case R.id.buyer_age_6:
                if (this.buyerAgeIndex != -1) {
                    buyerAgeViews.get(this.buyerAgeIndex - 1).setBackgroundColor(false);
                }
                this.buyerAgeIndex = 6;
                this.buyerAge6.setBackgroundColor(true);
                break;
            case R.id.factor_1:
                if (factorViews.get(0).isSelected()) {
                    factorViews.get(0).setBackgroundColor(false);
                    // The cast to Integer selects List.remove(Object), so code 1 is removed by
                    // value; remove(1) without it would drop the element at position 1.
                    purchaseFactors.remove((Integer)1);
                } else {
                    factorViews.get(0).setBackgroundColor(true);
                    purchaseFactors.add(1);
                }
                break;
            case R.id.factor_2:
                if (factorViews.get(1).isSelected()) {
                    factorViews.get(1).setBackgroundColor(false);
                    purchaseFactors.remove((Integer)2);
                } else {
                    factorViews.get(1).setBackgroundColor(true);
                    purchaseFactors.add(2);
                }
                break;
            case R.id.factor_3:
                if (factorViews.get(2).isSelected()) {
                    factorViews.get(2).setBackgroundColor(false);
                    purchaseFactors.remove((Integer)3);
                } else {
                    factorViews.get(2).setBackgroundColor(true);
                    purchaseFactors.add(3);
                }
                break;
            case R.id.factor_4:
                if (factorViews.get(3).isSelected()) {
                    factorViews.get(3).setBackgroundColor(false);
                    purchaseFactors.remove((Integer)4);
                } else {
                    factorViews.get(3).setBackgroundColor(true);
                    purchaseFactors.add(4);
                }
                break;
            case R.id.factor_5:
                if (factorViews.get(4).isSelected()) {
                    factorViews.get(4).setBackgroundColor(false);
                    purchaseFactors.remove((Integer)5);
                } else {
                    factorViews.get(4).setBackgroundColor(true);
                    purchaseFactors.add(5);
                }
                break;
            case R.id.factor_6:
                if (factorViews.get(5).isSelected()) {
                    factorViews.get(5).setBackgroundColor(false);
                    purchaseFactors.remove((Integer)6);
                } else {
                    factorViews.get(5).setBackgroundColor(true);
                    purchaseFactors.add(6);
                }
                break;
            case R.id.factor_7:
                if (factorViews.get(6).isSelected()) {
                    factorViews.get(6).setBackgroundColor(false);
                    purchaseFactors.remove((Integer)7);
                } else {
                    factorViews.get(6).setBackgroundColor(true);
                    purchaseFactors.add(7);
                }
                break;
            case R.id.factor_8:
                if (factorViews.get(7).isSelected()) {
                    factorViews.get(7).setBackgroundColor(false);
                    purchaseFactors.remove((Integer)8);
                } else {
                    factorViews.get(7).setBackgroundColor(true);
                    purchaseFactors.add(8);
                }
                break;
            case R.id.factor_9:
                if (factorViews.get(8).isSelected()) {
                    factorViews.get(8).setBackgroundColor(false);
                    purchaseFactors.remove((Integer)9);
                } else {
                    factorViews.get(8).setBackgroundColor(true);
                    purchaseFactors.add(9);
                }
                break;
            case R.id.factor_10:
                if (factorViews.get(9).isSelected()) {
                    factorViews.get(9).setBackgroundColor(false);
                    purchaseFactors.remove((Integer)10);
                } else {
                    factorViews.get(9).setBackgroundColor(true);
                    purchaseFactors.add(10);
                }
                break;
            case R.id.factor_11:
                if (factorViews.get(10).isSelected()) {
                    factorViews.get(10).setBackgroundColor(false);
                    purchaseFactors.remove((Integer)11);
                } else {
                    factorViews.get(10).setBackgroundColor(true);
                    purchaseFactors.add(11);
                }
                break;
            case R.id.factor_12:
                if (factorViews.get(11).isSelected()) {
                    factorViews.get(11).setBackgroundColor(false);
                    purchaseFactors.remove((Integer)12);
                } else {
                    factorViews.get(11).setBackgroundColor(true);
                    purchaseFactors.add(12);
                }
                break;
            case R.id.factor_13:
                if (factorViews.get(12).isSelected()) {
                    factorViews.get(12).setBackgroundColor(false);
                    purchaseFactors.remove((Integer)13);
                } else {
                    factorViews.get(12).setBackgroundColor(true);
                    purchaseFactors.add(13);
                }
                break;
            // Same toggle as the factors, for the information-source codes 1 to 12.
            case R.id.ProductInfoMedia_1:
                if (productInfoMediaViews.get(0).isSelected()) {
                    productInfoMediaViews.get(0).setBackgroundColor(false);
                    productInfoMediaIndices.remove((Integer)1);
                } else {
                    productInfoMediaViews.get(0).setBackgroundColor(true);
                    productInfoMediaIndices.add(1);
                }
                break;
            case R.id.ProductInfoMedia_2:
                if (productInfoMediaViews.get(1).isSelected()) {
                    productInfoMediaViews.get(1).setBackgroundColor(false);
                    productInfoMediaIndices.remove((Integer)2);
                } else {
                    productInfoMediaViews.get(1).setBackgroundColor(true);
                    productInfoMediaIndices.add(2);
                }
                break;
            case R.id.ProductInfoMedia_3:
                if (productInfoMediaViews.get(2).isSelected()) {
                    productInfoMediaViews.get(2).setBackgroundColor(false);
                    productInfoMediaIndices.remove((Integer)3);
                } else {
                    productInfoMediaViews.get(2).setBackgroundColor(true);
                    productInfoMediaIndices.add(3);
                }
                break;
            case R.id.ProductInfoMedia_4:
                if (productInfoMediaViews.get(3).isSelected()) {
                    productInfoMediaViews.get(3).setBackgroundColor(false);
                    productInfoMediaIndices.remove((Integer)4);
                } else {
                    productInfoMediaViews.get(3).setBackgroundColor(true);
                    productInfoMediaIndices.add(4);
                }
                break;
            case R.id.ProductInfoMedia_5:
                if (productInfoMediaViews.get(4).isSelected()) {
                    productInfoMediaViews.get(4).setBackgroundColor(false);
                    productInfoMediaIndices.remove((Integer)5);
                } else {
                    productInfoMediaViews.get(4).setBackgroundColor(true);
                    productInfoMediaIndices.add(5);
                }
                break;
            case R.id.ProductInfoMedia_6:
                if (productInfoMediaViews.get(5).isSelected()) {
                    productInfoMediaViews.get(5).setBackgroundColor(false);
                    productInfoMediaIndices.remove((Integer)6);
                } else {
                    productInfoMediaViews.get(5).setBackgroundColor(true);
                    productInfoMediaIndices.add(6);
                }
                break;
            case R.id.ProductInfoMedia_7:
                if (productInfoMediaViews.get(6).isSelected()) {
                    productInfoMediaViews.get(6).setBackgroundColor(false);
                    productInfoMediaIndices.remove((Integer)7);
                } else {
                    productInfoMediaViews.get(6).setBackgroundColor(true);
                    productInfoMediaIndices.add(7);
                }
                break;
            case R.id.ProductInfoMedia_8:
                if (productInfoMediaViews.get(7).isSelected()) {
                    productInfoMediaViews.get(7).setBackgroundColor(false);
                    productInfoMediaIndices.remove((Integer)8);
                } else {
                    productInfoMediaViews.get(7).setBackgroundColor(true);
                    productInfoMediaIndices.add(8);
                }
                break;
            case R.id.ProductInfoMedia_9:
                if (productInfoMediaViews.get(8).isSelected()) {
                    productInfoMediaViews.get(8).setBackgroundColor(false);
                    productInfoMediaIndices.remove((Integer)9);
                } else {
                    productInfoMediaViews.get(8).setBackgroundColor(true);
                    productInfoMediaIndices.add(9);
                }
                break;
            case R.id.ProductInfoMedia_10:
                if (productInfoMediaViews.get(9).isSelected()) {
                    productInfoMediaViews.get(9).setBackgroundColor(false);
                    productInfoMediaIndices.remove((Integer)10);
                } else {
                    productInfoMediaViews.get(9).setBackgroundColor(true);
                    productInfoMediaIndices.add(10);
                }
                break;
            case R.id.ProductInfoMedia_11:
                if (productInfoMediaViews.get(10).isSelected()) {
                    productInfoMediaViews.get(10).setBackgroundColor(false);
                    productInfoMediaIndices.remove((Integer)11);
                } else {
                    productInfoMediaViews.get(10).setBackgroundColor(true);
                    productInfoMediaIndices.add(11);
                }
                break;
            case R.id.ProductInfoMedia_12:
                if (productInfoMediaViews.get(11).isSelected()) {
                    productInfoMediaViews.get(11).setBackgroundColor(false);
                    productInfoMediaIndices.remove((Integer)12);
                } else {
                    productInfoMediaViews.get(11).setBackgroundColor(true);
                    productInfoMediaIndices.add(12);
                }
                break;
            case R.id.iv_sticker_photo:
                // photoSlot is set before the dialog opens so the later camera or picker result is
                // shown in this view.
                photoSlot = PhotoSlot.PRODUCT_STICKER;
                showPhotoSourceDialog(context);
                break;
            case R.id.iv_product_appearance_photo:
                photoSlot = PhotoSlot.PRODUCT_APPEARANCE;
                showPhotoSourceDialog(context);
                break;
        }

    }

    protected void unregisterNetworkListener() {
        // unregisterReceiver throws IllegalArgumentException for a receiver that is not
        // registered; it is caught and printed so onPause does not crash here.
        try {
            this.unregisterReceiver(this.connectivityReceiver);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();

        this.unregisterNetworkListener();
    }

    @Override
    protected void onResume() {
        super.onResume();
        IchannelUtil.checkAutoTimeSettings(this);

        updateNetworkWarning();
        // A new receiver on each resume, matching the unregister in onPause.
        this.connectivityReceiver = new NetworkChangeReceiver();
        this.registerNetworkListener();
    }

    /**
     * Static accessors into private state; within this file the network callback uses getContext
     * and the input watcher uses the input getters.
     */
    static ImageView getStickerPhoto(ScanResultActivity target) {
        return target.stickerPhoto;
    }

    static ImageView getAppearancePhoto(ScanResultActivity target) {
        return target.appearancePhoto;
    }

    static Context getContext(ScanResultActivity target) {
        return target.context;
    }

    static EditText getSnInput(ScanResultActivity target) {
        return target.snInput;
    }

    static EditText getCheckNumberInput(ScanResultActivity target) {
        return target.checkNumberInput;
    }

    static EditText getRemarkInput(ScanResultActivity target) {
        return target.remarkInput;
    }

    static List getImageItems(ScanResultActivity target) {
        return target.imageItems;
    }

    static void setNetworkDown(ScanResultActivity target, boolean networkDown) {
        target.networkDown = networkDown;
    }

    static LocationService getLocationHelper(ScanResultActivity target) {
        return target.locationHelper;
    }

    static void setLocationHelper(ScanResultActivity target, LocationService locationHelper) {
        target.locationHelper = locationHelper;
    }

    static void setLocation(ScanResultActivity target, Location location) {
        target.location = location;
    }

    static EditText getImeiInput(ScanResultActivity target) {
        return target.imeiInput;
    }

    /**
     * Routes the photo source dialog's choices to the camera permission check and to the picker.
     */
    static void launchCameraCapture(ScanResultActivity target) {
        target.checkCameraPermission();
    }

    static void launchGalleryPicker(ScanResultActivity target) {
        target.pickFromGallery();
    }

    static void showLoadingAndQuery(ScanResultActivity target) {
        target.showLoadingAndSearch();
    }

    /**
     * Keeps the IMEI and serial fields mutually exclusive: typing an IMEI disables the serial and
     * check number, and typing a serial disables the IMEI and enables the check number. Emptying
     * either field enables both again and clears and disables the check number, so entering "A1"
     * as a serial and deleting it leaves the check number empty and disabled.
     */
    public class InputFieldWatcher implements TextWatcher {
        private EditText input;

        public InputFieldWatcher(EditText input) {
            this.input = input;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            return;
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            return;
        }

        @Override
        public void afterTextChanged(Editable s) {
            if (s.length() > 0){
                // The field that changed decides which of the others get disabled, compared by
                // reference with the activity's own inputs.
                if (this.input == getImeiInput(ScanResultActivity.this)) {
                    getSnInput(ScanResultActivity.this).setEnabled(false);
                    getCheckNumberInput(ScanResultActivity.this).setEnabled(false);
                } else if (this.input == getSnInput(ScanResultActivity.this)) {
                    getImeiInput(ScanResultActivity.this).setEnabled(false);
                    getCheckNumberInput(ScanResultActivity.this).setEnabled(true);
                }
            } else {
                getImeiInput(ScanResultActivity.this).setEnabled(true);
                getSnInput(ScanResultActivity.this).setEnabled(true);
                getCheckNumberInput(ScanResultActivity.this).setEnabled(false);
                getCheckNumberInput(ScanResultActivity.this).setText(null);
            }
        }
    }
}
