/*
 * Requests the shop overview for the current user's company over the current calendar month from
 * the onesvc shop_overview endpoint. It takes no caller input: buildParams() derives the date
 * range from the device clock and the company number from UserPreferences, serializes them as JSON
 * and URL-encodes the result into one "parms" query value. fetchShopOverview() sends the
 * authenticated GET and keeps the parsed ShopOverviewResponse for getResult(); fetch() throws when
 * it returns false.
 */
package com.teltario.ichannel.webservice.api.myshop;

import android.content.Context;

import app.prefs.UserPreferences;
import com.teltario.ichannel.util.IchannelUtil;
import com.teltario.ichannel.webservice.api.ApiClient;
import com.teltario.ichannel.webservice.item.ApiResult;
import com.teltario.ichannel.webservice.item.myshop.ShopOverviewParameters;
import com.teltario.ichannel.webservice.item.myshop.ShopOverviewResponse;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Type;
import java.net.URLEncoder;
import java.net.UnknownHostException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;

public class ShopOverviewApi extends ApiClient {

    private Context context;
    private UserPreferences session;
    private String url;

    ShopOverviewResponse response;

    public ShopOverviewApi(Context context) {
        super();
        this.context = context;
        this.session = new UserPreferences(context);

        url = IchannelUtil.PartnerUrls.partnerApiV1Url + "onesvc/api/user/ichannel/shop_overview";
    }

    private HashMap<String, String> buildParams() {
        HashMap<String, String> params = new HashMap<String, String>();
        ShopOverviewParameters shopOverviewParms = new ShopOverviewParameters();
        // Dates are formatted as zero-padded year/month/day separated by slashes.
        DateFormat dateformat = new SimpleDateFormat("yyyy/MM/dd");
        Calendar calendar = Calendar.getInstance();

        // first to last day of the current month
        calendar = Calendar.getInstance();
        calendar.add(Calendar.MONTH, 0);
        // Day 1 moves to the first of the current month, for example from the 17th to the 1st.
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        shopOverviewParms.setStartDate(dateformat.format(calendar.getTime()));

        calendar = Calendar.getInstance();
        calendar.add(Calendar.MONTH, 1);
        // Calendar is lenient by default, so day 0 means the last day of the previous month: one
        // month ahead, then day 0, gives the current month's last day, such as the 28th in a
        // 28-day February. From the 31st, add first clamps to the next month's last valid day and
        // day 0 still lands on this month's end.
        calendar.set(Calendar.DAY_OF_MONTH, 0);
        shopOverviewParms.setEndDate(dateformat.format(calendar.getTime()));


        // Read on each build, so a request built after the stored company changes carries the new
        // number.
        shopOverviewParms.setCompanyNo(String.valueOf(UserPreferences.getCompanyNo()));

        try {
            Gson gson = new Gson();
            String jsonString = gson.toJson(shopOverviewParms);
            // The JSON is percent-encoded as one value, for example '{' becomes %7B and '"'
            // becomes %22.
            params.put("parms", URLEncoder.encode(jsonString, "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            // UTF-8 is available on every Java platform, so this branch is not reached in
            // practice; if it were, "parms" would be missing.
            e.printStackTrace();
        }
        return params;
    }

    @Override
    public Object getResult() {
        // Null until fetchShopOverview() has succeeded.
        return response;
    }

    @Override
    public int fetch() throws Exception {
        if (!fetchShopOverview()) {
            throw new Exception();
        }
        return 0;
    }

    public boolean fetchShopOverview() {

        try {
            Type onesvcResponse = new TypeToken<ShopOverviewResponse>() {
            }.getType();

            ApiResult apiResponse = get(url, authHeaders(UserPreferences.getSession(), UserPreferences.getNewSession()), buildParams(), onesvcResponse);
            apiResponse = checkStatus(context, apiResponse);
            if (apiResponse != null && apiResponse.getStatusCode() == 200) {
                // The cast holds because the type token above told get() to parse into
                // ShopOverviewResponse.
                response = (ShopOverviewResponse) apiResponse.getResult();
                return true;
            } else
                return false;

        } catch (UnknownHostException e) {
            // A host lookup failure is logged and returned as false, so fetch() reports it as a
            // plain Exception.
            e.printStackTrace();
            return false;
        }

    }

}
