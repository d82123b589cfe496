/*
 * Builds and runs the program endpoint calls through one shared ApiClient. Each public method
 * pairs with a private builder that checks required path values, fills the path, query, header and
 * form maps, and calls buildCall. The blocking methods pass the Call to execute with a type token.
 * The two asynchronous ones first turn the callback into upload and download progress listeners,
 * let the builder attach a temporary network interceptor for download progress, and queue the Call
 * with executeAsync. That interceptor sits on the client's shared list only while buildCall runs.
 */
package com.teltario.ichannel.swagger.codegen.api;

import com.teltario.ichannel.swagger.codegen.ApiCallback;
import com.teltario.ichannel.swagger.codegen.ApiClient;
import com.teltario.ichannel.swagger.codegen.ApiException;
import com.teltario.ichannel.swagger.codegen.Configuration;
import com.teltario.ichannel.swagger.codegen.NameValuePair;
import com.teltario.ichannel.swagger.codegen.ProgressRequestBody.UploadProgressListener;
import com.teltario.ichannel.swagger.codegen.ProgressResponseBody;
import com.teltario.ichannel.swagger.codegen.ProgressResponseBody.DownloadProgressListener;
import com.teltario.ichannel.swagger.codegen.item.AchievementList;
import com.teltario.ichannel.swagger.codegen.item.DefaultRspMsg;
import com.teltario.ichannel.swagger.codegen.item.Image;
import com.teltario.ichannel.swagger.codegen.item.PointExchangeList;
import com.teltario.ichannel.swagger.codegen.item.PointSourceList;
import com.teltario.ichannel.swagger.codegen.item.PsnList;
import com.squareup.okhttp.Call;
import com.squareup.okhttp.Interceptor;
import com.squareup.okhttp.Response;

import java.io.File;
import java.io.IOException;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Client for the program endpoints: PP/PSI serial-number registration, sales-incentive point
 * sources, achievements, point exchanges, server time and image upload. The methods taking an
 * ApiCallback run asynchronously and return the Call; the others block and return the parsed body.
 */
public class ProgramApi {
    /**
     * Set only by the constructors; the async builders also add to and remove from this client's
     * network interceptor list.
     */
    private ApiClient apiClient;

    public ProgramApi() {
        // Falls back to the default client held by Configuration when none is given.
        this(Configuration.getDefaultApiClient());
    }

    public ProgramApi(ApiClient apiClient) {
        this.apiClient = apiClient;
    }

    /**
     * POST /program/psn/{type}: registers the serial numbers in the body under type "pp" or "psi".
     * The answer lists the records again, each with its status ("0" = accepted) and note.
     */
    public PsnList addPpSN2(PsnList body, String type) throws ApiException {
        Call call = buildAddPpSN2Call(body, type);
        // Posted and answered records share the PsnList type, so one token serves both directions.
        return this.apiClient.execute(call, new PsnListTypeToken().getType());
    }

    private Call buildAddPpSN2Call(PsnList body, String type) throws ApiException {
        // Checked before the path is built, since type.toString() would otherwise throw a
        // NullPointerException; the ApiException stops the call before any request exists.
        if (type == null) {
            throw new ApiException("Missing the required parameter 'type' when calling addPpSN2");
        }
        // The escaped type replaces the {type} placeholder; e.g. "pp" gives "/program/psn/pp".
        // replaceAll takes a regex, hence the escaped braces.
        String localVarPath = "/program/psn/{type}".replaceAll("\\{type\\}", this.apiClient.escapeString(type.toString()));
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
        // The PsnList goes as the JSON body; no listener is passed, so no upload progress is
        // reported.
        return this.apiClient.buildCall(localVarPath, "POST", localVarQueryParams, localVarCollectionQueryParams, body, localVarHeaderParams, localVarFormParams, new String[]{"apiKey"}, null);
    }

