/*
 * Requests filter product level data from a JSON endpoint, passing system, website and data type
 * parameters, and keeps only the first returned record. fetch calls fetchProductLevel, which
 * issues the inherited get with a Gson type for ResponseBody<List<FilterProductLevel>>. It then
 * casts the result and stores element 0 in productLevel for getResult2. A false outcome, caused by
 * a missing response, a non-200 status or an unknown host, becomes a plain Exception in fetch.
 */
package com.teltario.ichannel.webservice.api.productinfo;

import android.content.Context;

import app.prefs.UserPreferences;
import com.teltario.ichannel.webservice.item.ApiResult;
import com.teltario.ichannel.webservice.item.productinfo.FilterProductLevel;
import com.teltario.ichannel.webservice.item.productinfo.ResponseBody;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.net.UnknownHostException;
import java.util.HashMap;
import java.util.List;

public class FilterProductLevelApi extends com.teltario.ichannel.webservice.api.ApiClient{

    private String url;
    private boolean loaded;
    private Context context;
    private UserPreferences cache;
    FilterProductLevel productLevel;

    String systemCode;
    String websiteCode;
    String dataType;
    String dataTypeId;

    public FilterProductLevelApi(Context context, String systemCode, String websiteCode, String dataType, String dataTypeId) {
        this.context = context;
        this.cache = new UserPreferences(context);
        this.url = "https://api.vendor.example/apiv2/GetFilterProductLevel";
        this.loaded = false;

        this.systemCode = systemCode;
        this.websiteCode = websiteCode;
        this.dataType = dataType;
        this.dataTypeId = dataTypeId;
    }

    /**
     * The keys are the query parameter names the endpoint expects, and values go in as given,
     * including null.
     */
    private HashMap<String,String> buildParams() {
        HashMap<String,String> params = new HashMap();

        params.put("SystemCode", systemCode);
        params.put("WebsiteCode", websiteCode);
        params.put("DataType", dataType);
        params.put("DataTypeID", dataTypeId);

        return params;
    }

    @Override
    public Object getResult2() {
        return productLevel;
    }

    @Override
    public int fetch() throws Exception {
        // The boolean failure is turned into an exception, so a caller of fetch sees either 0 or a
        // throw.
        if (!fetchProductLevel())
            throw new Exception();

        return 0;
    }

    public boolean fetchProductLevel(){
        try {

            // The anonymous subclass keeps the nested generic type at runtime, so Gson can build
            // the list elements as FilterProductLevel.
            Type responseType = new TypeToken<ResponseBody<List<FilterProductLevel>>>() {}.getType();
            ApiResult res = get(url, null, buildParams(), responseType);

            // Checked first, so the cast and the get(0) below only run on a 200 response.
            if(res == null || res.getStatusCode() != 200)
                return false;

            boolean result = res.getStatusCode() == 200;

            ResponseBody<List<FilterProductLevel>> body = (ResponseBody<List<FilterProductLevel>>) res.getResult();
            // Only the first element is kept; an empty list throws IndexOutOfBoundsException,
            // which the catch below does not handle.
            productLevel = body.getResult().get(0);

            return result;

        }
        catch (UnknownHostException e) {
            // Only an unknown host becomes false here; unchecked exceptions from get, the cast or
            // the indexing still propagate.
            e.printStackTrace();
            return false;
        }
    }
}
