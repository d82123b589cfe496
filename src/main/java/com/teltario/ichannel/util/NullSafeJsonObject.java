/*
 * A JSONObject whose put stores an empty string for a null value, where plain JSONObject.put would
 * remove the key instead.
 */
package com.teltario.ichannel.util;

import org.json.JSONException;
import org.json.JSONObject;

public class NullSafeJsonObject extends JSONObject {

    @Override
    public JSONObject put(String name, Object value) throws JSONException {
        if (value == null) {
            value = "";
        }
        return super.put(name, value);
    }
}
