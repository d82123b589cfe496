/*
 * Immutable pair holding one query parameter's name and value; the API classes collect lists of
 * these from ApiClient.parameterToPairs and pass them on to buildCall.
 */
package com.teltario.ichannel.swagger.codegen;

/**
 * One query parameter. ApiClient escapes both parts when it builds the URL, so they are kept here
 * as given.
 */
public class NameValuePair {
    private final String name;
    private final String value;

    public NameValuePair(String name, String value) {
        this.name = name;
        this.value = value;
    }

    public String getName() {
        return this.name;
    }

    public String getValue() {
        return this.value;
    }
}
