/*
 * Posts the user's answers to the privacy policy and the terms clause to the partner API's
 * me/agreement endpoint. The two flags come from the constructor and the user id from
 * UserPreferences. fetch calls sendPrivacyAgreement and throws a plain Exception unless the reply
 * had status 200; getResult2 returns the decoded PrivacyResultItem.
 */
package com.teltario.ichannel.webservice.api.account;

import android.content.Context;

import app.prefs.UserPreferences;
import com.teltario.ichannel.util.IchannelUtil;
import com.teltario.ichannel.webservice.api.ApiClient;
import com.teltario.ichannel.webservice.item.ApiResult;
import com.teltario.ichannel.webservice.item.account.PrivacyResultItem;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

public class PrivacyAgreementApi extends ApiClient {
    /**
     * An instance field, so the base URL is read when each object is created.
     */
    private String agreementUrl = IchannelUtil.partnerApiV1BaseUrl() + "me/agreement";
    private UserPreferences account;
    private PrivacyResultItem result;
    private Context context;
    private boolean privacyFlag;
    private boolean clauseFlag;

    public PrivacyAgreementApi(Context context, UserPreferences account, boolean privacyFlag, boolean clauseFlag) {
        this.account = account;
        this.context = context;
        this.privacyFlag = privacyFlag;
        this.clauseFlag = clauseFlag;
    }

    private String buildBody() {
        JSONObject json = new JSONObject();
        try {
            json.put("userId", UserPreferences.getUserId());
            // put with a boolean stores a JSON true or false, not a string.
            json.put("privacyFlag", privacyFlag);
            json.put("clauseFlag", clauseFlag);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json.toString();
    }

    @Override
    public Object getResult2() {
        return result;
    }

    @Override
    public int fetch() throws Exception {
        if (!sendPrivacyAgreement()) {
            throw new Exception();
        } else {
            return 0;
        }
    }

    public boolean sendPrivacyAgreement() throws IOException {
        boolean success = false;
        // Sends only the new session token through apiHeaders, unlike the other account calls,
        // which pass both tokens to authHeaders.
        ApiResult apiResult = checkStatus(context, post(agreementUrl, apiHeaders(UserPreferences.getNewSession()), buildBody(), null, PrivacyResultItem.class));

        if ((apiResult != null) && (apiResult.getStatusCode() == 200)) {
            result = (PrivacyResultItem) apiResult.getResult();
            success = true;
        }
        return success;
    }
}
