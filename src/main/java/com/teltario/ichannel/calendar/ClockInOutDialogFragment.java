/*
 * Records a clock-in or clock-out for a shop, with the device's GPS reading and a memo. The dialog
 * shows the shops passed in its arguments, as a spinner or, for role "P", as the first shop's name
 * alone. Each time a shop is chosen, updateGpsStatus fills the shared fields shopId, location,
 * gpsStatus and gpsDistance, and onClick later reads these fields. On submit, the record is
 * written to the local database with status 0, and then an upload of unsent records is started.
 * The tag the dialog is shown with sets the clock type, the title and the background colour.
 */
package com.teltario.ichannel.calendar;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.location.Location;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import app.clockin.ClockInDialogHelper;
import app.location.LocationService;
import app.prefs.UserPreferences;

import com.teltario.ichannel.util.IchannelUtil;
import com.teltario.ichannel.util.GeoDistance;
import com.teltario.ichannel.util.Utf8LengthWatcher;
import com.teltario.ichannel.webservice.database.ClockInDataBaseHelper;
import com.teltario.ichannel.ww.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

public class ClockInOutDialogFragment
        extends
            DialogFragment
        implements
            AdapterView.OnItemSelectedListener,
            View.OnClickListener
{
    /**
     * Set by updateGpsStatus to "Valid", "Location inaccurate", "Invalid" or an empty string, and
     * stored with the record in onClick.
     */
    private String gpsStatus;
    /**
     * Distance text from GeoDistance.vincentyDistance, "-10" for a mock location, or empty when
     * there is no fix or no shop at the position.
     */
    private String gpsDistance;
    private String tag;
    private EditText memoInput;
    private TextView hintView, submitButton, shopNameView;
    private LocationService locationHelper;
    private ClockInDialogHelper submitter;
    private UserPreferences preferences;
    private ArrayList<Shop> shops;
    private ArrayList<String> shopNames;
    private View dialogView;
    private Location location;
    private ClockInOutActivity activity;
    /**
     * "I" or "O", chosen from the tag in onCreateDialog; it stays null when the tag matches
     * neither string.
     */
    private String clockType;
    private String dateTime, deviceId, shopId;
    private String remark;
    private ClockInDataBaseHelper dbHelper;
    private Spinner locationSpinner;

    @Override
    public void onClick(View v)
    {
        // The timestamp is taken when submit is pressed, not when the dialog opened.
        dateTime = getCurrentDateTime();
        deviceId = IchannelUtil.generateUuidNoDashes();
        remark = memoInput.getText().toString();

        // A memo over the byte limit keeps the dialog open and writes nothing, so the user can
        // shorten the memo.
        if (IchannelUtil.isOverBytesLimit(remark)) {
            IchannelUtil.showMessageDialog(activity,
                    activity.getResources().getString(R.string.text_over_size_hint));
            return;
        }

        String distance  = gpsDistance;
        // With no fix or a mock location, "0.0" is stored for both coordinates.
        String longitude = location != null && !location.isFromMockProvider() ? "" + location.getLongitude() : "0.0";
        String latitude  = location != null && !location.isFromMockProvider() ? "" + location.getLatitude()  : "0.0";

        // The row is written before the upload call, so it is in the local database whatever the
        // upload does.
        dbHelper.add(shopId, clockType, dateTime, distance, latitude, longitude, deviceId,
                     gpsStatus, 0, remark);
        submitter.uploadUnsentRecords();
        dismiss();

        Toast.makeText(getActivity(), getString(R.string.punch_send_toast), Toast.LENGTH_SHORT).show();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState)
    {
        // The host must be a ClockInOutActivity; any other activity makes this cast throw
        // ClassCastException.
        activity = (ClockInOutActivity) getActivity();
        preferences = new UserPreferences(activity);
        locationHelper = new LocationService(getActivity());
        dbHelper = ClockInDataBaseHelper.getDb(activity);
        submitter = new ClockInDialogHelper(activity);

        final AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(getActivity());
        final LayoutInflater layoutInflater = getActivity().getLayoutInflater();
        // The "shops" argument must be present, because the loop below calls size() on it; refresh
        // relies on the host changing this same list instance.
        shops = getArguments().getParcelableArrayList("shops");

        shopNames = new ArrayList<>();
        // shopNames keeps the same order as shops, so a spinner position is also an index into
        // shops.
        for (int i = 0; i < shops.size(); i++) {
            Shop shop = shops.get(i);
            shopNames.add(shop.getShopName());
        }

        dialogView = layoutInflater.inflate(R.layout.fragment_clock_in_out_dialog, null);
        locationSpinner = dialogView.findViewById(R.id.location_spinner);
        shopNameView = dialogView.findViewById(R.id.shop_name);
        // Role "P" sees only the first shop and has no selection listener, so the status stays the
        // one computed for position 0.
        if (UserPreferences.getRole().equals("P")) {
            locationSpinner.setVisibility(View.GONE);
            shopNameView.setVisibility(View.VISIBLE);
            if (shopNames.size() > 0) {
                shopNameView.setText(shopNames.get(0));
            }
        } else {
            locationSpinner.setVisibility(View.VISIBLE);
            shopNameView.setVisibility(View.GONE);
            final ArrayAdapter<String> spinnerAdapter = new ArrayAdapter<String>(
                    getActivity(), R.layout.spinner_textview, shopNames);
            locationSpinner.setAdapter(spinnerAdapter);
            locationSpinner.setOnItemSelectedListener(this);
            locationSpinner.setSelection(0);
        }

        // Computes the status for the first shop now. With an empty list and a fix, position 0
        // equals size 0, so the status, shopId and distance are all empty.
        updateGpsStatus(0);

        memoInput = dialogView.findViewById(R.id.memo);
        hintView = dialogView.findViewById(R.id.hint);
        memoInput.addTextChangedListener(new Utf8LengthWatcher(getActivity(),memoInput, hintView));
        submitButton = dialogView.findViewById(R.id.submit);
        submitButton.setOnClickListener(this);

        // The tag passed to show() is compared with the clock_in and clock_out strings, and it
        // also becomes the title.
        tag = getTag();
        if (tag != null) {
            if (tag.equals(getResources().getString(R.string.clock_in))) {
                setBackgroundColorRes(R.color.clock_in_dialog_bg);
                clockType = "I";
            } else if (tag.equals(getResources().getString(R.string.clock_out))) {
                setBackgroundColorRes(R.color.clock_out_dialog_bg);
                clockType = "O";
            }
            setTitle(tag);
        }

        dialogBuilder.setView(dialogView);
        return dialogBuilder.create();
    }

    private  void updateGpsStatus(int position)
    {
        // Closes the dialog when checkProviders reports no usable location provider.
        if (!locationHelper.checkProviders()) {
            dismiss();
        }

        // Kept in a field so that onClick can store the same coordinates that the distance was
        // measured from.
        location = locationHelper.fetchLocation();
        // With no fix, the shop is still recorded when the position is in range, but there is no
        // distance.
        if (location == null) {
            gpsStatus = "Invalid";
            gpsDistance = "";
            remark = "Can't locate GPS.";
            shopId = position < shops.size() ? shops.get(position).getShopId() : "";
            return;
        }

        // A position equal to the list size is past the end, for example position 0 on an empty
        // list.
        if (position == shops.size()) {
            gpsStatus = "";
            shopId = "";
            gpsDistance = "";
            return;
        } else {
            shopId = shops.get(position).getShopId();
        }

        double distance = GeoDistance.vincentyDistance(location.getLatitude(),
                                                       location.getLongitude(),
                                                       shops.get(position).getShopLatitude(),
                                                       shops.get(position).getShopLongitude());
        TextView resultText = dialogView.findViewById(R.id.gps_result);

        // Check whether gps distance is over range
        if (distance > 1000.0 ||
                location.isFromMockProvider()) {
            resultText.setText(getResources().getString(R.string.location_inaccurate));
            gpsStatus = "Location inaccurate";
            if(location.isFromMockProvider()){
                gpsDistance = "-10";
            }else {
                gpsDistance = distance + "";
            }
        } else {
            resultText.setText("");
            gpsStatus = "Valid";
            gpsDistance = distance + "";
        }
        // onClick overwrites remark with the memo text before saving.
        remark = "";
    }

    /**
     * Shows the shops again after the host has added today's shops to the list passed in the
     * arguments, and recomputes the status for the first one. Does nothing before the dialog view
     * exists.
     */
    public void refresh()
    {
        // Before onCreateDialog, the view fields and shopNames are still null.
        if (dialogView == null) {
            return;
        }
        // The list is rebuilt in place rather than replaced, because the spinner adapter holds
        // this instance.
        shopNames.clear();
        for (int i = 0; i < shops.size(); i++) {
            shopNames.add(shops.get(i).getShopName());
        }
        if (UserPreferences.getRole().equals("P")) {
            if (shopNames.size() > 0) {
                shopNameView.setText(shopNames.get(0));
            }
        } else {
            // The spinner's adapter holds shopNames itself, so notifying shows the new names.
            ((ArrayAdapter) locationSpinner.getAdapter()).notifyDataSetChanged();
            locationSpinner.setSelection(0);
        }
        // Recomputes the status for position 0 so it matches the selection that was just reset.
        updateGpsStatus(0);
    }

    private String getCurrentDateTime()
    {
        // 24-hour clock with zero-padded fields, formatted in the English locale in the device's
        // default time zone.
        String dateTime = "yyyy-MM-dd HH:mm:ss";
        SimpleDateFormat sdf = new SimpleDateFormat(dateTime, Locale.ENGLISH);
        Date date = new Date(System.currentTimeMillis());
        return sdf.format(date);
    }

    public void setTitle(String title)
    {
        // dialogView must already be inflated, so this works only from onCreateDialog onward.
        TextView titlePrompt = dialogView.findViewById(R.id.tittle);
        titlePrompt.setText(title);
    }

    public void setBackgroundColorRes(int colorResId)
    {
        int color = getActivity().getResources().getColor(colorResId);
        dialogView.setBackgroundColor(color);
    }

    /**
     * When nothing is selected, the status of the last selected shop is kept.
     */
    public void onNothingSelected(AdapterView<?> arg0) {}

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // Each change of selection recomputes shopId, the distance and the status for the new
        // shop.
        updateGpsStatus(position);
    }
}
