/*
 * Wraps location access for one activity: it checks providers and permissions, collects fixes, and
 * turns coordinates into addresses and back with Geocoder. fetchLocation seeds the stored fix from
 * each enabled provider's last known fix and queues one update per provider. The two FixListener
 * instances later feed new fixes into the same field through keepIfNewer, so the stored fix only
 * moves forward in time. getAddress reads that field, and stopLocationUpdates cancels the queued
 * requests.
 */
package app.location;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;
import android.provider.Settings;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.google.android.gms.maps.model.LatLng;
import com.teltario.ichannel.util.IchannelUtil;
import com.teltario.ichannel.ww.R;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

/**
 * Plain helper around LocationManager and Geocoder for one activity; not an Android Service. The
 * newest fix seen is kept and returned by fetchLocation and used by getAddress.
 */
public class LocationService {

    // Request code of the permission request in checkPermissions.
    private static final int PERMISSION_REQUEST_CODE = 12;

    /**
     * Both must be granted for hasPermission to pass; asking for them together shows a single
     * system dialog.
     */
    private static final String[] LOCATION_PERMISSIONS = new String[]{
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION
    };

    private Activity activity;
    private LocationManager locationManager;
    /**
     * Written only on the main thread: by fetchLocation, and by the listeners, whose updates are
     * delivered on the main looper.
     */
    private Location location;
    private LocationListener gpsListener = new FixListener();
    private LocationListener networkListener = new FixListener();

    public LocationService(Activity activity) {
        this.activity = activity;
        this.locationManager = (LocationManager) activity.getSystemService(Activity.LOCATION_SERVICE);
    }

    /**
     * True when the GPS or the network provider is enabled.
     */
    public boolean checkProviders() {
        // Either provider is enough here; permissions are checked separately, so true does not
        // mean a fix can be read.
        return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
                || locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
    }

    /**
     * Asks the user to turn on location; the positive button opens the location settings.
     */
    public void showGpsAlert() {
        new AlertDialog.Builder(activity)
                .setMessage(R.string.gps_disabled_message)
                .setPositiveButton(R.string.setting_button, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Opens the settings as a new screen; the provider state is seen again
                        // only when the caller next calls checkProviders.
                        activity.startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
                    }
                })
                .setNegativeButton(R.string.cancel_button, null)
                .show();
    }

    /**
     * Requests fine and coarse location unless both are already granted. The answer goes to the
     * activity's onRequestPermissionsResult.
     */
    public void checkPermissions() {
        if (!hasPermission()) {
            ActivityCompat.requestPermissions(activity, LOCATION_PERMISSIONS, PERMISSION_REQUEST_CODE);
        }
    }

    private boolean hasPermission() {
        for (String permission : LOCATION_PERMISSIONS) {
            // Stops at the first permission that is not granted, so both fine and coarse location
            // are required.
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * Returns the newest fix known: the last known fix of an enabled provider, or one delivered
     * since an earlier call. Each call also asks every enabled provider for one fresh fix, which a
     * later call returns. Null without permission or when no provider has a fix yet.
     */
    public Location fetchLocation() {
        if (!hasPermission()) {
            // getLastKnownLocation and requestSingleUpdate throw SecurityException without
            // permission, so only the stored fix is returned.
            return location;
        }
        requestFix(LocationManager.GPS_PROVIDER, gpsListener);
        requestFix(LocationManager.NETWORK_PROVIDER, networkListener);
        return location;
    }

    private void requestFix(String provider, LocationListener listener) {
        if (!locationManager.isProviderEnabled(provider)) {
            return;
        }
        // Seeds the field at once, because the fresh fix arrives only after this call has
        // returned.
        keepIfNewer(locationManager.getLastKnownLocation(provider));
        // A listener holds one request at a time, so each provider has its own listener.
        locationManager.requestSingleUpdate(provider, listener, Looper.getMainLooper());
    }

    private void keepIfNewer(Location candidate) {
        // The fix with the newer time wins: a stored GPS fix from time 1000 gives way to a network
        // fix from 2000 but not to one from 900. Null candidates, which getLastKnownLocation
        // returns when a provider has no fix, are ignored.
        if (candidate != null && (location == null || candidate.getTime() > location.getTime())) {
            location = candidate;
        }
    }

    /**
     * Reverse geocodes the last fix into one line, e.g. "1 Main St, Springfield". Null when there
     * is no fix or no address for it.
     */
    public String getAddress() {
        if (location == null) {
            return null;
        }
        try {
            Geocoder geocoder = new Geocoder(activity, Locale.getDefault());
            // Blocks on the network and asks for at most one result.
            List<Address> addresses = geocoder.getFromLocation(location.getLatitude(), location.getLongitude(), 1);
            if (addresses == null || addresses.isEmpty()) {
                return null;
            }
            Address address = addresses.get(0);
            StringBuilder line = new StringBuilder();
            // getMaxAddressLineIndex is -1 when the address has no lines, so the loop is skipped
            // and an empty string, not null, is returned.
            for (int i = 0; i <= address.getMaxAddressLineIndex(); i++) {
                if (i > 0) {
                    line.append(", ");
                }
                line.append(address.getAddressLine(i));
            }
            return line.toString();
        } catch (IOException e) {
            IchannelUtil.logDebug("reverse geocoding failed: " + e.toString());
            return null;
        }
    }

    /**
     * Forward geocodes an address typed by the user. Blocks on the network, so callers run it off
     * the UI thread. Null when nothing matches or the lookup fails.
     */
    public LatLng geocodeAddress(String address) {
        try {
            Geocoder geocoder = new Geocoder(activity, Locale.getDefault());
            List<Address> addresses = geocoder.getFromLocationName(address, 1);
            if (addresses == null || addresses.isEmpty()) {
                return null;
            }
            // Only the first match's coordinates are used.
            return new LatLng(addresses.get(0).getLatitude(), addresses.get(0).getLongitude());
        } catch (IOException e) {
            IchannelUtil.logDebug("geocoding failed: " + e.toString());
            return null;
        }
    }

    /**
     * Cancels the fresh fixes still pending; the last fix is kept.
     */
    public void stopLocationUpdates() {
        locationManager.removeUpdates(gpsListener);
        locationManager.removeUpdates(networkListener);
    }

    private class FixListener implements LocationListener {

        @Override
        public void onLocationChanged(Location newLocation) {
            // Each delivered fix passes the same newer-only rule as the last known fixes.
            keepIfNewer(newLocation);
        }

        /**
         * Status callbacks carry nothing this class uses; they are empty only to satisfy the
         * interface.
         */
        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
        }

        @Override
        public void onProviderEnabled(String provider) {
        }

        @Override
        public void onProviderDisabled(String provider) {
        }
    }
}
