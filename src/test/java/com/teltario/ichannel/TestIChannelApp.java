/*
 * Prepares each test's application before IChannelApp.onCreate runs. It clears static singletons
 * that a new process would not have, and installs a default uncaught-exception handler. It
 * registers binders for two bound services with the shadow application and creates
 * FirebaseInitProvider. Only after all of this does it call the parent onCreate, so the parent
 * works on fresh singletons, registered services and an existing provider.
 */
package com.teltario.ichannel;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Intent;

import com.google.firebase.provider.FirebaseInitProvider;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.sessions.SessionLifecycleService;
import com.teltario.ichannel.util.DialogHolder;
import com.teltario.ichannel.webservice.database.ClockInDataBaseHelper;
import com.teltario.ichannel.webservice.database.DataBaseHelper;
import com.teltario.ichannel.webservice.database.DataSdkHelper;
import com.teltario.ichannel.webservice.database.OfflineDbHelper;
import com.teltario.ichannel.webservice.database.TaskUploadDbHelper;

import org.robolectric.Robolectric;

import java.lang.reflect.Field;

import app.inventory.InventoryDatabase;
import app.inventory.PpListDatabase;

/**
 * The application as Robolectric runs it (it picks a Test-prefixed application class), with what
 * Android does that Robolectric leaves out: the manifest's FirebaseInitProvider is created before
 * Application.onCreate, and a bound service hands its binder to the client. Robolectric keeps the
 * app's static fields from test to test where a device starts a new process (and each test has a
 * new data dir, as a new install): what the app holds there across screens is made new here.
 */
public class TestIChannelApp extends IChannelApp {

    @Override
    public void onCreate() {
        // Runs first, so nothing the provider or the parent onCreate builds can pick up objects
        // left from the previous test.
        newProcess();
        // Android always has a default handler for uncaught exceptions (it logs the crash); a JVM has
        // none, and Crashlytics, which hands such exceptions on to it, then ends the whole JVM.
        if (Thread.getDefaultUncaughtExceptionHandler() == null) {
            // Installed only when no handler is set, so a handler already present is kept. This
            // one prints the thread name and stack trace, and the JVM carries on.
            Thread.setDefaultUncaughtExceptionHandler((thread, e) -> {
                System.err.println("FATAL EXCEPTION: " + thread.getName());
                e.printStackTrace();
            });
        }
        for (Class<? extends android.app.Service> bound : java.util.Arrays.asList(SessionLifecycleService.class,
                com.teltario.ichannel.service.UploadService.class)) {
            ComponentName service = new ComponentName(this, bound);
            // Each service is created through Robolectric and its onBind result is registered for
            // that component name. A later bindService for the same component then receives this
            // binder.
            shadowOf(this).setComponentNameAndServiceForBindService(service,
                    Robolectric.setupService(bound).onBind(new Intent().setComponent(service)));
        }
        // The authority is the package name followed by ".firebaseinitprovider".
        Robolectric.setupContentProvider(FirebaseInitProvider.class, getPackageName() + ".firebaseinitprovider");
        super.onCreate();
    }

    private void newProcess() {
        // a dialog the last test left showing (its screen never closed) would keep every later
        // error and session dialog from showing
        DialogHolder.getInstance().setDialog(new AlertDialog.Builder(this).create());
        // activated Remote Config values live in the app's data dir, new for each test
        clearStatic(FirebaseRemoteConfig.class, "instance");
        // the database singletons still hold the last test's files (left open: work of the last
        // test may still be writing there)
        for (Class<?> helper : new Class<?>[]{ClockInDataBaseHelper.class, DataBaseHelper.class, DataSdkHelper.class,
                OfflineDbHelper.class, TaskUploadDbHelper.class}) {
            // Each helper class must declare its own static field named sDbHelper; a missing field
            // stops onCreate with IllegalStateException.
            clearStatic(helper, "sDbHelper");
        }
        clearStatic(PpListDatabase.class, "instance");
        clearStatic(InventoryDatabase.class, "instance");
    }

    private static void clearStatic(Class<?> type, String name) {
        try {
            // getDeclaredField finds only fields declared on that exact class, not inherited ones.
            Field field = type.getDeclaredField(name);
            field.setAccessible(true);
            // A null target works only for a static field; the field is set to null.
            field.set(null, null);
        } catch (ReflectiveOperationException e) {
            // Any reflective failure, such as a renamed field, is rethrown unchecked, so startup
            // fails instead of running on the previous test's objects.
            throw new IllegalStateException(e);
        }
    }
}
