/*
 * Turns a list of Attendance records into an expandable list of days. groupRecords flattens every
 * punch of every assignment into a PunchEntry, groups the entries by the date string of the punch
 * time, sorts each day by time and orders the days by descending key. Each group row shows that
 * day's first clock-in and last clock-out side by side, and its children list every punch. Punch
 * images are fetched with a blocking Glide call on a new thread and posted back to the UI thread.
 * The shared currentImages map records which image each ImageView is bound to, so a result that
 * arrives after the view was rebound is dropped. Until setRecords is called the list has no
 * groups.
 */
package app.attendance;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.annimon.stream.Optional;
import com.annimon.stream.Stream;
import com.teltario.ichannel.swagger.codegen.item.Attendance;
import com.teltario.ichannel.swagger.codegen.item.Iassignment;
import com.teltario.ichannel.swagger.codegen.item.Image;
import com.teltario.ichannel.swagger.codegen.item.Punch;
import com.teltario.ichannel.util.ImageUtils;
import com.teltario.ichannel.util.IchannelUtil;
import com.teltario.ichannel.ww.R;
import com.bumptech.glide.Glide;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;
import java.util.WeakHashMap;

import dialog.ImageDialogFragment;

public class AttendanceExpandableAdapter extends BaseExpandableListAdapter {
    /**
     * Keyed by the date string from toDateSlash. setRecords replaces it with the sorted copy that
     * groupRecords builds.
     */
    Map<String, List<PunchEntry>> groupedRecords = new HashMap<>();
    private Activity activity;
    private LayoutInflater inflater;
    /**
     * Holds the image string each ImageView was last bound to. Every bind removes the view's entry
     * before it may add a new one, and setLoadedImage only applies a bitmap whose string still
     * matches. Weak keys let views that are no longer referenced leave the map.
     */
    private final Map<ImageView, String> currentImages = new WeakHashMap<>();

    public AttendanceExpandableAdapter(Activity activity) {
        this.activity = activity;
        inflater = LayoutInflater.from(activity);
    }

    /**
     * Called on the UI thread once a background load finishes. If the view has been cleared or
     * bound to another image since the load started, the equals check fails and the bitmap is
     * dropped. Otherwise the placeholder request Glide still tracks for the view is cleared first,
     * so it cannot later replace the bitmap.
     */
    private void setLoadedImage(String imageUrl, ImageView imageView, Bitmap bitmap) {
        if (imageUrl.equals(currentImages.get(imageView))) {
            Glide.with(activity).clear(imageView);
            imageView.setImageBitmap(bitmap);
        }
    }
    /**
     * One punch taken out of the nested Attendance data. Type "I" marks a clock-in and "O" a
     * clock-out. time keeps the raw punch time string, which sortGroups parses and the rows
     * format. images is the punch's own image list, of which only the first is shown.
     */
    public class PunchEntry {
        private String shopName;
        private String type;
        private String time;
        private String status;
        private List<Image> images;

        public List<Image> getImages() {
            return images;
        }

        public String getTime() {
            return time;
        }

        public String getShopName() {
            return shopName;
        }

        public String getStatus() {
            return status;
        }

        public String getType() {
            return type;
        }

