/*
 * Fetches the detailed list of the user's available points from the partner API, with no query
 * parameters and no offline cache. load() sends an authenticated GET and parses the body as a
 * PointList wrapper. It passes the reply through checkStatus, and on HTTP 200 unwraps the wrapper
 * into a plain list of Point. fetch() turns a failed load into an exception, and getResult2()
 * returns the list from the last successful load.
 */
package com.teltario.ichannel.webservice.api.point;

import android.content.Context;

import com.teltario.ichannel.util.IchannelUtil;
import com.teltario.ichannel.webservice.api.ApiClient;
import com.teltario.ichannel.webservice.item.ApiResult;
import com.teltario.ichannel.webservice.item.redeem.Point;
import com.teltario.ichannel.webservice.item.redeem.PointList;
import app.prefs.UserPreferences;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.net.HttpURLConnection;
import java.net.UnknownHostException;
import java.util.HashMap;
import java.util.List;

public class PointAvailableDetail extends ApiClient {
    private Context context;
    private UserPreferences session;

    private String url = IchannelUtil.PartnerUrls.partnerApiV1Url + "me/point/available/detail";

    private List<Point> pointList;

    public PointAvailableDetail(Context context) {
        this.context = context;
        session = new UserPreferences(context);
    }

    private HashMap<String, String> buildParams() {
        HashMap<String, String> params = new HashMap<String, String>();
        return params;
    }

    @Override
    public Object getResult2() {
        return pointList;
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
            // The body arrives as a PointList wrapper rather than a bare list, so the code that
            // follows has to unwrap it.
            Type resultType = new TypeToken<PointList>() {
            }.getType();
            apiResult = get(url, headers, buildParams(), resultType);
            apiResult = checkStatus(context, apiResult);
            this.statusCode = 0;
        } catch (UnknownHostException e) {
            e.printStackTrace();
            // An unresolved host leaves apiResult null and statusCode at 1, so load() returns
            // false and pointList keeps its old value.
            this.statusCode = 1;
        }

        if (apiResult != null && apiResult.getStatusCode() == HttpURLConnection.HTTP_OK) {
            // Only the inner list is kept, so getResult2() returns List<Point>, not PointList. The
            // list is replaced only on HTTP 200.
            this.pointList = ((PointList) apiResult.getResult()).getList();
            return apiResult.getStatusCode() == HttpURLConnection.HTTP_OK;
        } else {
            return false;
        }
    }
}
