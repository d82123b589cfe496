/*
 * Fetches the current month's punch records through ShopAttendanceApi. It caches the whole
 * AttendanceList as JSON in the offline database under a path chosen from the user's role, and
 * keeps the inner list for getResult2. fetch runs syncPunchRecords and throws unless that returned
 * true with statusCode 0. The held list is null until a sync has stored one.
 */
package app.attendance2;

import android.app.Activity;

import com.teltario.ichannel.ErrorStateCodeException;
import com.teltario.ichannel.swagger.codegen.ApiException;
import com.teltario.ichannel.swagger.codegen.api.ShopAttendanceApi;
import com.teltario.ichannel.swagger.codegen.item.Attendance;
import com.teltario.ichannel.swagger.codegen.item.AttendanceList;
import com.teltario.ichannel.util.IchannelUtil;
import com.teltario.ichannel.webservice.api.ApiClient;
import com.teltario.ichannel.webservice.database.OfflineDbHelper;
import com.google.gson.Gson;

import app.prefs.UserPreferences;

import java.util.List;

public class PunchRecordFetcher extends ApiClient {
  private Activity activity;
  private OfflineDbHelper offlineDb;
  private UserPreferences prefs;

  private List<Attendance> punchRecords;

  private String userId;
  private String accountId;
  private String recordsUrl;

  public PunchRecordFetcher(Activity activity, String userId) {
    this.activity = activity;
    this.userId = userId;
    this.prefs = new UserPreferences(this.activity);
    // accountId holds the role from UserPreferences, not userId; it selects the attendance API
    // path used for recordsUrl and for the cache key.
    this.accountId = UserPreferences.getRole();
    this.recordsUrl = IchannelUtil.CrmApiUrl.crmApiUrl + IchannelUtil.getAttendanceApiPath(this.accountId);
    offlineDb = OfflineDbHelper.getDb(this.activity);
  }

  @Override
  public Object getResult2() {
    return punchRecords;
  }

  @Override
  public int fetch() throws Exception {
    if (!syncPunchRecords() || (this.statusCode != 0)) {
      throw new Exception();
    }
    return 0;
  }

  public boolean syncPunchRecords() throws ErrorStateCodeException {
    ShopAttendanceApi apiInstance = new ShopAttendanceApi();
    String yearMonth = IchannelUtil.currentYearMonth();
    boolean success = false;
    AttendanceList punchRecordsTemp = null;
    try {
      // statusCode becomes 0 only after the call returns; an ApiException sets it to 1 and leaves
      // punchRecordsTemp null, so nothing is cached.
      punchRecordsTemp = apiInstance.getMyAttendance2(yearMonth);
      statusCode = 0;
      success = punchRecordsTemp == null? false : true;
    } catch (ApiException e) {
      e.printStackTrace();
      statusCode = 1;
      IchannelUtil.throwIfUnauthorized(e);
    } finally {
      // Cache the fetched records for offline use
      if (punchRecordsTemp != null) {
        IchannelUtil.logPair("PunchRecords", new Gson().toJson(punchRecordsTemp));
        // The role-based path is both the cache key and the second argument; the whole response
        // object is stored, while only its getList result is kept in memory.
        offlineDb.update(IchannelUtil.getAttendanceApiPath(this.accountId), new Gson().toJson(punchRecordsTemp),
            IchannelUtil.getAttendanceApiPath(this.accountId));
        punchRecords = punchRecordsTemp.getList();
      }
    }
    return success;
  }
}
