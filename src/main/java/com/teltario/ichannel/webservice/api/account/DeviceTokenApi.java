/*
 * Registers a push device token and device type on the current user's profile through the
 * generated MeApi client. uploadDeviceToken reads the user, sets both fields and sends the user
 * back as a modification with the FCM_TOKEN action, recording S or F in result. On failure fetch
 * rethrows the exception kept from throwIfUnauthorized when there is one, and otherwise throws a
 * plain Exception.
 */
package com.teltario.ichannel.webservice.api.account;

import android.content.Context;

import app.prefs.UserPreferences;
import com.teltario.ichannel.swagger.codegen.ApiException;
import com.teltario.ichannel.swagger.codegen.api.MeApi;
import com.teltario.ichannel.util.IchannelUtil;
import com.teltario.ichannel.webservice.api.ApiClient;

public class DeviceTokenApi extends ApiClient {
    private Context context;
    private String url;
    private String token;
    private String deviceType;
    private String result;
    private UserPreferences account;
    private Exception unauthorized;

    public DeviceTokenApi(Context context, String token, String deviceType) {
        this.context = context;
        this.account = new UserPreferences(context);
        this.url = IchannelUtil.CrmApiUrl.crmApiUrl + "news/devicetoken";
        this.token = token;
        this.deviceType = deviceType;
    }

    @Override
    public Object getResult2() {
        return result;
    }

    @Override
    public int fetch() throws Exception {
        if (!uploadDeviceToken()) {
            if (unauthorized != null) {
                throw unauthorized;
            }
            throw new Exception();
        } else {
            return 0;
        }
    }

    public boolean uploadDeviceToken() {
        MeApi meApi = new MeApi();
        try {
            // The user record fetched here is the one sent back, with only the token and device
            // type changed on it.
            com.teltario.ichannel.swagger.codegen.item.User user = meApi.getUser();
            user.setDeviceToken(token);
            user.setDeviceType(deviceType);
            com.teltario.ichannel.swagger.codegen.item.UserReq userReq = new com.teltario.ichannel.swagger.codegen.item.UserReq();
            userReq.setUser(user);
            userReq.setActionType(com.teltario.ichannel.swagger.codegen.item.UserActionTypeEnum.FCM_TOKEN);
            meApi.modifySelf(userReq);
            result = "S";
        } catch (ApiException ex) {
            result = "F";
            // Whatever throwIfUnauthorized throws is kept in unauthorized rather than propagated,
            // so fetch can rethrow it; if the call returns normally, the field stays as it was.
            try {
                IchannelUtil.throwIfUnauthorized(ex);
            } catch (Exception e) {
                unauthorized = e;
            }
        } finally {
            // A return inside finally discards any exception thrown in the try; one from
            // throwIfUnauthorized is kept for fetch to rethrow. It returns true only when the
            // update succeeded.
            return "S".equals(result);
        }
    }
}
