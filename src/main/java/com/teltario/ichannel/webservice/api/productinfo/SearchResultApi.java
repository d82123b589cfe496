/*
 * Runs a product search against a JSON endpoint and keeps the returned SearchResult. buildParams
 * combines the system code, website code and encoded search key with constant paging and type
 * values. fetch calls fetchSearchResult, which runs the inherited get with a Gson type for
 * ResponseBody<SearchResult>, requires status 200 and stores the unwrapped result for getResult2.
 * A false outcome from fetchSearchResult turns into a plain Exception in fetch.
 */
package com.teltario.ichannel.webservice.api.productinfo;

import android.content.Context;

import app.prefs.UserPreferences;
import com.teltario.ichannel.webservice.item.ApiResult;
import com.teltario.ichannel.webservice.item.productinfo.ResponseBody;
import com.teltario.ichannel.webservice.item.productinfo.SearchResult;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.net.UnknownHostException;
import java.util.HashMap;

public class SearchResultApi extends com.teltario.ichannel.webservice.api.ApiClient{

    private String url;
    private boolean loaded;
    private Context context;
    private UserPreferences cache;
    SearchResult searchResult;

    String systemCode;
    String websiteCode;
    String searchKey;

    public SearchResultApi(Context context, String systemCode, String websiteCode, String searchKey) {
        this.context = context;
        this.cache = new UserPreferences(context);
        this.url = "https://api.vendor.example/apiv2/SearchResult";
        this.loaded = false;

        this.systemCode = systemCode;
        this.websiteCode = websiteCode;
        this.searchKey = searchKey;
    }

    /**
     * A new map is built for each request, so the current searchKey value is read at fetch time.
     */
    private HashMap<String,String> buildParams() {
        HashMap<String,String> params = new HashMap();

        params.put("SystemCode", systemCode);
        params.put("WebsiteCode", websiteCode);
        // ApiClient.get appends values as given: the key is encoded here, so a space or "&" stays in it.
        params.put("SearchKey", android.net.Uri.encode(searchKey));
        // The remaining parameters are constants sent with every search, so only the first three
        // vary per instance.
        params.put("SearchType", "products");
        params.put("PageSize", "99");
        params.put("Pages", "1");
        params.put("LocalFlag", "0");

        return params;
    }

    @Override
    public Object getResult2() {
        return searchResult;
    }

    @Override
    public int fetch() throws Exception {
        // The boolean failure becomes an exception, so fetch returns 0 only after a stored result.
        if (!fetchSearchResult())
            throw new Exception();

        return 0;
    }

    public boolean fetchSearchResult(){
        try {

            // The anonymous TypeToken keeps ResponseBody<SearchResult> at runtime for Gson
            // deserialization.
            Type responseType = new TypeToken<ResponseBody<SearchResult>>() {}.getType();
            ApiResult res = get(url, null, buildParams(), responseType);

            // A null response or a non-200 status returns before the cast, leaving searchResult
            // unchanged.
            if(res == null || res.getStatusCode() != 200)
                return false;

            boolean result = res.getStatusCode() == 200;

            ResponseBody<SearchResult> body = (ResponseBody<SearchResult>) res.getResult();
            // The search wrapper holds one SearchResult object, which is stored directly.
            searchResult = body.getResult();

            return result;

        }
        catch (UnknownHostException e) {
            // Only an unknown host is caught and reported as false; other runtime errors
            // propagate.
            e.printStackTrace();
            return false;
        }
    }
}
