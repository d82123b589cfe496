/*
 * Shows the assignments of one selected calendar day as a list of rows under the month grid. The
 * host passes in a month of Day objects with setData, then setDate picks the Day for a date and
 * hands it and the date to the inner adapter, which makes one row per assignment. clearDetail
 * swaps in a Day built from null. The row title format depends on whether the stored role is "P",
 * which is read once when the view is built.
 */
package com.teltario.ichannel.calendar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.prefs.UserPreferences;

import com.teltario.ichannel.view.DividerItemDecoration;
import com.teltario.ichannel.webservice.item.assignment.AssignmentItem;
import com.teltario.ichannel.ww.R;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class CalDetailView  extends RecyclerView{
    Context context;

    /**
     * One entry per day of the shown month, with index 0 holding day 1; while it is null, setDate
     * does nothing.
     */
    List<Day> days;

    CalDetailAdapter adapter;

    /**
     * True when the stored role is "P"; it sets the title format of every row and is not read
     * again later.
     */
    boolean staffMode = false;

    public CalDetailView(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }
    /**
     * Hands the adapter a Day built from null and redraws; the date set last is left in place.
     */
    void clearDetail(){
        Day nullDay=new Day(null);
        adapter.applyDay(nullDay);
        adapter.notifyDataSetChanged();
    }

    public List<Day>getList(){
        return days;
    }
    void setData(List<Day>days){
        this.days=days;
    }
    /**
     * Looks up the day by day of month, so the 15th reads days.get(14); the list must have an
     * entry for every day of the month.
     */
    void setDate(Date date){
        int day=date.getDate();
        if(days != null) {
            Day d=days.get(day-1);

            adapter.applyDay(d);
            adapter.applyDate(date);
            adapter.notifyDataSetChanged();
        }
    }
    public CalDetailView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context=context;
        adapter=new CalDetailAdapter();
        this.setAdapter(adapter);
        this.setLayoutManager(new LinearLayoutManager(context));
        this.setPadding(20,0,20,0);
        this.addItemDecoration(new DividerItemDecoration(context));
        UserPreferences userPreferences = new UserPreferences(this.context);
        staffMode = userPreferences.getRole().equals("P");
    }



    private class CalDetailAdapter extends RecyclerView.Adapter<CalDetailAdapter.DetailViewHolder> {
        Day day;
        Date date;

        private void applyDay(Day d) {
            day = d;
        }

        private void applyDate(Date d) {
            date = d;
        }

        /**
         * In staff mode the title is the clock-in and clock-out times with the shop name, and a
         * missing time becomes empty, as in "09:00~  Shop". Otherwise it is the date from setDate
         * as yyyy/MM/dd plus the shop name, so that mode needs setDate called before rows are
         * bound.
         */
        @Override
        public void onBindViewHolder(DetailViewHolder holder, int position) {
            DateFormat format = new SimpleDateFormat("yyyy/MM/dd", Locale.ENGLISH);
            AssignmentItem a = day.assignItemList.get(position);

            if (staffMode) {
                String startTime = day.clockIn!=null?day.clockIn:"";
                String endTime = day.clockOut!=null?day.clockOut:"";
                holder.title.setText(startTime+"~"+endTime+"  "+a.shopName);
            } else {
               holder.title.setText(format.format(date) + "  " + a.shopName);
           }
           holder.description.setText(a.addr);
           holder.note.setText(day.note);
        }

        @Override
        public DetailViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.cal_detail_item, parent, false);
            DetailViewHolder holder = new DetailViewHolder(v);
            return holder;
        }
        @Override
        public int getItemCount() {
           // No rows while no day has been applied or the day has no assignment list, so the view
           // starts empty.
           if(day==null){
               return 0;
           }
            if (day.assignItemList != null)
                return day.assignItemList.size();
            else
                return 0;
        }

        public class DetailViewHolder extends RecyclerView.ViewHolder {
            TextView title, description,note;
            private OnClickListener clickListener = new OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            };
            DetailViewHolder(View v) {
                super(v);
                title = (TextView)v.findViewById(com.caldroid.R.id.title);
                description = (TextView)v.findViewById(R.id.description);
                note=(TextView)v.findViewById(R.id.note);
            }
        }
    }
}
