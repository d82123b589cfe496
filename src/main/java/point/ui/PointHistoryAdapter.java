/*
 * Shows a list of Point records, one row each, with a formatted date, the amount coloured by its
 * sign, an optional memo and a label picked from a short source code. The list arrives through
 * setItems and is read directly by getItemCount and onBindViewHolder. All rows share one layout
 * and one holder type.
 */
package point.ui;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.teltario.ichannel.swagger.codegen.item.Point;
import com.teltario.ichannel.util.IchannelUtil;
import com.teltario.ichannel.ww.R;

import java.util.ArrayList;
import java.util.List;

public class PointHistoryAdapter extends RecyclerView.Adapter<PointHistoryAdapter.HistoryViewHolder> {

    /**
     * Empty until setItems is called, so the list starts with no rows.
     */
    private List<Point> items = new ArrayList<>();
    private Context context;

    public PointHistoryAdapter(Context context) {
        this.context = context;
    }

    @NonNull
    @Override
    public HistoryViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_point_history_item, parent, false);
        return new HistoryViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull HistoryViewHolder holder, int position) {
        // getCdtInt is passed to IchannelUtil.formatMillisDateSlash, which turns it into the
        // display text.
        holder.date.setText(IchannelUtil.formatMillisDateSlash(items.get(position).getCdtInt()));
        holder.point.setText(String.valueOf(items.get(position).getPoint()));
        // The colour is set on every bind so a recycled row does not keep the previous row's
        // colour. Positive amounts are blue (#1670D9), while zero and negative amounts are red
        // (#dc3545); for example, 0 shows in red.
        if (items.get(position).getPoint() > 0) {
            holder.point.setTextColor(Color.parseColor("#1670D9"));
        } else {
            holder.point.setTextColor(Color.parseColor("#dc3545"));
        }

        // The memo shows only when it is non-null and non-empty; otherwise it is GONE, and it is
        // reset for reused holders.
        if (items.get(position).getMemo() != null && !"".equals(items.get(position).getMemo())) {
            holder.memo.setVisibility(View.VISIBLE);
            holder.memo.setText(items.get(position).getMemo());
        } else {
            holder.memo.setVisibility(View.GONE);
        }


        // This maps SN to the sales_record string. A null source name throws NullPointerException,
        // and an unlisted code leaves the source text from the row's previous binding.
        switch (items.get(position).getSourceName()) {
            case "IR":
                holder.source.setText(R.string.irregular);
                break;
            case "RT":
                holder.source.setText(R.string.point_return);
                break;
            case "UI":
                holder.source.setText(R.string.university);
                break;
            case "SN":
                holder.source.setText(R.string.sales_record);
                break;
            case "RD":
                holder.source.setText(R.string.redeem);
                break;
        }

    }

    /**
     * Stores the caller's list as given, with no change notification here; the next bind or
     * getItemCount call reads it.
     */
    public void setItems(List<Point> list) {
        this.items = list;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public class HistoryViewHolder extends RecyclerView.ViewHolder {

        private final TextView date;
        private final TextView memo;
        private final TextView source;
        private final TextView point;

        public HistoryViewHolder(@NonNull View itemView) {
            super(itemView);
            date = itemView.findViewById(R.id.tv_point_history_date);
            source = itemView.findViewById(R.id.tv_point_history_source);
            memo = itemView.findViewById(R.id.tv_point_history_memo);
            point = itemView.findViewById(R.id.tv_point_history_point);
        }
    }
}
