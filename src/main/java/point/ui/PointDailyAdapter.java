/*
 * Binds a list of PointDailyViewModel entries into one shared row layout, where each entry is
 * either a date header or a point transaction. onCreateViewHolder inflates the same layout for
 * every position, and onBindViewHolder decides per entry which part of that layout to show by
 * toggling the visibility of the date background and the transaction block. Entries arrive only
 * through setItems, which swaps the whole list, and getItemCount and binding both read that same
 * list.
 */
package point.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.teltario.ichannel.mypoint.model.PointDailyViewModel;
import com.teltario.ichannel.ww.R;

import java.util.ArrayList;
import java.util.List;

public class PointDailyAdapter extends RecyclerView.Adapter<PointDailyAdapter.DailyViewHolder> {

    /**
     * Starts as an empty list so getItemCount returns 0 before setItems is called; the list is
     * later replaced as a whole, not merged.
     */
    private List<PointDailyViewModel> items = new ArrayList<>();
    private Context context;

    public PointDailyAdapter(Context context) {
        this.context = context;
    }

    @NonNull
    @Override
    public DailyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // Every row inflates this one layout, with attachToRoot false so the RecyclerView attaches
        // the view itself; getItemViewType is not overridden, so header versus transaction is
        // decided at bind time by visibility rather than by viewType.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.point_period_daily_item, parent, false);
        return new DailyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull DailyViewHolder holder, int position) {
        // A viewType of 0 marks a date header; any other value is handled as a transaction row.
        int i = items.get(position).getViewType();
        switch (i) {
            case 0:
                // Date header row
                holder.date.setText(items.get(position).getDate());
                // Both parts of the row are set on this path, because a recycled holder that last
                // showed a transaction may now show a header.
                holder.dateBackground.setVisibility(View.VISIBLE);
                holder.itemLayout.setVisibility(View.GONE);
                break;

            default:
                holder.dateBackground.setVisibility(View.GONE);
                // The source code selects the label string. A null source throws
                // NullPointerException, since a Java switch on a String calls hashCode on it. A
                // code not listed here leaves the source, point, memo and itemLayout views as this
                // holder's previous binding set them.
                switch (items.get(position).getSource()) {
                    case "IR":
                        holder.source.setText(R.string.irregular);
                        holder.itemLayout.setVisibility(View.VISIBLE);
                        // Positive amounts get an explicit plus sign, so 50 shows "+50"; negatives
                        // already carry their minus, so -30 shows "-30", and zero shows "0".
                        if (items.get(position).getPoint() > 0) {
                            holder.point.setText("+" + items.get(position).getPoint());
                        } else {
                            holder.point.setText(String.valueOf(items.get(position).getPoint()));
                        }
                        // The memo shows only when it is non-null and non-empty. Otherwise it is
                        // set to GONE so it takes no space, and it is reset each time because the
                        // holder may come from a row that had a memo.
                        if (items.get(position).getMemo() != null && !"".equals(items.get(position).getMemo())) {
                            holder.memo.setVisibility(View.VISIBLE);
                            holder.memo.setText(items.get(position).getMemo());
                        } else {
                            holder.memo.setVisibility(View.GONE);
                        }
                        break;

                    case "RT":
                        holder.source.setText(R.string.point_return);
                        holder.itemLayout.setVisibility(View.VISIBLE);
                        if (items.get(position).getPoint() > 0) {
                            holder.point.setText("+" + items.get(position).getPoint());
                        } else {
                            holder.point.setText(String.valueOf(items.get(position).getPoint()));
                        }
                        if (items.get(position).getMemo() != null && !"".equals(items.get(position).getMemo())) {
                            holder.memo.setVisibility(View.VISIBLE);
                            holder.memo.setText(items.get(position).getMemo());
                        } else {
                            holder.memo.setVisibility(View.GONE);
                        }
                        break;

                    case "UI":
                        holder.source.setText(R.string.university);
                        holder.itemLayout.setVisibility(View.VISIBLE);
                        if (items.get(position).getPoint() > 0) {
                            holder.point.setText("+" + items.get(position).getPoint());
                        } else {
                            holder.point.setText(String.valueOf(items.get(position).getPoint()));
                        }
                        if (items.get(position).getMemo() != null && !"".equals(items.get(position).getMemo())) {
                            holder.memo.setVisibility(View.VISIBLE);
                            holder.memo.setText(items.get(position).getMemo());
                        } else {
                            holder.memo.setVisibility(View.GONE);
                        }
                        break;

                    // DS and P fall through to the same label and the same formatting.
                    case "DS":
                    case "P":
                        holder.source.setText(R.string.salerecord_P);
                        holder.itemLayout.setVisibility(View.VISIBLE);
                        if (items.get(position).getPoint() > 0) {
                            holder.point.setText("+" + items.get(position).getPoint());
                        } else {
                            holder.point.setText(String.valueOf(items.get(position).getPoint()));
                        }
                        if (items.get(position).getMemo() != null && !"".equals(items.get(position).getMemo())) {
                            holder.memo.setVisibility(View.VISIBLE);
                            holder.memo.setText(items.get(position).getMemo());
                        } else {
                            holder.memo.setVisibility(View.GONE);
                        }
                        break;

                    // Redemptions use the same sign and memo rules; a negative point value keeps
                    // its own minus sign.
                    case "RD":
                        holder.source.setText(R.string.redeem);
                        holder.itemLayout.setVisibility(View.VISIBLE);
                        if (items.get(position).getPoint() > 0) {
                            holder.point.setText("+" + items.get(position).getPoint());
                        } else {
                            holder.point.setText(String.valueOf(items.get(position).getPoint()));
                        }
                        if (items.get(position).getMemo() != null && !"".equals(items.get(position).getMemo())) {
                            holder.memo.setVisibility(View.VISIBLE);
                            holder.memo.setText(items.get(position).getMemo());
                        } else {
                            holder.memo.setVisibility(View.GONE);
                        }
                        break;
                }
                break;
        }
    }

    /**
     * Keeps the caller's list object itself rather than a copy. Nothing here triggers a redraw, so
     * a refresh has to be requested separately after this call.
     */
    public void setItems(List<PointDailyViewModel> list) {
        this.items = list;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Caches the child views once per inflated row so that binding avoids repeated findViewById
     * lookups. As a non-static inner class, each holder also keeps a reference to its adapter.
     */
    public class DailyViewHolder extends RecyclerView.ViewHolder {

        private final TextView date;
        private final TextView point;
        private final TextView memo;
        private final TextView source;
        private final LinearLayout dateBackground;
        private final ConstraintLayout itemLayout;

        public DailyViewHolder(@NonNull View itemView) {
            super(itemView);
            date = itemView.findViewById(R.id.tv_point_date);
            point = itemView.findViewById(R.id.tv_sale_record_point);
            memo = itemView.findViewById(R.id.tv_daily_memo_sr);
            source = itemView.findViewById(R.id.tv_sale_record);
            dateBackground = itemView.findViewById(R.id.linear_date_background);
            // itemLayout wraps the transaction fields and dateBackground wraps the header date;
            // onBindViewHolder switches their visibility per entry.
            itemLayout = itemView.findViewById(R.id.point_period_daily_sale_item);
        }
    }
}
