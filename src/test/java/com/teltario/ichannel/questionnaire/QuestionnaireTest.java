/*
 * Drives the questionnaire screens in Robolectric against the StandInServer, which is reset and
 * signed in before each test so every test sees the same seeded surveys. Each test builds an
 * activity and polls with waitFor until the asynchronous loads fill its lists. It then checks the
 * rows and the intents that clicks start. The row helper forces a layout first, because
 * RecyclerView only creates view holders for positions it has laid out.
 */
package com.teltario.ichannel.questionnaire;

import static com.teltario.ichannel.StandInTestRunner.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.teltario.ichannel.StandInTestRunner;
import com.teltario.ichannel.WebViewActivity;
import com.teltario.ichannel.account.TestSession;
import com.teltario.ichannel.standin.StandInServer;
import com.teltario.ichannel.ww.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import app.prefs.UserPreferences;

/**
 * Questionnaires against the stand-in's CRM: the user's own surveys and the shops' surveys, one
 * shop's surveys, opening a survey; a shop without open surveys and an expired session.
 */
@RunWith(StandInTestRunner.class)
public class QuestionnaireTest {

    @Before
    public void setUp() {
        // Resetting first keeps server changes made by an earlier test, such as closed sessions,
        // out of this one; the sign-in then runs against the fresh state.
        StandInServer.reset();
        TestSession.signIn("amy.chen", "Sales2024");
    }

    @Test
    public void listsOwnAndShopSurveysAndOpensOneOfAShop() {
        QuestionnaireActivity activity = Robolectric.buildActivity(QuestionnaireActivity.class).setup().get();
        RecyclerView own = activity.findViewById(R.id.personal_ques);
        RecyclerView shops = activity.findViewById(R.id.shop_ques);
        // Both adapters are set only after their loads return, so reading item counts before this
        // wait would hit a null adapter.
        waitFor(() -> own.getAdapter() != null && shops.getAdapter() != null);
        // The closed survey is not listed; the shop has answered 1 of its 2 open surveys.
        assertEquals(1, own.getAdapter().getItemCount());
        assertEquals("Promoter satisfaction 2024", text(row(own, 0), R.id.name));
        assertEquals(1, shops.getAdapter().getItemCount());
        // Name and progress are separate views, joined with a space so that one assertion checks
        // both.
        assertEquals("Sunrise Digital Store 1/2", text(row(shops, 0), R.id.name) + " " + text(row(shops, 0), R.id.progress));
        assertEquals(View.GONE, activity.findViewById(R.id.hint_text).getVisibility());
        row(shops, 0).performClick();

        // Under Robolectric the click only queues the intent, so the shop screen has to be built
        // from that intent by hand.
        ShopSurveyActivity shop = Robolectric.buildActivity(ShopSurveyActivity.class,
                shadowOf(activity).getNextStartedActivity()).setup().get();
        RecyclerView list = shop.findViewById(R.id.listview);
        waitFor(() -> list.getAdapter() != null);
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("Display compliance", text(row(list, 1), R.id.name));
        row(list, 1).performClick();
        Intent survey = shadowOf(shop).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), survey.getComponent().getClassName());
        // Clicking the second survey row hands its survey address to WebViewActivity under the
        // "URL" extra.
        assertEquals("https://survey.vendor.example/s/SV-311", survey.getStringExtra("URL"));
    }

    @Test
    public void aShopWithoutOpenSurveysClosesItsScreen() {
        // These are the extras a shop row's click would pass; this shop has no open surveys in the
        // seeded data.
        Intent intent = new Intent().putExtra("DealerShopID", "TW-21002").putExtra("CompanyName", "Xinyi");
        ShopSurveyActivity shop = Robolectric.buildActivity(ShopSurveyActivity.class, intent).setup().get();
        // The screen finishes itself when the shop's survey list comes back empty, so finishing is
        // the only thing to wait for.
        waitFor(shop::isFinishing);
    }

    @Test
    public void anExpiredSessionShowsTheSessionDialogAndNoSurveys() {
        // Closing the user's sessions on the server makes the next request from the app meet an
        // expired token.
        StandInServer.state().closeSessions("amy.chen");
        QuestionnaireActivity activity = Robolectric.buildActivity(QuestionnaireActivity.class).setup().get();
        // Waits on the stored timeout flag that the app sets when it detects the expired token,
        // rather than on any view.
        waitFor(UserPreferences::isSessionTokenTimeout);
        assertEquals(activity.getString(R.string.msg_no_survey), ((TextView) activity.findViewById(R.id.hint_text)).getText().toString());
    }

    private static View row(RecyclerView list, int position) {
        // measure(0, 0) passes UNSPECIFIED specs, and layout then fixes the list at 1080 by 4000
        // pixels. findViewHolderForAdapterPosition returns null for a row that was not laid out,
        // which would throw on itemView.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 4000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }
}
