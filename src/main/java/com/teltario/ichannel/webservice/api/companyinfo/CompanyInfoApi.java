/*
 * Fetches one company's details from the partner API's company/{companyNo} endpoint, with an
 * offline fallback. fetch() runs requestCompanyInfo(). On a status-200 reply, that method stores
 * the result in companyInfo and writes it as JSON to OfflineDbHelper under a per-user, per-company
 * key. When the host cannot be resolved, it instead rebuilds companyInfo from the newest cached
 * row for that key. getResult2() returns whatever companyInfo holds after that.
 */
package com.teltario.ichannel.webservice.api.companyinfo;

import android.content.Context;
import android.database.Cursor;

import app.prefs.UserPreferences;
import com.teltario.ichannel.util.IchannelUtil;
import com.teltario.ichannel.webservice.api.ApiClient;
import com.teltario.ichannel.webservice.database.OfflineDbHelper;
import com.teltario.ichannel.webservice.item.ApiResult;
import com.teltario.ichannel.webservice.item.companyinfo.CompanyInfoItem;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.net.UnknownHostException;
import java.util.HashMap;

public class CompanyInfoApi extends ApiClient {
    private String url;
    private Context context;
    private int companyNo;
    private CompanyInfoItem companyInfo;
    private OfflineDbHelper dbHelper;

    public CompanyInfoApi(Context c, int companyNo) {
        context = c;
        this.companyNo = companyNo;
        // The company number is part of the path, so companyNo 42 requests partnerApiV1Url +
        // "company/42".
        url = IchannelUtil.PartnerUrls.partnerApiV1Url + "company/" + companyNo;
        dbHelper = OfflineDbHelper.getDb(context);
    }

    @Override
    public int fetch() throws Exception {
        if (!requestCompanyInfo()) {
            throw new Exception();
        }
        return 0;
    }

    @Override
    public Object getResult2() {
        return this.companyInfo;
    }

    private HashMap<String, String> buildParams() {
        HashMap<String, String> params = new HashMap<String, String>();
        // The request always carries the fixed query parameter type=C.
        params.put("type", "C");
        return params;
    }

    public boolean requestCompanyInfo() {
        ApiResult<CompanyInfoItem> result = null;
        try {
            Type type = new TypeToken<CompanyInfoItem>() {
            }.getType();
            result = checkStatus(context,
                    get(url, authHeaders(UserPreferences.getSession(), UserPreferences.getNewSession()), buildParams(), type));
            statusCode = 0;
        }
        catch (UnknownHostException e) {
            e.printStackTrace();
            // fall back to the cached copy
            boolean isDataExist = false;
            // The cache key joins "company/", the user id and the company number with no
            // separator. For example, user id "7" and company 42 give "company/742". Sorting by
            // _id DESC makes moveToFirst land on the most recently inserted row.
            Cursor cursor = dbHelper.getData("company/" + UserPreferences.getUserId() + companyNo, "_id DESC");
            if (cursor.getCount() > 0) {
                cursor.moveToFirst();
                String companyContent = cursor.getString(cursor.getColumnIndex("content"));
                Gson gson = new Gson();
                // The cached text is the same Gson serialization written in the finally block, so
                // it parses back into a CompanyInfoItem.
                CompanyInfoItem companyInfos = gson.fromJson(companyContent, new TypeToken<CompanyInfoItem>() {
                }.getType());
                companyInfo = companyInfos;
                isDataExist = true;
            }
            statusCode = 1;
            cursor.close();
            // This return stands because result is still null here, so the finally block does not
            // override it. The method returns true only if a cached copy was found.
            return isDataExist;
        } finally {
            // A non-200 status leaves companyInfo untouched and falls through to false.
            if (result != null && result.getStatusCode() == 200) {
                Gson gson = new Gson();
                String content = gson.toJson(result.getResult());
                // On this path statusCode was just set to 0 in the try block, so the cache is
                // refreshed after every successful fetch.
                if (statusCode == 0) {
                    dbHelper.update("company/" + UserPreferences.getUserId() + companyNo, content, "company/" + UserPreferences.getUserId() + companyNo);
                }
                companyInfo = result.getResult();
                return true;
            }
        }
        return false;
    }

}
