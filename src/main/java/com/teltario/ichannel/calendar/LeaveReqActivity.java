/*
 * Collects a leave request made of a type, a start and end date and time, and a note, checks it,
 * uploads it on a worker thread and reports the outcome in dialogs. Date fields hold yyyy/MM/dd
 * text and time fields hold 12-hour "hh:mm aa" text, which to24HourTime converts back before
 * validation and upload. A submit click runs the checks in onClick, then the confirmation dialog
 * shows a progress dialog and starts submitLeaveRequest, whose thread posts a numbered message to
 * the Handler. handleMessage shows the result and then dismisses the progress dialog. onCreate
 * binds views before it sets defaults, and builds the Handler before any submit can run.
 */
package com.teltario.ichannel.calendar;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import app.attendance2.LeaveRequestUploader;

import com.teltario.ichannel.BaseActivity;
import com.teltario.ichannel.ErrorStateCodeException;
import com.teltario.ichannel.SessionTimeOutException;
import com.teltario.ichannel.util.IchannelUtil;
import com.teltario.ichannel.util.Utf8LengthWatcher;
import com.teltario.ichannel.util.WindowStyler;
import com.teltario.ichannel.webservice.api.BaseApiTask;
import com.teltario.ichannel.ww.R;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.net.UnknownHostException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class LeaveReqActivity extends BaseActivity implements View.OnClickListener {
    /**
     * UI
     */
    Spinner typeSpinner;
    /**
     * The four fields are filled only by the pickers and the defaults, and are read back as text
     * by the checks and the upload.
     */
    EditText startDate, endDate, startTime, endTime;
    EditText noteInput;
    TextView hintView;
    Button submitButton;
    /**
     * Created anew for each confirmed submit; the Handler dismisses it after any result message.
     */
    ProgressDialog progressDialog;

    /**
     * Built in initHandler from onCreate, so it is bound to the main thread's looper and its
     * messages are handled there.
     */
    Handler handler;

    /**
     * Maps spinner position 0, 1 and 2 to "P", "S" and "O"; any other position leaves the empty
     * string.
     */
    private String leaveTypeCode(Spinner typeSpinner) {
        String leaveTypeCode = "";
        switch (typeSpinner.getSelectedItemPosition()) {
            case 0:
                leaveTypeCode = "P";
                break;
            case 1:
                leaveTypeCode = "S";
                break;
            case 2:
                leaveTypeCode = "O";
                break;
        }//switch
        return leaveTypeCode;
    }


    private void showSubmitConfirm() {
        Resources res = getResources();

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        // 设置对话框标题
        builder.setTitle(res.getString(R.string.leave_submit_title));
        // 设置对话框显示内容
        builder.setMessage(res.getString(R.string.leave_submit_content));
        builder.setNegativeButton(R.string.cancel, null);
        // 设置对话框的确定键被点击事件
        builder.setPositiveButton(res.getString(R.string.submit_button), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                showProgressDialog();
                submitLeaveRequest();
            }
        });
        builder.show();
    }

    private void showDatePicker(final View view) {
        Calendar cal = Calendar.getInstance();
        // The same yyyy/MM/dd pattern is parsed back by isDateTimeInFuture and isEndAfterStart, so
        // the two must stay in step.
        final SimpleDateFormat fmt = new SimpleDateFormat("yyyy/MM/dd", Locale.ENGLISH);

        int year = cal.get(Calendar.YEAR);
        int month = cal.get(Calendar.MONTH);
        int day = cal.get(Calendar.DAY_OF_MONTH);

        DatePickerDialog dpd = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker datePicker, int year, int month, int dayOfMonth) {
                Calendar calendar = Calendar.getInstance();
                // DatePicker months are zero-based like Calendar months, so they pass through
                // unchanged.
                calendar.set(year, month, dayOfMonth);
                ((EditText) view).setText(fmt.format(calendar.getTime()));
            }
        }, year, month, day);
        dpd.show();
    }

    private void showProgressDialog() {
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(getResources().getString(R.string.progress_dialog_content));
        progressDialog.setIndeterminate(false);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        // Not cancellable, so the user cannot dismiss it while the upload runs.
        progressDialog.setCancelable(false);
        progressDialog.show();
    }

    private void showTimePicker(final View view) {
        Calendar now = Calendar.getInstance();
        int hour = now.get(Calendar.HOUR_OF_DAY);
        int min = now.get(Calendar.MINUTE);

        TimePickerDialog timeDlg = new TimePickerDialog(this, new TimePickerDialog.OnTimeSetListener() {
            @Override
            public void onTimeSet(TimePicker timePicker, int hourOfDay, int minute) {
                // Builds an unpadded string, so hour 14 and minute 5 give "14:5", which still
                // parses as HH:mm and formats as "02:05 PM".
                String formatTime = to12HourTime(hourOfDay + ":" + minute);

                ((EditText) view).setText(formatTime);
            }
        }, hour, min, false);
        timeDlg.show();
    }

    private void setDefaultDateTime() {
        Calendar c = Calendar.getInstance();
        DateFormat df = new SimpleDateFormat("yyyy/MM/dd", Locale.ENGLISH);
        startDate.setText(df.format(c.getTime()));
        endDate.setText(df.format(c.getTime()));

        // The defaults become "09:00 AM" and "05:00 PM" on today's date; after 09:00 the start is
        // already past, so isDateTimeInFuture rejects the defaults until the user changes them.
        startTime.setText(to12HourTime("09:00"));
        endTime.setText(to12HourTime("17:00"));
    }

    private void openLeaveRecord() {
        Intent intent = new Intent(LeaveReqActivity.this, RecordHistoryActivity.class);
        // Tab 1 opens the leave records, whereas ClockInOutActivity opens tab 0 for role "P".
        intent.putExtra("TAB_ID", 1);
        startActivity(intent);
    }

    private void submitLeaveRequest() {

        Thread t = new Thread(new Runnable() {
            public void run() {
                //use weak reference to avoid memory leak
                final Reference<Handler> reference = new WeakReference<>(handler);

                try {
                    //leave type, start date time, end date time, note
                    String data[] = new String[6];
                    data[0] = leaveTypeCode(typeSpinner);
                    data[1] = String.valueOf(startDate.getText());//YYYY/MM/DD
                    // The time is converted back to 24-hour, so "05:00 PM" yields the date text
                    // followed by " 17:00"; an unparseable time becomes "", leaving the date and a
                    // trailing space.
                    data[1] = data[1] + " " + to24HourTime(startTime.getText().toString());//YYYY/MM/DD HH:MM
                    data[2] = String.valueOf(endDate.getText());
                    data[2] = data[2] + " " + to24HourTime(endTime.getText().toString());//YYYY/MM/DD HH:MM
                    data[3] = noteInput.getText().toString();

                    BaseApiTask task = new LeaveRequestUploader(LeaveReqActivity.this,
                            data[0],
                            data[1],
                            data[2],
                            data[3]);

                    // do upload
                    if (task.fetch() == 0) {
                        // A fetch return of 0 means the task result holds an Integer status that
                        // is forwarded as message 0; any other fetch return becomes message 3.
                        Integer recordId = (Integer) task.getResult();
                        reference.get().obtainMessage(0, recordId).sendToTarget();
                    } else {
                        reference.get().obtainMessage(3, new Exception("fetch failed")).sendToTarget();
                    }

                } catch (ErrorStateCodeException e) {
                    // Message codes: 4 carries the server's error state string, 1 is a session
                    // timeout, 2 an unknown host and 3 any other exception; the specific catches
                    // must stay above the generic Exception catch to keep these codes apart.
                    reference.get().obtainMessage(4, e.getState()).sendToTarget();
                } catch (SessionTimeOutException e) {
                    reference.get().sendEmptyMessage(1);
                } catch (UnknownHostException e) {
                    reference.get().sendEmptyMessage(2);
                } catch (Exception e) {
                    reference.get().obtainMessage(3, e)
                            .sendToTarget();
                }
            }
        });
        t.start();
    }

    private void bindViews() {
        // Binding UI
        typeSpinner = (Spinner) findViewById(R.id.typeSpinner);
        noteInput = (EditText) findViewById(R.id.note);
        hintView = (TextView) findViewById(R.id.hint);
        startDate = (EditText) findViewById(R.id.startDate);
        endDate = (EditText) findViewById(R.id.endDate);
        startTime = (EditText) findViewById(R.id.startTime);
        endTime = (EditText) findViewById(R.id.endTime);
        submitButton = (Button) findViewById(R.id.submit);

        // Set up text count watcher
        noteInput.addTextChangedListener(new Utf8LengthWatcher(LeaveReqActivity.this, noteInput, hintView));

        // Set on click listener for UI elements
        startDate.setOnClickListener(this);
        endDate.setOnClickListener(this);
        startTime.setOnClickListener(this);
        endTime.setOnClickListener(this);
        submitButton.setOnClickListener(this);
    }

    /**
     * Used for message 2 when a network is present but the host could not be resolved; with no
     * network, showMessage explains that instead.
     */
    private void showConnectionError() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(getResources().getString(R.string.cannot_connect_to_server_err))
                .setPositiveButton(getResources().getString(R.string.ok_button), null).show();
    }

    private void showMessage(String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(message);
        builder.setPositiveButton(R.string.ok_button, null);
        builder.show();
    }


    private void initHandler() {
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case 0:
                        int ret = (int) msg.obj;
                        // Status 0 closes the screen after the user confirms success, 1 reports an
                        // overlapping date, and any other value shows the generic failure text.
                        if (ret == 0) {
                            showSuccessAndFinish();
                        } else if (1 == ret) {
                            showAlert(getResources().getString(R.string.err_date_duplicate));
                        } else {
                            showAlert(getResources().getString(R.string.leave_fail_content));
                        }

                        break;
                    case 1:
                        IchannelUtil.showSessionExpiredDialog(LeaveReqActivity.this);
                        break;
                    case 2:
                        if (IchannelUtil.isNetworkConnected(LeaveReqActivity.this)) {
                            showConnectionError();
                        } else {
                            showMessage(getString(R.string.no_network_des));
                        }
                        break;
                    case 3:
                        IchannelUtil.logDebug(((Exception) msg.obj).toString());
                        showAlert(getResources().getString(R.string.leave_fail_content));
                        break;
                    case 4:
                        IchannelUtil.showErrorDialog(LeaveReqActivity.this, (String) msg.obj);
                        break;
                }// switch
                // Runs after every message code, including unknown ones, so the progress dialog
                // from the confirm step does not stay up once the worker has replied.
                if (null != progressDialog && progressDialog.isShowing()) {
                    //Clear progress dialog
                    progressDialog.dismiss();
                }
            }
        };//handler
    }

    /**
     * Parses "HH:mm" and formats "hh:mm aa" in English, so "17:00" becomes "05:00 PM"; any parse
     * failure returns "".
     */
    private String to12HourTime(String _24HourTime) {
        final DateFormat format12 = new SimpleDateFormat("hh:mm aa", Locale.ENGLISH);
        final DateFormat format24 = new SimpleDateFormat("HH:mm", Locale.ENGLISH);

        try {
            return format12.format(format24.parse(_24HourTime));
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * The reverse of to12HourTime, so "05:00 PM" becomes "17:00"; text not in "hh:mm aa" form,
     * including "", returns "".
     */
    private String to24HourTime(String _12HourTime) {
        final DateFormat format12 = new SimpleDateFormat("hh:mm aa", Locale.ENGLISH);
        final DateFormat format24 = new SimpleDateFormat("HH:mm", Locale.ENGLISH);

        try {
            return format24.format(format12.parse(_12HourTime));
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * Joins each date with its converted time and returns false if either moment is before now; if
     * parsing fails, for instance because a time converted to "", the exception is logged and the
     * method returns true.
     */
    boolean isDateTimeInFuture() {
        final DateFormat simpleDate = new SimpleDateFormat("yyyy/MM/dd HH:mm", Locale.ENGLISH);

        try {
            Date startDateTime = simpleDate.parse(startDate.getText().toString() + " " + to24HourTime(startTime.getText().toString()));
            Date endDateTime = simpleDate.parse(endDate.getText().toString() + " " + to24HourTime(endTime.getText().toString()));
            Date now = Calendar.getInstance().getTime();

            if (startDateTime.before(now) || endDateTime.before(now)) {
                return false;
            }
        } catch (Exception e) {
            //Shouldn't be here
            IchannelUtil.logDebug(e.toString());
        }
        return true;
    }

    /**
     * True only when the start is strictly before the end, as with 09:00 AM to 05:00 PM on one
     * date; equal moments or a parse failure give false.
     */
    boolean isEndAfterStart() {
        boolean isEndAfterStart = false;
        final DateFormat simpleDate = new SimpleDateFormat("yyyy/MM/dd HH:mm", Locale.ENGLISH);

        try {
            Date startDateTime = simpleDate.parse(startDate.getText().toString() + " " + to24HourTime(startTime.getText().toString()));
            Date endDateTime = simpleDate.parse(endDate.getText().toString() + " " + to24HourTime(endTime.getText().toString()));
            isEndAfterStart = startDateTime.before(endDateTime);
        } catch (Exception e) {
            //Shouldn't be here
            IchannelUtil.logDebug(e.toString());
        }
        return isEndAfterStart;
    }

    void showAlert(String msg) {
        Resources res = getResources();
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(msg);
        builder.setPositiveButton(res.getString(R.string.ok_button), null).show();
    }

    void showSuccessAndFinish() {
        Resources res = getResources();
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(res.getString(R.string.leave_success_content));
        // finish runs only from the OK button, so the screen stays open until the success message
        // is acknowledged.
        builder.setPositiveButton(res.getString(R.string.ok_button), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                finish();
            }
        }).show();
    }

    public void setupToolbar() {
        // setupToolbar is called after setContentView in onCreate, so findViewById can find the
        // toolbar in the inflated layout.
        WindowStyler.applyWindowStyle(this);

        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(R.string.leave_request_title);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (null != actionBar) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
    }


    @Override
    public void onClick(View view) {
        // Views are compared by identity with the fields set in bindViews, so any other view
        // passed in does nothing.
        if (startDate == view || endDate == view) {
            showDatePicker(view);
        } else if (startTime == view || endTime == view) {
            showTimePicker(view);
        } else if (submitButton == view) {

            // Checks run in the order note size, future start and end, then end after start; only
            // the first failure is shown, and only a form that passes all three reaches the
            // confirmation dialog.
            if (IchannelUtil.isOverBytesLimit(noteInput.getText().toString())) {
                //Note text is over the size limit
                IchannelUtil.showMessageDialog(this, getResources().getString(R.string.text_over_size_hint));
            } else if (!isDateTimeInFuture()) {
                showMessage(getResources().getString(R.string.err_past_time));
            } else if (!isEndAfterStart()) {
                showMessage(getResources().getString(R.string.err_date_duration));
            } else {
                showSubmitConfirm();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.leave_request);

        // bindViews must come first, since setDefaultDateTime writes to the fields it assigns;
        // initHandler only needs to run before a submit is confirmed.
        bindViews();
        setupToolbar();
        setDefaultDateTime();
        initHandler();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        menu.add(0, R.id.leave_record, 0, R.string.leave_record);

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id) {
            // Opens the leave records and then falls through to super; only the home case returns
            // true directly.
            case R.id.leave_record:
                openLeaveRecord();
                break;
            case android.R.id.home:
                onBackPressed();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Rechecked on every resume, so the warning banner follows connectivity changes made while
        // the screen was in the background.
        if (IchannelUtil.isNetworkConnected(this)) {
            IchannelUtil.setVisible(findViewById(R.id.network_warning), false);
        } else {
            IchannelUtil.setVisible(findViewById(R.id.network_warning), true);
        }
    }
}
