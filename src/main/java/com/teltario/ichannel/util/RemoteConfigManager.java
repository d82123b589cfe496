/*
 * Fetches Firebase Remote Config for an activity and, in the fetch callback, turns JSON strings
 * into items that drive a maintenance dialog, a TLS setup step, announcements, a remote menu and
 * localized strings. fetchRemoteConfig is the entry point: it sets the fetch interval, fetches,
 * activates on success and then dispatches by activity type. The parse helpers share one pattern,
 * returning the cached field when Gson throws. Maintenance and announcement windows are read as
 * "yyyy-MM-dd HH:mm" in GMT+8.
 */
package com.teltario.ichannel.util;

import android.app.Activity;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.teltario.ichannel.account.SignInActivity;
import com.teltario.ichannel.home.MainActivity;
import com.teltario.ichannel.webservice.item.EnableTLSItem;
import com.teltario.ichannel.webservice.item.RemoteConfigItem;
import com.teltario.ichannel.webservice.item.RemoteItem;
import com.teltario.ichannel.webservice.item.RemoteMenu;
import com.teltario.ichannel.webservice.item.RemoteSystemNotificationItem;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;
import com.google.android.gms.security.ProviderInstaller;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

import javax.net.ssl.SSLContext;

public class RemoteConfigManager {
    /**
     * TAG holds the fully qualified name of IchannelUtil, and getTag hands that name out.
     */
    private static final String TAG = IchannelUtil.class.getName();
    private FirebaseRemoteConfig remoteConfig;

    /**
     * Each parsed item is kept here and passed back into its parse helper, so a parse that throws
     * leaves the previous value in place.
     */
    private RemoteConfigItem maintenanceItem = null;
    private EnableTLSItem tlsItem = null;
    private RemoteSystemNotificationItem announcementItem = null;
    private RemoteMenu menuItem = null;

    public void fetchRemoteConfig(Activity activity) {
        remoteConfig = FirebaseRemoteConfig.getInstance();
        // Both the settings and the fetch call below use 3600 seconds, so results cached for less
        // than an hour are reused rather than fetched again.
        FirebaseRemoteConfigSettings configSettings = new FirebaseRemoteConfigSettings.Builder()
                .setMinimumFetchIntervalInSeconds(60 * 60)  // 1小時
                .build();
        remoteConfig.setConfigSettingsAsync(configSettings);
        // The listener runs on success and on failure alike, so every check below still runs,
        // reading values from the last activation or from defaults.
        remoteConfig.fetch(60 * 60).addOnCompleteListener(task -> {
            if (task.isSuccessful()) {
                remoteConfig.activate();
            }

            // Maintenance and TLS checks run for every activity; announcements and the menu run
            // only for MainActivity, and localization runs for MainActivity and SignInActivity.
            checkSystemMaintenance(activity);
            checkTlsConfig(activity);

            if(activity instanceof MainActivity)
            {
                showAnnouncements(activity);
                loadMenu(activity);
                applyLocalization(activity);
            }

            if(activity instanceof SignInActivity)
            {
                applyLocalization(activity);
            }
        });
    }

    @NonNull
    static String getTag() {
        return TAG;
    }

    private void checkTlsConfig(Activity activity) {
        // The key string is read exactly as spelled here, and it must match the Remote Config key.
        tlsItem = parseTlsItem(remoteConfig.getString("TLS_enabel_control"), tlsItem);

        if (this.tlsItem != null) {
            boolean isTest = tlsItem.isTest();
            boolean isTLSEnable = tlsItem.isEnableTLS();

            // The TLS setup runs only when both flags are true, so a config with isTest false
            // never triggers it.
            if (isTest && isTLSEnable) {
                enableTls(activity);
            }
        }
    }

    private void enableTls(Activity activity) {
        try {
            // ProviderInstaller updates the security provider through Google Play services before
            // the TLSv1.2 context is built; null arguments to init select the default key
            // managers, trust managers and random source.
            ProviderInstaller.installIfNeeded(activity);
            SSLContext sSLContext;
            sSLContext = SSLContext.getInstance("TLSv1.2");
            sSLContext.init(null, null, null);
            sSLContext.createSSLEngine();
        } catch (GooglePlayServicesRepairableException e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().log("Android " + Build.VERSION.RELEASE + " - ProviderInstaller Error " + e.getMessage());
        } catch (GooglePlayServicesNotAvailableException e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().log("Android " + Build.VERSION.RELEASE + " - ProviderInstaller Error " + e.getMessage());
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().log("Android " + Build.VERSION.RELEASE + " - ProviderInstaller Error " + e.getMessage());
        } catch (KeyManagementException e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().log("Android " + Build.VERSION.RELEASE + " - ProviderInstaller Error " + e.getMessage());
        }
    }

