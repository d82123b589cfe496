/*
 * Parses a sign-in JSON response into a string array and passes it to BaseItem. Each position in
 * the array is one of the ACCOUNT to LOGIN_STATUS constants and is read from the key at the same
 * position in fieldTags. Call fetchFieldsFromJSON first, then pass its result to the constructor.
 */
package com.teltario.ichannel.webservice.item.account;

import com.teltario.ichannel.webservice.item.BaseItem;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * This class is used for sign in request, for example, login
 */
public class SignInItem extends BaseItem {

    public static final int ACCOUNT = 0;
    public static final int FIRST_NAME = 1;
    public static final int LAST_NAME = 2;
    public static final int COUNTRY = 3;
    public static final int ROLE = 4;
    public static final int SESSION_TOKEN = 5;
    public static final int LOGIN_STATUS = 6;

    /**
     * The order must match the index constants above. For example, SESSION_TOKEN (5) is read from
     * the key "api_key".
     */
    public static final String[] fieldTags = {
            "Account",
            "firstName",
            "lastName",
            "country",
            "role",
            "api_key",
            "loginStatus",
    };

    public static String[] fetchFieldsFromJSON(JSONObject jsonObject) {
        String[] ary = new String[fieldTags.length];
        for (int i = 0; i < fieldTags.length; i++) {
            try {
                // A missing key is printed and leaves that slot null. The array still has one
                // entry per tag, seven in all.
                ary[i] = jsonObject.getString(fieldTags[i]);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return ary;
    }

    public SignInItem(String[] fields) {
        super(fields);
    }
}
