/*
 * Carries the failure of an API call, with an HTTP status and raw body only when the server
 * answered. ApiClient picks the constructor: the Throwable form for transport errors, and the
 * three-argument form for non-2xx answers and for bodies of an unsupported type. The message form
 * is for unsupported request types.
 */
package com.teltario.ichannel.swagger.codegen;

/**
 * Thrown by the API classes when a call cannot be built or sent, or when the server answers with
 * a non-2xx status. For a server answer, getCode gives the HTTP status and getResponseBody the raw
 * body text; both stay 0 and null otherwise.
 */
public class ApiException extends Exception {
    /**
     * The one-argument constructors leave these defaults, so a code of 0 marks a failure with no
     * HTTP answer.
     */
    private int code = 0;
    private String responseBody = null;

    public ApiException(String message) {
        super(message);
    }

    /**
     * Wraps a transport failure (no answer from the server), so the code stays 0.
     */
    public ApiException(Throwable throwable) {
        super(throwable);
    }

    public ApiException(String message, int code, String responseBody) {
        super(message);
        this.code = code;
        this.responseBody = responseBody;
    }

    /**
     * The HTTP status code, e.g. 401 when the "apiKey" token is not accepted.
     */
    public int getCode() {
        return code;
    }

    public String getResponseBody() {
        return responseBody;
    }
}
