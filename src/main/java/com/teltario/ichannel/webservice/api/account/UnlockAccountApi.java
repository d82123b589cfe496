/*
 * Asks the generated MeApi client to unlock an account identified by id, sending fixed app,
 * platform and version values. sendUnlockRequest converts the reply to JSON through Gson, and
 * parseResponse sets unlocked from its code field. Its return value only says whether a reply was
 * parsed: a code other than S still returns true, so fetch returns 0 while getResult2 reports
 * false.
 */
package com.teltario.ichannel.webservice.api.account;

import com.teltario.ichannel.swagger.codegen.ApiException;
import com.teltario.ichannel.swagger.codegen.api.MeApi;
import com.teltario.ichannel.swagger.codegen.item.AppEnum;
import com.teltario.ichannel.swagger.codegen.item.DefaultRspMsg;
import com.teltario.ichannel.swagger.codegen.item.DeviceEnum;
import com.teltario.ichannel.swagger.codegen.item.LoginReq;
import com.teltario.ichannel.util.IchannelUtil;
import com.teltario.ichannel.webservice.api.ApiClient;
import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

public class UnlockAccountApi extends ApiClient {
    private static final String unlockUrl = IchannelUtil.CrmApiUrl.crmApiUrl + "iAm/json/unlockAccount";

    String accountId;
    boolean unlocked;

    public UnlockAccountApi(String accountId) {
		this.accountId = accountId;
    }

    private void parseResponse(JSONObject result) throws JSONException {
        // Only the exact string S counts as unlocked; getString throws JSONException when code is
        // absent, and that exception propagates out of sendUnlockRequest.
        if (result.getString("code").equals("S")) {
            unlocked = true;
        } else {
            unlocked = false;
        }
    }

    @Override
    public Object getResult2() {
        return unlocked;
    }

    @Override
    public int fetch() throws Exception {
        if (!sendUnlockRequest()) {
            throw new Exception();
        } else {
            return 0;
        }
    }

    public boolean sendUnlockRequest() throws JSONException {
        MeApi meApi = new MeApi();
        LoginReq loginReq = new LoginReq();
        loginReq.setId(accountId);
        loginReq.setAppname(AppEnum.ICHANNEL);
        loginReq.setAppplatform(DeviceEnum.ANDROID);
        loginReq.setAppversion("3.8.61");
        DefaultRspMsg response = null;
        JSONObject result = null;

        try {
            response = meApi.unlockUser2(loginReq);
            Gson gson = new Gson();
            result = new JSONObject(gson.toJson(response));
            parseResponse(result);
        } catch (ApiException apie) {
        }

        // result stays null only when unlockUser2 threw an ApiException, which is swallowed above,
        // so fetch throws a plain Exception.
        return (result == null) ? false : true;
    }

}
