/*
 * Builds and runs the calls of the signed-in user's own endpoints. Each public method has a
 * private builder that fills the path, the header map and the query or form maps, then hands them
 * to ApiClient.buildCall. The public method then passes the Call to ApiClient.execute, with a type
 * token naming the expected answer. All requests go through the one ApiClient held in the field,
 * so its settings apply to every call.
 */
package com.teltario.ichannel.swagger.codegen.api;

import com.teltario.ichannel.swagger.codegen.ApiClient;
import com.teltario.ichannel.swagger.codegen.ApiException;
import com.teltario.ichannel.swagger.codegen.Configuration;
import com.teltario.ichannel.swagger.codegen.NameValuePair;
import com.teltario.ichannel.swagger.codegen.item.DefaultRspMsg;
import com.teltario.ichannel.swagger.codegen.item.Image;
import com.teltario.ichannel.swagger.codegen.item.LoginReq;
import com.teltario.ichannel.swagger.codegen.item.User;
import com.teltario.ichannel.swagger.codegen.item.UserReq;
import com.squareup.okhttp.Call;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Client for the signed-in user's own endpoints ("/me"). Every call sends the "apiKey"
 * authentication and blocks until the server answers; a non-2xx answer throws ApiException.
 */
public class MeApi {
    /**
     * Set only by the constructors, so using another client means making a new MeApi.
     */
    private ApiClient apiClient;

    public MeApi() {
        // Takes the client Configuration holds as default at construction; a different default set
        // in Configuration later does not reach this instance.
        this(Configuration.getDefaultApiClient());
    }

    public MeApi(ApiClient apiClient) {
        this.apiClient = apiClient;
    }

    /**
     * GET /me: the signed-in user's profile.
     */
    public User getUser() throws ApiException {
        Call call = buildGetUserCall();
        // The type token's getType gives the generic type Gson needs to turn the JSON answer into
        // a User.
        return this.apiClient.execute(call, new UserTypeToken().getType());
    }

    private Call buildGetUserCall() throws ApiException {
        String localVarPath = "/me";
        List<NameValuePair> localVarQueryParams = new ArrayList<>();
        List<NameValuePair> localVarCollectionQueryParams = new ArrayList<>();
        Map<String, String> localVarHeaderParams = new HashMap<>();
        Map<String, Object> localVarFormParams = new HashMap<>();
        String[] localVarAccepts = {"application/json"};
        // A null from selectHeaderAccept means no Accept header is sent.
        String localVarAccept = this.apiClient.selectHeaderAccept(localVarAccepts);
        if (localVarAccept != null) {
            localVarHeaderParams.put("Accept", localVarAccept);
        }
        // No body types are declared for this GET, so the Content-Type value is whatever
        // selectHeaderContentType picks for an empty list.
        String[] localVarContentTypes = new String[0];
        localVarHeaderParams.put("Content-Type", this.apiClient.selectHeaderContentType(localVarContentTypes));
        // Body and progress listener are null; the name array makes buildCall apply the apiKey
        // authentication.
        return this.apiClient.buildCall(localVarPath, "GET", localVarQueryParams, localVarCollectionQueryParams, null, localVarHeaderParams, localVarFormParams, new String[]{"apiKey"}, null);
    }

    /**
     * PUT /me: saves the user in the body. actionType tells the server which change is meant
     * (e.g. TWO_FA, PHOTO, FCM_TOKEN).
     */
    public DefaultRspMsg modifySelf(UserReq body) throws ApiException {
        Call call = buildModifySelfCall(body);
        return this.apiClient.execute(call, new DefaultRspMsgTypeToken().getType());
    }

