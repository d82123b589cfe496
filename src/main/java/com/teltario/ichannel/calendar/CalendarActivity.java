/*
 * Hosts a month calendar grid above a day-detail list and keeps assignment data for the current,
 * previous and next month. Three loaders fetch those months. loadData copies their day lists into
 * fields, shows a warning bar when any loader reports status 1, and gives the right list to the
 * grid and the detail view. The calendar listener then swaps in a cached list as the user swipes
 * between months and fills the detail view when a day is tapped. baseYear and baseMonth hold the
 * month at creation, counted from 1, and every month offset is measured from them.
 */
package com.teltario.ichannel.calendar;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentTransaction;

import app.prefs.UserPreferences;

import com.teltario.ichannel.BaseActivity;
import com.teltario.ichannel.util.IchannelUtil;
import com.teltario.ichannel.util.WindowStyler;
import com.teltario.ichannel.ww.R;
import com.roomorama.caldroid.CaldroidFragment;
import com.roomorama.caldroid.CaldroidListener;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

@SuppressLint("SimpleDateFormat")
public class CalendarActivity extends BaseActivity {

	/**
	 * Day lists for the month before, the month of creation and the month after, filled from the
	 * loaders by loadData.
	 */
	List<Day> previousDays;
	List<Day> currentDays;
	List<Day> nextDays;
	AssignmentLoader lastAdapter;
	AssignmentLoader currentAdapter;
	AssignmentLoader nextAdapter;


	TextView noDataView;
	private CalDetailView detailView;
	/**
	 * Set once data reaches the screen; onPrepareOptionsMenu uses it to enable the clock-in item.
	 */
	private boolean dataLoaded=false;

	private CaldroidFragment dialogFragment;
	private CalendarGridFragment calendarFragment;
	int baseYear,baseMonth;

	private void initCalendar(){
		Calendar c=Calendar.getInstance();
	}
	private void bindViews(){
		detailView=(CalDetailView)findViewById(R.id.detail);
	    noDataView=(TextView)findViewById(R.id.no_data);
	}
	private void setupToolbar() {
		WindowStyler.applyWindowStyle(this);
		Toolbar toolbar = (Toolbar)findViewById(R.id.toolbar);
		toolbar.setTitle(R.string.assignment);
		setSupportActionBar(toolbar);
		ActionBar actionBar = getSupportActionBar();
		if (actionBar != null) {
			actionBar.setDisplayHomeAsUpEnabled(true);
		}
	}
	final CaldroidListener calendarListener=new CaldroidListener(){

		@Override
		public void onSelectDate(Date date, View view) {
		    // The six-week grid also shows days of the neighbouring months. Taps on those days are
		    // ignored, because the detail list covers only the shown month. Date months count from
		    // 0, so 1 is added to compare them with the grid's 1-based month.
		    if((date.getMonth()+1)!=calendarFragment.getMonth()){
		        return;
            }

			detailView.setDate(date);
		    // When a list is cached and the tapped day has no assignments, the no-data text is
		    // shown; otherwise it is hidden.
		    if(detailView.getList()!=null
		            && detailView.getList().get(date.getDate()-1).assignItemList.size()==0){
                noDataView.setVisibility(View.VISIBLE);
            }else{
                noDataView.setVisibility(View.GONE);
            }

			// Counts months from the base month to the tapped date, so base month 12 and a January
			// date in the next year give 1*12+1-12 = 1. The selection is marked on the shown grid
			// page only within one month either side.
			int diff=(date.getYear()+1900-baseYear)*12+(date.getMonth()+1)-baseMonth;
			if(diff == 0 || diff == -1 || diff ==1){
				int pos = calendarFragment.getCurrentVirtualPosition();
				((DayGridAdapter)calendarFragment.getDatePagerAdapters().get(pos)).setSelectedDate(date);
				((DayGridAdapter)calendarFragment.getDatePagerAdapters().get(pos)).notifyDataSetChanged();
			}
		}

		@Override
		public void onChangeMonth(int month, int year) {
			// The pager may not have built any page adapters yet, and then there is nothing to
			// update.
			if(calendarFragment.getDatePagerAdapters().size()==0){
				return;
			}
			int pos=calendarFragment.getCurrentVirtualPosition();
			// months between the shown month and the month the screen was opened in
			int diff=(year-baseYear)*12+month-baseMonth;
			if(diff==0){
				((DayGridAdapter)calendarFragment.getDatePagerAdapters().get(pos)).setDays(currentDays);
				detailView.setData(currentDays);
			}else if(diff==1){
				((DayGridAdapter)calendarFragment.getDatePagerAdapters().get(pos)).setDays(nextDays);
				detailView.setData(nextDays);
			}else if(diff==-1){
				((DayGridAdapter)calendarFragment.getDatePagerAdapters().get(pos)).setDays(previousDays);
				detailView.setData(previousDays);
			}else{
				((DayGridAdapter)calendarFragment.getDatePagerAdapters().get(pos)).setDays(null);
				// Beyond one month either way nothing is cached, so the detail list becomes null
				// and later setDate calls do nothing.
				detailView.setData(null);
			}

			// Any selection belonged to the old month, so the detail rows and the grid's selected
			// date are both cleared after the swap.
			detailView.clearDetail();
			((DayGridAdapter)calendarFragment.getDatePagerAdapters().get(pos)).setSelectedDate(null);

		}

		@Override
		public void onLongClickDate(Date date, View view) {
		}

		@Override
		public void onCaldroidViewCreated() {

		}

	};
	void openRecordScreen(){
		UserPreferences preferences = new UserPreferences(this);
		// Roles P, M and ESF open the record history screen; any other role gets no response.
		if(preferences.getRole().equals("P")) {
			Intent intent = new Intent(this, RecordHistoryActivity.class);
			startActivity(intent);
		} else {
			if(preferences.getRole().equals("M") || preferences.getRole().equals("ESF")) {
				Intent intent = new Intent(this, RecordHistoryActivity.class);
				startActivity(intent);
			}
		}

	}

