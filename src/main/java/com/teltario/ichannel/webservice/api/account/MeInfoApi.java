/*
 * Fetches the signed-in user's MeItem profile from the partner API's me endpoint, with a
 * per-account JSON copy in OfflineDbHelper as the fallback. fetch calls fetchMe and throws a plain
 * Exception when it returns false, while getResult2 returns the last MeItem loaded from either
 * source. The inherited statusCode field tells callers whether the network (0) or the cache (1)
 * supplied it.
 */
package com.teltario.ichannel.webservice.api.account;

import android.content.Context;
import android.database.Cursor;

import app.prefs.UserPreferences;
import com.teltario.ichannel.util.IchannelUtil;
import com.teltario.ichannel.webservice.api.ApiClient;
import com.teltario.ichannel.webservice.database.OfflineDbHelper;
import com.teltario.ichannel.webservice.item.ApiResult;
import com.teltario.ichannel.webservice.item.account.MeItem;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.HashMap;

public class MeInfoApi extends ApiClient {
    private final UserPreferences account;
    private Context context;
    private String url;
    private MeItem me;
    private OfflineDbHelper dbHelper;

    public MeInfoApi(Context context) {
        this.context = context;
        account = new UserPreferences(context);
        url = IchannelUtil.partnerApiV1BaseUrl() + "me";
        dbHelper = OfflineDbHelper.getDb(context);
    }

    @Override
    public Object getResult2() {
        return me;
    }

    @Override
    public int fetch() throws Exception {
        if (!fetchMe()) {
            throw new Exception();
        } else {
            return 0;
        }
    }

    /**
     * statusCode is 0 after the network call returns and 1 after the cache fallback. Only a
     * network reply with status 200 rewrites the cache.
     */
    public boolean fetchMe() {
        boolean success = false;
        ApiResult apiResult = null;
        try {
            Type type = new TypeToken<MeItem>() {
            }.getType();
            // GET with both session tokens, no query parameters, and MeItem as the decoding type.
            apiResult = checkStatus(context, get(url, authHeaders(UserPreferences.getSession(), UserPreferences.getNewSession()), new HashMap<String, Object>(), type));
            statusCode = 0;
        } catch (java.net.UnknownHostException unkonwnHostEx) {
            // offline: fall back to the cached copy
            Cursor cursor = dbHelper.getData("me" + UserPreferences.getUserAccount(), null);
            // With an empty cursor the method returns false and me keeps its earlier value.
            if (cursor.getCount() > 0) {
                cursor.moveToFirst();
                String data = cursor.getString(cursor.getColumnIndex("content"));
                Gson gson = new Gson();
                me = gson.fromJson(data, new TypeToken<MeItem>() {
                }.getType());
                success = true;
            }
            statusCode = 1;
            cursor.close();
        } finally {
            // Only the network path can make this true. On the cache path apiResult is null and
            // the parsed cache result is returned as is, while a non-200 reply leaves success
            // false.
            if ((apiResult != null) && (apiResult.getStatusCode() == 200)) {
                me = (MeItem) apiResult.getResult();
                Gson gson = new Gson();
                String json = gson.toJson(me);
                if (statusCode == 0) {
                    // Rewrites the row the offline path reads; with account A1 the key is meA1.
                    dbHelper.update("me" + UserPreferences.getUserAccount(), json, "me" + UserPreferences.getUserAccount());
                }

                if (apiResult.getStatusCode() == 200) {
                    success = true;
                }
            }
        }
        return success;
    }
}
