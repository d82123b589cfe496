/*
 * Shows a confirm dialog that uploads clock-in/out rows not yet sent from the local clock-in
 * database, then removes old sent rows, and schedules a delayed message when the DataSdk database
 * has rows. Each unsent row (is_send 0) becomes an UploadTask on a cached thread pool. A task
 * calls ClockInOutApi, marks its row sent on result 0 or 1, and reports to the handler and to a
 * hosting UploadService or MainActivity. The handler uses the looper of the thread that built this
 * helper, so construction must happen on a thread that has one.
 */
package app.clockin;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.database.Cursor;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;

import com.teltario.ichannel.ErrorStateCodeException;
import com.teltario.ichannel.SessionTimeOutException;
import com.teltario.ichannel.home.MainActivity;
import com.teltario.ichannel.service.UploadService;
import com.teltario.ichannel.util.IchannelUtil;
import com.teltario.ichannel.webservice.api.BaseApiTask;
import com.teltario.ichannel.webservice.api.assignment.ClockInOutApi;
import com.teltario.ichannel.webservice.database.ClockInDataBaseHelper;
import com.teltario.ichannel.webservice.database.DataSdkHelper;
import com.teltario.ichannel.ww.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class ClockInDialogHelper {
  private Context context;
  /**
   * Shared by the dialog code and every UploadTask worker thread; messages sent from workers are
   * handled on the constructing thread's looper.
   */
  private Handler handler;

  private ClockInDataBaseHelper clockInDb;
  private DataSdkHelper dataSdkDb;

  public ClockInDialogHelper(Context context) {
    this.context = context;
    initDatabases();
    initHandler();
  }

  private void initDatabases() {
    clockInDb = ClockInDataBaseHelper.getDb(context);
    dataSdkDb = DataSdkHelper.getDb(context);
  }

  private void initHandler() {
    // Only what 4, whose obj is the error state string, and what 2 are acted on; the 0, 1 and 3
    // messages sent elsewhere match no case and have no effect.
    handler = new Handler() {
      @Override
      public void handleMessage(Message msg) {
        switch (msg.what) {
          case 4:
            String message = (String) msg.obj;
            IchannelUtil.showErrorDialog(context, message);
            break;
          case 2:
            IchannelUtil.showSessionExpiredDialog(context);
            break;
        }
      }
    };
  }

  public void showUploadDialog() {
    AlertDialog.Builder builder = new AlertDialog.Builder(context);

    LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    View layout = inflater.inflate(R.layout.dialog_upload_db, null);
    final CheckBox checkBox = (CheckBox) layout.findViewById(R.id.cb_clock_in_out);
    builder.setView(layout);

    // The checkbox keeps its layout default unless an unsent row exists, in which case it is
    // pre-checked and enabled.
    if (hasUnsentRecords()) {
      checkBox.setChecked(true);
      checkBox.setEnabled(true);
    }

    builder.setCancelable(false);
    // set buttons
    builder.setNegativeButton(android.R.string.no, new DialogInterface.OnClickListener() {
      @Override
      public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
      }
    });
    // On Yes, uploads start, then the DataSdk message may be scheduled, then the dialog closes;
    // the uploads run on background threads, so closing does not wait for them.
    builder.setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
      @Override
      public void onClick(DialogInterface dialog, int which) {
        if (checkBox.isChecked()) {
          //fetch data and provide it to ClockInOutApi
          uploadUnsentRecords();
        }

        // Sync DataSdk
        if (hasDataSdkRecords()) {
          postSyncDelayed(2000);
        }

        dialog.dismiss();
      }
    });

    // create dialog
    builder.show();
  }

  /**
   * Walks the whole cursor in _id order and counts rows whose is_send is 0; an empty table gives
   * 0, and is_send values 1, 0, 0 give 2.
   */
  public int countUnsentRecords() {
    int count = 0;
    Cursor clockInDbCursor = clockInDb.getData(null, "_id ASC");
    clockInDbCursor.moveToFirst();
    for (int i = 0; i < clockInDbCursor.getCount(); i++) {
      int isSend = clockInDbCursor.getInt(clockInDbCursor.getColumnIndex("is_send"));
      if (isSend == 0) count++;
      clockInDbCursor.moveToNext();
    }
    clockInDbCursor.close();
    return count;
  }

  /**
   * Same scan as countUnsentRecords but stops at the first row with is_send 0.
   */
  public boolean hasUnsentRecords() {
    Cursor clockInDbCursor = clockInDb.getData(null, "_id ASC");
    clockInDbCursor.moveToFirst();
    boolean result = false;
    for (int i = 0; i < clockInDbCursor.getCount(); i++) {
      int isSend = clockInDbCursor.getInt(clockInDbCursor.getColumnIndex("is_send"));
      if (isSend == 0) {
        result = true;
        break;
      }
      clockInDbCursor.moveToNext();
    }
    clockInDbCursor.close();
    return result;
  }

  /**
   * After delayMillis, sends what 1 to the same handler; handleMessage has no case for 1, so
   * nothing visible follows here.
   */
  public void postSyncDelayed(int delayMillis) {
    handler.postDelayed(new Runnable() {
      @Override
      public void run() {
        Message msg = new Message();
        msg.what = 1;
        handler.sendMessage(msg);
      }
    }, delayMillis);
  }

  /**
   * Each call makes a new cached thread pool with one task per unsent row, so rows upload
   * concurrently and finish in any order. The token is read once and shared by all tasks. Column
   * values are copied out on the calling thread before the cursor closes.
   */
  public void uploadUnsentRecords() {
    Executor uploadExecutor = Executors.newCachedThreadPool();
    Cursor clockInDbCursor = clockInDb.getData(null, "_id ASC");
    clockInDbCursor.moveToFirst();

    String token = IchannelUtil.getUserAccount(context);
    for (int i = 0; i < clockInDbCursor.getCount(); i++) {
      int isSend = clockInDbCursor.getInt(clockInDbCursor.getColumnIndex("is_send"));
      if (isSend == 0) {
        int id = clockInDbCursor.getInt(clockInDbCursor.getColumnIndex("_id"));
        String shopId = clockInDbCursor.getString(clockInDbCursor.getColumnIndex("shop_id"));
        String type = clockInDbCursor.getString(clockInDbCursor.getColumnIndex("type"));
        String time = clockInDbCursor.getString(clockInDbCursor.getColumnIndex("time"));
        String distance = clockInDbCursor.getString(clockInDbCursor.getColumnIndex("distance"));
        String latitude = clockInDbCursor.getString(clockInDbCursor.getColumnIndex("latitude"));
        String longitude = clockInDbCursor.getString(clockInDbCursor.getColumnIndex("longitude"));
        String txId = clockInDbCursor.getString(clockInDbCursor.getColumnIndex("tx_id"));
        String clockInStatus = clockInDbCursor.getString(clockInDbCursor.getColumnIndex("status"));
        String memo = clockInDbCursor.getString(clockInDbCursor.getColumnIndex("memo"));

        uploadExecutor.execute(new UploadTask(token, id, shopId, type, time, distance, latitude, longitude, txId, clockInStatus, memo));
      }
      clockInDbCursor.moveToNext();
    }
    clockInDbCursor.close();

    // Delete sent records not dated today
    deleteSentRecordsBeforeToday();
  }

  private class UploadTask implements Runnable {
    private int id;
    private String token;
    private String shopId;
    private String type;
    private String time;
    private String distance;
    private String latitude;
    private String longitude;
    private String txId;
    private String status;
    private String memo;

    /**
     * clockInStatus and clockInRemark are stored as status and memo and passed to ClockInOutApi in
     * that position.
     */
    public UploadTask(String token, int id, String shopId, String type, String time, String distance, String latitude, String longitude, String txId, String clockInStatus, String clockInRemark) {
      this.id = id;
      this.token = token;
      this.shopId = shopId;
      this.type = type;
      this.time = time;
      this.distance = distance;
      this.latitude = latitude;
      this.longitude = longitude;
      this.txId = txId;
      this.status = clockInStatus;
      this.memo = clockInRemark;
    }

    @Override
    public void run() {
      boolean sendSuccess = false;
      try {
        BaseApiTask api = new ClockInOutApi(context, token, shopId, type, time, distance, latitude, longitude, txId, status, memo);
        int fetchStatus = api.fetch();
        if (fetchStatus == 0) {
          // getResult2 is read only when fetch returned 0, and the cast needs ClockInOutApi's
          // result to be an Integer.
          int result = (int) api.getResult2();
          if ((result == 0) || (result == 1)) {
            // Results 0 and 1 both count as delivered; only the row with this task's _id gets
            // is_send 1.
            clockInDb.update(null, null, null, null, null, null, null, null, null, 1, "_id =" + id);
            //sendMessage
            handler.obtainMessage(0).sendToTarget();
            sendSuccess = true;
          } else {
            handler.sendEmptyMessage(3);
          }
        } else {
          handler.sendEmptyMessage(3);
        }
      } catch (ErrorStateCodeException e) {
        // The error state goes out as what 4, the only failure that shows an error dialog;
        // timeouts send what 2, and other failures send what 3, which the handler ignores.
        handler.obtainMessage(4, e.getState()).sendToTarget();
      } catch (SessionTimeOutException e) {
        handler.obtainMessage(2, e).sendToTarget();
        e.printStackTrace();
      } catch (Exception e) {
        handler.obtainMessage(3, e).sendToTarget();
        e.printStackTrace();
      } finally {
        // Runs on the worker thread for every task, success or not, so the host gets one callback
        // per attempted row; contexts of other types get none.
        if (context instanceof UploadService) {
          IchannelUtil.logDebug("upload punch data:" + sendSuccess);
          ((UploadService) context).sendResult(sendSuccess);
        } else if (context instanceof MainActivity) {
          IchannelUtil.logDebug("upload punch data:" + sendSuccess);
          ((MainActivity) context).onUploadResult(sendSuccess);
        }
      }
    }
  }

  /**
   * Compares the part of each row's time before the first space with today's date as yyyy-MM-dd.
   * Only rows that are both sent (is_send 1) and from another day are deleted; unsent rows stay
   * whatever their date, and today's sent rows also stay.
   */
  private void deleteSentRecordsBeforeToday() {
    Cursor clockInDbCursor = clockInDb.getData(null, "_id ASC");
    clockInDbCursor.moveToFirst();
    Date currentTime = Calendar.getInstance().getTime();
    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
    String today = sdf.format(currentTime);
    for (int i = 0; i < clockInDbCursor.getCount(); i++) {
      String timeField = clockInDbCursor.getString(clockInDbCursor.getColumnIndex("time"));
      // With no space in the time value, split returns the whole string, which then must equal
      // today to be kept.
      String datePart = timeField.split(" ")[0];
      if (!datePart.equals(today)) {
        int id = clockInDbCursor.getInt(clockInDbCursor.getColumnIndex("_id"));
        int sendState = clockInDbCursor.getInt(clockInDbCursor.getColumnIndex("is_send"));
        if (sendState == 1) {
          clockInDb.delete(id + "");
        }
      }
      clockInDbCursor.moveToNext();
    }
    clockInDbCursor.close();
  }

  /**
   * True when the DataSdk table has at least one row; the rows' contents are not inspected.
   */
  private boolean hasDataSdkRecords() {
    Cursor dataSdkDbCursor = dataSdkDb.getData(null, "_id ASC");
    dataSdkDbCursor.moveToFirst();
    boolean exist = dataSdkDbCursor.getCount() > 0;
    dataSdkDbCursor.close();
    return exist;
  }
}
