/*
 * Reads the user's unconfirmed points from the partner API as a single Point, with no query
 * parameters and no offline cache. load() sends an authenticated GET, passes the reply through
 * checkStatus and stores the Point only on HTTP 200. fetch() turns a failed load into an
 * exception, and getResult2() returns the last Point stored, or null before any success.
 */
package com.teltario.ichannel.webservice.api.point;

import android.content.Context;

import com.teltario.ichannel.util.IchannelUtil;
import com.teltario.ichannel.webservice.api.ApiClient;
import com.teltario.ichannel.webservice.item.ApiResult;
import com.teltario.ichannel.webservice.item.redeem.Point;
import app.prefs.UserPreferences;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.net.HttpURLConnection;
import java.net.UnknownHostException;
import java.util.HashMap;

public class PointUnconfirmed extends ApiClient {
    private Context context;
    private UserPreferences session;

    private String url = IchannelUtil.PartnerUrls.partnerApiV1Url + "me/point/unconfirmed";

    private Point point;

    public PointUnconfirmed(Context context) {
        this.context = context;
        session = new UserPreferences(context);
    }

    private HashMap<String, String> buildParams() {
        HashMap<String, String> params = new HashMap<String, String>();
        return params;
    }

    @Override
    public Object getResult2() {
        return point;
    }

    @Override
    public int fetch() throws Exception {
        // A false from load() becomes a bare Exception; otherwise this returns 0.
        if (!load())
            throw new Exception();
        else
            return 0;
    }

    public boolean load() {
        ApiResult apiResult = null;
        try {
            HashMap<String, String> headers = authHeaders(UserPreferences.getSession(), UserPreferences.getNewSession());
            // The token makes get parse the body straight into a Point, which is why the cast
            // below is used.
            Type resultType = new TypeToken<Point>() {
            }.getType();
            apiResult = get(url, headers, buildParams(), resultType);
            apiResult = checkStatus(context, apiResult);
            this.statusCode = 0;
        } catch (UnknownHostException e) {
            e.printStackTrace();
            // An unresolved host leaves apiResult null and statusCode at 1, so load() returns
            // false and point is left as it was.
            this.statusCode = 1;
        }

        // Replies with any status other than 200 leave point untouched and make load() return
        // false.
        if (apiResult != null && apiResult.getStatusCode() == HttpURLConnection.HTTP_OK) {
            this.point = (Point) apiResult.getResult();
            return apiResult.getStatusCode() == HttpURLConnection.HTTP_OK;
        } else {
            return false;
        }
    }
}
