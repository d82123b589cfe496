/*
 * Turns a path, parameters, headers and an optional body into an okhttp Request, sends it and
 * parses the answer through JSON. buildCall first lets the named authentications add to the
 * caller's query and header collections, then builds the URL, headers and body. The returned Call
 * goes to execute for a blocking send or to executeAsync for a queued one. Both paths meet in
 * handleResponse, which parses 2xx bodies and turns every other status into an ApiException. One
 * OkHttpClient and one JSON instance serve every call, so timeouts set here apply to all later
 * requests.
 */
package com.teltario.ichannel.swagger.codegen;

import app.request.params.ParameterApplier;
import app.request.params.RequestParameter;

import com.squareup.okhttp.Call;
import com.squareup.okhttp.Callback;
import com.squareup.okhttp.Headers;
import com.squareup.okhttp.MediaType;
import com.squareup.okhttp.MultipartBuilder;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.RequestBody;
import com.squareup.okhttp.Response;
import com.squareup.okhttp.internal.http.HttpMethod;

import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Type;
import java.net.URLConnection;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.regex.Pattern;

/**
 * Builds, sends and parses the requests of the swagger API classes (UserApi, MeApi, ProgramApi,
 * PointBalanceApi, ShopAttendanceApi). Paths are resolved against the partner API v1 base path,
 * bodies are JSON through Gson, and the "apiKey" authentication adds the session token to every
 * request that names it.
 */
public class ApiClient {
    /**
     * Case-insensitive, e.g. "Application/JSON" and "application/problem+json; charset=utf-8"
     * match, while "text/plain" does not.
     */
    private static final Pattern JSON_MIME = Pattern.compile("(?i)^(application/json|[^;/ \t]+/[^;/ \t]+[+]json)[ \t]*(;.*)?$");

    // Same host and version as IchannelUtil.partnerApiV1BaseUrl(), without the trailing slash
    // because every API path starts with one.
    private String basePath = "https://partner-portal.vendor.example/api/v1";

    /**
     * Filled once in the constructor with "apiKey" only, so any other name passed as an auth name
     * makes updateParamsForAuth throw.
     */
    private Map<String, ParameterApplier> authentications;

    /**
     * Shared by every Call from buildCall, so the timeout setters change all later requests, not
     * just the next one.
     */
    private OkHttpClient httpClient;
    private JSON json;

    public ApiClient() {
        httpClient = new OkHttpClient();
        json = new JSON();

        authentications = new HashMap<>();
        // The new session token goes out as the "apikey" header, the same header the hand-written
        // partner calls send it in. Its value is set after login (SignInActivity, IChannelApp).
        authentications.put("apiKey", new RequestParameter("header", "apikey"));
    }

    /**
     * Returns the live client held in the field, so settings changed on it reach every later call.
     */
    public OkHttpClient getHttpClient() {
        return httpClient;
    }

    /**
     * The authentication registered under that name ("apiKey"), or null if there is none.
     */
    public ParameterApplier getParameter(String authName) {
        return authentications.get(authName);
    }

    /**
     * @param connectionTimeout in milliseconds; 0 means no timeout
     */
    public ApiClient setConnectTimeout(int connectionTimeout) {
        // Returns this so setters chain, e.g. setConnectTimeout(10000).setReadTimeout(30000) gives
        // 10 s to connect and 30 s per read.
        httpClient.setConnectTimeout(connectionTimeout, TimeUnit.MILLISECONDS);
        return this;
    }

    /**
     * @param readTimeout in milliseconds; 0 means no timeout
     */
    public ApiClient setReadTimeout(int readTimeout) {
        httpClient.setReadTimeout(readTimeout, TimeUnit.MILLISECONDS);
        return this;
    }

    /**
     * Numbers and booleans become their plain text, e.g. true gives "true"; null gives "".
     */
    private String parameterToString(Object param) {
        if (param == null) {
            return "";
        }
        return String.valueOf(param);
    }

