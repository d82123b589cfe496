/*
 * Loads the list of state, province and city entries for a country from the partner API's
 * country/city endpoint. fetch() runs requestCities(), which sends a GET with the default headers
 * rather than session authentication. On a status-200 reply it keeps the response's dataSets in
 * cities, which getResult2() returns. Any other outcome makes fetch() throw.
 */
package com.teltario.ichannel.webservice.api.country;

import android.content.Context;

import app.prefs.UserPreferences;
import com.teltario.ichannel.util.IchannelUtil;
import com.teltario.ichannel.webservice.api.ApiClient;
import com.teltario.ichannel.webservice.item.ApiResult;
import com.teltario.ichannel.webservice.item.ResponseBody;
import com.teltario.ichannel.webservice.item.register.StateProvinceCityItem;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.net.UnknownHostException;
import java.util.HashMap;
import java.util.List;

public class CountryCityApi extends ApiClient {

    private String url;
    private Context context;
    private String countryId;
    private UserPreferences dataStore;
    private ResponseBody<List<StateProvinceCityItem>> responseBody;
    private List<StateProvinceCityItem> cities;

    public CountryCityApi(Context context, String countryId) {
        url = IchannelUtil.PartnerUrls.partnerApiV1Url + "country/city";
        this.context = context;
        this.dataStore = new UserPreferences(context);
        this.countryId = countryId;
    }

    @Override
    public int fetch() throws Exception {
        if (!requestCities()) {
            throw new Exception();
        }
        return 0;
    }

    @Override
    public Object getResult2() {
        return this.cities;
    }

    public HashMap<String, String> buildParams() {
        HashMap<String, String> params = new HashMap<String, String>();
        // countryId is put into the map as given, so a null id becomes a null parameter value.
        params.put("countryId", countryId);
        return params;
    }

    public boolean requestCities() {
        ApiResult<ResponseBody<List<StateProvinceCityItem>>> result = null;
        try {
            Type type = new TypeToken<ResponseBody<List<StateProvinceCityItem>>>() {
            }.getType();
            result = checkStatus(context, get(url, defaultHeaders(), buildParams(), type));
            statusCode = 0;
        } catch (UnknownHostException e) {
            // statusCode 1 marks a resolution failure. result stays null, so the method returns
            // false.
            statusCode = 1;
            e.printStackTrace();
        } finally {
            // Unlike the course request, only a status-200 reply touches cities. A null body keeps
            // the previous list and still returns true.
            if (result != null && result.getStatusCode() == 200) {
                responseBody = result.getResult();
                if (responseBody != null) {
                    this.cities = responseBody.getDataSets();
                }
                return (result.getStatusCode() == 200);
            }
        }
        return false;
    }

}
