/*
 * Shows scan overview records for the company, grouped by user number, for a period the user
 * picks. When the view is created it loads the current month at once. Tapping the period label
 * opens a dialog with three choices: this month, this quarter, or a custom start and end set with
 * date pickers. Pressing OK turns the choice into two date strings for loadOverview. loadOverview
 * calls the API on a new thread and posts the response (what 0) or the thrown exception (what 1)
 * to uiHandler, which groups the rows on the main thread and installs a new MemberProductAdapter
 * or shows a toast. The dialog widgets are kept in fields so listeners and validators read the
 * latest dialog, while the two calendars last as long as the fragment.
 */
package app.member;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.prefs.UserPreferences;

import com.annimon.stream.Collectors;
import com.annimon.stream.Stream;
import com.teltario.ichannel.util.IchannelUtil;
import com.teltario.ichannel.view.IchannelLoadingDialog;
import com.teltario.ichannel.webservice.api.myshop.MemberScanOverviewApi;
import com.teltario.ichannel.webservice.item.myshop.ScanOverviewData;
import com.teltario.ichannel.webservice.item.myshop.ScanOverviewResponse;
import com.teltario.ichannel.webservice.item.myshop.ShopOverviewParameters;
import com.teltario.ichannel.ww.R;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import app.clockin.ApiClient;
import shop.ui.MemberProductAdapter;

public class MemberScanOverviewFragment extends Fragment {
    private UserPreferences userSession;
    private Handler uiHandler;
    private View rootView;
    private RecyclerView recyclerView;
    /**
     * Replaced by a new MemberProductAdapter on every successful load instead of being updated in
     * place.
     */
    private RecyclerView.Adapter adapter;
    private RecyclerView.LayoutManager layoutManager;

    /**
     * Shows the chosen period and opens the period dialog when tapped.
     */
    TextView dateRangeText;
    /**
     * These five dialog widgets are looked up again each time the dialog opens, so they always
     * refer to the most recent dialog; they are null until the dialog is first shown.
     */
    RadioButton thisMonthButton;
    RadioButton thisQuarterButton;
    RadioButton otherRangeButton;
    EditText startDateEdit;
    EditText endDateEdit;

