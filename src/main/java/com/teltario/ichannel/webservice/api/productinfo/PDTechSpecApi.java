/*
 * Retrieves the technical specification for one product page from a JSON endpoint, keyed by system
 * code, website code and product web path. fetch calls fetchTechSpec, which runs the inherited get
 * with a Gson type for ResponseBody<PDTechSpec>, requires status 200 and stores the unwrapped
 * PDTechSpec that getResult2 returns. When fetchTechSpec reports false, fetch throws a plain
 * Exception.
 */
package com.teltario.ichannel.webservice.api.productinfo;

import android.content.Context;

import app.prefs.UserPreferences;
import com.teltario.ichannel.webservice.item.ApiResult;
import com.teltario.ichannel.webservice.item.productinfo.PDTechSpec;
import com.teltario.ichannel.webservice.item.productinfo.ResponseBody;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.net.UnknownHostException;
import java.util.HashMap;

public class PDTechSpecApi extends com.teltario.ichannel.webservice.api.ApiClient{

    private String url;
    private boolean loaded;
    private Context context;
    private UserPreferences cache;
    PDTechSpec techSpec;

    String systemCode;
    String websiteCode;
    String productWebPath;

    public PDTechSpecApi(Context context, String systemCode, String websiteCode, String productWebPath) {
        this.context = context;
        this.cache = new UserPreferences(context);
        this.url = "https://api.vendor.example/apiv2/PDTechSpec";
        this.loaded = false;

        this.systemCode = systemCode;
        this.websiteCode = websiteCode;
        this.productWebPath = productWebPath;
    }

    /**
     * The parameter names must match what the endpoint reads, and the values are taken from the
     * constructor unchanged.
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
        return techSpec;
    }

    @Override
    public int fetch() throws Exception {
        // The boolean failure becomes an exception, so a caller never gets a non-zero return from
        // fetch.
        if (!fetchTechSpec())
            throw new Exception();

        return 0;
    }

    public boolean fetchTechSpec(){
        try {

            // The anonymous subclass preserves the generic wrapper type, so Gson builds a
            // PDTechSpec inside the ResponseBody.
            Type responseType = new TypeToken<ResponseBody<PDTechSpec>>() {}.getType();
            ApiResult res = get(url, null, buildParams(), responseType);

            // On a null response or a non-200 status, techSpec keeps its previous value, null on a
            // fresh instance.
            if(res == null || res.getStatusCode() != 200)
                return false;

            boolean result = res.getStatusCode() == 200;

            ResponseBody<PDTechSpec> body = (ResponseBody<PDTechSpec>) res.getResult();
            // The wrapper holds a single spec object, which is stored directly.
            techSpec = body.getResult();

            return result;

        }
        catch (UnknownHostException e) {
            // Only UnknownHostException is mapped to false; unchecked exceptions from get or the
            // cast propagate to fetch.
            e.printStackTrace();
            return false;
        }
    }
}
