/*
 * Fetches the signed-in user's point summaries for a period from the partner API and keeps a copy
 * in the offline database. load() sends an authenticated GET with only the account and owner type,
 * then passes the reply through checkStatus. On HTTP 200 it saves the serialised reply under a key
 * made from periodId and periodType. When the host cannot be resolved, it reads the newest row for
 * that key back into summaries instead. fetch() wraps load() for ApiClient, and getResult2()
 * returns the last summaries.
 */
package com.teltario.ichannel.webservice.api.point;

import android.content.Context;
import android.database.Cursor;

import com.teltario.ichannel.util.IchannelUtil;
import com.teltario.ichannel.webservice.api.ApiClient;
import com.teltario.ichannel.webservice.database.OfflineDbHelper;
import com.teltario.ichannel.webservice.item.ApiResult;
import com.teltario.ichannel.webservice.item.ResponseBody;
import com.teltario.ichannel.webservice.item.point.PointSummary;
import app.prefs.UserPreferences;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.net.HttpURLConnection;
import java.net.UnknownHostException;
import java.util.HashMap;
import java.util.List;

public class PointPeriodSummary extends ApiClient {
    private Context context;
    private UserPreferences session;

    private String url = IchannelUtil.PartnerUrls.partnerApiV1Url + "point/summary/period";
    private List<PointSummary> summaries;
    private ResponseBody<List<PointSummary>> response;
    private String periodType, periodId;
    private OfflineDbHelper dbHelper;

    public PointPeriodSummary(Context context, String periodType, String periodId) {
        this.context = context;
        this.periodType = periodType;
        this.periodId = periodId;
        session = new UserPreferences(context);
        dbHelper = OfflineDbHelper.getDb(context);
    }

    /**
     * Only the account and a fixed owner type "U" are sent. periodType and periodId appear in this
     * class only inside the cache key.
     */
    private HashMap<String, String> buildParams() {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("accountId", UserPreferences.getUserAccount());
        params.put("ownerType", "U");
        return params;
    }

    @Override
    public Object getResult2() {
        return summaries;
    }

    @Override
    public int fetch() throws Exception {
        // A false from load() becomes a bare Exception with no message; on success this returns 0.
        if (!load())
            throw new Exception();
        else
            return 0;
    }

    public boolean load() {
        ApiResult apiResult = null;
        boolean loadedFromCache = false;
        try {
            HashMap<String, String> headers = authHeaders(UserPreferences.getSession(), UserPreferences.getNewSession());
            Type resultType = new TypeToken<ResponseBody<List<PointSummary>>>() {
            }.getType();
            apiResult = get(url, headers, buildParams(), resultType);
            apiResult = checkStatus(context, apiResult);
            this.statusCode = 0;

        } catch (UnknownHostException e) {
            e.printStackTrace();
            // offline: fall back to the last cached response
            Cursor c = dbHelper.getData("point/summary/period" + periodId + periodType, "_id DESC");
            if (c.getCount() > 0) {
                c.moveToFirst();
                String content = c.getString(c.getColumnIndex("content"));
                Gson gson = new Gson();
                response = gson.fromJson(content, new TypeToken<ResponseBody<List<PointSummary>>>() {
                }.getType());
                summaries = response.getDataSets();
                loadedFromCache = true;
            }
            // statusCode is 1 after an unresolved host, whether or not a cached row existed.
            this.statusCode = 1;
            c.close();
        } finally {
            // On the offline path apiResult is still null, so this block runs only for a reply
            // that came back. summaries changes only when the cast body is non-null.
            if (apiResult != null && apiResult.getStatusCode() == HttpURLConnection.HTTP_OK) {
                Gson gsonCache = new Gson();
                String json = gsonCache.toJson(apiResult.getResult());
                // only a fresh online response is written to the cache
                if (statusCode == 0) {
                    dbHelper.update("point/summary/period" + periodId + periodType, json, "point/summary/period" + periodId + periodType);
                }
                response = (ResponseBody<List<PointSummary>>) apiResult.getResult();
                if (response != null) {
                    summaries = response.getDataSets();
                }
            }
        }

        // Returns true for a fresh HTTP 200 or a cache hit. A non-200 reply, or an offline miss,
        // gives false.
        if (apiResult != null && apiResult.getStatusCode() == HttpURLConnection.HTTP_OK) {
            return true;
        } else {
            return loadedFromCache;
        }
    }
}
