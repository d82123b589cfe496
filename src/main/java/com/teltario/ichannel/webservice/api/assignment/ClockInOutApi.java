/*
 * Sends one clock in/out punch built from the constructor values. The punch is wrapped in a
 * PunchList and posted through ShopAttendanceApi. From the reply, only the first message is read:
 * it is turned into a JSONObject, and its "code" is mapped to punchResult, which getResult2
 * returns. clockInOut returns true whenever any reply list arrives, whatever the code, so callers
 * must read getResult2 to learn the outcome. fetch turns a false result into a plain Exception.
 */
package com.teltario.ichannel.webservice.api.assignment;

import android.content.Context;

import com.teltario.ichannel.ErrorStateCodeException;
import app.prefs.UserPreferences;
import com.teltario.ichannel.swagger.codegen.ApiException;
import com.teltario.ichannel.swagger.codegen.api.ShopAttendanceApi;
import com.teltario.ichannel.swagger.codegen.item.DefaultRspMsg;
import com.teltario.ichannel.swagger.codegen.item.Punch;
import com.teltario.ichannel.swagger.codegen.item.PunchList;
import com.teltario.ichannel.util.IchannelUtil;
import com.teltario.ichannel.webservice.api.ApiClient;
import com.google.gson.Gson;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Sends clock in/out punch data to the server.
 */
public class ClockInOutApi extends ApiClient {
	private Context context;
	private UserPreferences apiHelper;
	private static final String CLOCK_IN_URL = IchannelUtil.CrmApiUrl.crmApiUrl + "iAa/json/clockIn";
	private String punchType;
	private String dealerShopId;  // this is the shop id
	private String punchTime;     // clock in/out time
	private String distance;
	private String latitude;
	private String longitude;
	private String txId;
	private String status;
	private String memo;
	private String txIdSource;
	/**
	 * 0 means accepted or ignored, 1 means the server returned "1", and 2 means any other code. It
	 * starts at the int default of 0.
	 */
	int punchResult;              // result code of the punch

    public ClockInOutApi(
		    Context context,
		    String txIdSource,
		    String dealerShopId,
		    String punchType,
		    String punchTime,
		    String distance,
		    String latitude,
		    String longitude,
		    String txId,
		    String status,
		    String memo) {
	    this.context = context;
	    this.txIdSource = txIdSource;
        apiHelper = new UserPreferences(context);
	    this.dealerShopId = dealerShopId;
	    this.punchType = punchType;
	    this.punchTime = punchTime;
	    this.distance = distance;
	    this.latitude = latitude;
	    this.longitude = longitude;
	    this.txId = txId;
	    this.status = status;
	    this.memo = memo;
    }

	/**
	 * Codes are compared as strings, so {"code":"-1"} gives 0 and {"code":"7"} gives 2. A missing
	 * "code" key throws JSONException, which leaves clockInOut.
	 */
	private int handleResponse(JSONObject response) throws JSONException {
		// we handle response code here
		IchannelUtil.logDebug(response.toString());
		String resultCode = response.getString("code");
		if (resultCode.equals("0") )
		{	// success
            punchResult = 0;
            return punchResult;
		}
		else if (resultCode.equals("-1"))
		{	// punch transaction already exists
            punchResult = 0;
            IchannelUtil.logDebug("result code = " + resultCode + ", TXID(" + txId + ") EXIST");
            return punchResult;
		}
		else if (resultCode.equals("-2"))
		{	// memo length > 250 bytes
            punchResult = 0;
            IchannelUtil.logDebug("result code = " + resultCode + ", Memo length > 250 bytes");
            return punchResult;
		}
		else if (resultCode.equals("1") )
		{
            punchResult = 1;
            return punchResult;
		}
		else
		{	// any other code
            punchResult = 2;
            return punchResult;
		}
	}

	@Override
	public Object getResult2() {
		return punchResult;
	}

	@Override
	public int fetch() throws Exception {
		if( clockInOut() )
		{
			return 0;
		}
		throw new Exception();
	}

    public boolean clockInOut() throws ErrorStateCodeException, JSONException {
	    ShopAttendanceApi apiInstance = new ShopAttendanceApi();
	    PunchList punchList = new PunchList();

	    Punch punch = new Punch();
	    punch.setDealerShopID( dealerShopId );
	    punch.setType( punchType );
	    punch.setPunchTime( punchTime );
	    punch.setDistance(distance);
	    punch.setLatitude(latitude);
	    punch.setLongitude(longitude);
	    punch.setTxId( txId );
	    punch.setStatus( status );
	    punch.setMemo( memo );

	    punchList.addListItem(punch);

	    List<DefaultRspMsg> result = null;
	    try {
		    result = apiInstance.addPunchData2( punchList );

		    IchannelUtil.logPair( "ClockInOut", new Gson().toJson( result ) );
	    } catch (ApiException e) {
		    e.printStackTrace();
		    // Any other ApiException leaves result null, so the method returns false and fetch
		    // throws.
		    IchannelUtil.throwIfUnauthorized( e );
	    } finally {
		    // The finally block also runs after an exception, when result is null. For an empty
		    // list, handleResponse is skipped and punchResult keeps its previous value even though
		    // true is returned.
		    if (result != null && !result.isEmpty()) {
			    // The first message goes through Gson and then into org.json so its "code" field
			    // can be read by name.
			    JSONObject temp = new JSONObject( new Gson().toJson( result.get( 0 ) ) );
			    handleResponse( temp );
		    }
	    }
	    // This is true even for codes 1 and 2, so success here only means the server replied.
	    if( result != null )
	    {
		    return true;
	    }
	    return false;
    }
}