    /**
     * GET /program/psn/{type}: the serial numbers registered under type "pp" or "psi".
     */
    public PsnList listPpSN2(String type) throws ApiException {
        Call call = buildListPpSN2Call(type);
        return this.apiClient.execute(call, new PsnListTypeToken().getType());
    }

    private Call buildListPpSN2Call(String type) throws ApiException {
        if (type == null) {
            throw new ApiException("Missing the required parameter 'type' when calling listPpSN2");
        }
        // Same path as addPpSN2; only the GET method tells listing apart from registering.
        String localVarPath = "/program/psn/{type}".replaceAll("\\{type\\}", this.apiClient.escapeString(type.toString()));
        List<NameValuePair> localVarQueryParams = new ArrayList<>();
        List<NameValuePair> localVarCollectionQueryParams = new ArrayList<>();
        Map<String, String> localVarHeaderParams = new HashMap<>();
        Map<String, Object> localVarFormParams = new HashMap<>();
        String[] localVarAccepts = {"application/json"};
        String localVarAccept = this.apiClient.selectHeaderAccept(localVarAccepts);
        if (localVarAccept != null) {
            localVarHeaderParams.put("Accept", localVarAccept);
        }
        String[] localVarContentTypes = new String[0];
        localVarHeaderParams.put("Content-Type", this.apiClient.selectHeaderContentType(localVarContentTypes));
        // There is no body for the GET, hence null in the body slot.
        return this.apiClient.buildCall(localVarPath, "GET", localVarQueryParams, localVarCollectionQueryParams, null, localVarHeaderParams, localVarFormParams, new String[]{"apiKey"}, null);
    }

    /**
     * GET /program/achievement/{id}: target hit-rate figures per month and product. Callers pass
     * -1 for the user's own.
     */
    public AchievementList getAchievement(Long id) throws ApiException {
        Call call = buildGetAchievementCall(id);
        return this.apiClient.execute(call, new AchievementListTypeToken().getType());
    }

    private Call buildGetAchievementCall(Long id) throws ApiException {
        // A null id is refused here, before toString() is called on it.
        if (id == null) {
            throw new ApiException("Missing the required parameter 'id' when calling getAchievement");
        }
        // The id is written in decimal, so the sign is kept; e.g. -1 gives
        // "/program/achievement/-1".
        String localVarPath = "/program/achievement/{id}".replaceAll("\\{id\\}", this.apiClient.escapeString(id.toString()));
        List<NameValuePair> localVarQueryParams = new ArrayList<>();
        List<NameValuePair> localVarCollectionQueryParams = new ArrayList<>();
        Map<String, String> localVarHeaderParams = new HashMap<>();
        Map<String, Object> localVarFormParams = new HashMap<>();
        String[] localVarAccepts = {"application/json"};
        String localVarAccept = this.apiClient.selectHeaderAccept(localVarAccepts);
        if (localVarAccept != null) {
            localVarHeaderParams.put("Accept", localVarAccept);
        }
        String[] localVarContentTypes = new String[0];
        localVarHeaderParams.put("Content-Type", this.apiClient.selectHeaderContentType(localVarContentTypes));
        return this.apiClient.buildCall(localVarPath, "GET", localVarQueryParams, localVarCollectionQueryParams, null, localVarHeaderParams, localVarFormParams, new String[]{"apiKey"}, null);
    }

    /**
     * GET /program/pointexchange/{id}: the point-exchange (sales record) entries. Callers pass -1 for
     * the user's own.
     */
    public PointExchangeList getPointExchange(Long id) throws ApiException {
        Call call = buildGetPointExchangeCall(id);
        // PointExchangeListTypeToken4 supplies the PointExchangeList type used to parse the
        // answer.
        return this.apiClient.execute(call, new PointExchangeListTypeToken4().getType());
    }

