/*
 * Fetches the surveys for one dealer shop from the CRM survey list service. The constructor takes
 * the shop id and reads account and role from UserPreferences. loadSurveys posts them with today's
 * date and PersonalFlag "N", parses the JSON array reply and appends every entry as a SurveyItem
 * without filtering. fetch turns a false result into an exception, and getResult2 returns the
 * accumulated list.
 */
package survey;

import android.content.Context;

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

public class ShopSurveyList extends BaseJsonApi {

    private static final String SURVEY_LIST_URL = IchannelUtil.CrmApiUrl.crmApiUrl + "iAs/json/surveyList";
    private String account;
    private String sessionKey;
    private String role;
    private UserPreferences prefs;
    private String shopId;
    private ArrayList<SurveyItem> surveys;


    /**
     * shopId is stored as given and sent as DealerShopID on every request from this instance.
     */
    public ShopSurveyList(Context context, String shopId) {
        this.prefs = new UserPreferences(context);
        this.account = UserPreferences.getUserAccount();
        this.sessionKey = UserPreferences.getSession();
        this.role = UserPreferences.getRole();
        this.shopId = shopId;
        this.surveys = new ArrayList<SurveyItem>();
    }

    /**
     * Matches the personal list body except for PersonalFlag "N" and the given shop id. A
     * JSONException is printed and the partial body is still sent.
     */
    private String buildRequestJson() {
        NullSafeJsonObject json = new NullSafeJsonObject();

        try {
            json.put("Account", account);
            json.put("Date", IchannelUtil.currentDateSlash());
            json.put("Role", role);
            json.put("PersonalFlag", "N");
            json.put("DealerShopID",shopId);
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
      * Unlike the personal list, every array entry is added, even one with empty fields or a
      * non-URL link. Returns false only when parseJsonArray yields null, and a state-error reply
      * still returns true.
      */
     public boolean loadSurveys() throws ErrorStateCodeException, SessionTimeOutException, IOException, JSONException {
        JSONArray json = parseJsonArray(ApiClient.openPostStream(SURVEY_LIST_URL, apiHeaders(UserPreferences.getSession()), buildRequestJson()));
        if (json != null) {
            if (!isStateError(json)) {
                IchannelUtil.logPair("iChannel", json.length() + " survey to fill.");
                for (int i = 0; i < json.length(); i++) {
                    BaseItem item = new SurveyItem(SurveyItem.fetchFieldsFromJSON(json.getJSONObject(i)));
                    surveys.add((SurveyItem) item);
                }
            } else {
                IchannelUtil.logPair("iChannel", " No shop survey to fill.");
            }
        }
        return (json != null);
    }
}
