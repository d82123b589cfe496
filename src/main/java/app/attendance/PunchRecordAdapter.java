package app.attendance;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.annimon.stream.Collectors;
import com.annimon.stream.Stream;
import com.teltario.ichannel.swagger.codegen.item.Attendance;
import com.teltario.ichannel.swagger.codegen.item.Image;
import com.teltario.ichannel.swagger.codegen.item.ProgramImageEnum;
import com.teltario.ichannel.util.ImageUtils;
import com.teltario.ichannel.util.IchannelUtil;
import com.teltario.ichannel.ww.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import dialog.ImageDialogFragment;

public class PunchRecordAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<Attendance> records = new ArrayList<>();
    private Activity activity;

    /**
     * Finds the row's views once per inflated layout. The toggle arrow of the shared two-column
     * card is hidden because these cards never expand.
     */
    private class PunchRecordViewHolder extends RecyclerView.ViewHolder {
        private TextView dateText, clockInTimeText, clockInStatusText, clockOutTimeText, clockOutStatusText;
        private ImageView clockInImage, clockOutImage, toggleView;
        public PunchRecordViewHolder(View view) {
            super(view);
            dateText = view.findViewById(R.id.date);
            toggleView = view.findViewById(R.id.imageViewToggle);
            toggleView.setVisibility(View.GONE);
            clockInTimeText = view.findViewById(R.id.textViewClockInTime);
            clockInStatusText = view.findViewById(R.id.textViewClockInStatus);
            clockInImage = view.findViewById(R.id.imageViewClockIn);
            clockOutTimeText = view.findViewById(R.id.textViewClockOutTime);
            clockOutStatusText = view.findViewById(R.id.textViewClockOutStatus);
            clockOutImage = view.findViewById(R.id.imageViewClockOut);
        }

        public TextView getClockInStatusText() {
            return clockInStatusText;
        }

        public ImageView getClockOutImage() {
            return clockOutImage;
        }

        public TextView getClockOutStatusText() {
            return clockOutStatusText;
        }

        public TextView getDateText() {
            return dateText;
        }

        public ImageView getClockInImage() {
            return clockInImage;
        }

        public TextView getClockInTimeText() {
            return clockInTimeText;
        }

        public TextView getClockOutTimeText() {
            return clockOutTimeText;
        }
    }
    public PunchRecordAdapter(Activity activity) {
        this.activity = activity;
    }

    /**
     * Keeps the images whose upper-cased source contains the enum value's string form. Because
     * this is a substring test, an image whose source contains both strings lands in both the
     * clock-in and the clock-out list. Each image must have a non-null source.
     */
    private ArrayList<Image> filterImages(List<Image> images, ProgramImageEnum programImageEnum) {
        return Stream.of(images)
                .filter(value -> value.getSource().toUpperCase().contains(programImageEnum.toString()))
                .withoutNulls()
                .collect(Collectors.toCollection(ArrayList::new));
    }
    /**
     * Opens the tapped clock-in image in an ImageDialogFragment; the activity must be an
     * AppCompatActivity for the cast to succeed.
     */
    private void showClockInImage(String imageBase64, View view) {
        ImageDialogFragment fragment = new ImageDialogFragment(imageBase64);
        fragment.show(((AppCompatActivity)activity).getSupportFragmentManager(), fragment.getTag());
    }

    /**
     * Same dialog, for the clock-out image.
     */
    private void showClockOutImage(String imageBase64, View view) {
        ImageDialogFragment fragment = new ImageDialogFragment(imageBase64);
        fragment.show(((AppCompatActivity)activity).getSupportFragmentManager(), fragment.getTag());
    }

    /**
     * Keeps the given list and reverses it in place, so the caller's list is reversed as well and
     * position 0 shows its last element. A second call with the same list reverses it back.
     */
    public void setRecords(List<Attendance> records) {
        this.records = records;
        Collections.reverse(records);
    }

    @Override
    public int getItemCount() {
        return records.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        Attendance attendance = records.get(position);
        List<Image> clockInImages = new ArrayList<>();
        List<Image> clockOutImages = new ArrayList<>();
        // With no images, both lists stay empty and both image views show the default picture.
        if (attendance.getImageList() != null && attendance.getImageList().size() > 0) {
            clockInImages = filterImages(attendance.getImageList(), ProgramImageEnum.I);
            clockOutImages = filterImages(attendance.getImageList(), ProgramImageEnum.O);
        }
        // The cast holds because onCreateViewHolder only ever creates a PunchRecordViewHolder.
        PunchRecordViewHolder viewHolder = (PunchRecordViewHolder) holder;
        viewHolder.getDateText().setText(attendance.getDate());

        // A null time clears the text the recycled holder already showed.
        if (attendance.getRealClockIn() != null) {
            String timeOfDay = IchannelUtil.formatTimeHhmm(attendance.getRealClockIn());
            viewHolder.getClockInTimeText().setText(timeOfDay);
        } else {
            viewHolder.getClockInTimeText().setText("");
        }
        viewHolder.getClockInStatusText().setText(attendance.getClockInStatus());
        // Only the first matching image is shown, and it is decoded on the UI thread while
        // binding.
        if (clockInImages.size() > 0) {
            String imageBase64 = clockInImages.get(0).getFileGuid();
            viewHolder.getClockInImage().setImageBitmap(
                    ImageUtils.decodeBase64Bitmap(imageBase64));
            viewHolder.getClockInImage().setOnClickListener((view) -> showClockInImage(imageBase64, view));
        } else {
            // Reset because a reused holder may still show another row's picture and tap action.
            viewHolder.getClockInImage().setImageResource(R.drawable.img_default);
            viewHolder.getClockInImage().setOnClickListener(null);
        }

        if (attendance.getRealClockOut() != null) {
            String timeOfDay = IchannelUtil.formatTimeHhmm(attendance.getRealClockOut());
            viewHolder.getClockOutTimeText().setText(timeOfDay);
        } else {
            viewHolder.getClockOutTimeText().setText("");
        }
        viewHolder.getClockOutStatusText().setText(attendance.getClockOutStatus());
        // Same handling as the clock-in image, using the images matched with ProgramImageEnum.O.
        if (clockOutImages.size() > 0) {
            String imageBase64 = clockOutImages.get(0).getFileGuid();
            viewHolder.getClockOutImage().setImageBitmap(
                    ImageUtils.decodeBase64Bitmap(imageBase64));
            viewHolder.getClockOutImage().setOnClickListener((view) -> showClockOutImage(imageBase64, view));
        } else {
            viewHolder.getClockOutImage().setImageResource(R.drawable.img_default);
            viewHolder.getClockOutImage().setOnClickListener(null);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated against the parent for its layout params but not attached, since RecyclerView
        // attaches rows itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.card_two_column_punch_record, parent, false);
        return new PunchRecordViewHolder(view);
    }
}