    private Call buildGetPointExchangeCall(Long id) throws ApiException {
        if (id == null) {
            throw new ApiException("Missing the required parameter 'id' when calling getPointExchange");
        }
        // e.g. id 42 gives "/program/pointexchange/42".
        String localVarPath = "/program/pointexchange/{id}".replaceAll("\\{id\\}", this.apiClient.escapeString(id.toString()));
        List<NameValuePair> localVarQueryParams = new ArrayList<>();
        List<NameValuePair> localVarCollectionQueryParams = new ArrayList<>();
        Map<String, String> localVarHeaderParams = new HashMap<>();
        Map<String, Object> localVarFormParams = new HashMap<>();
        String[] localVarAccepts = {"application/json"};
        String localVarAccept = this.apiClient.selectHeaderAccept(localVarAccepts);
        if (localVarAccept != null) {
            localVarHeaderParams.put("Accept", localVarAccept);
        }
        String[] localVarContentTypes = new String[0];
        localVarHeaderParams.put("Content-Type", this.apiClient.selectHeaderContentType(localVarContentTypes));
        return this.apiClient.buildCall(localVarPath, "GET", localVarQueryParams, localVarCollectionQueryParams, null, localVarHeaderParams, localVarFormParams, new String[]{"apiKey"}, null);
    }

    /**
     * GET /program/pointsource?program=&pageLimit=&start=&isFilter=: the model point list of a program
     * (e.g. SALES_INCENTIVE). A null argument is left out of the query.
     */
    public PointSourceList listPointSource2(String program, Integer pageLimit, Integer start, Boolean isFilter) throws ApiException {
        Call call = buildListPointSource2Call(program, pageLimit, start, isFilter);
        // PointSourceListTypeToken supplies the PointSourceList type for Gson.
        return this.apiClient.execute(call, new PointSourceListTypeToken().getType());
    }

    private Call buildListPointSource2Call(String program, Integer pageLimit, Integer start, Boolean isFilter) throws ApiException {
        String localVarPath = "/program/pointsource";
        List<NameValuePair> localVarQueryParams = new ArrayList<>();
        List<NameValuePair> localVarCollectionQueryParams = new ArrayList<>();
        // Each argument becomes query pairs in this order; a call with only program
        // "SALES_INCENTIVE" and start 0 set yields two pairs.
        localVarQueryParams.addAll(this.apiClient.parameterToPairs("program", program));
        localVarQueryParams.addAll(this.apiClient.parameterToPairs("pageLimit", pageLimit));
        localVarQueryParams.addAll(this.apiClient.parameterToPairs("start", start));
        localVarQueryParams.addAll(this.apiClient.parameterToPairs("isFilter", isFilter));
        Map<String, String> localVarHeaderParams = new HashMap<>();
        Map<String, Object> localVarFormParams = new HashMap<>();
        String[] localVarAccepts = {"application/json"};
        String localVarAccept = this.apiClient.selectHeaderAccept(localVarAccepts);
        if (localVarAccept != null) {
            localVarHeaderParams.put("Accept", localVarAccept);
        }
        String[] localVarContentTypes = new String[0];
        localVarHeaderParams.put("Content-Type", this.apiClient.selectHeaderContentType(localVarContentTypes));
        return this.apiClient.buildCall(localVarPath, "GET", localVarQueryParams, localVarCollectionQueryParams, null, localVarHeaderParams, localVarFormParams, new String[]{"apiKey"}, null);
    }

    /**
     * GET /program/pointsource/spec?partNo=&groupNo=: the spec entries (spec, CPU, storage, RAM) of
     * one part.
     */
    public PointSourceList listPointSourceSpec2(String partNo, Long groupNo) throws ApiException {
        Call call = buildListPointSourceSpec2Call(partNo, groupNo);
        // Spec lists come back in the same PointSourceList shape as listPointSource2.
        return this.apiClient.execute(call, new PointSourceListTypeToken().getType());
    }

