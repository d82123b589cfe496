/*
 * Looks up a member's info by POSTing to the partner API. The URL-encoded user id goes both in the
 * query string and in the JSON body's "id". On a 200 reply the MemberInfoItem is stored for
 * getResult2; fetch throws a plain Exception otherwise. There is no cached fallback: an unknown
 * host sets statusCode to 1 and gives false.
 */
package com.teltario.ichannel.webservice.api.welmelio;

import android.content.Context;

import app.prefs.UserPreferences;
import com.teltario.ichannel.util.IchannelUtil;
import com.teltario.ichannel.webservice.api.ApiClient;
import com.teltario.ichannel.webservice.item.ApiResult;
import com.teltario.ichannel.webservice.item.welmelio.MemberInfoItem;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Type;
import java.net.URLEncoder;
import java.net.UnknownHostException;

import org.json.JSONException;
import org.json.JSONObject;

public class MemberInfoApi extends ApiClient {
	private Context context;
	private final UserPreferences apiHelper;
	private MemberInfoItem memberInfo;
	private String encodedId;
	private String requestUrl;

	public MemberInfoApi(Context context, String userId) {
		this.context = context;
		apiHelper = new UserPreferences( context );
		try {
			// URLEncoder turns "a b" into "a+b". If UTF-8 were unsupported, the raw id would be
			// used.
			encodedId = URLEncoder.encode( userId, "UTF-8" );
		} catch (UnsupportedEncodingException e) {
			encodedId = userId;
		}
		requestUrl = IchannelUtil.partnerApiV1BaseUrl() + String.format( "smartretail/welmelio/info?id=%s", encodedId );
	}

	@Override
	public Object getResult2() {
		return memberInfo;
	}

	@Override
	public int fetch() throws Exception {
		if( fetchMemberInfo() )
		{
			return 0;
		}
		throw new Exception();
	}

	public String buildRequestBody() {
		JSONObject requestBody = new JSONObject();
		try {
			// The body carries the already encoded id, e.g. "a+b" rather than "a b".
			requestBody.put("id", encodedId);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return requestBody.toString();
	}

	public boolean fetchMemberInfo() throws IOException {
		ApiResult<MemberInfoItem> response = null;
		Type type = new TypeToken<MemberInfoItem>() {
		}.getType();
		boolean bRet = false;
		try {
			response = checkStatus( context, post( requestUrl, authHeaders( UserPreferences.getSession(), UserPreferences.getNewSession()), buildRequestBody(), null, type ) );
			statusCode = 0;
		} catch (UnknownHostException e) {
			e.printStackTrace();
			statusCode = 1;
		} finally {
			// Other IOExceptions still leave the method after this block runs. On any failure
			// memberInfo keeps its earlier value.
			if (response != null && response.getStatusCode() == 200) {
				memberInfo = response.getResult();

				bRet = response.getStatusCode() == 200;
			} else {
				bRet = false;
			}
		}
		return bRet;
	}

}
