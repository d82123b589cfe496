/*
 * Shows the company's scan overview rows for a chosen period in one flat list with a header row.
 * The first load covers the current month. Tapping the period label opens a dialog to pick this
 * month, this quarter or a custom start and end, and OK sends the result to loadOverview.
 * loadOverview runs the API call on a worker thread and posts the response or the exception to
 * uiHandler. On the main thread, uiHandler gives the response's data list directly to a new
 * ProductLineAdapter and shows or hides the header. Dialog widgets live in fields that the
 * listeners and validators read, while the two calendars last as long as the fragment.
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
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.prefs.UserPreferences;

import com.teltario.ichannel.util.IchannelUtil;
import com.teltario.ichannel.view.IchannelLoadingDialog;
import com.teltario.ichannel.webservice.api.myshop.ShopScanOverviewApi;
import com.teltario.ichannel.webservice.item.myshop.ScanOverviewResponse;
import com.teltario.ichannel.webservice.item.myshop.ShopOverviewParameters;
import com.teltario.ichannel.ww.R;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import app.clockin.ApiClient;
import shop.ui.ProductLineAdapter;

public class ShopScanOverviewFragment extends Fragment {
    private UserPreferences userSession;
    private Handler uiHandler;
    private View rootView;
    private RecyclerView recyclerView;
    /**
     * Replaced by a new ProductLineAdapter each time a load succeeds.
     */
    private RecyclerView.Adapter adapter;
    private RecyclerView.LayoutManager layoutManager;

    /**
     * Displays the current period; a tap on it opens the period dialog.
     */
    TextView dateRangeText;
    /**
     * Set again on each opening of the period dialog, so these always refer to its latest
     * instance; null before the first opening.
     */
    RadioButton thisMonthButton;
    RadioButton thisQuarterButton;
    RadioButton otherRangeButton;
    EditText startDateEdit;
    EditText endDateEdit;

    DatePickerDialog datePickerDialog;
    /**
     * Created once in onCreate, so pickers in a reopened dialog start at the last dates chosen.
     * Picking a start also resets endCalendar.
     */
    Calendar startCalendar;
    Calendar endCalendar;
    /**
     * Shown after a successful load with at least one row, hidden on failure.
     */
    LinearLayout header;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        startCalendar = Calendar.getInstance();
        endCalendar = Calendar.getInstance();
        userSession = new UserPreferences(getContext());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_scan_overview_shop, container, false);
        // uiHandler has to be assigned before loadCurrentMonth starts its thread, which posts to
        // it.
        initHandler();
        dateRangeText = rootView.findViewById(R.id.tv_date_range);
        dateRangeText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPeriodDialog();
            }
        });

        initRecyclerView();
        // The first load always covers the current month.
        loadCurrentMonth();
        return rootView;
    }

    private void showPeriodDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(getActivity().getResources().getString(R.string.shop_scan_date_choose_alert));
        // The order matches the month, quarter and custom branches of the OK handler.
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
        // The month option is preselected on every opening.
        thisMonthButton.setChecked(true);
        startDateEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v1) {
                // The start field opens a picker only when the custom option is checked.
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
                                    // Written without zero padding, for example month index 10,
                                    // day 7 ends in "/11/7"; the validators' "yyyy/MM/dd" parser
                                    // accepts it.
                                    startDateEdit.setText(year + "/" + (monthOfYear + 1) + "/" + dayOfMonth);
                                    startCalendar.set(year, monthOfYear, dayOfMonth);
                                    // The end is set to one year after the picked start, which
                                    // stays within the 366-day limit. A start on 29 February is
                                    // clamped to 28 February a year later.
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
                    // Starts at today, the last end picked, or the end derived from the start.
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
                                    // The start stays unchanged, so an end earlier than the start
                                    // is caught on OK.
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
                        // The quarter bounds use this padded format; the custom range is sent as
                        // the field text.
                        DateFormat dateFormat = new SimpleDateFormat("yyyy/MM/dd");
                        Date today = Calendar.getInstance().getTime();
                        // Only the first checked option in this order is acted on.
                        if(thisMonthButton.isChecked()) {
                            dateRangeText.setText(range[0]);
                            loadCurrentMonth();
                        } else if(thisQuarterButton.isChecked()) {
                            dateRangeText.setText(range[1]);
                            // For a date in month index 4, the quarter runs from the first day of
                            // month 3 to the last day of month 5.
                            loadOverview(String.valueOf(UserPreferences.getCompanyNo()), dateFormat.format(getQuarterStart(today)), dateFormat.format(getQuarterEnd(today)));
                        } else if(otherRangeButton.isChecked()) {
                            // Length is tested first, so text that fails to parse shows the
                            // maximum-days message.
                            if(isWithinMaxDays()) {
                                if(!isStartNotAfterEnd()) {
                                    IchannelUtil.showTitledDialog(getActivity(), null, getString(R.string.err_date_duration));
                                    // Only the load is skipped; the label keeps its earlier text.
                                    return;
                                }
                                dateRangeText.setText(startDateEdit.getText() + " - " + endDateEdit.getText());
                                loadOverview(String.valueOf(UserPreferences.getCompanyNo()), startDateEdit.getText().toString(), endDateEdit.getText().toString());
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
     * Parses both fields and truncates the millisecond gap to whole days by dividing by
     * 86,400,000. More than 366 days, or a parse failure, gives false. A negative gap passes here.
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
     * Returns true when the start is not later than the end, so a single-day range passes. A parse
     * failure returns false.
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
     * The adapter is attached later, when a load succeeds.
     */
    private void initRecyclerView() {
        header = rootView.findViewById(R.id.header);
        recyclerView = rootView.findViewById(R.id.rv_product_line_data);
        layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
    }

    /**
     * Gives the first day of the quarter holding the date, with its time of day kept.
     */
    static Date getQuarterStart(Date anyDateInQuarter) {
        return computeQuarterStart(anyDateInQuarter);
    }

    /**
     * Gives the quarter's last day, with its time of day kept.
     */
    static Date getQuarterEnd(Date anyDateInQuarter) {
        return computeQuarterEnd(anyDateInQuarter);
    }

    private static Date computeQuarterStart(Date anyDateInQuarter) {
        Calendar cal = Calendar.getInstance();
        cal.setTime(anyDateInQuarter);

        cal.set(Calendar.DATE, 1);
        // Month index 11 gives 11 / 3 * 3 = 9, the first month of the last quarter.
        cal.set(Calendar.MONTH, cal.get(Calendar.MONTH) / 3 * 3);
        return cal.getTime();
    }

    private static Date computeQuarterEnd(Date anyDateInQuarter) {
        Calendar cal = Calendar.getInstance();
        cal.setTime(anyDateInQuarter);

        // Setting day 1 first stops a 31st from rolling into the next month when the month changes
        // to one with 30 days.
        cal.set(Calendar.DATE, 1);
        // Month index 11 gives 9 + 2 = 11, the last month of the quarter.
        cal.set(Calendar.MONTH, cal.get(Calendar.MONTH) / 3 * 3 + 2);
        // The day becomes the month's length, for example 31 for month index 11.
        cal.set(Calendar.DATE, cal.getActualMaximum(Calendar.DATE));
        return cal.getTime();
    }

    private void loadCurrentMonth() {
        // Only carries the two formatted strings into the loadOverview call.
        ShopOverviewParameters parameters = new ShopOverviewParameters();

        DateFormat dateFormat = new SimpleDateFormat("yyyy/MM/dd");
        Calendar cal = Calendar.getInstance();
        cal.add(Calendar.MONTH, 0);
        // The first day of this month is the start.
        cal.set(Calendar.DAY_OF_MONTH,1);
        Date startDate = cal.getTime();
        parameters.setStartDate(dateFormat.format(startDate));

        cal = Calendar.getInstance();
        // Setting day 0 after adding a month rolls back to this month's last day. For example,
        // month index 1 in a leap year becomes index 2, and day 0 of it is 29 February.
        cal.add(Calendar.MONTH, 1);
        cal.set(Calendar.DAY_OF_MONTH,0);
        Date endDate = cal.getTime();
        parameters.setEndDate(dateFormat.format(endDate));
        loadOverview(String.valueOf(UserPreferences.getCompanyNo()), parameters.getStartDate(), parameters.getEndDate());
    }

    private void initHandler() {
        // Bound to the thread running initHandler, the main thread in onCreateView, so views are
        // only touched there.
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
                        response = (ScanOverviewResponse) msg.obj;
                        // The data list goes to the adapter without grouping, and a new adapter
                        // replaces the old one.
                        adapter = new ProductLineAdapter(response.getData());
                        recyclerView.setAdapter(adapter);
                        // An empty result leaves the header's visibility as it was.
                        if (response.getData().size() > 0) {
                            header.setVisibility(View.VISIBLE);
                        }
                        break;
                    case 1:
                        // INVISIBLE keeps the header's space in the layout while hiding it.
                        header.setVisibility(View.INVISIBLE);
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
     * Shows a loading dialog and calls the API on a new thread. A non-null response posts what 0.
     * Any exception posts what 1. A null response posts nothing and keeps the old list.
     * Overlapping loads are not ordered. uiHandler must already exist.
     */
    public void loadOverview(String companyId, String startDate, String endDate) {
        final IchannelLoadingDialog loadingDialog = new IchannelLoadingDialog(getActivity());
        loadingDialog.show();
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    ScanOverviewResponse data = (ScanOverviewResponse) ApiClient
                            .execute(new ShopScanOverviewApi(getContext(), companyId, startDate, endDate));
                    if (data != null) {
                        uiHandler.obtainMessage(0, data)
                                .sendToTarget();
                    }
                } catch (Exception e) {
                    uiHandler.obtainMessage(1, e)
                            .sendToTarget();
                    e.printStackTrace();
                } finally {
                    // Runs after success, failure or a null response alike.
                    loadingDialog.dismiss();
                }
            }
        }).start();
    }
}
