package com.teltario.ichannel;

import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;

import com.google.firebase.provider.FirebaseInitProvider;
import com.google.firebase.sessions.SessionLifecycleService;

import org.robolectric.Robolectric;

/**
 * The application as Robolectric runs it (it picks a Test-prefixed application class), with what
 * Android does that Robolectric leaves out: the manifest's FirebaseInitProvider is created before
 * Application.onCreate, and a bound service hands its binder to the client.
 */
public class TestIChannelApp extends IChannelApp {

    @Override
    public void onCreate() {
        ComponentName sessions = new ComponentName(this, SessionLifecycleService.class);
        shadowOf(this).setComponentNameAndServiceForBindService(sessions,
                Robolectric.setupService(SessionLifecycleService.class).onBind(new Intent().setComponent(sessions)));
        Robolectric.setupContentProvider(FirebaseInitProvider.class, getPackageName() + ".firebaseinitprovider");
        super.onCreate();
    }
}
