/*
 * Fetches the assignment list for one selected month on a background thread and hands the outcome
 * back through a Handler running on the thread that built this loader. On success, the handler
 * spreads each assignment over a fixed list of 31 Day slots, one per day of the month. It then
 * calls a refresh method on whichever host screen the context turns out to be. Callers construct
 * the loader and then call load(); getAssignments() stays null until the success message has been
 * handled. Network failure, session timeout and server error states each post their own message
 * code.
 */
package com.teltario.ichannel.calendar;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import app.clockin.ApiClient;

import com.teltario.ichannel.ErrorStateCodeException;
import com.teltario.ichannel.SessionTimeOutException;
import com.teltario.ichannel.calendar.task.MissionActivity;
import com.teltario.ichannel.calendar.task.MissionTaskActivity;
import com.teltario.ichannel.util.IchannelUtil;
import com.teltario.ichannel.webservice.api.BaseApiTask;
import com.teltario.ichannel.webservice.api.assignment.AssignmentListApi;
import com.teltario.ichannel.webservice.item.assignment.ArrangementItem;
import com.teltario.ichannel.webservice.item.assignment.AssignmentItem;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class AssignmentLoader {

    private Context context;
    /**
     * Slot i holds day i+1 of the month. The slots are filled in the constructor, so getDays()
     * returns a full 31-entry list even before any load.
     */
    private ArrayList<Day> days;

    private String selectedDate;

    private List<AssignmentItem> assignments;

    private int status;

    private String employeeId;
    private Handler handler;

    public AssignmentLoader(Context c, String date, String employeeId) {
        this.context = c;
        this.selectedDate = date;
        this.employeeId = employeeId;
        days = new ArrayList<>();
        // Thirty-one slots cover the longest month; slots for days a month lacks simply stay
        // empty.
        for (int i = 0; i < 31; i++) {
            Day day = new Day(null);
            days.add(day);
        }

        createHandler();
    }

    /**
     * The API call runs off the calling thread, and every result, including failures, reaches the
     * UI only as a Handler message.
     */
    private void fetchAssignments() {
        new Thread(new Runnable() {

            @Override
            public void run() {
                String user = IchannelUtil.getUserAccount(context);

                try {
                    BaseApiTask task = new AssignmentListApi(context, user, selectedDate, employeeId);
                    ArrayList list = ApiClient.executeList(task);
                    // Message code 0 carries the raw result list, which the handler casts to a
                    // list of AssignmentItem.
                    handler.obtainMessage(0, list).sendToTarget();
                    status = task.getStatusCode();
                } catch (ErrorStateCodeException e) {
                    // Code 4 carries the server's error state string, code 2 the session timeout,
                    // and code 3 any other exception.
                    handler.obtainMessage(4, e.getState()).sendToTarget();
                } catch (SessionTimeOutException e) {
                    handler.obtainMessage(2, e).sendToTarget();
                    e.printStackTrace();
                } catch (Exception e) {
                    // Only the generic failure path sets status to 1. A timeout or error state
                    // leaves the previous status in place.
                    status = 1;
                    handler.obtainMessage(3, e).sendToTarget();
                    e.printStackTrace();
                }
            }
        }).start();
    }

    /**
     * Clears every day's list, then adds each assignment to the days it covers in the selected
     * month. It returns false at the first date that fails to parse, with earlier assignments
     * already placed. The handler ignores the return value.
     */
    private boolean distributeAssignments() {

        for (int r = 0; r < 31; r++)
            days.get(r).assignItemList = new ArrayList<>();

        for (int i = 0; i < assignments.size(); i++) {
            AssignmentItem assignment = assignments.get(i);
            // Begin and end strings must match yyyy/MM/dd, for example 2024/03/05; any mismatch
            // ends in the catch below.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd", Locale.ENGLISH);
            int selectMonth;
            int beginMonth, finishMonth;
            int firstDate, lastDate;
            try {
                // The last two characters of selectedDate are read as the selected month number,
                // so selectedDate must end in a two-digit month.
                selectMonth = parseDayOfMonth(selectedDate);
                beginMonth = sdf.parse(assignment.begin).getMonth() + 1;
                // Months of later years continue past 12 so the span stays ordered across a year end.
                finishMonth = sdf.parse(assignment.end).getMonth() + 1
                        + 12 * (sdf.parse(assignment.end).getYear() - sdf.parse(assignment.begin).getYear());
                // Example: begin 2023/11/20 and end 2024/02/10 give beginMonth 11 and finishMonth
                // 14. A selected month of 1 becomes 13, which falls strictly inside the span, so
                // the whole month is marked. A selected month of 2 becomes 14, so days 1 to 10 are
                // marked.
                if (finishMonth > 12 && selectMonth < beginMonth)
                    selectMonth += 12;

                // By default the range is the begin day through the end day, which fits an
                // assignment that starts and ends in the selected month.
                firstDate = sdf.parse(assignment.begin).getDate();
                lastDate = sdf.parse(assignment.end).getDate();
            } catch (Exception e) {
                return false;
            }

            // The range widens in three cases. A span that runs through the whole month uses days
            // 1 to 31. A span that ends this month starts from day 1. A span that starts this
            // month runs through day 31. In any other case the parsed days stay as they are.
            if (beginMonth < selectMonth && selectMonth < finishMonth) {
                firstDate = 1;
                lastDate = 31;
            } else if (beginMonth < selectMonth && selectMonth == finishMonth) {
                firstDate = 1;
            } else if (beginMonth == selectMonth && selectMonth < finishMonth) {
                lastDate = 31;
            }

            // Slot index is day minus one. For example, firstDate 5 and lastDate 8 fill slots 4
            // through 7.
            for (int j = firstDate - 1; j < lastDate; j++) {
                days.get(j).assignItemList.add(assignment);
            }
        }
        return true;
    }

    /**
     * Throws on a string shorter than two characters or on non-digits. Both are caught by the
     * catch in distributeAssignments.
     */
    private int parseDayOfMonth(String date) {
        return Integer.parseInt(date.substring(date.length() - 2, date.length()));
    }

    /**
     * A Handler built with no Looper binds to the constructing thread's looper. The loader must
     * therefore be created on a thread that has one, which lets handleMessage touch the UI safely.
     */
    private void createHandler() {
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {

                switch (msg.what) {
                    case 0: {
                        assignments = (List<AssignmentItem>) msg.obj;
                        distributeAssignments();

                        // Each matching host type is refreshed. A ClockInOutActivity gets both its
                        // shop list repopulated and its open clock dialog, if any, refreshed.
                        if (context instanceof MissionActivity) {
                            ((MissionActivity) context).loadAssignments();
                        }
                        if (context instanceof MissionTaskActivity) {
                            ((MissionTaskActivity) context).reloadAssignments();
                        }
                        if (context instanceof CalendarActivity) {
                            ((CalendarActivity) context).loadData();
                        }
                        if (context instanceof ClockInOutActivity) {
                            ((ClockInOutActivity) context).populateShops();
                        }
                        if (context instanceof ClockInOutActivity) {
                            ClockInOutDialogFragment dialog = ((ClockInOutActivity) context).getClockDialog();
                            if (dialog != null)
                                dialog.refresh();
                        }
                        break;
                    }
                    case 1:
                        // Applies per-day arrangement data. getDayIndex() is one-based, so it is
                        // shifted to the slot index.
                        List<ArrangementItem> items = (List<ArrangementItem>) msg.obj;
                        for (int i = 0; i < items.size(); i++)
                            try {
                                // A ParseException skips only that one item, and the remaining
                                // days are still updated.
                                Day day = days.get(items.get(i).getDayIndex() - 1);
                                day.setHighlight(items.get(i).isHighLight());
                                day.setClockIn(items.get(i).getClockIn());
                                day.setClockOut(items.get(i).getClockOut());
                                day.setNote(items.get(i).getNote());
                            } catch (ParseException e) {
                                e.printStackTrace();
                            }
                        if (context instanceof CalendarActivity) {
                            ((CalendarActivity) context).loadData();
                        } else if (context instanceof ClockInOutActivity) {
                            ((ClockInOutActivity) context).populateShops();
                        } else if (context instanceof ClockInOutActivity) {
                            ClockInOutDialogFragment dialog = ((ClockInOutActivity) context).getClockDialog();
                            if (dialog != null)
                                dialog.refresh();
                        }
                        break;
                    case 2:
                        IchannelUtil.showSessionExpiredDialog(context);
                        break;
                    case 3:
                        // On a generic fetch failure, the calendar screen shows its network
                        // warning and re-enables clock-in, while the mission screen updates its
                        // own warning.
                        if (context instanceof CalendarActivity) {
                            ((CalendarActivity) context).showNetworkWarning();
                            ((CalendarActivity) context).enableClockIn();
                        } else if (context instanceof MissionActivity) {
                            ((MissionActivity) context).updateNetworkWarning();
                        }
                        // obj is the exception caught on the worker thread.
                        if (msg.obj != null) {
                            IchannelUtil.logDebug("assignment fetch fail caused by" + ((Exception) msg.obj).toString());
                        }
                        break;
                    case 4:
                        IchannelUtil.showErrorDialog(context, (String) msg.obj);
                        break;
                }
            }
        };
    }

    /**
     * Each call starts a new worker thread. When its result arrives, all day lists are rebuilt
     * from scratch.
     */
    public void load() {
        fetchAssignments();
    }

    public List<AssignmentItem> getAssignments() {
        return this.assignments;
    }

    public List<Day> getDays() {
        return this.days;
    }

    /**
     * Holds the status code of the last successful API task, 1 after a generic failure, and 0 if
     * nothing has finished yet.
     */
    public int getStatus(){
        return this.status;
    }
}
