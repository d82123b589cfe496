/*
 * Fetches the redeemable prize list from program/redeem/prize with session auth headers and the
 * isEcash=false parameter. It unwraps the list from its ResponseBody envelope and keeps it for
 * getResult2. fetch throws a plain Exception whenever requestPrizes returns false.
 */
package com.teltario.ichannel.webservice.api.redeem;

import android.content.Context;

import app.prefs.UserPreferences;
import com.teltario.ichannel.swagger.codegen.item.PrizeInfo;
import com.teltario.ichannel.util.IchannelUtil;
import com.teltario.ichannel.webservice.api.ApiClient;
import com.teltario.ichannel.webservice.item.ApiResult;
import com.teltario.ichannel.webservice.item.ResponseBody;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.net.UnknownHostException;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

public class PrizeListApi extends ApiClient {
	
	private Context context;
	private UserPreferences apiHelper;
	private String prizeUrl;
	private List<PrizeInfo> prizes;
	private ResponseBody<List<PrizeInfo>> prizeResponse;
	
	public PrizeListApi(Context applicationContext) {
		prizeUrl = IchannelUtil.PartnerUrls.partnerApiV1Url + "program/redeem/prize";
		context = applicationContext;
		apiHelper = new UserPreferences(context);
	}
	
	private HashMap<String, String> buildParams() {
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("isEcash", "false");
		return params;
	}

	@Override
	public Object getResult2() {
		return prizes;
	}

	@Override
	public int fetch() throws Exception{
		if (!requestPrizes()) {
			throw new Exception();
		}
		
		return 0;
	}

	public boolean requestPrizes() {
		boolean success = false;
		ApiResult result = null;
		try {
			// The anonymous TypeToken subclass keeps the generic arguments at runtime, so Gson can
			// build ResponseBody<List<PrizeInfo>> instead of an untyped map.
			Type type = new TypeToken<ResponseBody<List<PrizeInfo>>>(){}.getType();
			result = checkStatus(context, get(prizeUrl, authHeaders(UserPreferences.getSession(), UserPreferences.getNewSession()), buildParams(), type));

            statusCode = 0;
		} catch (UnknownHostException e) {
			e.printStackTrace();

            statusCode = 1;
		} finally {
			if (result != null && result.getStatusCode() == 200) {
				// The cast matches the Type passed to the GET call above.
				prizeResponse = (ResponseBody<List<PrizeInfo>>) result.getResult();
				Objects.toString(result.getResult());
				// prizes is only replaced on a 200 with a non-null envelope. If getDataSets
				// returns null, prizes becomes null and getResult2 hands that null out.
				if (prizeResponse != null) {
					prizes = prizeResponse.getDataSets();
				}
				
				if (prizes != null) {
					prizes.size();
				}
			}
		}
		
		// Success depends only on the HTTP status, so a null result, as after a failed host
		// lookup, reports false.
		if (result == null || result.getStatusCode() != 200) {
			success = false;
		} else {
			success = true;
		}
		return success;
	}
}
