/*
 * Carries one parsed HTTP reply between the request code and the tasks. The tasks test
 * getStatusCode() for 200 and read getResult(). The int fields stay 0 unless a setter fills them.
 */
package com.teltario.ichannel.webservice.item;

/**
 * What ApiClient.parseResponse reads back from one HTTP call: the HTTP status code and message,
 * the "state" and "failedCount" of the JSON envelope when present, and the body. The body is the
 * Gson object of the requested type for a 200 reply, or the raw text when it is not a JSON object.
 */
public class ApiResult<T> {
    /**
     * HTTP status. The tasks treat exactly 200 as success.
     */
    private int statusCode;
    private String statusMessage;
    /**
     * The envelope "state" value, or 0 when it is not set.
     */
    private int stateCode;
    /**
     * The envelope "failedCount" value, or 0 when it is not set.
     */
    private int failedCount;
    /**
     * Typed by T. Callers that hold a raw ApiResult cast it themselves, as the payment tasks do.
     */
    private T result;
    private String errorBody;

    public int getStatusCode() {
        return statusCode;
    }

    public void setStatusCode(int statusCode) {
        this.statusCode = statusCode;
    }

    public void setStatusMessage(String statusMessage) {
        this.statusMessage = statusMessage;
    }

    public int getStateCode() {
        return stateCode;
    }

    public void setStateCode(int stateCode) {
        this.stateCode = stateCode;
    }

    public int getFailedCount() {
        return failedCount;
    }

    public void setFailedCount(int failedCount) {
        this.failedCount = failedCount;
    }

    public T getResult() {
        return result;
    }

    public void setResult(T result) {
        this.result = result;
    }

    /**
     * The raw body of a reply other than 200, or null.
     */
    public String getErrorBody() {
        return errorBody;
    }

    public void setErrorBody(String errorBody) {
        this.errorBody = errorBody;
    }
}
