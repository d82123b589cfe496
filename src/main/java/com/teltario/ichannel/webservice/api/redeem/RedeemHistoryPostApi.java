/*
 * Submits a RedeemHistoryList as a JSON body to program/redeem with session auth headers, and
 * reports through getResult2 whether a submission succeeded.
 */
package com.teltario.ichannel.webservice.api.redeem;

import android.content.Context;

import app.prefs.UserPreferences;
import com.teltario.ichannel.swagger.codegen.item.RedeemHistoryList;
import com.teltario.ichannel.util.IchannelUtil;
import com.teltario.ichannel.webservice.api.ApiClient;
import com.teltario.ichannel.webservice.item.ApiResult;
import com.google.gson.Gson;

import java.io.IOException;

public class RedeemHistoryPostApi extends ApiClient {
	
	private Context context;
	private UserPreferences apiHelper;
	private RedeemHistoryList historyList = new RedeemHistoryList();
	private String historyUrl;
	private boolean submitted = false;
	
	public RedeemHistoryPostApi(Context context, RedeemHistoryList list) {
		// The isEcash=false flag is part of the URL itself here, since the POST body carries the
		// serialized list.
		historyUrl = IchannelUtil.PartnerUrls.partnerApiV1Url + "program/redeem?isEcash=false";
		historyList = list;
		this.context = context;
		apiHelper = new UserPreferences(context);
	}
	
	private String serializeHistory() {
		Gson gson = new Gson();
		// The list is serialized when submitHistory runs, so any changes made to the passed list
		// before then are what gets sent.
		return gson.toJson(historyList);
	}

	@Override
	public Object getResult2() {
		return submitted;
	}
	
	@Override
	public int fetch() throws Exception{
		if (!submitHistory()) {
			throw new Exception();
		}
		
		return 0;
	}
	
	/**
	 * Unlike the GET calls in this package, this method does not catch IOException, so it reaches
	 * the caller, and it does not touch statusCode.
	 */
	public boolean submitHistory() throws IOException {
		ApiResult result = null;

		result = checkStatus(context, post(historyUrl, authHeaders(UserPreferences.getSession(), UserPreferences.getNewSession()), serializeHistory(), null, Object.class));

		// submitted only ever moves to true, so a later failed call leaves it true.
		if (result != null && result.getStatusCode() == 200) {
			submitted = true;
			return true;
		} else {
			return false;
		}
	}
}
