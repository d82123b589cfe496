/*
 * Fetches one company's shop info by id from the partner API, using the session headers. When the
 * host can't be resolved, it reads the newest cached JSON stored under a key built from the user
 * id and the company id. Only results fetched online with status 200 are written to that cache.
 * getResult2 returns the loaded item, and fetch throws when neither the online call nor the cache
 * gives one.
 */
package com.teltario.ichannel.webservice.api.shopinfo;

import android.content.Context;
import android.database.Cursor;

import app.prefs.UserPreferences;

import com.teltario.ichannel.util.IchannelUtil;
import com.teltario.ichannel.webservice.api.ApiClient;
import com.teltario.ichannel.webservice.database.OfflineDbHelper;
import com.teltario.ichannel.webservice.item.ApiResult;
import com.teltario.ichannel.webservice.item.shopinfo.ShopInfoItem;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.net.UnknownHostException;
import java.util.HashMap;

public class ShopInfoApi extends ApiClient {
    private Context mContext;
    private int companyId;
    private ShopInfoItem shopInfo;
    private String url;
    private OfflineDbHelper dbHelper;
  

    /**
     * shop info api
     * 
     * @param context
     * @param companyId
     */
    public ShopInfoApi(Context context, int companyId) {
    	mContext = context;
        this.companyId = companyId;
        url = IchannelUtil.PartnerUrls.partnerApiV1Url + "company/" + companyId;
        dbHelper = OfflineDbHelper.getDb(context);
    }

    /**
     * Returns an empty map, so the GET carries no query parameters.
     */
    private HashMap<String, String> createParams() {
        HashMap<String, String> params = new HashMap<String, String>();
        return params;
    }

    @Override
    public Object getResult2() {
        return shopInfo;
    }

    @Override
    public int fetch() throws Exception {
        if (!fetchShopInfo())
            throw new Exception();
        return 0;
    }

    /**
     * fetch shop info, falling back to the cached copy when the host is unreachable
     */
    public boolean fetchShopInfo() {
        boolean isSuccess = false;
        ApiResult apiResult = null;
        // Only UnknownHostException switches to the cache; other outcomes go through the status
        // check in finally.
        try {
            Type type = new TypeToken<ShopInfoItem>() {
            }.getType();

            ApiResult obj = get(url, authHeaders(UserPreferences.getSession(), UserPreferences.getNewSession()), createParams(),
                    type);
            apiResult = checkStatus(mContext, obj);
            statusCode = 0;
        } catch (UnknownHostException e) {
            e.printStackTrace();
            // The user id and company id are joined with no separator, so user "12" with company 3
            // gives the key "company/123".
            Cursor cursor = dbHelper.getData("company/" + UserPreferences.getUserId() + companyId, "_id DESC");
            if (cursor.getCount() > 0) {
                cursor.moveToFirst();
                String content = cursor.getString(cursor.getColumnIndex("content"));
                shopInfo = new Gson().fromJson(content, new TypeToken<ShopInfoItem>() {
                }.getType());
                isSuccess = true;
            }
            // Set to 1 even when the cache is empty; in that case isSuccess stays false.
            statusCode = 1;
            cursor.close();
        } finally {
            // On the offline path apiResult is still null, so this block is skipped and the cached
            // shopInfo is kept.
            if (apiResult != null && apiResult.getStatusCode() == 200) {
                String json = new Gson().toJson(apiResult.getResult());
                // only results fetched online are cached
                if(statusCode == 0)
                	dbHelper.update("company/" + UserPreferences.getUserId() + companyId, json, "company/" + UserPreferences.getUserId() + companyId);
                // The cast relies on the ShopInfoItem type token passed to get.
                shopInfo = (ShopInfoItem) apiResult.getResult();
                isSuccess = true;
            } 
        }
        return isSuccess;
    }
}
