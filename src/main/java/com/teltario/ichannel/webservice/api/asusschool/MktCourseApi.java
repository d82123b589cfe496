/*
 * Loads the marketing course list from the partner API's asusschool/mktcourse endpoint. fetch()
 * runs requestCourses(), which builds the query parameters, sends an authenticated GET and keeps
 * the response's dataSets in courses. getResult2() returns that list, so callers should read it
 * only after fetch() returns without throwing. A failed request surfaces from fetch() as a plain
 * Exception with no message.
 */
package com.teltario.ichannel.webservice.api.asusschool;

import android.content.Context;

import app.prefs.UserPreferences;
import com.teltario.ichannel.util.IchannelUtil;
import com.teltario.ichannel.webservice.api.ApiClient;
import com.teltario.ichannel.webservice.item.ApiResult;
import com.teltario.ichannel.webservice.item.ResponseBody;
import com.teltario.ichannel.webservice.item.asusschool.CourseItem;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.net.UnknownHostException;
import java.util.HashMap;
import java.util.List;

public class MktCourseApi extends ApiClient {
    private static final String COURSE_URL = IchannelUtil.PartnerUrls.partnerApiV1Url + "asusschool/mktcourse";
    private Context context;
    private UserPreferences dataStore;
    private ResponseBody<List<CourseItem>> responseBody;
    private List<CourseItem> courses;
    /**
     * Zero, the value the one-argument constructor leaves, means no course filter: only a positive
     * number is sent to the server.
     */
    private int courseNo = 0;

    public MktCourseApi(Context c) {
        context = c;
        dataStore = new UserPreferences(context);
    }

    public MktCourseApi(Context c, int courseNo) {
        context = c;
        dataStore = new UserPreferences(context);
        this.courseNo = courseNo;
    }

    @Override
    public int fetch() throws Exception {
        // Turns a false result into an exception, so a caller can only tell success from failure,
        // not which failure happened.
        if (!requestCourses()) {
            throw new Exception();
        }
        return 0;
    }

    @Override
    public Object getResult2() {
        return this.courses;
    }

    public HashMap<String, String> buildParams() {
        HashMap<String, String> params = new HashMap<String, String>();
        // For example, courseNo 3 yields {"courseNo": "3"}, while 0 or a negative number yields an
        // empty map.
        if (courseNo > 0) {
            params.put("courseNo", String.valueOf(courseNo));
        }
        return params;
    }

    public boolean requestCourses() {
        ApiResult<ResponseBody<List<CourseItem>>> result = null;
        try {
            Type type = new TypeToken<ResponseBody<List<CourseItem>>>() {
            }.getType();
            result = checkStatus(context,
                    get(COURSE_URL, authHeaders(UserPreferences.getSession(), UserPreferences.getNewSession()), buildParams(), type));
            statusCode = 0;
        }
        catch (UnknownHostException e) {
            e.printStackTrace();
            statusCode = 1;
        } finally {
            // Runs after a normal try as well. courses is replaced only when the body is non-null,
            // so an earlier list survives a null body. courses can be set from a non-200 response
            // even though the method then returns false.
            if (result != null) {
                responseBody = result.getResult();
                if (responseBody != null) {
                    this.courses = responseBody.getDataSets();
                }
                return (result.getStatusCode() == 200);
            }
        }
        return false;
    }
}
