/*
 * Fetches the country news list with an authenticated GET. fetch() runs requestNews() and turns a
 * false result into a thrown Exception. requestNews() sends userId, companyId and an optional
 * categoryId as query parameters, then keeps the parsed list in newsList. getResult2() hands that
 * list out, and statusCode records whether the host could be reached.
 */
package com.teltario.ichannel.webservice.api.news;

import android.content.Context;

import app.prefs.UserPreferences;
import com.teltario.ichannel.swagger.codegen.item.News;
import com.teltario.ichannel.util.IchannelUtil;
import com.teltario.ichannel.webservice.api.ApiClient;
import com.teltario.ichannel.webservice.item.ApiResult;
import com.teltario.ichannel.webservice.item.ResponseBody;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Gets the news of the user's country for one user and company, optionally limited to one news
 * category. getResult2() returns an ArrayList of News, empty until a request succeeds.
 */
public class CountryNewsTask extends ApiClient {
    /**
     * Built once when the class loads, from the static partner API base.
     */
    private static final String NEWS_URL = IchannelUtil.PartnerUrls.partnerApiV1Url + "news";
    private Context context;
    private String userId;
    private String companyId;
    private String categoryId;
    private ArrayList<News> newsList;

    /**
     * Chains to the three-argument constructor first, so newsList is set up before categoryId is
     * stored.
     */
    public CountryNewsTask(Context context, String userId, String companyId, String categoryId) {
        this(context, userId, companyId);
        this.categoryId = categoryId;
    }

    /**
     * newsList starts empty, so getResult2() never returns null even before a fetch or after a
     * failure.
     */
    public CountryNewsTask(Context context, String userId, String companyId) {
        this.context = context;
        this.userId = userId;
        this.companyId = companyId;
        this.newsList = new ArrayList<News>();
    }

    /**
     * A null categoryId sends no category, which asks for the news of every category.
     */
    private HashMap<String, String> buildParams() {
        HashMap<String, String> params = new HashMap<>();
        params.put("userId", userId);
        params.put("companyId", companyId);
        if (categoryId != null) {
            params.put("categoryId", categoryId);
        }
        return params;
    }

    @Override
    public int fetch() throws Exception {
        // Failure is signalled only by the exception. Success always returns 0.
        if (!requestNews()) {
            throw new Exception();
        }
        return 0;
    }

    @Override
    public Object getResult2() {
        return newsList;
    }

    /**
     * True only for a 200 response. The reply is {"list":[News...]}; a missing list keeps the
     * empty one. An unknown host (no network) sets statusCode 1 and returns false.
     */
    public boolean requestNews() {
        // The anonymous TypeToken subclass keeps the generic type ResponseBody<List<News>>, which
        // a plain class literal would lose, so Gson can build the nested list.
        Type type = new TypeToken<ResponseBody<List<News>>>() {
        }.getType();
        ApiResult<ResponseBody<List<News>>> result;
        try {
            result = checkStatus(context,
                    get(NEWS_URL, authHeaders(UserPreferences.getSession(), UserPreferences.getNewSession()), buildParams(), type));
            // Reached by every call that completes, including non-200 replies, so statusCode 0
            // says only that the host answered.
            statusCode = 0;
        } catch (UnknownHostException e) {
            e.printStackTrace();
            statusCode = 1;
            return false;
        }
        if (result.getStatusCode() != 200) {
            return false;
        }
        // A null body or missing list leaves the earlier list in place. When the list is present
        // it replaces newsList with a new copy.
        if (result.getResult() != null && result.getResult().getDataSets() != null) {
            newsList = new ArrayList<News>(result.getResult().getDataSets());
        }
        return true;
    }
}