    /**
     * One pair for a set value; an empty list for a null value or a missing name, so the
     * parameter is left out of the URL.
     */
    public List<NameValuePair> parameterToPairs(String name, Object value) {
        // A fresh list every time, so the caller may add to it or merge it into its query list.
        List<NameValuePair> params = new ArrayList<>();
        if (name == null || name.isEmpty() || value == null) {
            return params;
        }
        params.add(new NameValuePair(name, parameterToString(value)));
        return params;
    }

    /**
     * True for "application/json" and "type/subtype+json", with or without parameters such as
     * "; charset=utf-8".
     */
    private boolean isJsonMime(String mime) {
        return mime != null && JSON_MIME.matcher(mime).matches();
    }

    /**
     * The JSON type if one is offered, else all of them joined with ","; null for none, in which
     * case no Accept header is sent.
     */
    public String selectHeaderAccept(String[] accepts) {
        if (accepts.length == 0) {
            return null;
        }
        for (String accept : accepts) {
            if (isJsonMime(accept)) {
                return accept;
            }
        }
        // No JSON type offered: {"text/plain", "application/xml"} gives
        // "text/plain,application/xml".
        StringBuilder joined = new StringBuilder();
        for (int i = 0; i < accepts.length; i++) {
            if (i > 0) {
                joined.append(",");
            }
            joined.append(accepts[i]);
        }
        return joined.toString();
    }

    /**
     * The JSON type if one is offered, else the first; "application/json" for none.
     */
    public String selectHeaderContentType(String[] contentTypes) {
        if (contentTypes.length == 0) {
            return "application/json";
        }
        for (String contentType : contentTypes) {
            if (isJsonMime(contentType)) {
                return contentType;
            }
        }
        // E.g. {"text/plain", "application/xml"} gives "text/plain", which serialize then rejects
        // unless the body is null or the type is multipart.
        return contentTypes[0];
    }

    /**
     * URL-encodes a path segment or query part. Spaces become "%20" rather than "+", so
     * "a b/c" gives "a%20b%2Fc".
     */
    public String escapeString(String str) {
        try {
            // A literal "+" in the input is already encoded as "%2B", so only the "+" signs
            // URLEncoder made from spaces are replaced.
            return URLEncoder.encode(str, "utf8").replaceAll("\\+", "%20");
        } catch (UnsupportedEncodingException e) {
            return str;
        }
    }

    /**
     * Serializes a request body. Only JSON content types are supported.
     */
    private RequestBody serialize(Object obj, String contentType) throws ApiException {
        // buildRequest only calls this with a non-null body; a model under "application/json"
        // becomes its Gson JSON text.
        if (isJsonMime(contentType)) {
            String content = obj != null ? json.serialize(obj) : null;
            return RequestBody.create(MediaType.parse(contentType), content);
        }
        // Reached for any non-JSON type, such as one picked by selectHeaderContentType from a list
        // with no JSON entry.
        throw new ApiException("Content type \"" + contentType + "\" is not supported");
    }

    /**
     * Parses a response body into returnType. An empty body gives null. A body without a
     * Content-Type header is taken as JSON.
     */
    private <T> T deserialize(Response response, Type returnType) throws ApiException {
        String respBody;
        try {
            // string() reads the whole body into memory and consumes it, so the body cannot be
            // read a second time.
            respBody = response.body() != null ? response.body().string() : null;
        } catch (IOException e) {
            throw new ApiException(e);
        }
        // A 2xx answer with no body, such as 204, gives null, so callers of execute must accept a
        // null result.
        if (respBody == null || "".equals(respBody)) {
            return null;
        }
        String contentType = response.headers().get("Content-Type");
        if (contentType == null) {
            contentType = "application/json";
        }
        if (isJsonMime(contentType)) {
            return json.deserialize(respBody, returnType);
        }
        // Uses the three-argument form with the real status even for a 2xx answer, and keeps the
        // body text already read because it cannot be read again.
        throw new ApiException("Content type \"" + contentType + "\" is not supported for type: " + returnType, response.code(), respBody);
    }

