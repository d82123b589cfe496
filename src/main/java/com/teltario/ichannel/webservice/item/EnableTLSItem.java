/*
 * Gson model of two Remote Config flags, is_test and enable_tls, both read-only after parsing.
 */
package com.teltario.ichannel.webservice.item;

import com.google.gson.annotations.SerializedName;

/**
 * Remote Config switch for the TLS setup. Both flags are primitives, so a missing key reads as
 * false.
 */
public class EnableTLSItem {
    /**
     * The JSON keys use snake case, so the names are mapped explicitly.
     */
    @SerializedName("is_test")
    private boolean isTest;
    @SerializedName("enable_tls")
    private boolean enableTLS;

    public boolean isTest() {
        return isTest;
    }

    public boolean isEnableTLS() {
        return enableTLS;
    }
}
