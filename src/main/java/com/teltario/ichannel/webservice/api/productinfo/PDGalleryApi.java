/*
 * Fetches the gallery for one product page from a JSON endpoint, keyed by system code, website
 * code and product web path. fetch delegates to fetchGallery, which calls the inherited get with a
 * Gson type for ResponseBody<PDGallery>, checks for a 200 response and stores the unwrapped
 * PDGallery for getResult2. Any false result from fetchGallery is raised as a plain Exception by
 * fetch.
 */
package com.teltario.ichannel.webservice.api.productinfo;

import android.content.Context;

import app.prefs.UserPreferences;
import com.teltario.ichannel.webservice.item.ApiResult;
import com.teltario.ichannel.webservice.item.productinfo.PDGallery;
import com.teltario.ichannel.webservice.item.productinfo.ResponseBody;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.net.UnknownHostException;
import java.util.HashMap;

public class PDGalleryApi extends com.teltario.ichannel.webservice.api.ApiClient{

    private String url;
    private boolean loaded;
    private Context context;
    private UserPreferences cache;
    PDGallery gallery;

    String systemCode;
    String websiteCode;
    String productWebPath;

    public PDGalleryApi(Context context, String systemCode, String websiteCode, String productWebPath) {
        this.context = context;
        this.cache = new UserPreferences(context);
        this.url = "https://api.vendor.example/apiv2/PDGallery";
        this.loaded = false;

        this.systemCode = systemCode;
        this.websiteCode = websiteCode;
        this.productWebPath = productWebPath;
    }

    /**
     * Builds the three query parameters from the constructor values; the endpoint URL itself
     * carries no parameters.
     */
    private HashMap<String,String> buildParams() {
        HashMap<String,String> params = new HashMap();

        params.put("SystemCode", systemCode);
        params.put("WebsiteCode", websiteCode);
        params.put("ProductWebPath", productWebPath);

        return params;
    }

    @Override
    public Object getResult2() {
        return gallery;
    }

    @Override
    public int fetch() throws Exception {
        // This converts the boolean outcome into an exception, so fetch only ever returns 0.
        if (!fetchGallery())
            throw new Exception();

        return 0;
    }

    public boolean fetchGallery(){
        try {

            // The anonymous TypeToken subclass keeps ResponseBody<PDGallery> at runtime, so Gson
            // can deserialize the wrapper and its payload.
            Type responseType = new TypeToken<ResponseBody<PDGallery>>() {}.getType();
            ApiResult res = get(url, null, buildParams(), responseType);

            // A null result or any status other than 200 stops here, before the cast, leaving
            // gallery unchanged.
            if(res == null || res.getStatusCode() != 200)
                return false;

            boolean result = res.getStatusCode() == 200;

            ResponseBody<PDGallery> body = (ResponseBody<PDGallery>) res.getResult();
            // Unlike the list endpoints, this body holds a single object, which is stored as is.
            gallery = body.getResult();

            return result;

        }
        catch (UnknownHostException e) {
            // An unknown host is logged and reported as false; other runtime failures from get or
            // the cast are not caught.
            e.printStackTrace();
            return false;
        }
    }
}
