/*
 * Sends an edited company record to the partner API as a JSON PUT to company/<id> and records
 * whether the server accepted it. fetch() calls submit(), which serializes the item through
 * buildRequestBody(), sends it and sets the flag that getResult() returns.
 */
package com.teltario.ichannel.webservice.api.myshop;

import android.content.Context;

import app.prefs.UserPreferences;
import com.teltario.ichannel.util.IchannelUtil;
import com.teltario.ichannel.webservice.api.ApiClient;
import com.teltario.ichannel.webservice.item.ApiResult;
import com.teltario.ichannel.webservice.item.companyinfo.CompanyInfoItem;
import com.google.gson.Gson;

public class CompanyEditApi extends ApiClient {

    private Context context;
    private UserPreferences session;
    private String url;
    private final CompanyInfoItem companyInfo;
    private boolean success;

    public CompanyEditApi(Context context, CompanyInfoItem companyInfo, int companyId) {
        super();
        this.companyInfo = companyInfo;
        this.context = context;
        this.session = new UserPreferences(context);

        // For companyId 42 the URL is partnerApiV1Url + "company/42".
        url = IchannelUtil.PartnerUrls.partnerApiV1Url + "company/" + String.valueOf(companyId);
        success = false;
    }

    @Override
    public Object getResult() {
        // Returns a boxed Boolean that stays false until a submit() call succeeds.
        return success;
    }

    @Override
    public int fetch() throws Exception {
        // A false from submit() becomes a bare Exception with no message; an UnknownHostException
        // from submit() propagates unchanged.
        if (!submit()) {
            throw new Exception();
        }
        return 0;
    }

    public String buildRequestBody() {

        Gson gson = new Gson();
        String jsonString = gson.toJson(companyInfo);

        IchannelUtil.logDebug("CompanyEditApi request:" + jsonString);
        return jsonString.toString();
    }

    public boolean submit() throws java.net.UnknownHostException {
        // Session values are read from UserPreferences when the request is sent, not at
        // construction, so the headers match the session current at that moment.
        ApiResult apiResponse = put(url, authHeaders(UserPreferences.getSession(), UserPreferences.getNewSession()), buildRequestBody(), Object.class);
        apiResponse = checkStatus(context, apiResponse);
        // Only an exact 200 counts; any other status, or a null from checkStatus, returns false
        // and leaves success as it was.
        if (apiResponse != null && apiResponse.getStatusCode() == 200) {
            success = true;
            return true;
        } else
            return false;
    }

}
