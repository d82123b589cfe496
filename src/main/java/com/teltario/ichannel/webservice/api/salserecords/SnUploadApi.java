/*
 * Sends a range of serial/IMEI verification records to the partner API as one JSON POST. The
 * caller must hand over the records with setSnVerifyList before calling fetch or upload.
 * buildRequestJson turns the entries from fromIndex to toIndex, both included, into a "list"
 * array. upload posts that body with the session headers and, on status 200, saves the number of
 * records in count, which getResult2 returns. fetch turns a false result from upload into an
 * exception.
 */
package com.teltario.ichannel.webservice.api.salserecords;

import android.content.Context;

import app.prefs.UserPreferences;

import com.teltario.ichannel.swagger.codegen.item.Image;
import com.teltario.ichannel.util.IchannelUtil;
import com.teltario.ichannel.util.NullSafeJsonObject;
import com.teltario.ichannel.webservice.api.ApiClient;
import com.teltario.ichannel.webservice.ctrl.SnUploadCtrl;
import com.teltario.ichannel.webservice.item.ApiResult;

import java.io.IOException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;

public class SnUploadApi extends ApiClient {
	private final Context context;
	private final UserPreferences settings;
	/**
	 * Read by index in buildRequestJson with no null check, so it must be set and must cover
	 * toIndex before an upload.
	 */
	List<SnUploadCtrl.SnVerify> snVerifyList;
	/**
	 * Inclusive bounds of the slice to send: 0 and 4 send five records.
	 */
	private int fromIndex;
	private int toIndex;
	/**
	 * Stays 0 until an upload gets status 200.
	 */
	private int count;
	private String sessionToken;
	private String url;
	private String lastTxId;

	public SnUploadApi(Context context, int _fromIndex, int _toIndex) {
		this.context = context;
		this.settings = new UserPreferences(context);
		this.fromIndex = _fromIndex;
		this.toIndex = _toIndex;
		this.count = 0;
		sessionToken = UserPreferences.getRole();
		// The query parameter fixes the program type for every upload from this client.
		url = IchannelUtil.PartnerUrls.partnerApiV1Url + "program/sn?program=SALES_INCENTIVE";
	}

	/**
	 * Parses with the pattern and then formats with the same pattern, so the text comes back in a
	 * normal form, for example with zero-padded fields; null or unparseable input gives an empty
	 * string.
	 */
	private String formatDate(String dateString){ 
		    DateFormat format = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss",Locale.ENGLISH); 
		    try {
                Date date = format.parse(dateString);
                return format.format(date);
            } catch (Exception e) {
                return "";
            }
    }
	
