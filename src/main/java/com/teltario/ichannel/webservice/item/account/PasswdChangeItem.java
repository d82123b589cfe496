/*
 * Positional item holding the statusCode value read from a JSON object by fetchFieldsFromJSON;
 * STATUS_CODE is its index.
 */
package com.teltario.ichannel.webservice.item.account;

import com.teltario.ichannel.webservice.item.BaseItem;

import org.json.JSONException;
import org.json.JSONObject;

public class PasswdChangeItem extends BaseItem {

    public static final int STATUS_CODE = 0;

    public static final String fieldTags[] = {
            "statusCode",
    };

    public PasswdChangeItem(String[] fields) {
        super(fields);
    }

    /**
     * Builds one slot per tag in fieldTags. A missing or unreadable key prints its JSONException
     * and leaves that slot null instead of failing the whole parse.
     */
    public static String[] fetchFieldsFromJSON(JSONObject product) {
        String[] fields = new String[fieldTags.length];
        for (int i = 0; i < fieldTags.length; i++ ) {
            try {
                fields[i] = product.getString(fieldTags[i]);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return fields;
    }
}
