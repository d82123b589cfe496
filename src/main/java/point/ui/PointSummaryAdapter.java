/*
 * Shows point totals per period in two layouts: the item at position 0 gets the current-period
 * card, and every later item gets the previous-period card, which also shows spent points.
 * getItemViewType picks the type from the position, onCreateViewHolder inflates the matching
 * layout and holder, and onBindViewHolder casts the holder back using that same type. Each card's
 * detail button opens PointDailyActivity with the period's start and end as millisecond extras.
 * Items come only through setItems, which replaces the list.
 */
package point.ui;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.teltario.ichannel.mypoint.PointDailyActivity;
import com.teltario.ichannel.util.IchannelUtil;
import com.teltario.ichannel.webservice.item.point.PointSummary;
import com.teltario.ichannel.ww.R;

import java.util.ArrayList;
import java.util.List;

public class PointSummaryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    /**
     * Empty until setItems runs, so no rows are shown before data arrives.
     */
    private List<PointSummary> items = new ArrayList<>();

    public PointSummaryAdapter(Context context) {
        this.context = context;
    }

    /**
     * Replaces the list reference without notifying the RecyclerView, so a refresh has to be
     * requested after calling this.
     */
    public void setItems(List<PointSummary> items) {
        this.items = items;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The type depends only on position, not on the data. For example, three items at
        // positions 0, 1 and 2 get types 0, 1 and 1, and an empty list produces no rows.
        if (position == 0) {
            return 0;
        } else {
            return 1;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // holder.getItemViewType returns the type this holder was created with, so each cast below
        // matches the class that onCreateViewHolder built for that type.
        switch (holder.getItemViewType()) {
            case 0:
                ThisPeriodViewHolder thisPeriodViewHolder = (ThisPeriodViewHolder) holder;
                // Both card types take their title from a fixed string resource, not from the
                // item.
                thisPeriodViewHolder.title.setText(R.string.my_point_period);
                thisPeriodViewHolder.startDate.setText(items.get(position).getStartDate());
                thisPeriodViewHolder.endDate.setText(items.get(position).getEndDate());
                // A point total of exactly 0 shows "-" instead of "0"; any other value, including
                // a negative one, is shown as a number.
                if (items.get(position).getPoint() == 0) {
                    thisPeriodViewHolder.cumulativePoints.setText("-");
                } else {
                    thisPeriodViewHolder.cumulativePoints.setText(String.valueOf(items.get(position).getPoint()));
                }
                // Setting a new listener on every bind replaces the one left by the previous item
                // this holder showed.
                thisPeriodViewHolder.detailButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(context, PointDailyActivity.class);
                        // The date strings are extended to the first and last second of their
                        // days, so the range covers both end days in full. They are then converted
                        // by IchannelUtil.parseGmt8Millis and passed under the keys Stime and
                        // Etime.
                        String startTime = items.get(position).getStartDate() + " 00:00:00";
                        String endTime = items.get(position).getEndDate() + " 23:59:59";
                        intent.putExtra("Stime", IchannelUtil.parseGmt8Millis(startTime));
                        intent.putExtra("Etime", IchannelUtil.parseGmt8Millis(endTime));
                        context.startActivity(intent);
                    }
                });
                break;
            case 1:
                OtherPeriodViewHolder otherPeriodViewHolder = (OtherPeriodViewHolder) holder;
                otherPeriodViewHolder.title.setText(R.string.my_point_last_period);
                otherPeriodViewHolder.startDate.setText(items.get(position).getStartDate());
                otherPeriodViewHolder.endDate.setText(items.get(position).getEndDate());
                if (items.get(position).getPoint() == 0) {
                    otherPeriodViewHolder.cumulativePoints.setText("-");
                } else {
                    otherPeriodViewHolder.cumulativePoints.setText(String.valueOf(items.get(position).getPoint()));
                }
                // Spent points follow the same rule, so a value of 0 shows "-".
                if (items.get(position).getSpentPoint() == 0) {
                    otherPeriodViewHolder.spentPoints.setText("-");
                } else {
                    otherPeriodViewHolder.spentPoints.setText(String.valueOf(items.get(position).getSpentPoint()));
                }
                otherPeriodViewHolder.detailButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(context, PointDailyActivity.class);
                        String startTime = items.get(position).getStartDate() + " 00:00:00";
                        String endTime = items.get(position).getEndDate() + " 23:59:59";
                        intent.putExtra("Stime", IchannelUtil.parseGmt8Millis(startTime));
                        intent.putExtra("Etime", IchannelUtil.parseGmt8Millis(endTime));
                        context.startActivity(intent);
                    }
                });

                break;
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Any viewType other than 0 gets the previous-period layout, which matches getItemViewType
        // returning only 0 or 1.
        if (viewType == 0) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.point_this_period_item, parent, false);
            return new ThisPeriodViewHolder(view);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.point_other_period_item, parent, false);
            return new OtherPeriodViewHolder(view);
        }
    }

    /**
     * Holds the current-period card's views. It has no spent-points view, so only type 0 items are
     * bound into it.
     */
    public static class ThisPeriodViewHolder extends RecyclerView.ViewHolder {

        private final TextView title;
        private final TextView startDate;
        private final TextView endDate;
        private final TextView cumulativePoints;
        private final Button detailButton;

        public ThisPeriodViewHolder(@NonNull View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.tv_period_title);
            startDate = itemView.findViewById(R.id.tv_start_date);
            endDate = itemView.findViewById(R.id.tv_end_date);
            cumulativePoints = itemView.findViewById(R.id.tv_cumulative_points);
            detailButton = itemView.findViewById(R.id.btn_point_detail);
        }
    }

    public static class OtherPeriodViewHolder extends RecyclerView.ViewHolder {

        private final TextView title;
        private final TextView startDate;
        private final TextView endDate;
        private final TextView cumulativePoints;
        private final TextView spentPoints;
        private final Button detailButton;

        /**
         * The previous-period layout uses its own view ids, separate from those of the
         * current-period card.
         */
        public OtherPeriodViewHolder(@NonNull View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.tv_period_title_other_period);
            startDate = itemView.findViewById(R.id.tv_start_date_other_period);
            endDate = itemView.findViewById(R.id.tv_end_date_other_period);
            cumulativePoints = itemView.findViewById(R.id.tv_pre_cumulative_points);
            spentPoints = itemView.findViewById(R.id.tv_pre_spent_points);
            detailButton = itemView.findViewById(R.id.btn_point_detail_other_period);
        }
    }
}
