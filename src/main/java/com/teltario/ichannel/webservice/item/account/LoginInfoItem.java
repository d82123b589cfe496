/*
 * Gson model of the login response: tokens, a user profile, a role and a status code set from
 * outside, which getLoginStatus turns into a one-letter result.
 */
package com.teltario.ichannel.webservice.item.account;

import com.google.gson.annotations.SerializedName;

public class LoginInfoItem {
    @SerializedName("token")
    private String mToken;
    /**
     * No JSON key is named for this field; setResponseCode sets it, and until then it is 0, so
     * getLoginStatus returns "O".
     */
    private int mStatusCode;
    @SerializedName("state")
    private int mState;
    @SerializedName("me")
    private MeItem mMe;
    @SerializedName("role")
    private RoleItem mRole;
    @SerializedName("legacy_token")
    private String mLegacyToken;

    public String getLegacyToken() {
        return mLegacyToken;
    }

    public String getLoginStatus() {
        switch (mStatusCode) {
            case 200:
                return "S";
            case 400: {
                if (mState == -5) {
                    return "V";
                } else if (mState == -6) {
                    return "I";
                }
                return "O";
            }
            case 403:
                return "F";
            case 500:
            default:
                return "O";
        }
    }

    public MeItem getMe() {
        return mMe;
    }

    public RoleItem getRole() {
        return mRole;
    }

    public String getToken() {
        return mToken;
    }

    public void setLegacyToken(String legacyToken) {
        mLegacyToken = legacyToken;
    }

    public void setMe(MeItem me) {
        mMe = me;
    }

    public void setResponseCode(int statusCode) {
        mStatusCode = statusCode;
    }

    public void setRole(RoleItem role) {
        mRole = role;
    }

    public void setToken(String token) {
        mToken = token;
    }

}
