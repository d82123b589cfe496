/*
 * The constructor fixes the URL and keeps the member and the flag. fetch() calls submit(), which
 * builds the body (possibly changing the member's status), PUTs it and sets the flag that
 * getResult() returns; fetch() turns a false into an Exception.
 */
package com.teltario.ichannel.webservice.api.myshop;

import android.content.Context;

import app.prefs.UserPreferences;
import com.teltario.ichannel.ErrorStateCodeException;
import com.teltario.ichannel.util.IchannelUtil;
import com.teltario.ichannel.webservice.api.ApiClient;
import com.teltario.ichannel.webservice.item.ApiResult;
import com.teltario.ichannel.webservice.item.companyinfo.MemberItem;
import com.google.gson.Gson;

import java.net.UnknownHostException;

/**
 * PUTs an edited member to company/user. The body is the member serialized as JSON (status
 * INACTIVE for a delete), and getResult() reports the updated flag.
 */
public class MemberEditApi extends ApiClient {

    private Context context;
    private UserPreferences session;
    private String url;
    /**
     * Holds the same MemberItem reference the caller passed in, so the status change made in
     * buildRequestBody is visible to the caller.
     */
    MemberItem member;
    boolean active;
    private boolean updated = false;

    public MemberEditApi(Context context, MemberItem member, boolean active) {
        super();
        this.context = context;
        this.session = new UserPreferences(context);

        url = IchannelUtil.PartnerUrls.partnerApiV1Url + "company/user";
        this.member = member;
        this.active = active;

    }

    @Override
    public Object getResult() {
        return updated;
    }

    @Override
    public int fetch() throws Exception {
        if (!submit()) {
            throw new Exception();
        }
        return 0;
    }

    public String buildRequestBody() {
        // active carries MemberEditTask's deleteFlag: a delete is sent as the member's status.
        if (active) {
            // When active is false the status is left as it already was; nothing sets an active
            // value here. Repeated calls set the same value, so building the body twice is
            // harmless.
            member.setStatus("INACTIVE");
        }
        Gson gson = new Gson();
        String jsonString = gson.toJson(member);
        IchannelUtil.logDebug("MemberEditApi request:" + jsonString);
        return jsonString.toString();
    }

    public boolean submit() throws UnknownHostException {
        try {
            // The body is built inside this call, so the status change happens just before
            // serialization and only when a request is actually sent.
            ApiResult apiResponse = put(url, authHeaders(UserPreferences.getSession(), UserPreferences.getNewSession()), buildRequestBody(), Object.class);
            apiResponse = checkStatus(context, apiResponse);
            // Only an exact 200 sets updated; any other status, or a null from checkStatus,
            // returns false.
            if (apiResponse != null && apiResponse.getStatusCode() == 200) {
                updated = true;
                return true;
            } else
                return false;
        } catch (UnknownHostException e) {
            e.printStackTrace();
            // Both catch blocks only log and rethrow, so callers see the same exception they would
            // without them.
            throw e;
        } catch (Exception ex) {
            ex.printStackTrace();
            // Under Java's precise rethrow, ex can only be an unchecked exception here, which is
            // why the method declares just UnknownHostException.
            throw ex;
        }
    }

}
