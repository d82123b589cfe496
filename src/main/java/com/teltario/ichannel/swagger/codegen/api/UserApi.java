/*
 * Builds GET requests to /onesvc/api/user/{module}/{api}, sends them asynchronously and
 * deserializes each reply as OneSvcResponse. callUserFromGetAsync turns an optional ApiCallback
 * into progress listeners. validateAndBuildCall then rejects a null module or api, and buildCall
 * assembles the path, query parameters and headers before handing them to the ApiClient. To report
 * download progress, a network interceptor is added to the client's HTTP client only while the
 * call is built and is removed afterwards. Every call built here names the apiKey authentication.
 */
package com.teltario.ichannel.swagger.codegen.api;

import com.teltario.ichannel.swagger.codegen.ApiCallback;
import com.teltario.ichannel.swagger.codegen.ApiClient;
import com.teltario.ichannel.swagger.codegen.Configuration;
import com.teltario.ichannel.swagger.codegen.NameValuePair;
import com.teltario.ichannel.swagger.codegen.ProgressRequestBody.UploadProgressListener;
import com.teltario.ichannel.swagger.codegen.ProgressResponseBody;
import com.teltario.ichannel.swagger.codegen.ProgressResponseBody.DownloadProgressListener;
import com.teltario.ichannel.swagger.codegen.ApiException;
import com.teltario.ichannel.webservice.item.onesvc.OneSvcResponse;
import com.squareup.okhttp.Call;
import com.squareup.okhttp.Interceptor;
import com.squareup.okhttp.Response;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class UserApi {
    /**
     * Client shared by every method here; it escapes path segments, picks headers, owns the HTTP
     * client whose interceptor list is changed temporarily, and builds and runs calls.
     */
    private ApiClient apiClient;

    /**
     * Uses the client returned by Configuration.getDefaultApiClient().
     */
    public UserApi() {
        this(Configuration.getDefaultApiClient());
    }

    /**
     * Checks module before api, so when both are null the module message is thrown; buildCall runs
     * only when both are non-null.
     */
    private Call validateAndBuildCall(String module, String api, String parms, Integer start, Integer end, Boolean hasTotalQty, final DownloadProgressListener downloadListener, final UploadProgressListener uploadListener) throws ApiException {
        if (module == null) {
            throw new ApiException("Missing the required parameter 'module' when calling callUserFromGet(Async)");
        } else if (api != null) {
            return buildCall(module, api, parms, start, end, hasTotalQty, downloadListener, uploadListener);
        } else {
            throw new ApiException("Missing the required parameter 'api' when calling callUserFromGet(Async)");
        }
    }

    /**
     * Returns the Call after it has been handed to executeAsync, so the caller gets a request
     * already in flight. A missing module or api throws ApiException synchronously, before
     * anything is sent.
     */
    public Call callUserFromGetAsync(String module, String api, String parms, Integer start, Integer end, Boolean hasTotalQty, final ApiCallback<OneSvcResponse> callback) throws ApiException {
        DownloadProgressListener downloadListener;
        UploadProgressListener uploadListener = null;
        // With a null callback both listeners stay null, so buildCall adds no progress interceptor
        // and passes no upload listener.
        if (callback != null) {
            downloadListener = new DownloadProgressListener() {
                @Override
                public void onProgress(long bytesRead, long contentLength, boolean done) {
                    callback.onDownloadProgress(bytesRead, contentLength, done);
                }
            };
            uploadListener = new UploadProgressListener() {
                @Override
                public void onProgress(long bytesWritten, long contentLength, boolean done) {
                    callback.onUploadProgress(bytesWritten, contentLength, done);
                }
            };
        } else {
            downloadListener = null;
        }
        Call call = validateAndBuildCall(module, api, parms, start, end, hasTotalQty, downloadListener, uploadListener);
        // The token supplies the OneSvcResponse type that executeAsync uses to deserialize the
        // body for the callback.
        this.apiClient.executeAsync(call, new OneSvcResponseTypeToken().getType(), callback);
        return call;
    }

    /**
     * Expects non-null module and api, because module.toString() and api.toString() run first;
     * validateAndBuildCall enforces this. The path becomes /onesvc/api/user/ followed by the
     * escaped module, a slash and the escaped api.
     */
    public Call buildCall(String module, String api, String parms, Integer start, Integer end, Boolean hasTotalQty, final DownloadProgressListener downloadListener, final UploadProgressListener uploadListener) throws ApiException {
        String localVarPath = "/onesvc/api/user/{module}/{api}".replaceAll("\\{module\\}", this.apiClient.escapeString(module.toString())).replaceAll("\\{api\\}", this.apiClient.escapeString(api.toString()));
        // Each optional argument becomes a query pair only when non-null, added in the order
        // parms, start, end, hasTotalQty; collection parameters stay empty.
        List<NameValuePair> localVarQueryParams = new ArrayList<>();
        List<NameValuePair> localVarCollectionQueryParams = new ArrayList<>();
        if (parms != null) {
            localVarQueryParams.addAll(this.apiClient.parameterToPairs("parms", parms));
        }
        if (start != null) {
            localVarQueryParams.addAll(this.apiClient.parameterToPairs("start", start));
        }
        if (end != null) {
            localVarQueryParams.addAll(this.apiClient.parameterToPairs("end", end));
        }
        if (hasTotalQty != null) {
            localVarQueryParams.addAll(this.apiClient.parameterToPairs("hasTotalQty", hasTotalQty));
        }
        Map<String, String> localVarHeaderParams = new HashMap<>();
        Map<String, Object> localVarFormParams = new HashMap<>();
        // With an empty accepts array, the Accept header is set only if selectHeaderAccept returns
        // non-null.
        String[] localVarAccepts = new String[0];
        String localVarAccept = this.apiClient.selectHeaderAccept(localVarAccepts);
        if (localVarAccept != null) {
            localVarHeaderParams.put("Accept", localVarAccept);
        }
        // Content-Type is put without a null check, whatever selectHeaderContentType returns for
        // the empty array.
        String[] localVarContentTypes = new String[0];
        localVarHeaderParams.put("Content-Type", this.apiClient.selectHeaderContentType(localVarContentTypes));
        // Wraps each response body so that reading it reports download progress. It is registered
        // on the client's network interceptors only while this call is built, and the call keeps its own copy.
        Interceptor progressInterceptor = null;
        if (downloadListener != null) {
            progressInterceptor = new Interceptor() {
                @Override
                public Response intercept(Chain chain) throws IOException {
                    Response originalResponse = chain.proceed(chain.request());
                    return originalResponse.newBuilder().body(new ProgressResponseBody(originalResponse.body(), downloadListener)).build();
                }
            };
            this.apiClient.getHttpClient().networkInterceptors().add(progressInterceptor);
        }
        // The finally block removes the interceptor even when buildCall throws, so interceptors do
        // not pile up on the shared client across calls.
        try {
            // GET with a null body, the built headers and form map, apiKey authentication, and the
            // upload listener for request progress.
            return this.apiClient.buildCall(localVarPath, "GET", localVarQueryParams, localVarCollectionQueryParams, null, localVarHeaderParams, localVarFormParams, new String[]{"apiKey"}, uploadListener);
        } finally {
            if (progressInterceptor != null) {
                this.apiClient.getHttpClient().networkInterceptors().remove(progressInterceptor);
            }
        }
    }

    /**
     * Stores the given client as is; every later call goes through it.
     */
    public UserApi(ApiClient apiClient) {
        this.apiClient = apiClient;
    }
}
