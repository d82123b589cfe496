/*
 * Creates the shared ApiClient once, when the class first loads, and hands out that same instance
 * on every call.
 */
package com.teltario.ichannel.swagger.codegen;

/**
 * Holds the one ApiClient shared by every API class built with its no-argument constructor, so a
 * timeout or the "apiKey" value set on it applies to all of them.
 */
public class Configuration {
    private static ApiClient defaultApiClient = new ApiClient();

    public static ApiClient getDefaultApiClient() {
        return defaultApiClient;
    }
}
