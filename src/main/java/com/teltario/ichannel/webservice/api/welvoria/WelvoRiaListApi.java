/*
 * Loads the programs available in a country from the partner API's program/dealer/join endpoint,
 * with an offline fallback. requestPrograms() sends an authenticated GET with countryId. On a
 * status-200 reply it caches the result under a per-user, per-country key in OfflineDbHelper and
 * sets programs from it. When the host cannot be resolved, it parses the newest cached row
 * instead. fetch() throws when requestPrograms() returns false, and getResult2() returns programs.
 */
package com.teltario.ichannel.webservice.api.welvoria;

import android.content.Context;
import android.database.Cursor;

import app.prefs.UserPreferences;
import com.teltario.ichannel.util.IchannelUtil;
import com.teltario.ichannel.webservice.api.ApiClient;
import com.teltario.ichannel.webservice.database.OfflineDbHelper;
import com.teltario.ichannel.webservice.item.ApiResult;
import com.teltario.ichannel.webservice.item.welvoria.WelvoRia;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.net.UnknownHostException;
import java.util.HashMap;
import java.util.List;

public class WelvoRiaListApi extends ApiClient{
    private String url;
    private Context context;
    private String countryId;
    private List<WelvoRia> programs;
    private OfflineDbHelper dbHelper;

    public WelvoRiaListApi(Context c, String countryId) {
        url = IchannelUtil.PartnerUrls.partnerApiV1Url + "program/dealer/join";
        context = c;
        this.countryId = countryId;
        dbHelper = OfflineDbHelper.getDb(c);
    }
    
    private HashMap<String, String> buildParams() {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("countryId", countryId);
        return params;
    }

    @Override
    public Object getResult2() {
        return this.programs;
    }

    @Override
    public int fetch() throws Exception {
        if (!requestPrograms()) {
            throw new Exception();
        }
        return 0;
    }
    
    public boolean requestPrograms() {
        ApiResult<List<WelvoRia>> result = null;
        try {
            // The response is deserialized straight into a List<WelvoRia>, without the
            // ResponseBody wrapper the other list requests use.
            Type type = new TypeToken<List<WelvoRia>>(){}.getType();
            result = checkStatus(context, get(url, authHeaders(UserPreferences.getSession(),UserPreferences.getNewSession()), buildParams(), type));
            statusCode = 0;
        }catch (UnknownHostException e) {
            e.printStackTrace();
            // fall back to the cached copy
            boolean isDataExist = false;
            // The key concatenates the endpoint path, user id and country id with no separator,
            // for example "program/dealer/join" + "7" + "TW". _id DESC puts the newest row first.
            Cursor cursor = dbHelper.getData("program/dealer/join" + UserPreferences.getUserId() + countryId, "_id DESC");
            if(cursor.getCount() > 0){
                cursor.moveToFirst();
                String programContent = cursor.getString(cursor.getColumnIndex("content"));
                Gson gson = new Gson();
                List<WelvoRia> welvoRia = gson.fromJson(programContent,
                        new TypeToken<List<WelvoRia>>() {
                        }.getType());
                programs = welvoRia;
                isDataExist = true;
            }
            statusCode = 1;
            cursor.close();
            // Returns true only when a cached row existed. result is null here, so the finally
            // block leaves this return in place.
            return isDataExist;
        } finally {
            if (result != null && result.getStatusCode() == 200) {
                Gson gson = new Gson();
                // content is the string form of the result list, produced by string concatenation.
                // That same text is written to the cache and then parsed with Gson to set
                // programs, so the cache and programs come from identical text.
                String content = "" + result.getResult();
                if(statusCode == 0){
                    dbHelper.update("program/dealer/join" + UserPreferences.getUserId() + countryId, content, "program/dealer/join" + UserPreferences.getUserId() + countryId);
                }
                List<WelvoRia> welvoRia = gson.fromJson(content, new TypeToken<List<WelvoRia>>(){}.getType()); 
                programs = welvoRia;
                return true;
            }
        }
        return false;
        
    }
    
}
