/*
 * Turns a company address into a LatitudeAndLongitude with a GET to company/addressparse and keeps
 * the coordinates for getResult2. fetch throws a plain Exception whenever requestLocation returns
 * false.
 */
package com.teltario.ichannel.webservice.api.register;

import android.content.Context;

import com.teltario.ichannel.util.IchannelUtil;
import com.teltario.ichannel.webservice.api.ApiClient;
import com.teltario.ichannel.webservice.item.ApiResult;
import com.teltario.ichannel.webservice.item.register.LatitudeAndLongitude;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.net.UnknownHostException;
import java.util.HashMap;

public class CompanyAddressParseApi extends ApiClient {
	
	private Context context;
	private String addressParseUrl;
	private String companyAddress;
	private LatitudeAndLongitude coordinates;
	
	public CompanyAddressParseApi(Context applicationContext, String address) {
		context = applicationContext;
		companyAddress = address;
		addressParseUrl = IchannelUtil.PartnerUrls.partnerApiV1Url + "company/addressparse";
	}

	private HashMap<String, String> buildParams() {
		HashMap<String, String> params = new HashMap<String, String>();
		// The address is percent-encoded with Uri.encode before it goes into the map, so, for
		// example, a space becomes %20.
		params.put("companyAddress", android.net.Uri.encode(companyAddress));
		return params;
	}
	
	@Override
	public Object getResult2() {
		return coordinates;
	}

	@Override
	public int fetch() throws Exception{
		if (!requestLocation()) {
			throw new Exception();
		}
		
		return 0;

	}
	
	public boolean requestLocation() {
		ApiResult result = null;
		try {
			Type type = TypeToken.get(LatitudeAndLongitude.class).getType();
			// Uses defaultHeaders instead of authHeaders, so no session values are sent with this
			// request.
			result = checkStatus(context, get(this.addressParseUrl, defaultHeaders(), buildParams(), type));

            statusCode = 0;
			
		} catch (UnknownHostException e) {
			e.printStackTrace();

            statusCode = 1;
		} finally {
			// coordinates changes only on HTTP 200. Otherwise getResult2 returns the previous
			// value, which is null before any success.
			if (result != null && result.getStatusCode() == 200) {
				coordinates = (LatitudeAndLongitude) result.getResult();
			}
		}
		
		if (result == null || result.getStatusCode() != 200) {
			return false;
		} else {
			return true;
		}
	}
}