    private Call buildModifySelfCall(UserReq body) throws ApiException {
        String localVarPath = "/me";
        List<NameValuePair> localVarQueryParams = new ArrayList<>();
        List<NameValuePair> localVarCollectionQueryParams = new ArrayList<>();
        Map<String, String> localVarHeaderParams = new HashMap<>();
        Map<String, Object> localVarFormParams = new HashMap<>();
        String[] localVarAccepts = {"application/json"};
        String localVarAccept = this.apiClient.selectHeaderAccept(localVarAccepts);
        if (localVarAccept != null) {
            localVarHeaderParams.put("Accept", localVarAccept);
        }
        String[] localVarContentTypes = {"application/json"};
        localVarHeaderParams.put("Content-Type", this.apiClient.selectHeaderContentType(localVarContentTypes));
        // The UserReq goes in the body argument, declared as JSON through the Content-Type set
        // above.
        return this.apiClient.buildCall(localVarPath, "PUT", localVarQueryParams, localVarCollectionQueryParams, body, localVarHeaderParams, localVarFormParams, new String[]{"apiKey"}, null);
    }

    /**
     * POST /me/unlock: asks the server to unlock the account named by the body's id.
     */
    public DefaultRspMsg unlockUser2(LoginReq body) throws ApiException {
        Call call = buildUnlockUser2Call(body);
        // Same answer type as modifySelf, so one DefaultRspMsgTypeToken class serves both.
        return this.apiClient.execute(call, new DefaultRspMsgTypeToken().getType());
    }

    private Call buildUnlockUser2Call(LoginReq body) throws ApiException {
        String localVarPath = "/me/unlock";
        List<NameValuePair> localVarQueryParams = new ArrayList<>();
        List<NameValuePair> localVarCollectionQueryParams = new ArrayList<>();
        Map<String, String> localVarHeaderParams = new HashMap<>();
        Map<String, Object> localVarFormParams = new HashMap<>();
        String[] localVarAccepts = {"application/json"};
        String localVarAccept = this.apiClient.selectHeaderAccept(localVarAccepts);
        if (localVarAccept != null) {
            localVarHeaderParams.put("Accept", localVarAccept);
        }
        String[] localVarContentTypes = {"application/json"};
        localVarHeaderParams.put("Content-Type", this.apiClient.selectHeaderContentType(localVarContentTypes));
        // The path carries no id, so the account is chosen only by what the LoginReq body holds.
        return this.apiClient.buildCall(localVarPath, "POST", localVarQueryParams, localVarCollectionQueryParams, body, localVarHeaderParams, localVarFormParams, new String[]{"apiKey"}, null);
    }

    /**
     * POST /me/image: uploads a profile photo as the multipart part "file". The returned Image
     * carries the fileGuid the user record then points to.
     */
    public Image uploadImage(File file) throws ApiException {
        Call call = buildUploadImageCall(file);
        // ImageSecondTypeToken supplies the Image type used to parse the upload answer.
        return this.apiClient.execute(call, new ImageSecondTypeToken().getType());
    }

    private Call buildUploadImageCall(File file) throws ApiException {
        String localVarPath = "/me/image";
        List<NameValuePair> localVarQueryParams = new ArrayList<>();
        List<NameValuePair> localVarCollectionQueryParams = new ArrayList<>();
        Map<String, String> localVarHeaderParams = new HashMap<>();
        Map<String, Object> localVarFormParams = new HashMap<>();
        // The File itself goes into the form map under "file"; with the multipart type below,
        // buildCall receives it there rather than as a body, which is why the body argument is
        // null.
        localVarFormParams.put("file", file);
        String[] localVarAccepts = {"application/json"};
        String localVarAccept = this.apiClient.selectHeaderAccept(localVarAccepts);
        if (localVarAccept != null) {
            localVarHeaderParams.put("Accept", localVarAccept);
        }
        String[] localVarContentTypes = {"multipart/form-data"};
        localVarHeaderParams.put("Content-Type", this.apiClient.selectHeaderContentType(localVarContentTypes));
        return this.apiClient.buildCall(localVarPath, "POST", localVarQueryParams, localVarCollectionQueryParams, null, localVarHeaderParams, localVarFormParams, new String[]{"apiKey"}, null);
    }
}
