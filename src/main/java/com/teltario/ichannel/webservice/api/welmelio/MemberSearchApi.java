/*
 * Checks whether a user id is a member by POSTing to the partner API. The URL-encoded id goes both
 * in the query string and in the JSON body's "id". A 200 reply sets isMember from the item's own
 * status code, and getResult2 returns it. fetch throws a plain Exception when searchMember returns
 * false, including when the host is unknown.
 */
package com.teltario.ichannel.webservice.api.welmelio;

import android.content.Context;

import app.prefs.UserPreferences;
import com.teltario.ichannel.util.IchannelUtil;
import com.teltario.ichannel.webservice.api.ApiClient;
import com.teltario.ichannel.webservice.item.ApiResult;
import com.teltario.ichannel.webservice.item.welmelio.MemberSearchItem;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Type;
import java.net.URLEncoder;
import java.net.UnknownHostException;

import org.json.JSONException;
import org.json.JSONObject;

public class MemberSearchApi extends ApiClient {
	private Context context;
	private final UserPreferences apiHelper;
	private String encodedId;
	private MemberSearchItem searchResult;
	private String requestUrl;
	/**
	 * Null until a 200 reply with a non-null item arrives; after that it keeps the last value.
	 */
	private Boolean isMember;

	public MemberSearchApi(Context context, String userId) {
		this.context = context;
		apiHelper = new UserPreferences( context );
		try {
			// URLEncoder turns "a b" into "a+b", and that encoded form is also what the body
			// sends.
			encodedId = URLEncoder.encode( userId, "UTF-8" );
		} catch (UnsupportedEncodingException e) {
			encodedId = userId;
		}
		requestUrl = IchannelUtil.partnerApiV1BaseUrl() + String.format( "smartretail/welmelio?id=%s", encodedId );
	}

	@Override
	public int fetch() throws Exception {
		if( searchMember() )
		{
			return 0;
		}
		throw new Exception();
	}

	@Override
	public Boolean getResult2() {
		return isMember;
	}

	public String buildRequestBody() {
		JSONObject requestBody = new JSONObject();
		try {
			requestBody.put("id", encodedId);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return requestBody.toString();
	}

	public boolean searchMember() throws IOException {
		ApiResult<MemberSearchItem> response = null;
		Type type = new TypeToken<MemberSearchItem>() {
		}.getType();
		boolean bRet = false;
		try {
			response = checkStatus( context, post( requestUrl, authHeaders( UserPreferences.getSession(), UserPreferences.getNewSession()), buildRequestBody(), null, type ) );
			statusCode = 0;
		} catch (UnknownHostException e) {
			e.printStackTrace();
			statusCode = 1;
		} finally {
			// Other IOExceptions still leave the method after this block runs, leaving isMember
			// unchanged.
			if (response != null && response.getStatusCode() == 200) {
				searchResult = response.getResult();
				if( searchResult != null )
				{
					// Only an item status code of 1 means membership: 1 gives true, and 0 or any
					// other value gives false.
					isMember = searchResult.getStatusCode() == 1;
				}
				// A 200 reply whose item is null still returns true, yet isMember keeps its
				// previous value, which may be null.
				bRet = response.getStatusCode() == 200;
			} else {
				bRet = false;
			}
		}
		return bRet;
	}
}
