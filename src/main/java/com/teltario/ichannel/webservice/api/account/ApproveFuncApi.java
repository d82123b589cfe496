/*
 * Loads the current user's ApproveFuncItem from the partner API's me/afl endpoint and keeps a
 * per-account offline copy in OfflineDbHelper. fetch runs fetchApproveFunc and turns a false
 * result into a plain Exception, while getResult2 hands back the item from the last successful
 * load. When the host cannot be resolved, the item comes from the cached JSON instead, and the
 * inherited statusCode field records which path ran.
 */
package com.teltario.ichannel.webservice.api.account;

import android.content.Context;
import android.database.Cursor;

import app.prefs.UserPreferences;
import com.teltario.ichannel.util.IchannelUtil;
import com.teltario.ichannel.webservice.api.ApiClient;
import com.teltario.ichannel.webservice.database.OfflineDbHelper;
import com.teltario.ichannel.webservice.item.ApiResult;
import com.teltario.ichannel.webservice.item.account.ApproveFuncItem;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.HashMap;

public class ApproveFuncApi extends ApiClient {
    private final UserPreferences account;
    private Context context;
    private String url;
    private ApproveFuncItem approveFunc;
    private OfflineDbHelper dbHelper;

    public ApproveFuncApi(Context context) {
        this.context = context;
        account = new UserPreferences(context);
        // The base URL is read per instance, so each new object picks up whatever
        // partnerApiV1BaseUrl returns at construction.
        url = IchannelUtil.partnerApiV1BaseUrl() + "me/afl";
        dbHelper = OfflineDbHelper.getDb(context);
    }

    @Override
    public Object getResult2() {
        return approveFunc;
    }

    @Override
    public int fetch() throws Exception {
        if (!fetchApproveFunc()) {
            throw new Exception();
        } else {
            return 0;
        }
    }

    /**
     * statusCode is 0 after the network call returns and 1 after the cache fallback. Only a
     * network reply with status 200 writes the cache.
     */
    public boolean fetchApproveFunc() {
        boolean success = false;
        ApiResult apiResult = null;
        try {
            Type type = new TypeToken<ApproveFuncItem>() {
            }.getType();
            // Sends a GET with both session tokens and an empty parameter map; the TypeToken tells
            // the client to decode the body as ApproveFuncItem.
            apiResult = checkStatus(context, get(url, authHeaders(UserPreferences.getSession(), UserPreferences.getNewSession()), new HashMap<String, Object>(), type));
            statusCode = 0;
        } catch (java.net.UnknownHostException unkonwnHostEx) {
            // offline: fall back to the cached copy
            Cursor cursor = dbHelper.getData("me/afl" + UserPreferences.getUserAccount(), null);
            // With no cached row, success stays false and approveFunc keeps its earlier value, so
            // fetch throws.
            if (cursor.getCount() > 0) {
                cursor.moveToFirst();
                String data = cursor.getString(cursor.getColumnIndex("content"));
                Gson gson = new Gson();
                approveFunc = gson.fromJson(data, new TypeToken<ApproveFuncItem>() {
                }.getType());
                success = true;
            }
            statusCode = 1;
            cursor.close();
        } finally {
            // After the fallback apiResult is still null, so this block is skipped and the cached
            // result stands; any exception other than UnknownHostException also passes through
            // here and out of the method.
            if ((apiResult != null) && (apiResult.getStatusCode() == 200)) {
                approveFunc = (ApproveFuncItem) apiResult.getResult();
                Gson gson = new Gson();
                String json = gson.toJson(approveFunc);
                if (statusCode == 0) {
                    // Stored under the same key the offline path reads; for example, account A1
                    // gives me/aflA1.
                    dbHelper.update("me/afl" + UserPreferences.getUserAccount(), json, "me/afl" + UserPreferences.getUserAccount());
                }

                if (apiResult.getStatusCode() == 200) {
                    success = true;
                }
            }
        }
        return success;
    }
}