    /**
     * Unlike the path values above, neither argument is checked for null here.
     */
    private Call buildListPointSourceSpec2Call(String partNo, Long groupNo) throws ApiException {
        String localVarPath = "/program/pointsource/spec";
        List<NameValuePair> localVarQueryParams = new ArrayList<>();
        List<NameValuePair> localVarCollectionQueryParams = new ArrayList<>();
        localVarQueryParams.addAll(this.apiClient.parameterToPairs("partNo", partNo));
        localVarQueryParams.addAll(this.apiClient.parameterToPairs("groupNo", groupNo));
        Map<String, String> localVarHeaderParams = new HashMap<>();
        Map<String, Object> localVarFormParams = new HashMap<>();
        String[] localVarAccepts = {"application/json"};
        String localVarAccept = this.apiClient.selectHeaderAccept(localVarAccepts);
        if (localVarAccept != null) {
            localVarHeaderParams.put("Accept", localVarAccept);
        }
        String[] localVarContentTypes = new String[0];
        localVarHeaderParams.put("Content-Type", this.apiClient.selectHeaderContentType(localVarContentTypes));
        return this.apiClient.buildCall(localVarPath, "GET", localVarQueryParams, localVarCollectionQueryParams, null, localVarHeaderParams, localVarFormParams, new String[]{"apiKey"}, null);
    }

    /**
     * GET /program/time?retry=: the server time, as the message of the answer. Runs asynchronously.
     */
    public Call getTime2(BigDecimal retry, final ApiCallback<DefaultRspMsg> callback) throws ApiException {
        // Both listeners stay null when there is no callback, so the builder adds no interceptor
        // and buildCall gets no upload listener.
        DownloadProgressListener downloadListener = null;
        UploadProgressListener uploadListener = null;
        if (callback != null) {
            // Forwards each read report to the callback, so download progress arrives through the
            // same object as the result.
            downloadListener = new DownloadProgressListener() {
                @Override
                public void onProgress(long bytesRead, long contentLength, boolean done) {
                    callback.onDownloadProgress(bytesRead, contentLength, done);
                }
            };
            // Forwards each write report to the callback's upload hook.
            uploadListener = new UploadProgressListener() {
                @Override
                public void onProgress(long bytesWritten, long contentLength, boolean done) {
                    callback.onUploadProgress(bytesWritten, contentLength, done);
                }
            };
        }
        Call call = buildGetTime2Call(retry, downloadListener, uploadListener);
        // The Call is queued here and also returned; the parsed DefaultRspMsg reaches the caller
        // only through the callback.
        this.apiClient.executeAsync(call, new DefaultRspMsgTypeToken().getType(), callback);
        return call;
    }

    private Call buildGetTime2Call(BigDecimal retry, final DownloadProgressListener downloadListener, final UploadProgressListener uploadListener) throws ApiException {
        String localVarPath = "/program/time";
        List<NameValuePair> localVarQueryParams = new ArrayList<>();
        List<NameValuePair> localVarCollectionQueryParams = new ArrayList<>();
        // retry is the only query value, and it is optional.
        localVarQueryParams.addAll(this.apiClient.parameterToPairs("retry", retry));
        Map<String, String> localVarHeaderParams = new HashMap<>();
        Map<String, Object> localVarFormParams = new HashMap<>();
        String[] localVarAccepts = {"application/json"};
        String localVarAccept = this.apiClient.selectHeaderAccept(localVarAccepts);
        if (localVarAccept != null) {
            localVarHeaderParams.put("Accept", localVarAccept);
        }
        String[] localVarContentTypes = new String[0];
        localVarHeaderParams.put("Content-Type", this.apiClient.selectHeaderContentType(localVarContentTypes));
        Interceptor progressInterceptor = null;
        if (downloadListener != null) {
            // Runs once the response arrives and swaps its body for a ProgressResponseBody, so
            // reading the body later reports progress to downloadListener.
            progressInterceptor = new Interceptor() {
                @Override
                public Response intercept(Chain chain) throws IOException {
                    Response originalResponse = chain.proceed(chain.request());
                    // newBuilder keeps the status and headers; only the body is replaced.
                    return originalResponse.newBuilder().body(new ProgressResponseBody(originalResponse.body(), downloadListener)).build();
                }
            };
            // The interceptor is added to the client itself, so every call built from that client
            // sees it until it is removed below.
            this.apiClient.getHttpClient().networkInterceptors().add(progressInterceptor);
        }
        try {
            // uploadListener is passed on to buildCall; the download side is handled by the
            // interceptor instead.
            return this.apiClient.buildCall(localVarPath, "GET", localVarQueryParams, localVarCollectionQueryParams, null, localVarHeaderParams, localVarFormParams, new String[]{"apiKey"}, uploadListener);
        } finally {
            // Removal runs whether buildCall returns or throws, so the shared client does not keep
            // wrapping later responses with this listener.
            if (progressInterceptor != null) {
                this.apiClient.getHttpClient().networkInterceptors().remove(progressInterceptor);
            }
        }
    }