    /**
     * Sends the call on the current thread. A non-2xx answer throws ApiException carrying the
     * status and body.
     */
    public <T> T execute(Call call, Type returnType) throws ApiException {
        try {
            // Blocks the current thread until the whole answer arrives or okhttp gives up with an
            // IOException.
            Response response = call.execute();
            return handleResponse(response, returnType);
        } catch (IOException e) {
            // A transport failure has no status, so the exception's code stays 0.
            throw new ApiException(e);
        }
    }

    /**
     * Queues the call on the HTTP client's dispatcher; the callback runs on its worker thread.
     */
    public <T> void executeAsync(Call call, final Type returnType, final ApiCallback<T> callback) {
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Request request, IOException e) {
                // No response exists here, so the status is 0 and the headers are null.
                callback.onFailure(new ApiException(e), 0, null);
            }

            @Override
            public void onResponse(Response response) throws IOException {
                T result;
                try {
                    // Only parsing sits in the try; onSuccess is called after it, so an exception
                    // thrown by the callback itself is not reported as a failure.
                    result = handleResponse(response, returnType);
                } catch (ApiException e) {
                    // A non-2xx answer or an unparsable body arrives here with the real status and
                    // headers.
                    callback.onFailure(e, response.code(), response.headers().toMultimap());
                    return;
                }
                callback.onSuccess(result, response.code(), response.headers().toMultimap());
            }
        });
    }

    private <T> T handleResponse(Response response, Type returnType) throws ApiException {
        // isSuccessful is true for status 200 through 299 only.
        if (response.isSuccessful()) {
            return deserialize(response, returnType);
        }
        // The error body is kept as raw text, not parsed, so callers can inspect it through
        // getResponseBody.
        String respBody = null;
        if (response.body() != null) {
            try {
                respBody = response.body().string();
            } catch (IOException e) {
                throw new ApiException(e);
            }
        }
        throw new ApiException(response.message(), response.code(), respBody);
    }

    /**
     * Builds the request and wraps it in a Call that has not been sent yet.
     *
     * @param path the path after the base path, starting with "/"
     * @param body the object sent as JSON, or null
     * @param formParams the parts of a "multipart/form-data" body (files only)
     * @param authNames the authentications to apply, e.g. "apiKey"
     * @param progressRequestListener reports upload progress of the body, may be null
     */
    public Call buildCall(String path, String method, List<NameValuePair> queryParams, List<NameValuePair> collectionQueryParams, Object body, Map<String, String> headerParams, Map<String, Object> formParams, String[] authNames, ProgressRequestBody.UploadProgressListener progressRequestListener) throws ApiException {
        Request request = buildRequest(path, method, queryParams, collectionQueryParams, body, headerParams, formParams, authNames, progressRequestListener);
        // Nothing is sent yet; the Call must go to execute or executeAsync, and okhttp runs a Call
        // only once.
        return httpClient.newCall(request);
    }

    /**
     * queryParams, collectionQueryParams and headerParams must be non-null, and the first and last
     * must be mutable, because the authentications add to them and the headers are read back
     * below.
     */
    private Request buildRequest(String path, String method, List<NameValuePair> queryParams, List<NameValuePair> collectionQueryParams, Object body, Map<String, String> headerParams, Map<String, Object> formParams, String[] authNames, ProgressRequestBody.UploadProgressListener progressRequestListener) throws ApiException {
        // The authentications add to the caller's lists, so this runs before the URL is built.
        updateParamsForAuth(authNames, queryParams, headerParams);

        String url = buildUrl(path, queryParams, collectionQueryParams);
        Request.Builder reqBuilder = new Request.Builder().url(url);
        // Every header, the auth ones included, is set before the body is chosen, and the
        // Content-Type lookup below reads the same map.
        processHeaderParams(headerParams, reqBuilder);

        String contentType = headerParams.get("Content-Type");
        if (contentType == null) {
            contentType = "application/json";
        }

        RequestBody reqBody;
        // GET and HEAD get no body even when body is set, since okhttp rejects a body for them.
        if (!HttpMethod.permitsRequestBody(method)) {
            reqBody = null;
        } else if ("multipart/form-data".equals(contentType)) {
            // formParams supplies the files; body is ignored on this branch.
            reqBody = buildRequestBodyMultipart(formParams);
        } else if (body == null) {
            // okhttp refuses a POST or PUT without a body, so an empty one is sent.
            reqBody = RequestBody.create(MediaType.parse(contentType), "");
        } else {
            reqBody = serialize(body, contentType);
        }

        // The progress wrapper needs a body to wrap, so a GET never reports upload progress.
        if (progressRequestListener != null && reqBody != null) {
            ProgressRequestBody progressRequestBody = new ProgressRequestBody(reqBody, progressRequestListener);
            return reqBuilder.method(method, progressRequestBody).build();
        }
        return reqBuilder.method(method, reqBody).build();
    }

    /**
     * Base path + path + the query pairs, each name and value escaped, e.g.
     * ".../api/v1/me/leave?yearMonth=2024%2F05".
     */
    private String buildUrl(String path, List<NameValuePair> queryParams, List<NameValuePair> collectionQueryParams) {
        final StringBuilder url = new StringBuilder();
        url.append(basePath).append(path);

        // A copy, so the caller's list is not changed; plain query pairs come before the
        // collection ones.
        List<NameValuePair> allParams = new ArrayList<>(queryParams);
        allParams.addAll(collectionQueryParams);
        // The first pair gets "?" and every later one "&": with a=1 and b=2 the tail is
        // "?a=1&b=2"; no pairs leaves just base path plus path.
        String prefix = "?";
        for (NameValuePair param : allParams) {
            url.append(prefix);
            prefix = "&";
            url.append(escapeString(param.getName())).append("=").append(escapeString(param.getValue()));
        }
        return url.toString();
    }

    private void processHeaderParams(Map<String, String> headerParams, Request.Builder reqBuilder) {
        for (Map.Entry<String, String> param : headerParams.entrySet()) {
            // header() replaces an earlier value under the same name rather than adding a second
            // one.
            reqBuilder.header(param.getKey(), param.getValue());
        }
    }

    /**
     * Lets each named authentication add its query pair or header. An unknown name throws, since
     * the request would go out unauthenticated.
     */
    private void updateParamsForAuth(String[] authNames, List<NameValuePair> queryParams, Map<String, String> headerParams) {
        // An empty array applies no authentication at all.
        for (String authName : authNames) {
            ParameterApplier auth = authentications.get(authName);
            if (auth == null) {
                // A RuntimeException, not an ApiException, so it passes out of buildCall
                // unchecked.
                throw new RuntimeException("Authentication undefined: " + authName);
            }
            auth.applyTo(queryParams, headerParams);
        }
    }

    /**
     * One part per file, named by its form key and sent with the file name and a content type
     * guessed from it. The multipart type and boundary replace the "multipart/form-data" header
     * when okhttp sends the body.
     */
    private RequestBody buildRequestBodyMultipart(Map<String, Object> formParams) {
        MultipartBuilder mpBuilder = new MultipartBuilder().type(MultipartBuilder.FORM);
        for (Map.Entry<String, Object> param : formParams.entrySet()) {
            // Every value must be a File; anything else throws ClassCastException here.
            File file = (File) param.getValue();
            // E.g. key "photo" with file a.jpg gives name="photo"; filename="a.jpg".
            Headers partHeaders = Headers.of("Content-Disposition", "form-data; name=\"" + param.getKey() + "\"; filename=\"" + file.getName() + "\"");
            MediaType mediaType = MediaType.parse(guessContentTypeFromFile(file));
            mpBuilder.addPart(partHeaders, RequestBody.create(mediaType, file));
        }
        return mpBuilder.build();
    }

    /**
     * From the file name, e.g. "a.jpg" gives "image/jpeg"; "application/octet-stream" when the
     * name tells nothing.
     */
    private String guessContentTypeFromFile(File file) {
        // Only the name is looked at, never the file's content, so a name without an extension
        // such as "README" falls back to the default.
        String contentType = URLConnection.guessContentTypeFromName(file.getName());
        if (contentType == null) {
            return "application/octet-stream";
        }
        return contentType;
    }
}
