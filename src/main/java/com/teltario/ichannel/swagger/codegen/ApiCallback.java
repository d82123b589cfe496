/*
 * Defines what ApiClient.executeAsync reports to: one method for a parsed result and one for any
 * failure, each given the status code and the response headers.
 */
package com.teltario.ichannel.swagger.codegen;

import java.util.List;
import java.util.Map;

/**
 * Receives the outcome of an asynchronous API call. Every method is called on the HTTP client's
 * worker thread, so implementations that touch views must switch to the UI thread themselves.
 *
 * @param <T> the type the response body is parsed into
 */
public interface ApiCallback<T> {
    /**
     * Called when the request could not be sent (statusCode 0, responseHeaders null) or when the
     * server answered with a non-2xx status.
     */
    void onFailure(ApiException e, int statusCode, Map<String, List<String>> responseHeaders);

    /**
     * Called for a 2xx answer whose body parsed; result is null when the body was empty.
     */
    void onSuccess(T result, int statusCode, Map<String, List<String>> responseHeaders);

    void onUploadProgress(long bytesWritten, long contentLength, boolean done);

    void onDownloadProgress(long bytesRead, long contentLength, boolean done);
}
