/*
 * Fetches the company survey list for the signed-in account from the CRM web service and turns
 * each JSON entry into a CompanySurveyListItem. fetch calls loadSurveys, which posts the account
 * and today's date and parses the reply as a JSON array. It appends one item per entry to surveys,
 * which getResult2 returns. Items from every call are appended to the same list.
 */
package survey;

import android.content.Context;

import app.clockin.ApiClient;
import app.prefs.UserPreferences;

import com.teltario.ichannel.ErrorStateCodeException;
import com.teltario.ichannel.SessionTimeOutException;
import com.teltario.ichannel.util.IchannelUtil;
import com.teltario.ichannel.webservice.api.BaseJsonApi;
import com.teltario.ichannel.webservice.item.questionnaire.CompanySurveyListItem;

import java.io.IOException;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CompanySurveyList extends BaseJsonApi {

    private static final String COMPANY_SURVEY_URL = IchannelUtil.CrmApiUrl.crmApiUrl + "iAs/json/companySurveyInfo";
    private UserPreferences prefs;
    private String account;
    private String sessionKey;
    private ArrayList<CompanySurveyListItem> surveys;


    /**
     * Account and session are read from UserPreferences once, here. The session header for the
     * request is read again at call time in loadSurveys.
     */
    public CompanySurveyList(Context context) {
        this.prefs = new UserPreferences(context);
        this.account = UserPreferences.getUserAccount();
        this.sessionKey = UserPreferences.getSession();
        this.surveys = new ArrayList<CompanySurveyListItem>();
    }

    /**
     * If a put throws JSONException, the trace is printed and the body is still returned with
     * whatever keys were added before the failure.
     */
    private String buildRequestJson() {
        JSONObject json = new JSONObject();

        try {
            json.put("Account", account);
            json.put("Date", IchannelUtil.currentDateSlash());

        } catch (JSONException je) {
            je.printStackTrace();
        }

        return json.toString();
    }

    @Override
    public Object getResult2() {
        return surveys;
    }

    @Override
    public int fetch() throws Exception{
        if (!loadSurveys())
            throw new Exception();

        return 0;
    }

     /**
      * Returns false only when parseJsonArray yields null. A state-error reply is logged and still
      * returns true with nothing added. Network, session and JSON errors propagate as the declared
      * exceptions.
      */
     public boolean loadSurveys() throws ErrorStateCodeException, SessionTimeOutException, IOException, JSONException {
        JSONArray json = parseJsonArray(ApiClient.openPostStream(COMPANY_SURVEY_URL, apiHeaders(UserPreferences.getSession()), buildRequestJson()));
        if (json != null) {
            if (!isStateError(json)) {
                IchannelUtil.logPair("iChannel", json.length() + " shops to fill survey.");
                for (int i = 0; i < json.length(); i++) {
                    surveys.add(new CompanySurveyListItem(CompanySurveyListItem.fetchFieldsFromJSON(json.getJSONObject(i))));
                }
            } else {
                IchannelUtil.logPair("iChannel", " No shop to fill survey.");
            }
        }
        return (json != null);
    }
}
