/*
 * Shows leave requests as cards in a RecyclerView, each with a leave type label and a from–to
 * duration. The list starts empty and setItems replaces it wholesale. setItems does not notify the
 * RecyclerView, so the caller must request a refresh after calling it.
 */
package attendance.records;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.teltario.ichannel.webservice.item.attendancerecords.LeaveRequestItem;
import com.teltario.ichannel.ww.R;

import java.util.ArrayList;
import java.util.List;

public class LeaveRecordAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
	private List<LeaveRequestItem> items = new ArrayList<>();
	private Activity activity;

	/**
	 * Accepts a raw List, but onBindViewHolder reads the elements as LeaveRequestItem, so the list
	 * must hold only those.
	 */
	public void setItems(List items) {
		this.items = items;
	}

	/**
	 * Maps the codes "S", "P" and "O" to labels, and any other code to an empty label. A null type
	 * throws NullPointerException, because switching on a null String does.
	 */
	private String toLeaveTypeLabel(String type) {
		switch (type) {
			case "S":
				return "Sick";
			case "P":
				return "Personal";
			case "O":
				return "Other";
		}
		return "";
	}

	private class LeaveRecordHolder extends RecyclerView.ViewHolder {

		private TextView typeView;
		private TextView statusView;
		private TextView durationView;

		public LeaveRecordHolder(final View itemView) {
			super(itemView);
			this.typeView = itemView.findViewById(R.id.leave_type);
			this.statusView = itemView.findViewById(R.id.status);
			this.durationView = itemView.findViewById(R.id.duration);
		}

		public TextView getDurationView() {
			return durationView;
		}

		public TextView getTypeView() {
			return typeView;
		}
	}

	public LeaveRecordAdapter(Activity activity) {
		this.activity = activity;
	}

	@Override
	public int getItemCount() {
		return items.size();
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		LeaveRequestItem item = items.get(position);
		// Every holder comes from onCreateViewHolder, which only builds LeaveRecordHolder, so this
		// cast holds.
		LeaveRecordHolder h = (LeaveRecordHolder)holder;

		h.getTypeView().setText(toLeaveTypeLabel(item.getType()));
		// The duration shows the from and to values joined by " - ".
		h.getDurationView().setText(item.getLeaveFrom() + " - " + item.getLeaveTo());
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.card_leave_record, parent, false);
		return new LeaveRecordHolder(v);
	}
}
