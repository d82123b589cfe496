/*
 * Shows each Point from a list supplied at construction as one row, with its expiry date and its
 * available point count. There is no setter, so the list reference passed to the constructor is
 * the one read by getItemCount and by binding.
 */
package point.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.teltario.ichannel.webservice.item.redeem.Point;
import com.teltario.ichannel.ww.R;

import java.util.List;

public class PointRecordAdapter extends RecyclerView.Adapter<PointRecordAdapter.RecordViewHolder> {

    private List<Point> points;

    /**
     * The list is kept as given, not copied; a null list would throw in getItemCount.
     */
    public PointRecordAdapter(List<Point> items) {
        this.points = items;
    }

    @NonNull
    @Override
    public RecordViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.point_record_item, parent, false);
        return new RecordViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecordViewHolder holder, int position) {
        // The field named availablePoints holds the tv_expired_date view and receives the expiry
        // date. The field named expiredDate holds tv_available_points and receives the available
        // count. As a result, each value lands in the view whose id matches it.
        holder.availablePoints.setText(points.get(position).getExpiredDate());
        holder.expiredDate.setText(String.valueOf(points.get(position).getAvailablePoint()));
    }

    @Override
    public int getItemCount() {
        return points.size();
    }

    public static class RecordViewHolder extends RecyclerView.ViewHolder {

        private final TextView availablePoints;
        private final TextView expiredDate;

        public RecordViewHolder(@NonNull View itemView) {
            super(itemView);
            availablePoints = itemView.findViewById(R.id.tv_expired_date);
            expiredDate = itemView.findViewById(R.id.tv_available_points);
        }
    }
}
