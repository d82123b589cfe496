/*
 * Process-wide application that owns the per-account greenDAO session, the default API client
 * setup, a pre-started Flutter engine and run-time string overrides. onCreate opens the database
 * named after the stored account and initialises Restring and ViewPump. It also sets timeouts and
 * the session key on the default ApiClient, then starts a Flutter engine and caches it for later
 * lookup. changeDB reopens the database for whichever account is stored at that moment.
 * setRemoteString feeds server strings to Restring for the default locale, and other code reaches
 * the instance through the static getInstance.
 */
package com.teltario.ichannel;

import android.app.Application;
import android.content.Context;
import android.content.res.TypedArray;

import androidx.annotation.NonNull;

import com.teltario.ichannel.swagger.codegen.ApiClient;
import com.teltario.ichannel.swagger.codegen.Configuration;
import app.request.params.RequestParameter;
import app.prefs.UserPreferences;

import com.teltario.ichannel.greendao.gen.DaoMaster;
import com.teltario.ichannel.greendao.gen.DaoSession;
import com.teltario.ichannel.greendao.gen.DbOpenHelper;
import com.teltario.ichannel.webservice.database.DataBaseHelper;

import dev.b3nedikt.restring.Restring;
import dev.b3nedikt.reword.RewordInterceptor;
import dev.b3nedikt.viewpump.ViewPump;

import io.flutter.FlutterInjector;
import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.embedding.engine.FlutterEngineCache;
import io.flutter.embedding.engine.FlutterEngineGroup;
import io.flutter.embedding.engine.dart.DartExecutor;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.greenrobot.greendao.database.Database;

public class IChannelApp extends Application {
    /**
     * Set in onCreate; getInstance returns null until the application has been created.
     */
    private static IChannelApp mInstance = null;
    private DaoSession mDaoSession;

    private Database mDataBase;
    private UserPreferences mIChannelPref;
    private String mDbName;
    private String barcodeValue = "";

    // flutter
    FlutterEngine flutterEngine;
    public FlutterEngineGroup flutterEngineGroup;

    // res string
    List<Map<String, String>> mRemoteStrings = null;

    public static synchronized IChannelApp getInstance() {
        return mInstance;
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(Restring.wrapContext(base));
    }

    /**
     * Call after the stored account changes so that getDaoSession serves that account's file; for
     * example, account "u123" gives "u123_iChannel.db".
     */
    public void changeDB() {
        mDataBase = null;
        mDaoSession = null;

        mDbName = String.format("%s_%s.db", UserPreferences.getUserAccount(),
                "iChannel");
        DbOpenHelper helper = new DbOpenHelper(this, mDbName);
        mDataBase = helper.getWritableDb();

        DaoMaster daoMaster = new DaoMaster(mDataBase);
        mDaoSession = daoMaster.newSession();
    }

    @Override
    public void onCreate() {
        super.onCreate();

        DataBaseHelper.increaseCursorWindowSize();

        mInstance = this;
        mIChannelPref = new UserPreferences(this);

        mDbName = String.format("%s_%s.db", UserPreferences.getUserAccount(),
                "iChannel");
        DbOpenHelper helper = new DbOpenHelper(this, mDbName);
        mDataBase = helper.getWritableDb();

        DaoMaster daoMaster = new DaoMaster(mDataBase);
        mDaoSession = daoMaster.newSession();

        // initial Restring to execute globally
        Restring.init(this);

        ViewPump.init(RewordInterceptor.INSTANCE);

        ApiClient client = Configuration.getDefaultApiClient();
        client.setReadTimeout(60 * 1000);
        client.setConnectTimeout(15000);
        // The "apiKey" parameter is cast to RequestParameter and given the stored session.
        // Requests through the default client carry that value until it is set again.
        RequestParameter requestParameter = (RequestParameter) client.getParameter("apiKey");
        requestParameter.setValue(UserPreferences.getNewSession());

        // flutter Engine
        flutterEngineGroup = new FlutterEngineGroup(this);
        // The engine starts running the Dart entrypoint "warnUpApp" from the app bundle at launch.
        // It is stored under "iChannelModuleEngine", so other screens can fetch the already
        // running engine from FlutterEngineCache instead of starting a new one.
        flutterEngine = flutterEngineGroup.createAndRunEngine(this,
                new DartExecutor.DartEntrypoint(FlutterInjector.instance().flutterLoader().findAppBundlePath(), "warnUpApp"));
        FlutterEngineCache.getInstance().put("iChannelModuleEngine", flutterEngine);
    }

    public DaoSession getDaoSession() {
        return mDaoSession;
    }

    public void setBarcodeValue(String value) {
        barcodeValue = value;
    }

    public String getBarcodeValue() {
        return barcodeValue;
    }

    /**
     * Both plain strings and string arrays are put only for Locale.getDefault() as it is at the
     * time of this call. A different default locale later gets none of these overrides unless this
     * is called again.
     */
    public void setRemoteString(List<Map<String, String>> results) {
        mRemoteStrings = results;

        LocalizedStringLoader loader = new LocalizedStringLoader();

        Restring.putStrings(Locale.getDefault(),
                loader.getLocaleOverrides(Locale.getDefault(), mRemoteStrings));

        Map<String, List<String>> stringArrayKeySet = getResourceStringArrayKeySet();
        Restring.putStringArrays(Locale.getDefault(),
                loader.getLocalizedStrings(Locale.getDefault(), mRemoteStrings, stringArrayKeySet,
                        this));
    }

    @NonNull
    private Map<String, List<String>> getResourceStringArrayKeySet() {
        Map<String, List<String>> stringArrayKeySet = new HashMap<>();
        // Each public field of ListResourceIds is read as a typed-array resource id, and a field
        // whose int value can't be read is skipped. For each array, the entry names of its items
        // are collected under the array's own entry name. Arrays that share a name have their item
        // names appended in field order.
        Field fields[] = ListResourceIds.class.getFields();
        for (int i = 0; i < fields.length; i++) {
            int stringArrayId;
            try {
                stringArrayId = fields[i].getInt(ListResourceIds.class);
            } catch (Exception e) {
                continue;
            }
            TypedArray resArray = getResources().obtainTypedArray(stringArrayId);
            String name = getResources().getResourceEntryName(stringArrayId);
            List<String> keySet = new ArrayList<>();
            for (int j = 0; j < resArray.length(); j++) {
                int id = resArray.getResourceId(j, 0);
                keySet.add(getResources().getResourceEntryName(id));
            }
            // Recycled only after the loop, since a TypedArray can't be read once recycled.
            resArray.recycle();
            if (stringArrayKeySet.containsKey(name)) {
                stringArrayKeySet.get(name).addAll(keySet);
            } else {
                stringArrayKeySet.put(name, keySet);
            }
        }
        return stringArrayKeySet;
    }

    public void clearRemoteString() {
        // Only files directly inside the app's shared_prefs directory whose names contain the
        // Restring class name are deleted. Nothing happens if that directory does not exist.
        File file = new File(getApplicationInfo().dataDir, "shared_prefs");
        boolean exists = file.exists();
        boolean isDirectory = file.isDirectory();
        if (exists) {
            if (isDirectory) {
                File[] files = file.listFiles();
                for (int i = 0; i < files.length; i++) {
                    if (files[i].getName().contains("dev.b3nedikt.restring.Restring")) {
                        files[i].delete();
                    }
                }
            }
        }
    }
}
