/*
 * Syncs sales-incentive model points by listing point sources for the SALES_INCENTIVE program
 * through the generated ProgramApi client. It converts them to PointListItem rows and caches them
 * as JSON in the offline database under iSi/json/modelPoint. On ApiException the newest cached
 * copy is used instead, with statusCode set to 1. The obtained list is written back to the cache
 * and exposed through getResult2, and fetch throws a plain Exception whenever
 * syncSalesIncentivePoints returns false.
 */
package com.teltario.ichannel.webservice.api.salserecords;

import android.app.Activity;
import android.database.Cursor;

import app.prefs.UserPreferences;
import com.teltario.ichannel.ErrorStateCodeException;
import com.teltario.ichannel.swagger.codegen.ApiException;
import com.teltario.ichannel.swagger.codegen.api.ProgramApi;
import com.teltario.ichannel.swagger.codegen.item.FunctionEnum;
import com.teltario.ichannel.swagger.codegen.item.PointSource;
import com.teltario.ichannel.util.IchannelUtil;
import com.teltario.ichannel.webservice.api.ApiClient;
import com.teltario.ichannel.webservice.database.OfflineDbHelper;
import com.teltario.ichannel.webservice.item.salserecords.PointListItem;
import com.google.common.base.Strings;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class SalesIncentivePointApi extends ApiClient {

	private Activity activity;
	private UserPreferences apiHelper;
	private static final String modelPointUrl = IchannelUtil.CrmApiUrl.crmApiUrl + "iSi/json/modelPoint";
	private OfflineDbHelper dbHelper;

	/**
	 * Starts empty and is replaced only inside the finally block of syncSalesIncentivePoints, so
	 * getResult2 returns an empty list before any success.
	 */
	private ArrayList<PointListItem> points;

	private String accountKey;
	private String region;

	public SalesIncentivePointApi(Activity activity, String accountKey, String region) {
		this.activity = activity;
		this.accountKey = accountKey;
		this.region = region;
		this.apiHelper = new UserPreferences(activity);
		this.points = new ArrayList<PointListItem>();
		this.dbHelper = OfflineDbHelper.getDb(this.activity);
	}

    /**
     * Builds one PointListItem per PointSource, in source order, with string fields passed through
     * Strings.nullToEmpty.
     */
    private List<PointListItem> convertToListItems(List<PointSource> body) {
        List<PointListItem> prizes = new ArrayList<PointListItem>();
        for (PointSource p : body) {
            PointListItem item = new PointListItem();
            item.setSPEC(Strings.nullToEmpty(p.getSpec()));
            item.setStartDate(Strings.nullToEmpty(p.getStartDate()));
            item.setEndDate(Strings.nullToEmpty(p.getEndDate()));
            item.setHotProduct(Strings.nullToEmpty(p.getHotProduct()));
            item.setActive(Strings.nullToEmpty(p.getEnable()));
            item.setModelName(Strings.nullToEmpty(p.getModelName()));
            item.setPartNo(Strings.nullToEmpty(p.getPartNo()));
            item.setGroupNo(p.getGroupNo());
            item.setNotice(Strings.nullToEmpty(p.getNotice()));
            item.setModel(Strings.nullToEmpty(p.getSeriesName()));
            
            // Modify Product Name to PC Point
            if("desktop".equalsIgnoreCase(p.getProductName())){
            	item.setProduct("PC");
            }else if("notebook".equalsIgnoreCase(p.getProductName())){
            	item.setProduct("PC");
            }else{
            	item.setProduct(Strings.nullToEmpty(p.getProductName()));
            }
            
            item.setPoint(String.valueOf(p.getSellPoint()));
            item.setCPU(Strings.nullToEmpty(p.getCpu()));
            item.setRAM(Strings.nullToEmpty(p.getRam()));
            item.setStorage(Strings.nullToEmpty(p.getStorage()));
            prizes.add(item);
        }
        return prizes;
    }

	@Override
	public Object getResult2() {
		return points;
	}

	@Override
	public int fetch() throws Exception {
		if (!syncSalesIncentivePoints()) {
			throw new Exception();
		}
		
		return 0;
		
	}

	public boolean syncSalesIncentivePoints() throws ErrorStateCodeException {
		boolean success = false;

		ProgramApi programApi = new ProgramApi();
        List<PointListItem> fetchedPointList = null;
		try {
            // The program id comes from FunctionEnum.SALES_INCENTIVE. The page limit of -1, the
            // null third argument and the filter flag true are passed to listPointSource2 as they
            // stand.
            String programId = FunctionEnum.SALES_INCENTIVE.getValue();
            Integer pageLimit = -1;
            Boolean isFilter = true;
			fetchedPointList = convertToListItems(programApi
                    .listPointSource2(programId, pageLimit, null, isFilter).getList());

            statusCode = 0;
			IchannelUtil.logPair("PointList from API", new Gson().toJson(fetchedPointList));
		} catch (ApiException e) {
			e.printStackTrace();
			// throwIfUnauthorized runs before the cache read, so an ErrorStateCodeException from
			// it skips the fallback and leaves the list null.
			IchannelUtil.throwIfUnauthorized(e);
			// The cache read is inline. With no cached row, the list stays null, statusCode keeps
			// its previous value and the method returns false.
			Cursor data = dbHelper.getData("iSi/json/modelPoint", "_id DESC");
			if (data.getCount() > 0) {
				data.moveToFirst();
				Type type = new TypeToken<List<PointListItem>>() {
				}.getType();
				String content = data.getString(data.getColumnIndexOrThrow("content"));
				fetchedPointList = new Gson().fromJson(content, type);

                // cache result is returned
                statusCode = 1;
				
				IchannelUtil.logPair("PointList from DB", new Gson().toJson(fetchedPointList));
			}
			data.close();
		} finally {
			if (fetchedPointList != null) {
				String json = new Gson().toJson(fetchedPointList);
				dbHelper.update("iSi/json/modelPoint", json, "iSi/json/modelPoint");
				// The cast holds on both paths, because convertToListItems builds an ArrayList and
				// Gson builds an ArrayList for a List target type by default.
				points =  (ArrayList<PointListItem>) fetchedPointList;
				success = true;
			}
		}
		return success;
	}
}
