/*
 * Fetches the signed-in user's daily point summaries for a start and end date from the partner
 * API, and keeps a copy in the offline database. load() sends an authenticated GET and passes the
 * reply through checkStatus. On an HTTP 200 it saves the serialised reply under a key built from
 * subject, category and the two dates. When the host cannot be resolved, it reads the newest
 * cached row for that same key and parses it back into summaries instead. fetch() wraps load() for
 * ApiClient, and getResult2() returns whatever summaries the last load left.
 */
package com.teltario.ichannel.webservice.api.point;

import android.content.Context;
import android.database.Cursor;

import com.teltario.ichannel.util.IchannelUtil;
import com.teltario.ichannel.webservice.api.ApiClient;
import com.teltario.ichannel.webservice.database.OfflineDbHelper;
import com.teltario.ichannel.webservice.item.ApiResult;
import com.teltario.ichannel.webservice.item.ResponseBody;
import com.teltario.ichannel.webservice.item.point.PointDailySummary;
import app.prefs.UserPreferences;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.net.HttpURLConnection;
import java.net.UnknownHostException;
import java.util.HashMap;
import java.util.List;

public class DailyPointSummary extends ApiClient {
    private Context context;
    private UserPreferences session;

    private String url = IchannelUtil.PartnerUrls.partnerApiV1Url + "point/summary/daily";
    private List<PointDailySummary> summaries;
    private ResponseBody<List<PointDailySummary>> response;
    private String category, subject;
    private Long startDate, endDate;
    private OfflineDbHelper dbHelper;

    public DailyPointSummary(Context context, String category, String subject, Long startDate, Long endDate) {
        this.startDate = startDate;
        this.endDate = endDate;
        this.context = context;
        this.category = category;
        this.subject = subject;
        session = new UserPreferences(context);
        dbHelper = OfflineDbHelper.getDb(context);
    }

    /**
     * The account comes from UserPreferences, not the constructor. String.valueOf picks its Object
     * overload for a Long, so a null startDate is sent as the text "null".
     */
    private HashMap<String, String> buildParams() {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("accountId", UserPreferences.getUserAccount());
        params.put("ownerType", "U");
        params.put("startDate", String.valueOf(startDate));
        params.put("endDate", String.valueOf(endDate));
        return params;
    }

    @Override
    public Object getResult2() {
        return summaries;
    }

    @Override
    public int fetch() throws Exception {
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
            Type resultType = new TypeToken<ResponseBody<List<PointDailySummary>>>() {
            }.getType();
            apiResult = get(url, headers, buildParams(), resultType);
            apiResult = checkStatus(context, apiResult);
            this.statusCode = 0;

        } catch (UnknownHostException e) {
            e.printStackTrace();
            // offline: fall back to the last cached response
            Cursor c = dbHelper.getData("point/summary/daily" + subject + category + startDate + endDate, "_id DESC");
            if (c.getCount() > 0) {
                c.moveToFirst();
                String content = c.getString(c.getColumnIndex("content"));
                Gson gson = new Gson();
                response = gson.fromJson(content, new TypeToken<ResponseBody<List<PointDailySummary>>>() {
                }.getType());
                summaries = response.getDataSets();
                loadedFromCache = true;
            }
            // statusCode becomes 1 whether or not a cached row was found. The cursor is closed
            // only after its content has been read.
            this.statusCode = 1;
            c.close();
        } finally {
            // On the offline path apiResult is still null, so this block only acts on a reply that
            // actually came back. It replaces summaries only when the cast body is non-null.
            if (apiResult != null && apiResult.getStatusCode() == HttpURLConnection.HTTP_OK) {
                Gson gsonCache = new Gson();
                String json = gsonCache.toJson(apiResult.getResult());
                // only a fresh online response is written to the cache
                if (statusCode == 0) {
                    dbHelper.update("point/summary/daily" + subject + category + startDate + endDate, json, "point/summary/daily" + subject + category + startDate + endDate);
                }
                response = (ResponseBody<List<PointDailySummary>>) apiResult.getResult();
                if (response != null) {
                    summaries = response.getDataSets();
                }
            }
        }
        // Success means either a fresh HTTP 200 or a cache hit. A non-200 reply, or an offline
        // miss, gives false, which fetch() turns into an exception.
        if (apiResult != null && apiResult.getStatusCode() == HttpURLConnection.HTTP_OK) {
            return true;
        } else {
            return loadedFromCache;
        }
    }
}
