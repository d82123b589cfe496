/*
 * Retrieves the list of websites for one system code from a JSON endpoint. fetch calls
 * fetchWebsites, which sends the system code as the only parameter through the inherited get,
 * deserializes ResponseBody<List<WebsiteItem>> and stores the whole list for getResult2. When
 * fetchWebsites returns false, because of a missing response, a non-200 status or an unknown host,
 * fetch throws a plain Exception.
 */
package com.teltario.ichannel.webservice.api.productinfo;

import android.content.Context;

import app.prefs.UserPreferences;
import com.teltario.ichannel.webservice.item.ApiResult;
import com.teltario.ichannel.webservice.item.productinfo.ResponseBody;
import com.teltario.ichannel.webservice.item.productinfo.WebsiteItem;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.net.UnknownHostException;
import java.util.HashMap;
import java.util.List;

public class WebsiteListApi extends com.teltario.ichannel.webservice.api.ApiClient{

    private String url;
    private boolean loaded;
    private Context context;
    private UserPreferences cache;
    List<WebsiteItem> websites;

    String systemCode;

    public WebsiteListApi(Context context, String systemCode) {
        this.context = context;
        this.cache = new UserPreferences(context);
        this.url = "https://api.vendor.example/apiv2/WebsiteList";
        this.loaded = false;

        this.systemCode = systemCode;

    }

    /**
     * The system code is the only parameter, so instances differ only by that value.
     */
    private HashMap<String,String> buildParams() {
        HashMap<String,String> params = new HashMap();

        params.put("SystemCode", systemCode);

        return params;
    }

    @Override
    public Object getResult2() {
        return websites;
    }

    @Override
    public int fetch() throws Exception {
        // The boolean failure becomes an exception, and a successful call always returns 0.
        if (!fetchWebsites())
            throw new Exception();

        return 0;
    }

    public boolean fetchWebsites(){
        try {

            // The anonymous subclass keeps the nested List<WebsiteItem> type, so Gson builds
            // WebsiteItem elements instead of generic maps.
            Type responseType = new TypeToken<ResponseBody<List<WebsiteItem>>>() {}.getType();
            ApiResult res = get(url, null, buildParams(), responseType);

            // A null result or any status other than 200 returns false before the unchecked cast.
            if(res == null || res.getStatusCode() != 200)
                return false;

            boolean result = res.getStatusCode() == 200;

            ResponseBody<List<WebsiteItem>> body = (ResponseBody<List<WebsiteItem>>) res.getResult();
            // The full list is kept, unlike the filter level endpoint, which keeps only element 0.
            websites = body.getResult();

            return result;

        }
        catch (UnknownHostException e) {
            // Only UnknownHostException is turned into false; unchecked exceptions from get or the
            // cast reach fetch.
            e.printStackTrace();
            return false;
        }
    }
}
