/*
 * Robolectric test that the application boots. It checks that the app's DAO session, the default
 * API client's apiKey parameter and the cached Flutter engine exist, then starts SignInActivity
 * through its full lifecycle and checks that the sign-in fields are shown.
 */
package com.teltario.ichannel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import org.robolectric.RuntimeEnvironment;

import com.teltario.ichannel.account.SignInActivity;
import com.teltario.ichannel.swagger.codegen.Configuration;
import com.teltario.ichannel.ww.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.request.params.RequestParameter;
import io.flutter.embedding.engine.FlutterEngineCache;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void applicationStartsAndShowsSignIn() {
        IChannelApp app = (IChannelApp) RuntimeEnvironment.getApplication();
        assertNotNull(app.getDaoSession().getBuyingProfileDao());
        assertTrue(Configuration.getDefaultApiClient().getParameter("apiKey") instanceof RequestParameter);
        // Application start must register the engine in FlutterEngineCache under this id.
        assertNotNull(FlutterEngineCache.getInstance().get("iChannelModuleEngine"));

        // setup() runs create, start, resume and visible, so isShown below checks a window that is
        // really shown.
        SignInActivity activity = Robolectric.buildActivity(SignInActivity.class).setup().get();
        EditText account = activity.findViewById(R.id.user);
        EditText password = activity.findViewById(R.id.password);
        assertTrue(account.isShown());
        assertTrue(password.isShown());
        // The activity and the application resolve the same app_name string.
        assertEquals(activity.getString(R.string.app_name), app.getString(R.string.app_name));
    }
}