    /**
     * POST /program/image?type=&overwrite=: uploads the file as the multipart part "file" (type
     * "ASN" for serial-number photos). Runs asynchronously; the callback gets the stored Image.
     */
    public Call uploadImage(File file, String type, Boolean overwrite, final ApiCallback<Image> callback) throws ApiException {
        // Same listener setup as getTime2: with a null callback, neither listener exists.
        DownloadProgressListener downloadListener = null;
        UploadProgressListener uploadListener = null;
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
        }
        Call call = buildUploadImageCall(file, type, overwrite, downloadListener, uploadListener);
        // ImageTypeToken3 gives the Image type that the callback's result is parsed as.
        this.apiClient.executeAsync(call, new ImageTypeToken3().getType(), callback);
        return call;
    }

    private Call buildUploadImageCall(File file, String type, Boolean overwrite, final DownloadProgressListener downloadListener, final UploadProgressListener uploadListener) throws ApiException {
        String localVarPath = "/program/image";
        List<NameValuePair> localVarQueryParams = new ArrayList<>();
        List<NameValuePair> localVarCollectionQueryParams = new ArrayList<>();
        // type and overwrite travel in the query, while the file travels in the multipart form.
        localVarQueryParams.addAll(this.apiClient.parameterToPairs("type", type));
        localVarQueryParams.addAll(this.apiClient.parameterToPairs("overwrite", overwrite));
        Map<String, String> localVarHeaderParams = new HashMap<>();
        Map<String, Object> localVarFormParams = new HashMap<>();
        // The File is kept under the part name "file"; buildCall gets it from the form map, not
        // from the body argument.
        localVarFormParams.put("file", file);
        String[] localVarAccepts = {"application/json"};
        String localVarAccept = this.apiClient.selectHeaderAccept(localVarAccepts);
        if (localVarAccept != null) {
            localVarHeaderParams.put("Accept", localVarAccept);
        }
        String[] localVarContentTypes = {"multipart/form-data"};
        localVarHeaderParams.put("Content-Type", this.apiClient.selectHeaderContentType(localVarContentTypes));
        Interceptor progressInterceptor = null;
        // Same download-progress interceptor as in getTime2, built for each call around that
        // call's listener.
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
        try {
            // POST with a null body argument; the multipart request comes from the form map, and
            // uploadListener is handed over with it.
            return this.apiClient.buildCall(localVarPath, "POST", localVarQueryParams, localVarCollectionQueryParams, null, localVarHeaderParams, localVarFormParams, new String[]{"apiKey"}, uploadListener);
        } finally {
            // Removed in finally as in getTime2, so a failed build leaves no interceptor behind.
            if (progressInterceptor != null) {
                this.apiClient.getHttpClient().networkInterceptors().remove(progressInterceptor);
            }
        }
    }
}
