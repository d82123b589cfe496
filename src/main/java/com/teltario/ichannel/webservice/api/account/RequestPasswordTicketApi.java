/*
 * Asks the partner API's newpwdticket endpoint to start a password reset for an account id and
 * email, sending the app details with them. fetch runs requestTicket and throws a plain Exception
 * unless the reply had status 200; getResult2 returns the success flag.
 */
package com.teltario.ichannel.webservice.api.account;

import android.content.Context;

import com.teltario.ichannel.util.IchannelUtil;
import com.teltario.ichannel.webservice.api.ApiClient;
import com.teltario.ichannel.webservice.item.ApiResult;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

public class RequestPasswordTicketApi extends ApiClient {
    private static final String ticketUrl = IchannelUtil.PartnerUrls.partnerApiV1Url + "newpwdticket";
    /**
     * Package-private; set false in the constructor and true only by a 200 reply.
     */
    boolean success;
    private Context context;
    private final String id;
    private final String email;

    public RequestPasswordTicketApi(Context context, String id, String email) {
        this.context = context;
        this.id = id;
        this.email = email;
        success = false;
    }

    @Override
    public Object getResult2() {
        return success;
    }

    @Override
    public int fetch() throws Exception {
        if (!requestTicket()) {
            throw new Exception();
        } else {
            return 0;
        }
    }

    public String buildBody() {
        JSONObject json = new JSONObject();
        try {
            json.put("id", id);
            json.put("email", email);
            json.put("appname", "iChannel");
            json.put("appplatform", "android");
            json.put("appversion", "3.8.61");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json.toString();
    }

    public boolean requestTicket() throws IOException {
        // No session headers are sent. The reply is decoded as a plain Object and only its status
        // code is used, while an IOException from post propagates.
        ApiResult apiResult = checkStatus(context, post(ticketUrl, defaultHeaders(), buildBody(), null, Object.class));
        if ((apiResult != null) && (apiResult.getStatusCode() == 200)) {
            success = true;
            return true;
        } else {
            return false;
        }
    }
}
