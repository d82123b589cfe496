/*
 * A Caldroid calendar fragment that builds a DayGridAdapter for each month it displays and keeps
 * the latest one in gridAdapter, so the host can pass in day data. Once its view exists, it asks
 * the host CalendarActivity to create its adapters.
 */
package com.teltario.ichannel.calendar;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.roomorama.caldroid.CaldroidFragment;
import com.roomorama.caldroid.CaldroidGridAdapter;

public class CalendarGridFragment extends CaldroidFragment {

    DayGridAdapter gridAdapter = null;

    @Override
    public CaldroidGridAdapter getNewDatesGridAdapter(int month, int year) {
        // Caldroid calls this for each month page it builds, so gridAdapter always points to the
        // most recently created adapter.
        gridAdapter = new DayGridAdapter(getActivity(), month, year, getCaldroidData(), extraData);
        return gridAdapter;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = super.onCreateView(inflater, container, savedInstanceState);
        // The host must be a CalendarActivity; any other host throws ClassCastException here.
        CalendarActivity calendarActivity = (CalendarActivity) getActivity();
        calendarActivity.createAdapters();
        return view;
    }
}
