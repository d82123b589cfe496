/*
 * Fetches a Point from the partner API's me/point path with session auth headers and keeps it for
 * getResult2. fetch wraps requestPoint and turns a false result into a plain Exception, so callers
 * can use either the boolean or the throwing form.
 */
package com.teltario.ichannel.webservice.api.redeem;

import android.content.Context;

import app.prefs.UserPreferences;
import com.teltario.ichannel.swagger.codegen.item.Point;
import com.teltario.ichannel.util.IchannelUtil;
import com.teltario.ichannel.webservice.api.ApiClient;
import com.teltario.ichannel.webservice.item.ApiResult;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.net.UnknownHostException;
import java.util.HashMap;

public class GetPointApi extends ApiClient {
	
	private Context context;
	private UserPreferences apiHelper;
	private String pointUrl;
	private Point point;
	
	public GetPointApi(Context applicationContext) {
		pointUrl = IchannelUtil.PartnerUrls.partnerApiV1Url + "me/point";
		context = applicationContext;
		apiHelper = new UserPreferences(context);
	}
	
	private HashMap<String, String> buildParams() {
		return new HashMap<String, String>();
	}

	@Override
	public Object getResult2() {
		return point;
	}

	@Override
	public int fetch() throws Exception{
		if (!requestPoint()) {
			throw new Exception();
		}
		
		return 0;
	}

	public boolean requestPoint() {
		boolean success = false;
		ApiResult result = null;
		try {
			Type type = TypeToken.get(Point.class).getType();
			// The Type tells the GET call what to deserialize the body into. statusCode 0 records
			// that the call returned, while a failed host lookup lands in the catch and sets 1.
			result = checkStatus(context, get(pointUrl, authHeaders(UserPreferences.getSession(), UserPreferences.getNewSession()), buildParams(), type));

            statusCode = 0;
		} catch (UnknownHostException e) {
			e.printStackTrace();

            statusCode = 1;
		} finally {
			// This runs even after the catch, but only an HTTP 200 replaces point; any other
			// status keeps the previous value.
			if (result != null && result.getStatusCode() == 200) {
				point = (Point) result.getResult();
			}
		}
		
		if (result == null || result.getStatusCode() != 200) {
			success = false;
		} else {
			success = true;
		}
		return success;
	}
}