        public void setImages(List<Image> images) {
            this.images = images;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public void setShopName(String shopName) {
            this.shopName = shopName;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public void setType(String type) {
            this.type = type;
        }
    }
    /**
     * Returns the first "I" entry in list order, or null if there is none. Because sortGroups
     * sorts each day ascending by time, this is the day's earliest clock-in.
     */
    public static PunchEntry findClockIn(List<PunchEntry> records) {
        return Stream.of(records)
                .filter(x -> "I".equals(x.getType()))
                .findFirst().orElse(null);
    }

    /**
     * reduce((a, b) -> b) keeps the later element at each step, so on a time-sorted day this is
     * the latest clock-out, and null when there is none. For the types I, O, O the second O is
     * returned.
     */
    public static PunchEntry findClockOut(List<PunchEntry> records) {
        // last matching record
        return Stream.of(records)
                .filter(x -> "O".equals(x.getType()))
                .reduce((a, b) -> b).orElse(null);
    }

    /**
     * Copies the keys and sorts them in reverse natural order on every call. This matches the
     * order sortGroups gives its TreeMap, so group positions stay consistent. With keys "A" and
     * "B", position 0 is "B" and position 1 is "A"; any other position returns null.
     */
    private String getGroupKey(int groupPosition) {
        List<String> groupKeys = new ArrayList<>(groupedRecords.keySet());
        Collections.sort(groupKeys, Collections.reverseOrder());
        if (groupPosition >= 0 && groupPosition < groupKeys.size()) {
            return groupKeys.get(groupPosition);
        }
        return null;
    }

    /**
     * Must run off the UI thread, since submit().get() blocks until Glide has loaded the bitmap
     * from the decoded value. The bitmap is then posted to the UI thread, where setLoadedImage
     * drops it if the view was rebound meanwhile. Any failure is printed, and the view keeps its
     * default picture.
     */
    private void loadChildImage(String imageUrl, ImageView imageView) {
        try {
            Bitmap bitmap;
            bitmap = Glide.with(activity)
                    .asBitmap()
                    .load(ImageUtils.decodeBase64Bitmap(imageUrl))
                    .submit()
                    .get();
            activity.runOnUiThread(() -> setLoadedImage(imageUrl, imageView, bitmap));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens the image in an ImageDialogFragment. The activity passed to the constructor has to be
     * an AppCompatActivity for the cast to succeed.
     */
    private void showChildImageDialog(String imageBase64, View view) {
        ImageDialogFragment fragment = new ImageDialogFragment(imageBase64);
        fragment.show(((AppCompatActivity)activity).getSupportFragmentManager(), fragment.getTag());
    }

    /**
     * Same dialog as showChildImageDialog, used by the clock-out half of a group row.
     */
    private void showItemImageDialog(String imageBase64, View view) {
        ImageDialogFragment fragment = new ImageDialogFragment(imageBase64);
        fragment.show(((AppCompatActivity)activity).getSupportFragmentManager(), fragment.getTag());
    }

    /**
     * Same blocking load as loadChildImage, started by bindClockOut.
     */
    private void loadItemImage(String imageUrl, ImageView imageView) {
        try {
            Bitmap bitmap;
            bitmap = Glide.with(activity)
                    .asBitmap()
                    .load(ImageUtils.decodeBase64Bitmap(imageUrl))
                    .submit()
                    .get();
            activity.runOnUiThread(() -> setLoadedImage(imageUrl, imageView, bitmap));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same blocking load as loadChildImage, started by bindClockIn.
     */
    private void loadGroupImage(String imageUrl, ImageView imageView) {
        try {
            Bitmap bitmap;
            bitmap = Glide.with(activity)
                    .asBitmap()
                    .load(ImageUtils.decodeBase64Bitmap(imageUrl))
                    .submit()
                    .get();
            activity.runOnUiThread(() -> setLoadedImage(imageUrl, imageView, bitmap));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same dialog as showChildImageDialog, used by the clock-in half of a group row.
     */
    private void showGroupImageDialog(String imageBase64, View view) {
        ImageDialogFragment fragment = new ImageDialogFragment(imageBase64);
        fragment.show(((AppCompatActivity)activity).getSupportFragmentManager(), fragment.getTag());
    }

    /**
     * The date label is also set by getGroupView, so a day without a clock-in still shows its
     * date.
     */
    private void bindClockIn(TextView textViewDate, int groupPosition, TextView textViewTime, TextView textViewStatus,
                             TextView textViewShopName, ImageView imageView, PunchEntry clockIn) {
        textViewDate.setText(getGroupKey(groupPosition));
        // A null time leaves the text that getGroupView cleared.
        if (clockIn.getTime() != null) {
            textViewTime.setText(IchannelUtil.toTimeOfDay(clockIn.getTime()));
        }
        textViewStatus.setText(clockIn.getStatus());
        textViewShopName.setText(clockIn.getShopName());
        // The view is reset before binding. Without clearing its drawable, listener and
        // currentImages entry, a reused row could keep the previous day's picture or tap target,
        // or accept that day's pending load.
        imageView.setImageDrawable(null);
        imageView.setOnClickListener(null);
        currentImages.remove(imageView);
        Glide.with(activity)
                .load(R.drawable.img_default)
                .placeholder(R.drawable.img_default)
                .into(imageView);
        // getImages must not be null. An empty list leaves the default picture with no tap action;
        // otherwise only the first image is used.
        if (!clockIn.getImages().isEmpty()) {
            Image image = clockIn.getImages().get(0);
            String imageBase64 = image.getFileGuid();
            // Recorded before the thread starts, so the result can always be matched against this
            // binding.
            currentImages.put(imageView, imageBase64);
            new Thread(() -> loadGroupImage(imageBase64, imageView)).start();
            imageView.setOnClickListener((view) -> showGroupImageDialog(imageBase64, view));
        }
    }

    /**
     * Same steps as bindClockIn for the clock-out half of a group row, except that it leaves the
     * date label untouched.
     */
    private void bindClockOut(TextView textViewTime, TextView textViewStatus, TextView textViewShopName,
                              ImageView imageView, PunchEntry clockOut) {
        if (clockOut.getTime() != null) {
            textViewTime.setText(IchannelUtil.toTimeOfDay(clockOut.getTime()));
        }
        textViewStatus.setText(clockOut.getStatus());
        textViewShopName.setText(clockOut.getShopName());
        imageView.setImageDrawable(null);
        imageView.setOnClickListener(null);
        currentImages.remove(imageView);
        Glide.with(activity)
                .load(R.drawable.img_default)
                .placeholder(R.drawable.img_default)
                .into(imageView);
        if (!clockOut.getImages().isEmpty()) {
            Image image = clockOut.getImages().get(0);
            String imageBase64 = image.getFileGuid();
            currentImages.put(imageView, imageBase64);
            new Thread(() -> loadItemImage(imageBase64, imageView)).start();
            imageView.setOnClickListener((view) -> showItemImageDialog(imageBase64, view));
        }
    }

    /**
     * Replaces the whole grouping with a newly built one; nothing from earlier calls is kept.
     */
    public void setRecords(List<Attendance> records) {
        groupedRecords = groupRecords(records);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // Finds the day by position, then the punch by its index in that day's time-sorted list.
        return groupedRecords.get(getGroupKey(groupPosition)).get(childPosition);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public View getChildView(final int groupPosition, final int childPosition, boolean lastChild, View view, ViewGroup parent) {
        // A new row is inflated only when no view is offered for reuse. A reused row is rebound in
        // place, which is why the image view is reset below.
        if (view == null) {
            LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            view = inflater.inflate(R.layout.card_one_column_punch_record, null);
        }
        TextView textViewClockInType = view.findViewById(R.id.textViewClockInType);
        TextView textViewClockInTime = view.findViewById(R.id.textViewClockInTime);
        TextView textViewClockInStatus = view.findViewById(R.id.textViewClockInStatus);
        TextView textViewShopName = view.findViewById(R.id.textViewShopName);
        ImageView imageView = view.findViewById(R.id.imageViewClockIn);
        PunchEntry record = groupedRecords.get(getGroupKey(groupPosition)).get(childPosition);
        // Any other type leaves the label text the reused row already had.
        if ("I".equals(record.getType())) {
            textViewClockInType.setText(R.string.clock_in);
        } else if ("O".equals(record.getType())) {
            textViewClockInType.setText(R.string.clock_out);
        }
        // A null time likewise leaves the previous time text.
        if (record.time != null) {
            textViewClockInTime.setText(IchannelUtil.toTimeOfDay(record.getTime()));
        }
        textViewClockInStatus.setText(record.getStatus());
        // Cleared and reset like the group halves, so a load still running for the previous punch
        // is dropped by setLoadedImage.
        imageView.setImageDrawable(null);
        imageView.setOnClickListener(null);
        currentImages.remove(imageView);
        Glide.with(activity)
                .load(R.drawable.img_default)
                .placeholder(R.drawable.img_default)
                .into(imageView);
        // Only the first image is loaded and made tappable; getImages must not be null.
        if (!record.getImages().isEmpty()) {
            Image image = record.getImages().get(0);
            String imageBase64 = image.getFileGuid();
            currentImages.put(imageView, imageBase64);
            new Thread(() -> loadChildImage(imageBase64, imageView)).start();
            imageView.setOnClickListener((v) -> showChildImageDialog(imageBase64, v));
        }
        textViewShopName.setText(record.getShopName());
        return view;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Returns 0 when the position has no key or the key has no list.
        String groupKey = getGroupKey(groupPosition);
        List<PunchEntry> records = groupedRecords.get(groupKey);
        if (records != null) {
            return records.size();
        }
        return 0;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return groupedRecords.get(getGroupKey(groupPosition));
    }

    @Override
    public int getGroupCount() {
        // One group per distinct date key; this is 0 until setRecords runs.
        return groupedRecords.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        View v;
        // Reuses convertView when one is offered, so every text and image is cleared below before
        // this day is bound.
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            v = inflater.inflate(R.layout.card_two_column_punch_record, null);
        } else {
            v = convertView;
        }
        LinearLayout layout  = v.findViewById(R.id.record_container);
        TextView textViewDate = v.findViewById(R.id.date);
        ImageView imageViewToggle = v.findViewById(R.id.imageViewToggle);
        TextView textViewClockInTime = v.findViewById(R.id.textViewClockInTime);
        TextView textViewClockInStatus = v.findViewById(R.id.textViewClockInStatus);
        TextView textViewClockInShopName = v.findViewById(R.id.textViewClockInShopName);
        ImageView imageViewClockIn = v.findViewById(R.id.imageViewClockIn);
        TextView textViewClockOutTime = v.findViewById(R.id.textViewClockOutTime);
        TextView textViewClockOutStatus = v.findViewById(R.id.textViewClockOutStatus);
        TextView textViewClockOutShopName = v.findViewById(R.id.textViewClockOutShopName);
        ImageView imageViewClockOut = v.findViewById(R.id.imageViewClockOut);
        textViewDate.setText(getGroupKey(groupPosition));
        textViewClockInTime.setText(null);
        textViewClockInStatus.setText(null);
        textViewClockInShopName.setText(null);
        textViewClockOutTime.setText(null);
        textViewClockOutStatus.setText(null);
        textViewClockOutShopName.setText(null);
        // Both images return to the default with no tap action and no tracked image, so loads
        // still running for the previous day are discarded.
        for (ImageView imageView : new ImageView[] {imageViewClockIn, imageViewClockOut}) {
            imageView.setImageResource(R.drawable.img_default);
            imageView.setOnClickListener(null);
            currentImages.remove(imageView);
        }
        // A day with no clock-in or no clock-out skips that half, whose fields stay cleared.
        Optional.ofNullable(findClockIn(groupedRecords.get(getGroupKey(groupPosition)))).ifPresent(clockIn ->
                bindClockIn(textViewDate, groupPosition, textViewClockInTime, textViewClockInStatus, textViewClockInShopName, imageViewClockIn, clockIn));
        Optional.ofNullable(findClockOut(groupedRecords.get(getGroupKey(groupPosition)))).ifPresent(clockOut ->
                bindClockOut(textViewClockOutTime, textViewClockOutStatus, textViewClockOutShopName, imageViewClockOut, clockOut));
        // While the group is expanded, record_container is hidden and the arrow points up. When
        // the group is collapsed, the container shows and the arrow points down.
        if (isExpanded) {
            imageViewToggle.setImageResource(R.drawable.icon_arrow_up);
            layout.setVisibility(View.GONE);
        } else {
            imageViewToggle.setImageResource(R.drawable.icon_arrow_down);
            layout.setVisibility(View.VISIBLE);
        }
        return v;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Rows cannot be selected; taps on images are handled by the images' own listeners.
        return false;
    }

    /**
     * Walks each attendance, then its assignments, then their punches; each of these lists must be
     * non-null. The key is IchannelUtil.toDateSlash of the punch time, so punches from different
     * Attendance records that share a date land in one group. Two punches with one key and one
     * punch with another give two groups, of sizes 2 and 1.
     */
    private Map<String, List<PunchEntry>> groupRecords(List<Attendance> records) {
        Map<String, List<PunchEntry>> groupedRecords = new HashMap<>();
        for (Attendance attendance : records) {
            List<Iassignment> assignments = attendance.getAssignments();
            for (Iassignment assignment : assignments) {
                List<Punch> punches = assignment.getClockInOut();
                for (Punch punch : punches) {
                    String key = IchannelUtil.toDateSlash(punch.getPunchTime());
                    PunchEntry record = new PunchEntry();
                    record.setShopName(assignment.getDealerShopName());
                    record.setType(punch.getType());
                    record.setTime(punch.getPunchTime());
                    record.setStatus(punch.getStatus());
                    record.setImages(punch.getImageList());
                    // The first punch with a key creates its list; later ones append to it.
                    if (!groupedRecords.containsKey(key)) {
                        groupedRecords.put(key, new ArrayList<>());
                    }
                    groupedRecords.get(key).add(record);
                }
            }
        }
        return sortGroups(groupedRecords);
    }

    /**
     * Sorts each day's list in place, ascending by parsed punch time. It then puts each list into
     * a TreeMap with reverse key order, so iteration runs from the greatest key down, as
     * getGroupKey expects.
     */
    private Map<String, List<PunchEntry>> sortGroups(Map<String, List<PunchEntry>> groupedRecords) {
        Map<String, List<PunchEntry>> sortedGroupedRecords = new TreeMap<>(Collections.reverseOrder());
        for (Map.Entry<String, List<PunchEntry>> entry : groupedRecords.entrySet()) {
            List<PunchEntry> records = entry.getValue();
            Collections.sort(records, (punch1, punch2) -> {
                try {
                    // Punch times must match yyyy-MM-dd HH:mm:ss.S. If either of the two times
                    // fails to parse, the pair compares as equal. A new formatter is made for each
                    // comparison.
                    DateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.S", Locale.getDefault());
                    Date date1 = sdf.parse(punch1.getTime());
                    Date date2 = sdf.parse(punch2.getTime());
                    return date1.compareTo(date2);
                } catch (ParseException e) {
                    e.printStackTrace();
                    return 0;
                }
            });
            sortedGroupedRecords.put(entry.getKey(), records);
        }
        return sortedGroupedRecords;
    }
}
