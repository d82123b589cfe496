/*
 * Loads monthly achievement figures per product (target, registered and activated quantities and
 * points) through ProgramApi, and falls back to the newest cached JSON in the offline database
 * when the call throws ApiException. Any list obtained either way is written back to the cache and
 * kept in hitRateItems for getResult2. statusCode is 0 for online data and 1 for cached data.
 * fetch throws when neither source gives a list.
 */
package com.teltario.ichannel.webservice.api.salserecords;

import android.app.Activity;
import android.database.Cursor;

import app.prefs.UserPreferences;

import com.teltario.ichannel.ErrorStateCodeException;
import com.teltario.ichannel.swagger.codegen.ApiException;
import com.teltario.ichannel.swagger.codegen.api.ProgramApi;
import com.teltario.ichannel.swagger.codegen.item.Achievement;
import com.teltario.ichannel.swagger.codegen.item.AchievementList;
import com.teltario.ichannel.util.IchannelUtil;
import com.teltario.ichannel.webservice.api.ApiClient;
import com.teltario.ichannel.webservice.database.OfflineDbHelper;
import com.teltario.ichannel.webservice.item.salserecords.TargetHitRateItem;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class TargetHitRateApi extends ApiClient {
	private Activity activity;
	private UserPreferences settings;
	private String userId;

	private OfflineDbHelper dbHelper;

	private static final String url = IchannelUtil.CrmApiUrl.crmApiUrl + "iSi/json/pmtHitRate";
	/**
	 * Starts empty, so getResult2 returns an empty list until a load succeeds.
	 */
	private ArrayList<TargetHitRateItem> hitRateItems;
	
	/**
	 * 
	 * @param userId
	 *            user id
	 */
	public TargetHitRateApi(Activity activity, String userId) {
		this.activity = activity;
		this.userId = userId;
		settings = new UserPreferences(this.activity);
		hitRateItems = new ArrayList<TargetHitRateItem>();
		
		dbHelper = OfflineDbHelper.getDb(this.activity);
	}
	
	/**
	 * Copies each achievement field for field; the activated quantity comes from getActivitedQty.
	 */
	private List<TargetHitRateItem> toHitRateItems(
			AchievementList achievements) {
		List<TargetHitRateItem> targetHitRateItems 
			= new ArrayList<TargetHitRateItem>();

		for (Achievement achievement : achievements) {
			TargetHitRateItem item = new TargetHitRateItem();
			item.setMonth(achievement.getMonth());
			item.setProduct(achievement.getProduct());
			item.setTargetQty(achievement.getTargetQty());
			item.setTargetPoint(achievement.getTargetPoint());
			item.setRegisteredQty(achievement.getRegisteredQty());
			item.setRegisteredPoint(achievement.getRegisteredPoint());
			item.setActivatedQty(achievement.getActivitedQty());
			item.setActivatedPoint(achievement.getActivatedPoint());

			targetHitRateItems.add(item);
		}
		return targetHitRateItems;
	}

	@Override
	public Object getResult2() {
		return hitRateItems;
	}

	@Override
	public int fetch() throws Exception {
		if (!load())
			throw new Exception();

		return 0;
	}

	/**
	 * Loads the hit rates online, falling back to the cached copy.
	 * 
	 * @throws ErrorStateCodeException
	 */
	public boolean load() throws ErrorStateCodeException {
		boolean isSuccess = false;
		ProgramApi programApi = new ProgramApi();

		Long associationID = -1L;

		List<TargetHitRateItem> targetHitRateItems = null;
		try {
			targetHitRateItems = toHitRateItems(programApi.getAchievement(associationID));
			statusCode = 0;
		} catch(ApiException e){
			// Every ApiException goes through throwIfUnauthorized before the cache is read.
			IchannelUtil.throwIfUnauthorized(e);
			// Sorting by _id DESC puts the newest cached row first, and only that row is read.
			Cursor cursor = dbHelper.getData("iSi/json/pmtHitRate", "_id DESC");
			// With an empty cache the list stays null, statusCode is not changed and load returns
			// false.
			if (cursor.getCount() > 0) {
				cursor.moveToFirst();
				Type type = new TypeToken<List<TargetHitRateItem>>(){}.getType();
				targetHitRateItems = new Gson().fromJson(cursor.getString(cursor.getColumnIndexOrThrow("content")), type);
				// offline: served from the local cache
				statusCode = 1;
			}
			cursor.close();
		} finally {
			// Runs on both paths, so a list read from the cache is saved back under the same key.
			// The cast holds because toHitRateItems builds an ArrayList and Gson gives an
			// ArrayList for a List type.
			if (targetHitRateItems != null){
				String json = new Gson().toJson(targetHitRateItems);
				dbHelper.update("iSi/json/pmtHitRate", json, "iSi/json/pmtHitRate");
				IchannelUtil.logPair("TargetHitRate", targetHitRateItems.toString());
				hitRateItems = (ArrayList<TargetHitRateItem>) targetHitRateItems;
			}
		}
		// An empty list from the server still counts as success; only null fails.
		isSuccess = (targetHitRateItems != null);
		return isSuccess;
	}

}
