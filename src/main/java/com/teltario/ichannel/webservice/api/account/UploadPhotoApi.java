/*
 * Uploads a photo file as the current user's profile picture through the generated MeApi client.
 * uploadPhoto sends the file, then reads the user, sets its photo guid to the uploaded image's
 * file guid and sends it back as a PHOTO modification. A result JSON built afterwards is passed to
 * logResult to set resultCode, which getResult2 returns. fetch throws a plain Exception when
 * uploadPhoto returns false.
 */
package com.teltario.ichannel.webservice.api.account;

import android.content.Context;

import app.prefs.UserPreferences;
import com.teltario.ichannel.ErrorStateCodeException;
import com.teltario.ichannel.swagger.codegen.ApiException;
import com.teltario.ichannel.swagger.codegen.api.MeApi;
import com.teltario.ichannel.swagger.codegen.item.User;
import com.teltario.ichannel.swagger.codegen.item.UserActionTypeEnum;
import com.teltario.ichannel.swagger.codegen.item.UserReq;
import com.teltario.ichannel.util.IchannelUtil;
import com.teltario.ichannel.webservice.api.ApiClient;
import com.teltario.ichannel.webservice.item.assignment.ShopDecoPhotoItem;
import com.google.gson.Gson;

import java.io.File;
import java.net.URI;
import java.net.URISyntaxException;

import org.json.JSONException;
import org.json.JSONObject;

public class UploadPhotoApi extends ApiClient {
    private static final String uploadUrl = IchannelUtil.CrmApiUrl.crmApiUrl + "iAs/json/userPhoto";
    private final String fileUri;
    private Context context;
    private UserPreferences account;
    int resultCode;

    public UploadPhotoApi(Context context, String fileUri) {
        this.context = context;
        this.account = new UserPreferences(context);
        this.fileUri = fileUri;
    }

    /**
     * Builds a ShopDecoPhotoItem with result code 0 and converts it through Gson JSON into a
     * JSONObject; a JSONException is printed and yields null.
     */
    private JSONObject buildPhotoResult(com.teltario.ichannel.swagger.codegen.item.Image photoResult) {
        ShopDecoPhotoItem photo = new ShopDecoPhotoItem();
        photo.setResultCode(0);
        JSONObject result = null;
        try {
            Gson gson = new Gson();
            result = new JSONObject(gson.toJson(photo));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return result;
    }

    private void logResult(JSONObject result) throws JSONException {
        IchannelUtil.logDebug("PhotoApi result:" + result.toString());
        // resultCode becomes 0 when this string is 0 and 1 for any other value; a missing key
        // throws JSONException out of uploadPhoto.
        String status = result.getString("ResultCode");
        if (status.equals("0")) {
            resultCode = 0;
        } else {
            resultCode = 1;
        }
    }

    @Override
    public Object getResult2() {
        return resultCode;
    }

    @Override
    public int fetch() throws Exception {
        if (!uploadPhoto()) {
            throw new Exception();
        } else {
            return 0;
        }
    }

    public boolean uploadPhoto() throws ErrorStateCodeException, URISyntaxException, JSONException {
        JSONObject result = null;
        try {

            MeApi meApi = new MeApi();
            // fileUri must parse as a URI, or URISyntaxException is thrown, and the File
            // constructor throws IllegalArgumentException unless it is an absolute file URI.
            File file = new File(new URI(fileUri));
            com.teltario.ichannel.swagger.codegen.item.Image photoResult = meApi.uploadImage(file);
            // A null image ends the method without touching the profile, leaving result null so it
            // returns false.
            if (photoResult != null) {
                MeApi meApi2 = new MeApi();
                User user = meApi2.getUser();
                user.setPhotoGuid(photoResult.getFileGuid());
                UserReq userReq = new UserReq();
                userReq.setUser(user);
                userReq.setActionType(UserActionTypeEnum.PHOTO);
                meApi2.modifySelf(userReq);
                result = buildPhotoResult(photoResult);
                IchannelUtil.logDebug("photoApi:" + new Gson().toJson(photoResult));
            }
        } catch (ApiException ex) {
            ex.printStackTrace();
            // Any exception from throwIfUnauthorized leaves the method; otherwise the ApiException
            // is only printed and the method returns false.
            IchannelUtil.throwIfUnauthorized(ex);
        } finally {
            if (result != null) {
                logResult(result);
            }
        }
        return (result != null) ? true : false;
    }
}
