/*
 * Requests a member scan overview for one company and date range from the onesvc
 * member_scan_overview endpoint. buildParams() packs the company number and dates into a
 * ShopOverviewParameters object, serializes it to JSON and URL-encodes it into a single "parms"
 * query value. fetchOverview() sends the authenticated GET and keeps the parsed
 * ScanOverviewResponse for getResult(); fetch() turns a false into an Exception.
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

public class MemberScanOverviewApi extends ApiClient {

    private Context context;
    private UserPreferences session;
    private String url;

    ScanOverviewResponse response;
    String companyNo;
    /**
     * Dates are passed through as strings exactly as given; nothing here reformats or checks them
     * against the yyyy/MM/dd pattern used for the defaults.
     */
    String startDate;
    String endDate;


    public MemberScanOverviewApi(Context context, String companyNo, String startDate, String endDate) {
        super();
        this.context = context;
        this.session = new UserPreferences(context);

        url = IchannelUtil.PartnerUrls.partnerApiV1Url + "onesvc/api/user/ichannel/member_scan_overview";
        this.companyNo = companyNo;
        this.startDate = startDate;
        this.endDate = endDate;
    }

    private HashMap<String, String> buildParams() {
        HashMap<String, String> params = new HashMap<String, String>();
        ShopOverviewParameters shopOverviewParms = new ShopOverviewParameters();
        // Output is zero-padded year/month/day with slashes, for example day 5 of month 3 gives
        // month "03" and day "05".
        DateFormat dateformat = new SimpleDateFormat("yyyy/MM/dd");
        Calendar calendar = Calendar.getInstance();

        // default range: first to last day of the current month
        calendar = Calendar.getInstance();
        calendar.add(Calendar.MONTH, 0);
        // Setting day 1 moves to the first of the current month; the time of day is kept but the
        // format drops it.
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        shopOverviewParms.setStartDate(dateformat.format(calendar.getTime()));

        calendar = Calendar.getInstance();
        calendar.add(Calendar.MONTH, 1);
        // Calendar is lenient by default, so day 0 means the last day of the previous month: after
        // adding one month, day 0 lands on the current month's last day, such as the 30th in a
        // 30-day month. On the 31st, add first clamps to the next month's last valid day, and day
        // 0 still resolves to this month's end.
        calendar.set(Calendar.DAY_OF_MONTH, 0);
        shopOverviewParms.setEndDate(dateformat.format(calendar.getTime()));

        // the caller's dates replace the defaults
        shopOverviewParms.setCompanyNo(companyNo);
        shopOverviewParms.setStartDate(startDate);
        shopOverviewParms.setEndDate(endDate);

        try {
            Gson gson = new Gson();
            String jsonString = gson.toJson(shopOverviewParms);
            // The whole JSON becomes one value, so braces, quotes and colons are percent-encoded,
            // for example '{' becomes %7B.
            params.put("parms", URLEncoder.encode(jsonString, "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            // UTF-8 is supported on every Java platform, so this branch is not reached in
            // practice; if it were, params would be returned without "parms".
            e.printStackTrace();
        }
        return params;
    }

    @Override
    public Object getResult() {
        // Null until fetchOverview() has succeeded.
        return response;
    }

    @Override
    public int fetch() throws Exception {
        if (!fetchOverview()) {
            throw new Exception();
        }
        return 0;
    }

    public boolean fetchOverview() {

        try {
            // The token tells get() to parse the body straight into ScanOverviewResponse, which
            // the cast below relies on.
            Type onesvcResponse = new TypeToken<ScanOverviewResponse>() {
            }.getType();

            ApiResult apiResponse = get(url, authHeaders(UserPreferences.getSession(), UserPreferences.getNewSession()), buildParams(), onesvcResponse);
            apiResponse = checkStatus(context, apiResponse);
            if (apiResponse != null && apiResponse.getStatusCode() == 200) {
                response = (ScanOverviewResponse) apiResponse.getResult();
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