    @Nullable
    private static EnableTLSItem parseTlsItem(String jsonText, EnableTLSItem defaultTlsItem) {
        Gson gson = new Gson();
        EnableTLSItem tlsItem = defaultTlsItem;

        try {
            Type jsonType = new TypeToken<EnableTLSItem>() {
            }.getType();
            tlsItem = gson.fromJson(jsonText, jsonType);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return tlsItem;
    }

    private void loadMenu(Activity activity)
    {
        String data = remoteConfig.getString("menu_setup");

        Gson gson = new Gson();
        // Parsing happens outside the try block, so only exceptions from applyRemoteMenu are
        // caught; in that case the menu is applied a second time with null.
        menuItem = gson.fromJson(data, RemoteMenu.class);

        try {
            MainActivity.applyRemoteMenu(activity, menuItem);

        } catch (Exception e) {
            MainActivity.applyRemoteMenu(activity, null);
        }
    }

    @Nullable
    private static RemoteConfigItem parseMaintenanceItem(String jsonText, RemoteConfigItem defaultMaintenanceItem) {
        Gson gson = new Gson();
        RemoteConfigItem maintenanceItem = defaultMaintenanceItem;

        try {
            Type jsonType = new TypeToken<RemoteConfigItem>() {
            }.getType();
            maintenanceItem = gson.fromJson(jsonText, jsonType);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return maintenanceItem;
    }

    private void applyLocalization(Activity activity)
    {
        String data = remoteConfig.getString("Localization");

        Gson gson = new Gson();
        Type listType = new TypeToken<List<Map<String, String>>>(){}.getType();
        // Localization is a JSON array of string-to-string objects, and it goes to MainActivity or
        // SignInActivity depending on the activity type.
        List<Map<String, String>> localizationList = gson.fromJson(data, listType);

        try {
            if (activity instanceof MainActivity) {
                MainActivity.applyLocalization(localizationList);
            }

            if (activity instanceof SignInActivity) {
                SignInActivity.setRemoteStrings(localizationList);
            }
        } catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    @Nullable
    private static RemoteSystemNotificationItem parseAnnouncementItem(String jsonText, RemoteSystemNotificationItem defaultAnnouncementItem) {
        Gson gson = new Gson();
        RemoteSystemNotificationItem announcementItem = defaultAnnouncementItem;

        try {
            Type jsonType = new TypeToken<RemoteSystemNotificationItem>() {
            }.getType();
            announcementItem = gson.fromJson(jsonText, jsonType);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return announcementItem;
    }

    private void checkSystemMaintenance(Activity activity)
    {
        // Times from the config are read as "yyyy-MM-dd HH:mm" in GMT+8, whatever the device time
        // zone is.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.ENGLISH);
        simpleDateFormat.setTimeZone(TimeZone.getTimeZone("GMT+8"));
        maintenanceItem = parseMaintenanceItem(remoteConfig.getString("system_maintenance"), maintenanceItem);

        if(maintenanceItem != null)
        {
            boolean isTest = maintenanceItem.getIsTest();
            List<RemoteItem> remoteItems = maintenanceItem.getRemoteItems();
            Date currentDate = new Date();

            // Only the first remote item is checked, and only while isTest is true.
            if (isTest) {
                try {
                    Date startDate = simpleDateFormat.parse(remoteItems.get(0).getStartDate());
                    Date endDate = simpleDateFormat.parse(remoteItems.get(0).getEndDate());
                    String message = remoteItems.get(0).getMessage();

                    // The window includes both ends: with a start of 10:00 and an end of 12:00,
                    // both 10:00 and 12:00 fall inside.
                    if (currentDate.getTime() >= startDate.getTime() && currentDate.getTime() <= endDate.getTime()) {
                        // A finishing activity gets no dialog, but the Crashlytics log line below
                        // is still written.
                        if (!activity.isFinishing()) {
                            IchannelUtil.showMaintenanceDialog(activity, message);
                        }

                        FirebaseCrashlytics.getInstance().log("Show System Maintenance Message in " + currentDate.toString());
                    }
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    private void showAnnouncements(Activity activity)
    {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.ENGLISH);
        simpleDateFormat.setTimeZone(TimeZone.getTimeZone("GMT+8"));
        announcementItem = parseAnnouncementItem(remoteConfig.getString("announcement_enable"), announcementItem);

        if(announcementItem != null)
        {
            // getIsEnable is checked for null before it is unboxed into a boolean.
            if(announcementItem.getIsEnable() != null) {
                boolean isEnable = announcementItem.getIsEnable();
                List<RemoteSystemNotificationItem.Notification> data = announcementItem.getData();
                Date currentDate = new Date();

                if (isEnable) {
                    List<String> titles = new ArrayList<>();
                    Map<String, List<String>> announceMap = new HashMap<>();

                    try {
                        // A ParseException on any notification abandons the whole loop, so no
                        // dialog appears even if earlier entries matched.
                        for (RemoteSystemNotificationItem.Notification notification : data) {
                            List<String> announcements = new ArrayList<>();
                            Date startDate = simpleDateFormat.parse(notification.getStartDate());
                            Date endDate = simpleDateFormat.parse(notification.getEndDate());

                            if (currentDate.getTime() >= startDate.getTime() && currentDate.getTime() <= endDate.getTime()) {
                                announcements.add(notification.getAnnouncement());

                                // Each matching notification maps its title to a one-element list;
                                // a later notification with the same title replaces the earlier
                                // one.
                                announceMap.put(notification.getTitle(), announcements);
                            }
                        }

                        // Titles come from the HashMap key set, so their order is not the config
                        // order.
                        titles = new ArrayList<>(announceMap.keySet());

                        if (!activity.isFinishing() && titles.size() > 0) {
                            MainActivity.showAnnouncementDialog(activity, titles, announceMap);
                        }

                        FirebaseCrashlytics.getInstance().log("Show System Maintenance Message in " + currentDate.toString());
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }
}
