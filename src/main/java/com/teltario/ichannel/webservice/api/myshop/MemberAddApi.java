/*
 * Creates a company member by POSTing the member, serialized as JSON, to company/user with the
 * company number in the query string, and records whether the server accepted it. fetch() calls
 * submit(), which builds the body, sends it and checks the status; getResult() then reports the
 * flag.
 */
package com.teltario.ichannel.webservice.api.myshop;

import android.content.Context;

import app.prefs.UserPreferences;
import com.teltario.ichannel.util.IchannelUtil;
import com.teltario.ichannel.webservice.api.ApiClient;
import com.teltario.ichannel.webservice.item.ApiResult;
import com.teltario.ichannel.webservice.item.companyinfo.MemberItem;
import com.google.gson.Gson;

import java.io.IOException;

public class MemberAddApi extends ApiClient {

    private Context context;
    private UserPreferences session;
    private String url;
    private final MemberItem member;
    private boolean success;

    public MemberAddApi(Context context, MemberItem member, String companyNo) {
        super();
        this.member = member;
        this.context = context;
        this.session = new UserPreferences(context);

        // For companyNo "C123" the URL ends in "company/user?companyNo=C123"; the value is
        // appended as given, without URL encoding.
        url = IchannelUtil.PartnerUrls.partnerApiV1Url + "company/user?companyNo=" + companyNo;
        success = false;

    }

    @Override
    public Object getResult() {
        // Returns a boxed Boolean that is false until a submit() call has succeeded.
        return success;
    }

    @Override
    public int fetch() throws Exception {
        // A false from submit() becomes a bare Exception; an IOException from submit() passes
        // through.
        if (!submit()) {
            throw new Exception();
        }
        return 0;
    }

    public String buildRequestBody() {
        Gson gson = new Gson();
        String jsonString = gson.toJson(member);
        IchannelUtil.logDebug("MemberAddApi request:" + jsonString);
        return jsonString.toString();
    }

    public boolean submit() throws IOException {
        // Auth headers are built from the session values stored in UserPreferences at the moment
        // of the call.
        ApiResult apiResponse = post(url, authHeaders(UserPreferences.getSession(), UserPreferences.getNewSession()), buildRequestBody(), null, Object.class);
        apiResponse = checkStatus(context, apiResponse);
        // Success requires status exactly 200 after checkStatus; anything else, or a null result,
        // returns false.
        if (apiResponse != null && apiResponse.getStatusCode() == 200) {
            success = true;
            return true;
        } else
            return false;
    }

}
