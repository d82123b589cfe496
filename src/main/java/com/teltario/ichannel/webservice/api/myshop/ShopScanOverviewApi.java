/*
 * Requests a shop scan overview for a given company and date range from the onesvc
 * shop_scan_overview endpoint. The constructor stores the company number and dates; buildParams()
 * puts them in a ShopOverviewParameters object, serializes it to JSON and URL-encodes it into a
 * single "parms" query value. fetchShopScanOverview() sends the authenticated GET and keeps the
 * parsed ScanOverviewResponse for getResult(); fetch() converts a false into an Exception.
 */
package com.teltario.ichannel.webservice.api.myshop;

import android.content.Context;

import app.prefs.UserPreferences;
import com.teltario.ichannel.util.IchannelUtil;
import com.teltario.ichannel.webservice.api.ApiClient;
import com.teltario.ichannel.webservice.item.ApiResult;
import com.teltario.ichannel.webservice.item.myshop.ScanOverviewResponse;
import com.teltario.ichannel.webservice.item.myshop.ShopOverviewParameters;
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

public class ShopScanOverviewApi extends ApiClient {

    private Context context;
    private UserPreferences session;
    private String url;
    /**
     * Start and end dates are kept as the caller's strings and sent unchanged, with no format
     * check.
     */
    String startDate;
    String endDate;
    String companyNo;

    /**
     * Stays null until fetchShopScanOverview() succeeds.
     */
    ScanOverviewResponse response;

    public ShopScanOverviewApi(Context context, String companyNo, String startDate, String endDate) {
        super();
        this.context = context;
        this.session = new UserPreferences(context);

        url = IchannelUtil.PartnerUrls.partnerApiV1Url + "onesvc/api/user/ichannel/shop_scan_overview";
        this.companyNo = companyNo;
        this.startDate = startDate;
        this.endDate = endDate;
    }

    private HashMap<String, String> buildParams() {
        HashMap<String, String> params = new HashMap<String, String>();
        ShopOverviewParameters shopOverviewParms = new ShopOverviewParameters();
        // The default dates use zero-padded year/month/day with slashes, such as "03" for month 3.
        DateFormat dateformat = new SimpleDateFormat("yyyy/MM/dd");
        Calendar calendar = Calendar.getInstance();

        // default range: first to last day of the current month
        calendar = Calendar.getInstance();
        calendar.add(Calendar.MONTH, 0);
        // Day 1 moves the calendar to the first of the current month in the device's default time
        // zone.
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        shopOverviewParms.setStartDate(dateformat.format(calendar.getTime()));

        calendar = Calendar.getInstance();
        calendar.add(Calendar.MONTH, 1);
        // Calendar is lenient by default, so day 0 rolls back to the last day of the previous
        // month: after adding one month this yields the current month's last day, such as the 31st
        // in a 31-day month. When today is the 31st, add first clamps to the next month's last
        // valid day and day 0 still resolves to this month's end.
        calendar.set(Calendar.DAY_OF_MONTH, 0);
        shopOverviewParms.setEndDate(dateformat.format(calendar.getTime()));


        // the caller's dates replace the defaults
        shopOverviewParms.setCompanyNo(companyNo);
        shopOverviewParms.setStartDate(startDate);
        shopOverviewParms.setEndDate(endDate);

        try {
            Gson gson = new Gson();
            String jsonString = gson.toJson(shopOverviewParms);
            // The serialized object is percent-encoded as a single value, for example '{' becomes
            // %7B and ':' becomes %3A.
            params.put("parms", URLEncoder.encode(jsonString, "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            // UTF-8 is supported on every Java platform, so this branch is not reached in
            // practice; if it were, params would come back without "parms".
            e.printStackTrace();
        }
        return params;
    }

    @Override
    public Object getResult() {
        return response;
    }

    @Override
    public int fetch() throws Exception {
        if (!fetchShopScanOverview()) {
            throw new Exception();
        }
        return 0;
    }

    public boolean fetchShopScanOverview() {

        try {
            // The token makes get() parse the body into ScanOverviewResponse, which the cast after
            // a 200 relies on.
            Type onesvcResponse = new TypeToken<ScanOverviewResponse>() {
            }.getType();

            ApiResult apiResponse = get(url, authHeaders(UserPreferences.getSession(), UserPreferences.getNewSession()), buildParams(), onesvcResponse);
            apiResponse = checkStatus(context, apiResponse);
            // Only an exact 200 after checkStatus stores the response; anything else returns false
            // and keeps the previous value.
            if (apiResponse != null && apiResponse.getStatusCode() == 200) {
                response = (ScanOverviewResponse) apiResponse.getResult();
                return true;
            } else
                return false;

        } catch (UnknownHostException e) {
            // A host lookup failure is logged and turned into false, so fetch() reports it as the
            // same plain Exception as any other failure.
            e.printStackTrace();
            return false;
        }

    }

}
