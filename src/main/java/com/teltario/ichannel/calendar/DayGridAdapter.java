/*
 * Draws the cells of a Caldroid month grid. A cell in the shown month whose Day has at least one
 * assignment uses a layout with a dot. That dot shows the assignment count when there are several,
 * and its color depends on the day's highlight flag. Backgrounds mark today and, once a date is
 * chosen, the selected date. setDays() supplies the list of day slots, indexed by day of month
 * minus one, and triggers a redraw.
 */
package com.teltario.ichannel.calendar;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.teltario.ichannel.view.SquareTextView;
import com.teltario.ichannel.ww.R;
import com.roomorama.caldroid.CaldroidGridAdapter;

import hirondelle.date4j.DateTime;

import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * Caldroid grid adapter that marks the days having assignments.
 */
public class DayGridAdapter extends CaldroidGridAdapter {

    /**
     * While this is null, every cell is drawn with the plain layout.
     */
    List<Day> days = null;
    private Date selectedDate;
    private Context hostContext;

    public DayGridAdapter(Context context, int month, int year,
            Map<String, Object> caldroidData, Map<String, Object> extraData) {
        super(context, month, year, caldroidData, extraData);
        this.hostContext = context;
    }

    /**
     * date4j numbers weekdays from 1 for Sunday to 7 for Saturday, so this matches weekends only.
     */
    boolean isWeekend(DateTime time) {
        int weekday = time.getWeekDay();
        return weekday == 1 || weekday == 7;
    }

    public void setDays(List<Day> days) {
        this.days = days;
        this.notifyDataSetChanged();
    }

    public void setSelectedDate(Date date) {
        // Nothing is redrawn here; the new date only affects cells drawn afterwards.
        this.selectedDate = date;
    }

    @Override public int getViewTypeCount() {
        // Two layouts let the grid recycle a convertView that matches the cell's type.
        return 2;
    }

    // 如果該日有任務則複寫那天的顯示
    @Override
    public int getItemViewType(int position) {
        // The list is indexed by day of month minus one, so it needs at least as many entries as
        // the month's last day, as the loader's 31 slots provide.
        if (days == null)
            return 0;
        DateTime dateTime = this.datetimeList.get(position);
        // Leading and trailing days from neighbouring months are always plain.
        if (dateTime.getMonth() != this.month) {
            return 0;
        } else if (days.get(dateTime.getDay() - 1).assignItemList == null) {
            return 0;
        } else if (days.get(dateTime.getDay() - 1).assignItemList.size() >= 1) {
            return 1;
        } else {
            return 0;
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        int viewType = getItemViewType(position);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        DateTime dateTime = this.datetimeList.get(position);
        DayViewHolder holder;

        // For a fresh view, the layout is inflated by type. For the dot layout, the original
        // circle width and text are saved so later single-assignment cells can restore them after
        // showing a count.
        if (convertView == null) {
            holder = new DayViewHolder();

            switch (viewType) {
                case 1: // 有行事曆顯示點點
                    convertView = inflater.inflate(R.layout.calendar_cell_note, null);
                    holder.dateText = (TextView) convertView.findViewById(R.id.date);
                    holder.circleView = (SquareTextView) convertView.findViewById(R.id.circle);
                    holder.circleWidth = holder.circleView.getLayoutParams().width;
                    holder.circleText = holder.circleView.getText();
                    break;
                case 0: // 原始的顯示
                default:
                    convertView = inflater.inflate(R.layout.calendar_cell, null);
                    holder.dateText = (TextView) convertView.findViewById(R.id.date);
            }
            convertView.setTag(holder);

            // A freshly inflated cell only gets the today tint. Selection colouring happens when a
            // view is recycled.
            if(dateTime.equals(this.getToday())){
                convertView.setBackgroundColor((ContextCompat.getColor(context,R.color.cal_light_blue)));
            }
        } else {
            // For a recycled cell, the background is recomputed. Date.getMonth() is zero-based,
            // hence the +1 to compare with date4j's one-based month. Only month and day are
            // compared, not the year.
            ImageView icon = (ImageView) convertView.findViewById(dev.b3nedikt.reword.R.id.selected);
            DayViewHolder viewHolder = (DayViewHolder) convertView.getTag();
            viewHolder.selectedIcon = icon;
            if (selectedDate != null) {
                if ((selectedDate.getMonth() + 1) == dateTime.getMonth()
                        && (selectedDate.getDate() == dateTime.getDay())) {
                    convertView.setBackgroundColor((ContextCompat.getColor(context,R.color.cal_deep_blue)));
                }else if(dateTime.equals(this.getToday())){
                    convertView.setBackgroundColor((ContextCompat.getColor(context,R.color.cal_light_blue)));
                }else {
                    convertView.setBackground(ContextCompat.getDrawable(context
                            , com.caldroid.R.drawable.cell_bg));
                }
            } else {
                if(dateTime.equals(this.getToday())){
                    convertView.setBackgroundColor((ContextCompat.getColor(context,R.color.cal_light_blue)));
                }else {
                    convertView.setBackground(ContextCompat.getDrawable(context
                            , com.caldroid.R.drawable.cell_bg));
                }
            }
            holder = viewHolder;
        }

        switch (viewType) {
            case 1:
                int size = days.get(dateTime.getDay() - 1).assignItemList.size();
                ViewGroup.LayoutParams layoutParams = holder.circleView.getLayoutParams();
                // Example: three assignments give a 26-pixel-wide circle showing "3", while one
                // assignment restores the saved width and text.
                if (size > 1) {
                    layoutParams.width = 26;
                    holder.circleView.setText(Integer.toString(size));
                } else {
                    layoutParams.width = holder.circleWidth;
                    holder.circleView.setText(holder.circleText);
                }
                holder.circleView.setLayoutParams(layoutParams);
                if(days.get(dateTime.getDay() - 1).isHighlight)
                    ((SquareTextView)holder.circleView).setShapeBackground(R.color.schedule_highlight);
                else
                    ((SquareTextView)holder.circleView).setShapeBackground(R.color.cal_blue_dot);
                break;
            case 0:
            default:
                break;
        }

        context.getResources();

        TextView dateText = holder.dateText;

        // Weekends are blue and weekdays black. Days outside the shown month are then overridden
        // to grey.
        if (isWeekend(dateTime)) {
            dateText.setTextColor((ContextCompat.getColor(context,R.color.cal_blue)));
        } else {
            dateText.setTextColor(Color.BLACK);
        }

        if (dateTime.getMonth() != month) {
            dateText.setTextColor((ContextCompat.getColor(context,com.caldroid.R.color.caldroid_darker_gray)));
        }

        dateText.setText("" + dateTime.getDay());
        return convertView;
    }

    /**
     * Stored as the cell view's tag so a recycled view can reuse its looked-up children.
     */
    public static class DayViewHolder {
        public TextView dateText;
        public TextView circleView;
        public ImageView selectedIcon;
        public int circleWidth;
        public CharSequence circleText;
    }
}
