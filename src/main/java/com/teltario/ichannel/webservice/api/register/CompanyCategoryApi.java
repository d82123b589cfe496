/*
 * Fetches company categories for an account type and app name from company/category with default
 * headers and no session values, and keeps them for getResult2. fetch throws a plain Exception
 * whenever requestCategories returns false.
 */
package com.teltario.ichannel.webservice.api.register;

import android.content.Context;

import com.teltario.ichannel.util.IchannelUtil;
import com.teltario.ichannel.webservice.api.ApiClient;
import com.teltario.ichannel.webservice.item.ApiResult;
import com.teltario.ichannel.webservice.item.register.CompanyCategory;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class CompanyCategoryApi extends ApiClient {
	
	private Context context;
	private String categoryUrl;
	/**
	 * Starts empty, so getResult2 returns an empty list before the first successful request.
	 */
	private List<CompanyCategory> categories = new ArrayList<CompanyCategory>();
	private String accountType;
	private String appName;
	
	public CompanyCategoryApi(Context applicationContext, String account, String app) {
		context = applicationContext;
		accountType = account;
		appName = app;
		categoryUrl = IchannelUtil.PartnerUrls.partnerApiV1Url + "company/category";
	}

	private HashMap<String, String> buildParams() {
		HashMap<String, String> params = new HashMap<String, String>();
		// Both values go in exactly as passed to the constructor, and nothing here checks them.
		params.put("accountType", accountType);
		params.put("appName", appName);
		return params;
	}

	@Override
	public Object getResult2() {
		return categories;
	}

	@Override
	public int fetch() throws Exception{
		if (!requestCategories()) {
			throw new Exception();
		}
		
		return 0;
	}

	public boolean requestCategories() {
		boolean success = false;
		ApiResult result = null;
		
		try {
			Type type = new TypeToken<List<CompanyCategory>>(){}.getType();
			result = checkStatus(context, get(this.categoryUrl, defaultHeaders(), buildParams(), type));

            statusCode = 0;
			
		} catch (UnknownHostException e) {
			e.printStackTrace();

            statusCode = 1;
		} finally {
			if (result != null && result.getStatusCode() == 200) {
				// On a 200, the result object is turned into text by string concatenation and
				// parsed again with Gson into a List<CompanyCategory>. A null result becomes the
				// text "null", which Gson parses to null, so categories can become null.
				Type type = new TypeToken<List<CompanyCategory>>(){}.getType();
				String json = ""+result.getResult();
				this.categories = new Gson().fromJson(json,type);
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
