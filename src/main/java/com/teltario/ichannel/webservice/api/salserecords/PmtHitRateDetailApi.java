/*
 * Loads point-exchange records through the generated ProgramApi client, converts each one into a
 * Product row and caches the list as JSON in the offline database under the key
 * iSi/json/pmtHitRateDetail. When the client throws ApiException, the newest cached copy is read
 * instead and statusCode becomes 1 rather than 0. Whichever list is obtained is written back to
 * the cache and exposed through getResult2, and fetch throws a plain Exception whenever
 * requestProducts returns false.
 */
package com.teltario.ichannel.webservice.api.salserecords;

import android.content.Context;
import android.database.Cursor;

import app.prefs.UserPreferences;
import com.teltario.ichannel.ErrorStateCodeException;
import com.teltario.ichannel.salesrecord.Product;
import com.teltario.ichannel.swagger.codegen.ApiException;
import com.teltario.ichannel.swagger.codegen.api.ProgramApi;
import com.teltario.ichannel.swagger.codegen.item.PointExchange;
import com.teltario.ichannel.util.IchannelUtil;
import com.teltario.ichannel.webservice.api.ApiClient;
import com.teltario.ichannel.webservice.database.OfflineDbHelper;
import com.teltario.ichannel.ww.R;
import com.google.common.base.Strings;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class PmtHitRateDetailApi extends ApiClient {

	private static final String hitRateDetailUrl = IchannelUtil.CrmApiUrl.crmApiUrl + "iSi/json/pmtHitRateDetail";

	private Context context;
	private UserPreferences apiHelper;
	private OfflineDbHelper dbHelper;

	private List<Product> products;

	public PmtHitRateDetailApi(Context context) {
		this.context = context;
		this.apiHelper = new UserPreferences(context);
		this.products = new ArrayList<Product>();
		this.dbHelper = OfflineDbHelper.getDb(this.context);
	}

	/**
	 * Reads the rows for the cache key ordered by _id DESC, so the first row is the one with the
	 * highest id, and parses its content column. It returns null when no row exists or when
	 * anything throws, since the catch swallows every exception.
	 */
	private List<Product> loadCachedProducts() {
		List<Product> cachedProducts = null;
		try {
			Cursor data = dbHelper.getData("iSi/json/pmtHitRateDetail", "_id DESC");
			if (data.getCount() > 0) {
				data.moveToFirst();
				Type type = new TypeToken<List<Product>>() {
				}.getType();
				String content = data.getString(data.getColumnIndexOrThrow("content"));
				cachedProducts = new Gson().fromJson(content,
						type);
			}
			data.close();
		} catch (Exception e) {
		}
		return cachedProducts;
	}

    private List<Product> convertToProducts(List<PointExchange> body) {
        List<Product> prizes = new ArrayList<Product>();
        // Each PointExchange becomes one Product. String fields pass through Strings.nullToEmpty,
        // so a null becomes an empty string.
        for (PointExchange p : body) {
			Product product = new Product(Strings.nullToEmpty(p.getImei()),
					p.getCheckNo(),
					p.getRegisterDate(), 
					p.getRegisterDate(), 
					p.getNote(),
					p.getStatusCode().toString(), 
					p.getTxId());
        	product.setProduct(p.getProductId());
            product.setPoint(String.valueOf(p.getSellPoint()));//Point
            product.setImeiNumber(Strings.nullToEmpty(p.getImei()));
            product.setSn(Strings.nullToEmpty(p.getSn()));
            product.setCn(Strings.nullToEmpty(p.getCheckNo()));
            product.setActivateDate(Strings.nullToEmpty(p.getActivationDate()));
            product.setActivationYn(Strings.nullToEmpty(p.getActivationYn()));
            product.setDate(Strings.nullToEmpty(p.getRegisterDate()));
            product.setmTwDate(Strings.nullToEmpty(p.getRegisterDate()));
            product.setNote(Strings.nullToEmpty(p.getNote()));
            // String.valueOf turns a null code into the text "null" rather than an empty string,
            // and the same holds for the sell point and buffer days.
            product.setSnStatusCode(String.valueOf(p.getStatusCode()));
            product.setBufferyDays(String.valueOf(p.getBufferDaysFrom()));
            product.setStatus(Strings.nullToEmpty(p.getStatus()));
            product.setTxId(Strings.nullToEmpty(p.getTxId()));
            product.setExpand(false);
            
            product.setName(Strings.nullToEmpty(p.getSeriesName()));
            // Codes are compared as text, so a numeric code 20 becomes "20" and matches. For codes
            // 20 and 21, the series name is replaced by the data_incorrect string resource.
            if (String.valueOf(p.getStatusCode()).equals("20") || String.valueOf(p.getStatusCode()).equals("21")){
            	product.setName(context.getString(R.string.data_incorrect));
            }

			prizes.add(product);
        }
        return prizes;
    }

	@Override
	public Object getResult2() {
		return products;
	}

	@Override
	public int fetch() throws Exception {
		if (!requestProducts()) {
			throw new Exception();
		}

		return 0;
	}

	public boolean requestProducts() throws ErrorStateCodeException {
		IchannelUtil.logPair("SalesRecordApi", "trying to fetch data from server");
		boolean success = false;
		List<Product> fetchedProductList = null;
		ProgramApi programApi = new ProgramApi();
        Long pmtHitRateId = -1L;
		try {
			fetchedProductList = convertToProducts(programApi.getPointExchange(pmtHitRateId).getList());

            statusCode = 0;
		} catch (ApiException e) {
			e.printStackTrace();
			// This runs before the cache fallback, so if it throws ErrorStateCodeException the
			// cache is never read and the finally block finds a null list.
			IchannelUtil.throwIfUnauthorized(e);
			fetchedProductList = loadCachedProducts();

            // cache result is returned
            statusCode = 1;
            // falling back to the cache counts as success even when nothing is cached
            success = true;
		} finally {
			// A cached list is written back under the same key as a fresh one, and products is
			// replaced only when some list was obtained.
			if (fetchedProductList != null) {
				String json = new Gson().toJson(fetchedProductList);
				dbHelper.update("iSi/json/pmtHitRateDetail", json, "iSi/json/pmtHitRateDetail");
				products = fetchedProductList;
				success = true;
			}
		}
		return success;
	}
}
