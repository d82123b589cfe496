/*
 * Submits one leave request through ShopAttendanceApi and maps the server's reply code to a
 * resultCode that getResult2 returns. submitLeave builds a Leave body from a fresh dash-free UUID
 * as txId plus the constructor's type, dates and memo, then sends it. It round-trips the
 * DefaultRspMsg through Gson into a JSONObject and passes that to handleResponse. fetch throws
 * when no response object came back.
 */
package app.attendance2;

import android.content.Context;

import com.teltario.ichannel.ErrorStateCodeException;
import com.teltario.ichannel.swagger.codegen.ApiException;
import com.teltario.ichannel.swagger.codegen.api.ShopAttendanceApi;
import com.teltario.ichannel.swagger.codegen.item.DefaultRspMsg;
import com.teltario.ichannel.swagger.codegen.item.Leave;
import com.teltario.ichannel.util.IchannelUtil;
import com.teltario.ichannel.webservice.api.ApiClient;
import com.google.gson.Gson;

import app.prefs.UserPreferences;

import org.json.JSONException;
import org.json.JSONObject;

public class LeaveRequestUploader extends ApiClient {
  Context context;
  String txId;
  UserPreferences prefs;
  String leaveType;
  String leaveFrom;
  String leaveTo;
  String memo;
  /**
   * 0 means accepted, including the duplicate-txId and over-long-note codes; 1 means server code
   * "1"; 2 means any other code. It stays at its default 0 until a response is handled.
   */
  int resultCode;

  private static final String LEAVE_URL =
      IchannelUtil.CrmApiUrl.crmApiUrl + "iAa/json/promoterLeave";

  public LeaveRequestUploader(Context context, String type, String from, String to, String memo) {
    this.context = context;
    this.prefs = new UserPreferences(context);
    this.leaveType = type;
    this.leaveFrom = from;
    this.leaveTo = to;
    this.memo = memo;
  }

  /**
   * "0", "-1" and "-2" all map to 0, so a request whose txId already exists counts as done. For
   * example, code "-1" logs the txId and sets 0, while "5" sets 2. getString throws JSONException
   * if "code" is absent, and that propagates out of submitLeave.
   */
  private void handleResponse(JSONObject jsonObject) throws JSONException {
    IchannelUtil.logDebug(jsonObject.toString());
    String resultCodeStr = jsonObject.getString("code");
    if (resultCodeStr.equals("0")) {
      resultCode = 0;
    } else if (resultCodeStr.equals("-1")) {
      IchannelUtil.logDebug("result code = " + resultCodeStr + ", TXID(" + txId + ") EXIST");
      resultCode = 0;
    } else if (resultCodeStr.equals("-2")) {
      IchannelUtil.logDebug("result code = " + resultCodeStr + ", Note length > 250 bytes");
      resultCode = 0;
    } else if (resultCodeStr.equals("1")) {
      resultCode = 1;
    } else {
      resultCode = 2;
    }
  }

  @Override
  public Object getResult2() {
    return resultCode;
  }

  @Override
  public int fetch() throws Exception {
    if (!submitLeave()) {
      throw new Exception();
    }
    return 0;
  }

  public boolean submitLeave() throws ErrorStateCodeException, JSONException {
    ShopAttendanceApi apiInstance = new ShopAttendanceApi();
    Leave body = new Leave();
    // A new txId is generated on every call, so calling submitLeave twice sends two distinct
    // requests, not a repeat the server could answer with -1.
    txId = IchannelUtil.generateUuidNoDashes();
    body.setTxId(txId);
    body.setType(leaveType);
    body.setLeaveFrom(leaveFrom);
    body.setLeaveTo(leaveTo);
    body.setMemo(memo);
    DefaultRspMsg result = null;
    try {
      result = apiInstance.addMyLeave2(body);
      JSONObject rspJson = new JSONObject(new Gson().toJson(result));
      handleResponse(rspJson);
    } catch (ApiException e) {
      // On ApiException, result stays null, so the method returns false and resultCode keeps its
      // previous value.
      IchannelUtil.throwIfUnauthorized(e);
    }

   // Success means only that a response object arrived; the reply code is reported through
   // resultCode, so fetch can return 0 even when resultCode is 2.
   return result == null? false : true;
  }
}
