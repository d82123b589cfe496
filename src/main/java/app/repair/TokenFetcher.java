/*
 * Gets a token from the repair service by posting a client id, an account, a password and a reset
 * flag, then reading txBody.tokenId from the reply. execute turns a failed request into a bare
 * Exception. getResult returns the token, which stays null until a request succeeds.
 */
package app.repair;

import app.network.HttpHelper;

import com.teltario.ichannel.ErrorStateCodeException;
import com.teltario.ichannel.SessionTimeOutException;
import com.teltario.ichannel.util.IchannelUtil;
import com.teltario.ichannel.webservice.api.ApiClient;

import java.io.IOException;
import java.io.InputStream;

import org.json.JSONException;
import org.json.JSONObject;

public class TokenFetcher extends ApiClient {

    private String token = null;

    private String buildTokenJson() {
        JSONObject jsonObject = new JSONObject();
        JSONObject txHeaderObject = new JSONObject();
        JSONObject txBodyObject = new JSONObject();

        try {
            txHeaderObject.put("clientId", "YOUR_CLIENT_ID")
                    .put("requestTime", IchannelUtil.nowDateTimeString());

            txBodyObject.put("acc", "YOUR_ACCOUNT")
                    .put("pwd", "YOUR_PASSWORD")
                    .put("resetFlag", "Y");

            jsonObject.put("txHeader", txHeaderObject)
                    .put("txBody", txBodyObject);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject.toString();
    }

    @Override
    public Object getResult() {
        return token;
    }

    @Override
    public int execute() throws Exception {
        if (requestToken()) {
            return 0;
        }
        throw new Exception();
    }

    /**
     * Success means only that parseJsonObject returned an object. A reply object without txBody or
     * tokenId throws JSONException here instead of returning false.
     */
    public boolean requestToken() throws ErrorStateCodeException, SessionTimeOutException, IOException, JSONException {
        String queryToken = "https://repair.example/ls-wtx/rest/clientTokenId/v1/query";
        InputStream jsonInput = HttpHelper.postForStream(queryToken, defaultHeaders(), buildTokenJson());
        JSONObject jsonObject = parseJsonObject(jsonInput);

        if (jsonObject != null) {
            token = jsonObject.getJSONObject("txBody").getString("tokenId");
        }
        return jsonObject != null;
    }
}
