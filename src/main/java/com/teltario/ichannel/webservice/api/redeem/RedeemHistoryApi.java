/*
 * Fetches redemption history between two caller-supplied dates from program/redeem with session
 * auth headers. It unwraps the list from its ResponseBody envelope and exposes it through
 * getResult2. The dates are fixed at construction, so a new range needs a new instance; fetch
 * throws a plain Exception whenever requestHistory returns false.
 */
package com.teltario.ichannel.webservice.api.redeem;

import android.content.Context;

import app.prefs.UserPreferences;
import com.teltario.ichannel.swagger.codegen.item.RedeemHistory;
import com.teltario.ichannel.util.IchannelUtil;
import com.teltario.ichannel.webservice.api.ApiClient;
import com.teltario.ichannel.webservice.item.ApiResult;
import com.teltario.ichannel.webservice.item.ResponseBody;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class RedeemHistoryApi extends ApiClient {

	private Context context;
	private UserPreferences apiHelper;
	private String historyUrl;
	/**
	 * Starts as an empty list, so getResult2 returns an empty list rather than null before any
	 * successful request.
	 */
	private List<RedeemHistory> histories = new ArrayList<RedeemHistory>();
	private String startDate, endDate;
	private ResponseBody<List<RedeemHistory>> responseBody;

	public RedeemHistoryApi(Context applicationContext, String startDate, String endDate) {
		historyUrl = IchannelUtil.PartnerUrls.partnerApiV1Url + "program/redeem";
		context = applicationContext;
		apiHelper = new UserPreferences(context);
		this.startDate = startDate;
		this.endDate = endDate;
	}
	
	private HashMap<String, String> buildParams() {
		HashMap<String, String> params = new HashMap<String, String>();
		// The dates are sent exactly as passed in. Nothing here checks their format, and a null
		// date still goes into the map as a null value.
		params.put("startDate", startDate);
		params.put("endDate", endDate);
		params.put("isEcash", "false");
		return params;
	}

	@Override
	public Object getResult2() {
		return histories;
	}

	@Override
	public int fetch() throws Exception{
		if (!requestHistory()) {
			throw new Exception();
		}
		
		return 0;
	}

	public boolean requestHistory() {
		boolean success = false;
		ApiResult result = null;
		try {
			Type type = new TypeToken<ResponseBody<List<RedeemHistory>>>(){}.getType();
			result = checkStatus(context, get(historyUrl, authHeaders(UserPreferences.getSession(), UserPreferences.getNewSession()), buildParams(), type));

            statusCode = 0;
		} catch (UnknownHostException e) {
			e.printStackTrace();

            statusCode = 1;
		} finally {
			if (result != null && result.getStatusCode() == 200) {
				// Only a 200 with a non-null envelope replaces histories. A null getDataSets
				// result would replace the empty list with null.
				responseBody = (ResponseBody<List<RedeemHistory>>) result.getResult();
				if (responseBody != null) {
					histories = responseBody.getDataSets();
				}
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