    DatePickerDialog datePickerDialog;
    /**
     * Both calendars are created once per fragment, not per dialog. A reopened dialog therefore
     * starts its pickers at the last chosen dates even though its text fields are new. endCalendar
     * is also overwritten whenever a start date is picked.
     */
    Calendar startCalendar;
    Calendar endCalendar;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        startCalendar = Calendar.getInstance();
        endCalendar = Calendar.getInstance();
        userSession = new UserPreferences(getContext());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_scan_overview_member, container, false);
        // The handler must exist before loadCurrentMonth starts its worker thread, because the
        // worker posts its result to uiHandler.
        initHandler();
        dateRangeText = rootView.findViewById(R.id.tv_date_range);
        dateRangeText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPeriodDialog();
            }
        });
        initRecyclerView();
        // The first load always covers the current month; the label keeps the layout's text until
        // a period is confirmed in the dialog.
        loadCurrentMonth();
        return rootView;
    }

    private void showPeriodDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(getActivity().getResources().getString(R.string.shop_scan_date_choose_alert));
        // The order of these labels matches the month, quarter and custom checks in the OK
        // handler.
        final String[] range = new String[]{getActivity().getResources().getString(R.string.shop_scan_month),
                getActivity().getResources().getString(R.string.shop_scan_quarter),
                getActivity().getResources().getString(R.string.shop_scan_other_range)};
        LayoutInflater inflater = getLayoutInflater();
        View view = inflater.inflate(R.layout.dialog_choose_period, null);
        thisMonthButton = view.findViewById(R.id.rb_this_minth);
        thisQuarterButton = view.findViewById(R.id.tb_this_quarter);
        otherRangeButton = view.findViewById(R.id.rb_other_date_range);
        startDateEdit = view.findViewById(R.id.et_start_date);
        endDateEdit = view.findViewById(R.id.et_end_date);
        // Each opening starts with the month option selected, whatever was chosen before.
        thisMonthButton.setChecked(true);
        startDateEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v1) {
                // Taps on the date fields open a picker only while the custom option is selected;
                // otherwise they do nothing.
                if(otherRangeButton.isChecked()) {
                    Calendar cal = startCalendar;
                    final int day = cal.get(Calendar.DATE);
                    final int month = cal.get(Calendar.MONTH);
                    final int year = cal.get(Calendar.YEAR);

                    datePickerDialog = new DatePickerDialog(getActivity(),
                            new DatePickerDialog.OnDateSetListener() {
                                @Override
                                public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth)
                                {
                                    // Dates are written as year/month/day without zero padding, so
                                    // month index 2, day 5 ends in "/3/5". The "yyyy/MM/dd" parser
                                    // in the validators still reads this form.
                                    startDateEdit.setText(year + "/" + (monthOfYear + 1) + "/" + dayOfMonth);
                                    startCalendar.set(year, monthOfYear, dayOfMonth);
                                    // Picking a start also sets the end to exactly one year later.
                                    // Calendar.add clamps a day that does not exist, so a start on
                                    // 29 February gives an end on 28 February. A one-year span is
                                    // 365 or 366 days, which passes the 366-day check on OK.
                                    endCalendar.set(year, monthOfYear, dayOfMonth);
                                    endCalendar.add(Calendar.YEAR, 1);
                                    int endYear = endCalendar.get(Calendar.YEAR);
                                    int endMonth = endCalendar.get(Calendar.MONTH)+1;
                                    int endDay = endCalendar.get(Calendar.DAY_OF_MONTH);
                                    endDateEdit.setText(endYear + "/" + endMonth + "/" + endDay);
                                }
                            }, year, month, day);


                    datePickerDialog.show();
                }
            }
        });
        endDateEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v1) {
                if(otherRangeButton.isChecked()) {
                    // The picker opens at today, the last end picked, or the end proposed from a
                    // start.
                    Calendar cal = endCalendar;
                    final int day = cal.get(Calendar.DATE);
                    final int month = cal.get(Calendar.MONTH);
                    final int year = cal.get(Calendar.YEAR);

                    datePickerDialog = new DatePickerDialog(getActivity(),
                            new DatePickerDialog.OnDateSetListener() {
                                @Override
                                public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth)
                                {
                                    endDateEdit.setText(year + "/" + (monthOfYear + 1) + "/" + dayOfMonth);
                                    // Only the end changes here, so an end before the start is
                                    // possible; the OK handler rejects it.
                                    endCalendar.set(year, monthOfYear, dayOfMonth);
                                }
                            }, year, month, day);
                    datePickerDialog.show();
                }
            }
        });

        builder.setView(view)
                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Month and quarter bounds are formatted with zero padding. The custom
                        // range is sent as the unpadded text the pickers wrote.
                        DateFormat dateFormat = new SimpleDateFormat("yyyy/MM/dd");
                        Date today = Calendar.getInstance().getTime();
                        // The options are tested in this order, and the first checked one wins.
                        if(thisMonthButton.isChecked()) {
                            dateRangeText.setText(range[0]);
                            loadCurrentMonth();
                        } else if(thisQuarterButton.isChecked()) {
                            dateRangeText.setText(range[1]);
                            // Both quarter bounds come from today. For example, month index 7
                            // gives a range from the first day of month 6 to the last day of month
                            // 8.
                            loadOverview(String.valueOf(UserPreferences.getCompanyNo()),
                                    dateFormat.format(getQuarterStart(today)), dateFormat.format(getQuarterEnd(today)));
                        } else if(otherRangeButton.isChecked()) {
                            // Length is checked before order. If either field holds text that does
                            // not parse, isWithinMaxDays returns false, so the maximum-days
                            // message appears rather than the ordering one.
                            if(isWithinMaxDays()) {
                                if(!isStartNotAfterEnd()) {
                                    IchannelUtil.showTitledDialog(getActivity(), null, getString(R.string.err_date_duration));
                                    // Returning only skips the load; the period label stays as it
                                    // was.
                                    return;
                                }

                                dateRangeText.setText(startDateEdit.getText() + " - " + endDateEdit.getText());
                                loadOverview(String.valueOf(UserPreferences.getCompanyNo()),
                                        startDateEdit.getText().toString(), endDateEdit.getText().toString());
                            } else {
                                IchannelUtil.showTitledDialog(getActivity(), null, getActivity().getResources().getString(R.string.shop_scan_date_maximum_days));
                                return;
                            }
                        }
                    }
                });
        AlertDialog dialog = builder.create();
        dialog.show();
    }

    /**
     * Returns false when either text fails to parse or the end is more than 366 whole days after
     * the start. The millisecond gap is divided by 86,400,000 and truncated: 365 or 366 days pass
     * and 367 fails. An end before the start gives a negative count and passes here, so
     * isStartNotAfterEnd handles ordering.
     */
    private boolean isWithinMaxDays() {
        String dateStartStr = startDateEdit.getText().toString();
        String dateEndStr = endDateEdit.getText().toString();
        DateFormat sdf = new SimpleDateFormat("yyyy/MM/dd");
        Date dateStart = null;
        Date dateEnd = null;
        long diff = 0;
        try {
            dateStart = sdf.parse(dateStartStr);
            dateEnd = sdf.parse(dateEndStr);
            diff = dateEnd.getTime() - dateStart.getTime();
            long days = (diff / (1000 * 60 * 60 * 24));
            if(days > 366) {
                return false;
            }
        } catch (ParseException e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }

    /**
     * Returns true when the start is on or before the end, so equal dates are allowed. Text that
     * fails to parse gives false.
     */
    private boolean isStartNotAfterEnd() {
        String dateStartStr = startDateEdit.getText().toString();
        String dateEndStr = endDateEdit.getText().toString();
        DateFormat sdf = new SimpleDateFormat("yyyy/MM/dd");
        Date dateStart = null;
        Date dateEnd = null;
        try {
            dateStart = sdf.parse(dateStartStr);
            dateEnd = sdf.parse(dateEndStr);
            long endTime = dateEnd.getTime();
            long startTime = dateStart.getTime();
            if(startTime <=  endTime) {
                return true;
            } else {
                return false;
            }


        } catch (ParseException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Only the layout manager is set here; an adapter is attached when a load succeeds.
     */
    private void initRecyclerView() {
        recyclerView = rootView.findViewById(R.id.recycler_view);
        layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
    }

    /**
     * Returns the first day of the quarter that holds the given date, keeping its time of day.
     */
    static Date getQuarterStart(Date anyDateInQuarter) {
        return computeQuarterStart(anyDateInQuarter);
    }

    /**
     * Returns the last day of that quarter, also keeping the time of day.
     */
    static Date getQuarterEnd(Date anyDateInQuarter) {
        return computeQuarterEnd(anyDateInQuarter);
    }

    private static Date computeQuarterStart(Date anyDateInQuarter) {
        Calendar cal = Calendar.getInstance();
        cal.setTime(anyDateInQuarter);

        // The month is rounded down to a multiple of three: month index 7 gives 7 / 3 * 3 = 6.
        cal.set(Calendar.DATE, 1);
        cal.set(Calendar.MONTH, cal.get(Calendar.MONTH) / 3 * 3);
        return cal.getTime();
    }

    private static Date computeQuarterEnd(Date anyDateInQuarter) {
        Calendar cal = Calendar.getInstance();
        cal.setTime(anyDateInQuarter);

        // The day is reset before the month moves. Otherwise a date on the 31st, moved to 30-day
        // month index 8, would roll into the next month before its length is read, and the result
        // would be the 31st of that next month.
        cal.set(Calendar.DATE, 1);
        // Month index 7 gives 7 / 3 * 3 + 2 = 8, the last month of the quarter.
        cal.set(Calendar.MONTH, cal.get(Calendar.MONTH) / 3 * 3 + 2);
        // getActualMaximum returns that month's length, 30 for month index 8.
        cal.set(Calendar.DATE, cal.getActualMaximum(Calendar.DATE));
        return cal.getTime();
    }

    /**
     * Group by userNo
     * @param data Overview data
     * @return HashMap
     */
    private HashMap<String, List<ScanOverviewData>> groupByUserNo(ScanOverviewResponse data) {
        HashMap<String, List<ScanOverviewData>> groupByMap = new HashMap<>();
        List<ScanOverviewData> dataList = data.getData();

        // distinct keeps user numbers in order of first appearance, and each group keeps the rows'
        // original order; the HashMap does not keep key order. Each distinct user adds one more
        // pass over the whole list. An empty list gives an empty map.
        List<Integer> userNos = Stream.of(dataList).map(x->x.getUserNo()).distinct().collect(Collectors.toList());

        for (Integer userNo : userNos) {
            List<ScanOverviewData> group = Stream.of(dataList).filter(x->x.getUserNo() == userNo).collect(Collectors.toList());
            // Keys are the user numbers as decimal strings.
            groupByMap.put(userNo.toString(),group);
        }
        return groupByMap;
    }

    private void loadCurrentMonth() {
        // The parameters object only carries the two formatted strings to the loadOverview call
        // below.
        ShopOverviewParameters parameters = new ShopOverviewParameters();

        DateFormat dateFormat = new SimpleDateFormat("yyyy/MM/dd");
        Calendar cal = Calendar.getInstance();
        cal.add(Calendar.MONTH, 0);
        // The start is day 1 of the current month.
        cal.set(Calendar.DAY_OF_MONTH,1);
        Date startDate = cal.getTime();
        parameters.setStartDate(dateFormat.format(startDate));

        cal = Calendar.getInstance();
        // Adding a month and then setting day 0 makes the lenient calendar roll back to the last
        // day of the current month. For example, month index 3 becomes 4, and day 0 of it is day
        // 30 of month 3. add clamps first, so a 31st still lands in the next month before rolling
        // back.
        cal.add(Calendar.MONTH, 1);
        cal.set(Calendar.DAY_OF_MONTH,0);
        Date endDate = cal.getTime();
        parameters.setEndDate(dateFormat.format(endDate));
        loadOverview(String.valueOf(UserPreferences.getCompanyNo()), parameters.getStartDate(), parameters.getEndDate());
    }

    private void initHandler() {
        // Created without a looper, this handler is tied to the thread that runs initHandler,
        // which is the main thread during onCreateView. All list and toast work therefore happens
        // there.
        uiHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                final ScanOverviewResponse response;
                // A fragment left before the load ended has no activity any more.
                if (getActivity() == null) {
                    return;
                }
                switch (msg.what) {
                    case 0:
                        // what 0 always carries a non-null response, because loadOverview posts
                        // only non-null results.
                        response = (ScanOverviewResponse) msg.obj;

                        // A new adapter on each success means the list shows only the latest
                        // period.
                        adapter = new MemberProductAdapter(groupByUserNo(response));
                        recyclerView.setAdapter(adapter);
                        break;
                    case 1:
                        // what 1 carries the exception, but it is not read. The toast only
                        // separates a missing connection from any other failure.
                        if (!IchannelUtil.isNetworkConnected(getActivity())) {
                            Toast.makeText(getActivity(), getResources().getString(R.string.connect_network), Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(getActivity(), getResources().getString(R.string.msg_no_data), Toast.LENGTH_SHORT).show();
                        }
                        break;
                    default:
                        break;
                }
            }
        };
    }

    /**
     * Shows a loading dialog, then calls the API off the main thread. A non-null response posts
     * what 0. Any exception, including a failed cast, posts what 1. A null response posts nothing,
     * so the list stays as it was. Loads are not queued, so when they overlap, the last message
     * handled decides the list. This must run after onCreateView has created uiHandler.
     */
    public void loadOverview(String companyId, String startDate, String endDate) {
        final IchannelLoadingDialog loadingDialog = new IchannelLoadingDialog(getActivity());
        loadingDialog.show();
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    ScanOverviewResponse data = (ScanOverviewResponse) ApiClient
                            .execute(new MemberScanOverviewApi(getContext(), companyId, startDate, endDate));
                    if (data != null) {
                        uiHandler.obtainMessage(0, data)
                                .sendToTarget();
                    }
                } catch (Exception e) {
                    uiHandler.obtainMessage(1, e)
                            .sendToTarget();
                    e.printStackTrace();
                } finally {
                    // The dialog is dismissed in all three outcomes, either before or after the
                    // handler runs.
                    loadingDialog.dismiss();
                }
            }
        }).start();
    }
}