	private String buildRequestJson() {
	    NullSafeJsonObject jsonObject= null;
	    
	    JSONArray jsonArray = new JSONArray();
	    // The loop uses <=, so toIndex itself is sent.
	    for(int i=fromIndex; i<=toIndex; i++){
	    	jsonObject = new NullSafeJsonObject();
			// A record that throws is logged and left out of the array, and the loop goes on with
			// the next one.
			try {
				// mType picks the identifier key: 1 sends "imei", and 2 sends "sn" with "checkNo".
				// 0 sends "imei" when the check number is empty and "sn" otherwise. Any other type
				// sends neither key.
				if(snVerifyList.get(i).mType==1)
				{
					jsonObject.put("imei", snVerifyList.get(i).mImei);
				}
				else if(snVerifyList.get(i).mType==2)
				{
					jsonObject.put("sn", snVerifyList.get(i).mImei);
					jsonObject.put("checkNo", snVerifyList.get(i).mCheckNo);
				}
				else if(snVerifyList.get(i).mType==0)
				{
					if(snVerifyList.get(i).mCheckNo.equals(""))
						jsonObject.put("imei", snVerifyList.get(i).mImei);
					else
						jsonObject.put("sn", snVerifyList.get(i).mImei);
				}

				// Overwritten on each pass, so after the loop it holds the txId of the last record
				// handled.
				lastTxId = snVerifyList.get(i).mTxId;
				jsonObject.put("txId", lastTxId);
				jsonObject.put("registerDate", formatDate(snVerifyList.get(i).mRegDate));
				jsonObject.put("localRegisterDate", formatDate(snVerifyList.get(i).mLocalRegDate));
				jsonObject.put("latitude", snVerifyList.get(i).mLatitude);
				jsonObject.put("longitude", snVerifyList.get(i).mLongitude);

				// The "userprofile" object is added only when the record has a profile.
				SnUploadCtrl.UserProfile userProfile = snVerifyList.get(i).getUserProfile();
				if (userProfile!=null) {
                    NullSafeJsonObject userProfileJson = new NullSafeJsonObject();
                    userProfileJson.put("BuyerGender", userProfile.getBuyerGender());
                    userProfileJson.put("BuyerAge", userProfile.getBuyerAge());
                    userProfileJson.put("ProductInfoMedias", userProfile.getProductInfoMedias());
                    userProfileJson.put("PurchaseIntentions", userProfile.getPurchaseIntentions());
                    userProfileJson.put("PurchaseOtherReason", userProfile.getPurchaseOtherReason());
					jsonObject.put("userprofile", userProfileJson);
				}

				// "imageList" is added only for a non-null list; an empty list gives an empty
				// array.
				List<Image> images = snVerifyList.get(i).getImageList();
				if (images != null) {
					JSONArray jsonArrayImage = new JSONArray();

					for (int j=0; j<images.size(); j++)
					{
						NullSafeJsonObject jsonObjectImage = new NullSafeJsonObject();
						jsonObjectImage.put("imageNo", images.get(j).getImageNo());
						jsonObjectImage.put("source", images.get(j).getSource());
						jsonObjectImage.put("sourceNo", images.get(j).getSourceNo());
						jsonObjectImage.put("main", images.get(j).getMain());
						jsonObjectImage.put("fileGuid", images.get(j).getFileGuid());
						jsonObjectImage.put("resizeFileGuid", images.get(j).getResizeFileGuid());
						jsonObjectImage.put("filePath", images.get(j).getFilePath());
						jsonObjectImage.put("resizeFilePath", images.get(j).getResizeFilePath());
						jsonObjectImage.put("cdt", images.get(j).getCdt());
						jsonObjectImage.put("fileExt", images.get(j).getFileExt());
						jsonObjectImage.put("memo", images.get(j).getMemo());
						jsonObjectImage.put("attribute1", images.get(j).getAttribute1());
						jsonObjectImage.put("isPublic", images.get(j).isIsPublic());

						jsonArrayImage.put(jsonObjectImage);
					}
					jsonObject.put("imageList", jsonArrayImage);

				}

				jsonObject.put("remark", snVerifyList.get(i).getRemark());
				jsonArray.put(jsonObject);

				} catch (Exception e) {
					e.printStackTrace();
				}
	    }
	    
	    try {
	    	// Reuses the per-record variable to wrap the array under the single top-level key
	    	// "list".
	    	jsonObject = new NullSafeJsonObject();
	    	jsonObject.put("list", jsonArray);
	    } catch (JSONException e) {
			e.printStackTrace();
		}
		
		IchannelUtil.logDebug("SnUploadApi request:" + jsonObject.toString());
		return jsonObject.toString();
	}

	@Override
	public Object getResult2() {
		return count;
	}

	@Override
	public int fetch() throws Exception {
		if (!upload())
			throw new Exception();

		return 0;
	}

	/**
	 * Reads both session values, builds the body, then posts it. Both a null checked result and
	 * any status other than 200 return false and leave count unchanged. On success count is the
	 * size of the range, so 3 to 7 gives 5, whether or not any record was skipped during the
	 * build.
	 */
	public boolean upload() throws IOException {

		String session = UserPreferences.getSession();
		String newSession = UserPreferences.getNewSession();
		String json = this.buildRequestJson();
		
		ApiResult apiResult;
		ApiResult obj = post(url, authHeaders(session, newSession), json, null,
				Object.class);
		apiResult = checkStatus(context, obj);
		if (apiResult != null && apiResult.getStatusCode() == 200) {
			this.count = toIndex - fromIndex + 1;

			return true;
		} else {
			return false;
		}

	}

	public void setSnVerifyList(List<SnUploadCtrl.SnVerify> snVerifyList) {
		this.snVerifyList = snVerifyList;
	}
}