	void openLeaveRequest(){
		Intent intent = new Intent(this, LeaveReqActivity.class);
		startActivity(intent);
	}

	void setupCalendar(Bundle savedInstanceState){
		SimpleDateFormat formatter = new SimpleDateFormat("dd MMM yyyy",Locale.ENGLISH);

		calendarFragment=new CalendarGridFragment();
		// A saved state restores the grid under the same key that onSaveInstanceState writes.
		// Otherwise the grid starts on the current month with swiping and six-week rows on and
		// arrows off.
		if (savedInstanceState != null) {
			calendarFragment.restoreStatesFromKey(savedInstanceState,"CALDROID_SAVED_STATE");
		}else {
			Bundle args = new Bundle();
			Calendar cal = Calendar.getInstance();
			args.putInt(CaldroidFragment.MONTH, cal.get(Calendar.MONTH) + 1);
			args.putInt(CaldroidFragment.YEAR, cal.get(Calendar.YEAR));
			args.putBoolean(CaldroidFragment.ENABLE_SWIPE, true);
			args.putBoolean(CaldroidFragment.SIX_WEEKS_IN_CALENDAR, true);
			args.putBoolean(CaldroidFragment.SHOW_NAVIGATION_ARROWS,false);
			calendarFragment.setArguments(args);
		}
		initCalendar();
        FragmentTransaction t = getSupportFragmentManager().beginTransaction();
		t.replace(R.id.calendar1,calendarFragment);
		t.commit();
		calendarFragment.setCaldroidListener(calendarListener);
	}

	protected void showNetworkWarning() {
		// Any loader reporting status 1 shows the warning bar, and a connectivity check decides
		// between the server-error and no-network texts.
		if(currentAdapter.getStatus()==1 ||
				lastAdapter.getStatus()==1 ||
				nextAdapter.getStatus()==1) {
			if(IchannelUtil.isNetworkConnected(this)) {
				((TextView)findViewById(R.id.global_warning_text)).setText(R.string.cannot_connect_to_server_err);
			} else {
				((TextView)findViewById(R.id.global_warning_text)).setText(R.string.no_network_err);
			}
			IchannelUtil.setVisible(findViewById(R.id.network_warning), true);
		} else {
			IchannelUtil.setVisible(findViewById(R.id.network_warning), false);
		}
	}
	void enableClockIn(){
		dataLoaded=true;
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.calendar);
		bindViews();
        setupToolbar();
		setupCalendar(savedInstanceState);


