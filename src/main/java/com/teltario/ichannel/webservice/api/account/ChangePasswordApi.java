/*
 * Sends a password change for an account to the partner API's me/newpwd endpoint with the caller's
 * session headers. The caller supplies the account id and both passwords at construction. fetch
 * runs changePassword and throws a plain Exception unless the reply had status 200; getResult2
 * then reports the changed flag.
 */
package com.teltario.ichannel.webservice.api.account;

import android.content.Context;

import app.prefs.UserPreferences;
import com.teltario.ichannel.util.IchannelUtil;
import com.teltario.ichannel.webservice.api.ApiClient;
import com.teltario.ichannel.webservice.item.ApiResult;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

public class ChangePasswordApi extends ApiClient {
    /**
     * Static, so the URL is fixed from partnerApiV1Url when the class is first loaded.
     */
    private static final String changePwdUrl = IchannelUtil.PartnerUrls.partnerApiV1Url + "me/newpwd";
    private String id;
    private String oldPwd;
    private String newPwd;
    private Context context;
    private boolean changed = false;
    private UserPreferences account;

    public ChangePasswordApi(Context context, String id, String oldPwd, String newPwd) {
        this.context = context;
        this.id = id;
        this.oldPwd = oldPwd;
        this.newPwd = newPwd;
        this.account = new UserPreferences(context);
    }


    /**
     * A JSONException keeps the fields put so far, and the partial object is still serialized.
     */
    private String buildBody() {
        JSONObject json = new JSONObject();
        try {
            json.put("Account", id);
            json.put("oldPwd", oldPwd);
            json.put("newPwd", newPwd);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json.toString();
    }


    @Override
    public Object getResult2() {
        return changed;
    }

    @Override
    public int fetch() throws Exception {
        if (!changePassword()) {
            throw new Exception();
        } else {
            return 0;
        }
    }

    public boolean changePassword() throws IOException {
        boolean success = false;
        // The reply is decoded as a plain Object and not kept; only its status code decides the
        // outcome, and an IOException from post propagates through fetch.
        ApiResult apiResult = checkStatus(context, post(changePwdUrl, authHeaders(UserPreferences.getSession(),UserPreferences.getNewSession()), buildBody(), null, Object.class));
        if ((apiResult != null) && (apiResult.getStatusCode() == 200)) {
            changed = true;
            success = true;
        }
        return success;
    }
}
