/*
 * Loads the assignment list for one date from the partner API and keeps its raw JSON in the
 * offline database. The cache key joins the user id and shop id. When the host cannot be resolved,
 * it reads the newest cached copy instead. fetch runs fetchAssignments and turns a false result
 * into a plain Exception, after which getResult2 returns the list. The inherited statusCode is 0
 * on the online path and 1 on the offline path, and the finally block writes to the cache only
 * when it is 0.
 */
package com.teltario.ichannel.webservice.api.assignment;

import android.content.Context;
import android.database.Cursor;

import com.teltario.ichannel.util.IchannelUtil;
import app.prefs.UserPreferences;
import com.teltario.ichannel.webservice.api.ApiClient;
import com.teltario.ichannel.webservice.database.OfflineDbHelper;
import com.teltario.ichannel.webservice.item.ApiResult;
import com.teltario.ichannel.webservice.item.assignment.AssignmentItem;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Gets the shop assignments for a date, keeping a cached copy for offline use.
 */
public class AssignmentListApi extends ApiClient {
    private Context context;
    private UserPreferences apiHelper;
    private String dealerId;
    private String date;
    private String shopId;
    private OfflineDbHelper dbHelper;
    private String requestUrl;
    private String token;
    private List<AssignmentItem> assignments;

    public AssignmentListApi(
            Context context,
            String dealerId,
            String date,
            String shopId) {
        this.context = context;
        this.dealerId = dealerId;
        this.date = date;
        this.shopId = shopId;
        apiHelper = new UserPreferences(context);
        token = UserPreferences.getRole();
        requestUrl = IchannelUtil.PartnerUrls.partnerApiV1Url + "shop/assignment";
	    dbHelper = OfflineDbHelper.getDb(this.context);

        assignments = new ArrayList<AssignmentItem>();
    }

    /**
     * Only the date goes on the query; shopId is never sent and only forms part of the cache key.
     */
    private HashMap<String, String> buildParams() {
        HashMap<String, String> params = new HashMap<>();
        params.put("date", date);
        return params;
    }

    @Override
    public int fetch() throws Exception {
        if ( fetchAssignments() ) {
            return 0;
        }
        throw new Exception();
    }

    @Override
    public Object getResult2() {
        return assignments;
    }

    public boolean fetchAssignments() {
        ApiResult<List<AssignmentItem>> response = null;
        // Gson needs this token to rebuild the generic List<AssignmentItem>, because the element
        // type is erased at runtime.
        Type type = new TypeToken<List<AssignmentItem>>() {
        }.getType();
	    boolean bRet = false;
        try {
            response = checkStatus(context, get(requestUrl, authHeaders(UserPreferences.getSession(), UserPreferences.getNewSession()), buildParams(), type));
	        statusCode = 0;
        } catch (UnknownHostException e) {
            e.printStackTrace();
	        // offline: fall back to the cached response
	        Cursor cur = dbHelper.getData( "shop/assignment" + UserPreferences.getUserId() + shopId, "_id DESC" );
	        // With no cached row bRet stays false, so fetch throws and assignments keeps its
	        // earlier contents.
	        if( cur.getCount() > 0 )
	        {
		        cur.moveToFirst();
		        String tmp = cur.getString( cur.getColumnIndex( "content" ) );
		        assignments = new Gson().fromJson(tmp, new TypeToken<List<AssignmentItem>>() {}.getType());
		        bRet = true;
	        }
	        // Setting 1 here stops the finally block from treating this path as a fresh online
	        // answer.
	        statusCode = 1;
	        cur.close();
        } finally {
	        // This also runs after the offline branch, where response is still null, so the cached
	        // list set there is kept.
	        if (response != null && response.getStatusCode() == 200) {
		        // The cache and the returned list both come from this one string, so they hold the
		        // same data.
		        String jsonStr = "" + response.getResult();
		        if( statusCode == 0 )
		            dbHelper.update( "shop/assignment" + UserPreferences.getUserId() + shopId, jsonStr, "shop/assignment" + UserPreferences.getUserId() + shopId );
		        assignments = new Gson().fromJson(jsonStr, new TypeToken<List<AssignmentItem>>() {
		        }.getType());
		        bRet = true;
	        }
        }
	    return bRet;
    }
}
