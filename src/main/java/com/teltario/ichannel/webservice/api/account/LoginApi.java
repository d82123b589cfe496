/*
 * Logs a user in by posting id, password and app details to the partner API's login endpoint.
 * fetch runs login and throws a plain Exception unless the reply carried status 200; on success
 * getResult2 returns the decoded LoginInfoItem.
 */
package com.teltario.ichannel.webservice.api.account;

import android.content.Context;

import com.teltario.ichannel.util.IchannelUtil;
import com.teltario.ichannel.webservice.api.ApiClient;
import com.teltario.ichannel.webservice.item.ApiResult;
import com.teltario.ichannel.webservice.item.account.LoginInfoItem;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginApi<T> extends ApiClient {
    private static final String loginUrl = IchannelUtil.PartnerUrls.partnerApiV1Url + "login";
    private Context context;
    private String id;
    private String password;
    private LoginInfoItem loginInfo;

    public LoginApi(Context context, String id, String password) {
        this.context = context;
        this.id = id;
        this.password = password;
    }

    /**
     * The app name, platform and version are fixed literals sent with every login alongside the
     * credentials.
     */
    private String buildLoginBody() {
        JSONObject json = new JSONObject();
        try {
            json.put("id", id);
            json.put("pwd", password);
            json.put("appname", "iChannel");
            json.put("appplatform", "android");
            json.put("appversion", "3.8.61");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json.toString();
    }


    @Override
    public Object getResult2() {
        return loginInfo;
    }

    @Override
    public int fetch() throws Exception {
        if (!login()) {
            throw new Exception();
        } else {
            return 0;
        }
    }

    public boolean login() throws IOException {
        boolean success = false;
        // Uses defaultHeaders, not the session-based authHeaders the other account calls send; an
        // IOException from post propagates to fetch.
        ApiResult apiResult = checkStatus(context, post(loginUrl, defaultHeaders(), buildLoginBody(), null, LoginInfoItem.class));
        if ((apiResult != null) && (apiResult.getStatusCode() == 200)) {
            loginInfo = (LoginInfoItem) apiResult.getResult();
            // The status code is copied into the item so callers of getResult2 can read it from
            // the LoginInfoItem itself.
            loginInfo.setResponseCode(apiResult.getStatusCode());
            success = true;
        }

        return success;
    }
}
