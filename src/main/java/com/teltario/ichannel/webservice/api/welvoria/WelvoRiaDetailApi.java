/*
 * Requests the details of one program from the partner API's program/dealer/join endpoint. fetch()
 * runs requestProgram(), which POSTs the country, program number and two boolean flags as
 * parameters with the session headers. On a status-200 reply it keeps the returned WelvoRia in
 * program for getResult2(). An unresolvable host or any non-200 reply makes fetch() throw.
 */
package com.teltario.ichannel.webservice.api.welvoria;

import android.content.Context;

import app.prefs.UserPreferences;
import com.teltario.ichannel.util.IchannelUtil;
import com.teltario.ichannel.webservice.api.ApiClient;
import com.teltario.ichannel.webservice.item.ApiResult;
import com.teltario.ichannel.webservice.item.welvoria.WelvoRia;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.lang.reflect.Type;
import java.net.UnknownHostException;
import java.util.HashMap;

public class WelvoRiaDetailApi extends ApiClient {

    private String url;
    private Context context;
    private String countryId;
    private int programNo;
    private boolean clickProgram;

    private boolean joinProgram;

    private WelvoRia program;

    public WelvoRiaDetailApi(Context c, String countryId, int programNo, boolean clickProgram, boolean joinProgram) {
        url = IchannelUtil.PartnerUrls.partnerApiV1Url + "program/dealer/join";
        context = c;
        this.countryId = countryId;
        this.programNo = programNo;
        this.clickProgram = clickProgram;
        this.joinProgram = joinProgram;
    }

    private HashMap<String, String> buildParams() {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("countryId", countryId);
        params.put("programNo", String.valueOf(programNo));
        // Booleans are sent as the strings "true" or "false".
        params.put("clickProgram", String.valueOf(clickProgram));
        params.put("joinProgram", String.valueOf(joinProgram));
        return params;
    }

    @Override
    public Object getResult2() {
        return this.program;
    }

    @Override
    public int fetch() throws Exception {
        if (!requestProgram()) {
            throw new Exception();
        }
        return 0;
    }

    public boolean requestProgram() throws IOException {
        ApiResult<WelvoRia> result = null;
        try {
            Type type = new TypeToken<WelvoRia>() {
            }.getType();
            // The null argument means the POST carries only the parameters from buildParams(),
            // with no separate body.
            result = checkStatus(context, post(url, authHeaders(UserPreferences.getSession(), UserPreferences.getNewSession()), null, buildParams(), type));
            statusCode = 0;
        } catch (UnknownHostException e) {
            e.printStackTrace();
            // This return stands because result is still null, so the finally block does not
            // replace it.
            return false;
        } finally {
            if (result != null && result.getStatusCode() == 200) {
                // A status-200 reply with a null result still counts as success but leaves program
                // as it was, possibly null.
                if(result.getResult() != null){
                    program = result.getResult();
                }
                return true;
            }

        }
        return false;

    }

}
