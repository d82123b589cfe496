/*
 * Fetches personal surveys for the signed-in account and role from the CRM survey list service. It
 * keeps only entries with a non-empty field 0 and a web-URL field 3. fetch calls loadSurveys,
 * which posts the request body, parses the reply as a JSON array and appends the accepted
 * SurveyItem objects to surveys. getResult2 returns that list. Results from repeated calls are
 * appended to the same list.
 */
package survey;

import android.content.Context;
import android.util.Patterns;

import app.clockin.ApiClient;
import app.prefs.UserPreferences;

import com.teltario.ichannel.ErrorStateCodeException;
import com.teltario.ichannel.SessionTimeOutException;
import com.teltario.ichannel.util.IchannelUtil;
import com.teltario.ichannel.util.NullSafeJsonObject;
import com.teltario.ichannel.webservice.api.BaseJsonApi;
import com.teltario.ichannel.webservice.item.BaseItem;
import com.teltario.ichannel.webservice.item.questionnaire.SurveyItem;

import java.io.IOException;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;

public class PersonalSurveyList extends BaseJsonApi {

    private static final String SURVEY_LIST_URL = IchannelUtil.CrmApiUrl.crmApiUrl + "iAs/json/surveyList";
    private String account;
    private String role;
    private UserPreferences prefs;
    private ArrayList<SurveyItem> surveys;


    /**
     * Account and role are read once at construction. The session key is read at request time in
     * loadSurveys.
     */
    public PersonalSurveyList(Context context) {
        this.prefs = new UserPreferences(context);
        this.account = UserPreferences.getUserAccount();
        this.role = UserPreferences.getRole();
        this.surveys = new ArrayList<SurveyItem>();
    }

    /**
     * The same endpoint serves the shop list. This body differs from it only in PersonalFlag "Y"
     * and an empty DealerShopID. A JSONException is printed and the partial body is still sent.
     */
    private String buildRequestJson() {
        NullSafeJsonObject json = new NullSafeJsonObject();

        try {
            json.put("Account", account);
            json.put("Date", IchannelUtil.currentDateSlash());
            json.put("Role", role);
            json.put("PersonalFlag", "Y");
            json.put("DealerShopID","");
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
      * counts as success with nothing added.
      */
     public boolean loadSurveys() throws ErrorStateCodeException, SessionTimeOutException, IOException, JSONException {
        JSONArray json = parseJsonArray(ApiClient.openPostStream(SURVEY_LIST_URL, apiHeaders(UserPreferences.getSession()), buildRequestJson()));
        if (json != null) {
            if (!isStateError(json)) {
                IchannelUtil.logPair("iChannel", json.length() + " survey to fill.");
                for (int i = 0; i < json.length(); i++) {
                    // Entries that fail the check below, for example one whose field 3 is "n/a",
                    // are skipped without any log line. So the logged count can be larger than the
                    // number of items added.
                    BaseItem item = new SurveyItem(SurveyItem.fetchFieldsFromJSON(json.getJSONObject(i)));
                    // field_0 is not empty && field_3 is not empty && field_3 is URL format
                    if (!item.getField(0).isEmpty() && !item.getField(3).isEmpty() && Patterns.WEB_URL.matcher(item.getField(3)).matches()) {
                        surveys.add((SurveyItem) item);
                    }
                }
            } else {
                IchannelUtil.logPair("iChannel", " No personal survey to fill .");
            }
        }
        return (json != null);
    }
}
