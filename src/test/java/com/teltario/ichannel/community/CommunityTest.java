/*
 * Checks that CommunityActivity shows the community links of the signed-in user's website code,
 * and the default list when that code has none. Each test signs in after StandInServer.reset() has
 * restored the seed, and reads row labels through MainActivityTest.names.
 */
package com.teltario.ichannel.community;

import static com.teltario.ichannel.StandInTestRunner.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.teltario.ichannel.StandInTestRunner;
import com.teltario.ichannel.account.TestSession;
import com.teltario.ichannel.home.MainActivityTest;
import com.teltario.ichannel.standin.StandInServer;
import com.teltario.ichannel.ww.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

import app.prefs.UserPreferences;

/** Community: the links of the user's website code, or the default list when the code has none. */
@RunWith(StandInTestRunner.class)
public class CommunityTest {

    @Before
    public void setUp() {
        StandInServer.reset();
    }

    /**
     * Each call builds a new activity, so it reflects the session and preferences at that moment.
     * The adapter is set only after loading, hence the wait.
     */
    private static RecyclerView open() {
        CommunityActivity activity = Robolectric.buildActivity(CommunityActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.listview);
        waitFor(() -> list.getAdapter() != null);
        return list;
    }

    @Test
    public void listsTheLinksOfTheUsersCountryAndOpensOne() {
        TestSession.signIn("amy.chen", "Sales2024");
        RecyclerView taiwan = open();
        assertEquals(Arrays.asList("Facebook", "Instagram", "YouTube"), MainActivityTest.names(taiwan));
        // Clicking the first row starts an ACTION_VIEW intent whose data is that link's URL.
        taiwan.getChildAt(0).performClick();
        Intent link = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, link.getAction());
        assertEquals("https://www.facebook.com/vendor.tw", link.getDataString());

        // Signing in as another user, then opening the screen again, shows that the list follows
        // the current user.
        TestSession.signIn("oliver.grant", "Manager#77");
        assertEquals(Arrays.asList("X", "Pinterest"), MainActivityTest.names(open()));
    }

    @Test
    public void aWebsiteWithoutLinksShowsTheDefaultList() {
        TestSession.signIn("amy.chen", "Sales2024");
        // Setting the website code to one without links makes the screen fall back to its default
        // list.
        UserPreferences.setWebsiteUrl("jp");
        assertEquals(Arrays.asList("YouTube"), MainActivityTest.names(open()));
    }
}
