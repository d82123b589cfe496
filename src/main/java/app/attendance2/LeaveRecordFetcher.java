/*
 * Fetches the current month's leave records through ShopAttendanceApi and converts each Leave into
 * a LeaveRequestItem. It caches the list as JSON in the offline database and keeps it for
 * getResult2. fetch drives syncLeaveRecords and turns a false result or a nonzero statusCode into
 * an exception. getResult2 returns the list kept by the last sync that produced one, and an empty
 * list before any has.
 */
package app.attendance2;

import android.app.Activity;

import com.teltario.ichannel.ErrorStateCodeException;
import com.teltario.ichannel.swagger.codegen.ApiException;
import com.teltario.ichannel.swagger.codegen.api.ShopAttendanceApi;
import com.teltario.ichannel.swagger.codegen.item.Leave;
import com.teltario.ichannel.util.IchannelUtil;
import com.teltario.ichannel.webservice.api.ApiClient;
import com.teltario.ichannel.webservice.database.OfflineDbHelper;
import com.teltario.ichannel.webservice.item.attendancerecords.LeaveRequestItem;
import com.google.gson.Gson;

import app.prefs.UserPreferences;

import java.util.ArrayList;
import java.util.List;

public class LeaveRecordFetcher extends ApiClient {
  private Activity activity;
  private OfflineDbHelper offlineDb;
  private UserPreferences prefs;

  /**
   * Starts as an empty list so getResult2 does not return null before a successful sync; a sync
   * replaces it wholesale rather than appending.
   */
  List<LeaveRequestItem> leaveRecords = new ArrayList<LeaveRequestItem>();

  private String promoterId;

  private static final String LEAVE_RECORD_URL =
      IchannelUtil.CrmApiUrl.crmApiUrl + "iAa/json/promoterLeaveRecord";

  public LeaveRecordFetcher(Activity activity, String promoterId) {
    this.activity = activity;
    this.promoterId = promoterId;
    this.prefs = new UserPreferences(this.activity);
    offlineDb = OfflineDbHelper.getDb(this.activity);
  }

  /**
   * Copies from, to, type and memo for each Leave, keeping input order; an empty input gives an
   * empty list.
   */
  private List<LeaveRequestItem> toLeaveItems(List<Leave> leaves) {
    List<LeaveRequestItem> items = new ArrayList<LeaveRequestItem>();
    for (Leave leave : leaves) {
      items.add(new LeaveRequestItem(leave.getLeaveFrom(), leave.getLeaveTo(), leave.getType(), leave.getMemo()));
    }
    return items;
  }

  @Override
  public Object getResult2() {
    return leaveRecords;
  }

  @Override
  public int fetch() throws Exception {
    // A false return covers the ApiException path, which also sets statusCode to 1, so fetch
    // succeeds only when records were converted and statusCode was reset to 0.
    if (!syncLeaveRecords() || (this.statusCode != 0)) {
      throw new Exception();
    }
    return 0;
  }

  public boolean syncLeaveRecords() throws ErrorStateCodeException {
    ShopAttendanceApi apiInstance = new ShopAttendanceApi();
    String yearMonth = IchannelUtil.currentYearMonth();
    boolean success = false;
    List<LeaveRequestItem> leaveRecordsTemp = null;
    try {
      // statusCode is set to 0 only after both the request and the conversion finish, so a failure
      // either keeps the earlier value or sets 1.
      leaveRecordsTemp = toLeaveItems(apiInstance.getMyLeave2(yearMonth).getList());
      statusCode = 0;
      success = leaveRecordsTemp == null? false : true;
    } catch (ApiException e) {
      e.printStackTrace();
      statusCode = 1;
      // After logging, the exception goes to throwIfUnauthorized; if that returns normally, the
      // method falls through and returns false.
      IchannelUtil.throwIfUnauthorized(e);
    } finally {
      // Cache the fetched records for offline use
      if (leaveRecordsTemp != null) {
        IchannelUtil.logPair("LeaveRecords", new Gson().toJson(leaveRecordsTemp));
        // The same path string is passed as both arguments and acts as this endpoint's cache key.
        // The cache and leaveRecords change only when a converted list exists, so a failed request
        // leaves the previous copies in place.
        offlineDb.update("iAa/json/promoterLeaveRecord", new Gson().toJson(leaveRecordsTemp),
            "iAa/json/promoterLeaveRecord");
        leaveRecords = leaveRecordsTemp;
      }
    }
    return success;
  }
}
