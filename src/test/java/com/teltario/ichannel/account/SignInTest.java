package com.teltario.ichannel.account;

import static com.teltario.ichannel.StandInTestRunner.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.teltario.ichannel.StandInTestRunner;
import com.teltario.ichannel.home.MainActivity;
import com.teltario.ichannel.standin.StandInServer;
import com.teltario.ichannel.ww.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import app.prefs.UserPreferences;

@RunWith(StandInTestRunner.class)
public class SignInTest {

    private SignInActivity activity;

    @Before
    public void setUp() {
        StandInServer.reset();
        activity = Robolectric.buildActivity(SignInActivity.class).setup().get();
    }

    private void signIn(String account, String password) {
        ((EditText) activity.findViewById(R.id.user)).setText(account);
        ((EditText) activity.findViewById(R.id.password)).setText(password);
        activity.findViewById(R.id.login).performClick();
    }

    @Test
    public void signInReachesHome() {
        signIn("amy.chen", "Sales2024");
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("amy.chen", UserPreferences.getUserAccount());
    }
}
