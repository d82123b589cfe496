/*
 * Loads the users of one company, filtered by a type query parameter, from
 * company/<companyNo>/user. fetch() calls fetchMembers(), which sends an authenticated GET,
 * unwraps the list from the ResponseBody envelope and stores it for getResult(); a false result
 * makes fetch() throw an Exception.
 */
package com.teltario.ichannel.webservice.api.myshop;

import android.content.Context;

import app.prefs.UserPreferences;
import com.teltario.ichannel.util.IchannelUtil;
import com.teltario.ichannel.webservice.api.ApiClient;
import com.teltario.ichannel.webservice.item.ApiResult;
import com.teltario.ichannel.webservice.item.ResponseBody;
import com.teltario.ichannel.webservice.item.companyinfo.MemberItem;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.net.UnknownHostException;
import java.util.HashMap;
import java.util.List;

public class MemberListApi extends ApiClient {

    private Context context;
    private UserPreferences session;
    private String url;
    private boolean loaded;

    String memberType;

    /**
     * Stays null until a fetch succeeds.
     */
    List<MemberItem> members;

    public MemberListApi(Context context, String companyNo, String memberType) {
        super();
        this.context = context;
        this.session = new UserPreferences(context);

        // For companyNo "C123" the path is "company/C123/user".
        url = IchannelUtil.PartnerUrls.partnerApiV1Url + "company/" + companyNo + "/user";
        loaded = false;
        this.memberType = memberType;
    }

    private HashMap<String, String> buildParams() {
        HashMap<String, String> params = new HashMap<String, String>();
        // The only query parameter; memberType is sent as given, with no default.
        params.put("type", memberType);
        return params;
    }

    @Override
    public Object getResult() {
        // Returns null before a successful fetch; callers cast the Object to List<MemberItem>.
        return members;
    }

    @Override
    public int fetch() throws Exception {
        if (!fetchMembers()) {
            throw new Exception();
        }
        return 0;
    }

    public boolean fetchMembers() {

        try {
            // The anonymous TypeToken subclass keeps the full generic type
            // ResponseBody<List<MemberItem>>, which a Class literal cannot express because of
            // erasure; get() receives it to shape the parsed result.
            Type listDismiss = new TypeToken<ResponseBody<List<MemberItem>>>() {
            }.getType();

            ApiResult apiResponse = get(url, authHeaders(UserPreferences.getSession(), UserPreferences.getNewSession()), buildParams(), listDismiss);
            apiResponse = checkStatus(context, apiResponse);
            if (apiResponse != null && apiResponse.getStatusCode() == 200) {
                // This unchecked cast relies on get() having parsed the body as the type given by
                // the token above.
                ResponseBody<List<MemberItem>> response = (ResponseBody<List<MemberItem>>) apiResponse.getResult();
                members = response.getDataSets();
                return true;
            } else
                return false;

        } catch (UnknownHostException e) {
            // A host lookup failure is logged and reported as false, so fetch() turns it into the
            // same plain Exception as any other failure.
            e.printStackTrace();
            return false;
        }

    }

}
