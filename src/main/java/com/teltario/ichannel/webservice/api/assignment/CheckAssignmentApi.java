/*
 * Asks the shop attendance API for the day's assignments and turns each one into a Shop with
 * company id, name, address and coordinates. fetch calls checkAssignment and throws a plain
 * Exception when it returns false. getResult2 then hands back the current shops list.
 */
package com.teltario.ichannel.webservice.api.assignment;

import android.app.Activity;

import app.prefs.UserPreferences;
import com.teltario.ichannel.ErrorStateCodeException;
import com.teltario.ichannel.calendar.Shop;
import com.teltario.ichannel.swagger.codegen.ApiException;
import com.teltario.ichannel.swagger.codegen.api.ShopAttendanceApi;
import com.teltario.ichannel.swagger.codegen.item.Assignment;
import com.teltario.ichannel.swagger.codegen.item.AssignmentList;
import com.teltario.ichannel.util.IchannelUtil;
import com.teltario.ichannel.webservice.api.ApiClient;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

public class CheckAssignmentApi extends ApiClient {
	private Activity activity;
	private UserPreferences apiHelper;
	private static final String CHECK_URL = IchannelUtil.CrmApiUrl.crmApiUrl + "iAs/json/checkAssignment";

	private String userId;
	private String date;
	private List<Shop> shops;

	public CheckAssignmentApi(Activity activity, String userId, String date) {
		this.activity = activity;
		this.userId = userId;
		this.date = date;
		apiHelper = new UserPreferences( activity );
		shops = new ArrayList<Shop>();
	}

	/**
	 * Builds one Shop per Assignment in the same order, so an empty response gives an empty list.
	 */
	private List<Shop> toShops(List<Assignment> response) {
		List<Shop> responseList = new ArrayList<Shop>();
		for (Assignment res : response) {
			responseList.add( new Shop( res.getCompanyId(), res.getCompanyName(), res.getCompanyAddress(), res.getLat(), res.getLng() ) );
		}
		return responseList;
	}

	@Override
	public Object getResult2() {
		return shops;
	}

	@Override
	public int fetch() throws Exception {
		if( checkAssignment() )
		{
			return 0;
		}
		throw new Exception();
	}

	/**
	 * Fetches the assignments for date. Returns true exactly when a list came back, and shops is
	 * replaced only then. A 401 is rethrown as an ErrorStateCodeException.
	 */
	public boolean checkAssignment() throws ErrorStateCodeException {
		ShopAttendanceApi apiInstance = new ShopAttendanceApi();

		AssignmentList result = null;
		try {
			result = apiInstance.getShopAssignment2( date );

			// The response is logged before the null check, so a null result is logged too.
			IchannelUtil.logPair( "DailyAssignment", new Gson().toJson( result ) );
			if ( result != null )
			{
				// Clearing empties the old list object before the field is replaced, so a caller
				// still holding the earlier getResult2 value sees it become empty.
				shops.clear();
				shops = toShops( result );
			}
		} catch (ApiException e) {
			// Any other ApiException is swallowed and leaves result null, which makes the method
			// return false.
			IchannelUtil.throwIfUnauthorized( e );
		}
		// any other API failure gives false; success means a list was received
		if ( result != null )
			return true;
		return false;
	}
}