		// Taken after the grid is set up; the month is 1-based to match the grid's arguments.
		baseYear=Calendar.getInstance().get(Calendar.YEAR);
		baseMonth=Calendar.getInstance().get(Calendar.MONTH)+1;
	}
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		menu.add(0,R.id.leaveSys,0, R.string.leave_request_title);
		menu.add(0,R.id.clock_in,1,R.string.clock_in_out);
		menu.add(0, R.id.history_record,2,R.string.history_record);
		return true;
	}
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
			case R.id.clock_in:
				openClockIn();
				break;
			case R.id.leaveSys:
				openLeaveRequest();
				break;
			case R.id.history_record:
				openRecordScreen();
				break;
			// Home returns at once; the other handled items fall through to the superclass call.
			case android.R.id.home:
				onBackPressed();
				return true;
		}
		return super.onOptionsItemSelected(item);
	}
	@Override
	public boolean onPrepareOptionsMenu(Menu menu){
		UserPreferences userPreferences = new UserPreferences(this);
		// Only role P is offered leave requests.
		if(!userPreferences.getRole().equals("P")) {
			menu.findItem(R.id.leaveSys).setVisible(false);
		}
		menu.findItem(R.id.clock_in).setEnabled(dataLoaded);
		return true;
	}

	@Override
	protected void onResume() {
		super.onResume();
		// When online, all three months are reloaded on every resume once the loaders exist; when
		// offline, the warning bar shows the no-network text.
		if(IchannelUtil.isNetworkConnected(this)) {
			IchannelUtil.setVisible(findViewById(R.id.network_warning), false);
			if(currentAdapter != null && lastAdapter != null && nextAdapter != null) {
				currentAdapter.load();
				lastAdapter.load();
				nextAdapter.load();
			}
		} else {
			((TextView) findViewById(R.id.global_warning_text)).setText(R.string.no_network_err);
			IchannelUtil.setVisible(findViewById(R.id.network_warning), true);
		}
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		if (calendarFragment != null) {
			calendarFragment.saveStatesToKey(outState,"CALDROID_SAVED_STATE");
		}
		if (dialogFragment != null) {
			dialogFragment.saveStatesToKey(outState,"DIALOG_CALDROID_SAVED_STATE");
		}
	}
	void openClockIn(){
		Intent intent=new Intent(this, ClockInOutActivity.class);
		// Today's assignments are passed only if the current month is loaded, indexed by day of
		// month minus one. The list is cast to Serializable so it can go into the intent.
		if(currentDays!=null){
            int today=IchannelUtil.currentDayOfMonth();
            Day d=currentDays.get(today-1);
            intent.putExtra("ObjectList",(Serializable)d.assignItemList);
        }
		startActivity(intent);

	}
	void createAdapters(){
		Calendar c=Calendar.getInstance();
		Date date=c.getTime();

		SimpleDateFormat format=new SimpleDateFormat("yyyy/MM", Locale.ENGLISH);
		String thisMonth=format.format(date);

		// From month M the calendar steps back one month, then forward two, which gives M-1 and
		// then M+1 as yyyy/MM strings.
		c.add(Calendar.MONTH,-1);
		date=c.getTime();
		String lastMonth=format.format(date);
		c.add(Calendar.MONTH,2);
		date=c.getTime();
		String nextMonth=format.format(date);

		// Each loader is tagged C, L or N and starts loading as soon as it is created.
		currentAdapter=new AssignmentLoader(this,thisMonth, "C");
        currentAdapter.load();
		lastAdapter=new AssignmentLoader(this,lastMonth, "L");
        lastAdapter.load();
		nextAdapter=new AssignmentLoader(this,nextMonth, "N");
        nextAdapter.load();

	}

	void loadData(){

			currentDays = currentAdapter.getDays();
			previousDays = lastAdapter.getDays();
			nextDays = nextAdapter.getDays();

			if(currentAdapter.getStatus() == 1 ||
					lastAdapter.getStatus()==1 ||
					nextAdapter.getStatus()==1) {
				if(IchannelUtil.isNetworkConnected(this)) {
					((TextView)findViewById(R.id.global_warning_text)).setText(R.string.cannot_connect_to_server_err);
				} else {
					((TextView)findViewById(R.id.global_warning_text)).setText(R.string.no_network_err);
				}
				IchannelUtil.setVisible(findViewById(R.id.network_warning), true);
			} else {
				IchannelUtil.setVisible(findViewById(R.id.network_warning), false);
			}


		// A grid restored on another month gets that month's cached days instead.
		if(calendarFragment.getMonth()!=baseMonth || calendarFragment.getYear()!=baseYear){
			calendarListener.onChangeMonth(calendarFragment.getMonth(), calendarFragment.getYear());
			dataLoaded=true;
			return;
		}
		// On the base month, the first pager adapter gets the current month's days and the detail
		// view opens on today.
		DayGridAdapter adp = (DayGridAdapter)calendarFragment.getDatePagerAdapters().get(0);
			adp.setDays(currentDays);
			detailView.setData(currentDays);
			dataLoaded=true;
		Calendar c=Calendar.getInstance();
		Date today=c.getTime();

			detailView.setDate(today);
	}
}
