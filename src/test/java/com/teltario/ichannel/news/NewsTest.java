/*
 * News tests sign in a sales user on a freshly reset StandInServer. The first test opens the news
 * list from the home screen menu and checks the groups of its ExpandableListView. The second feeds
 * a push message straight into the messaging service and opens the last Intent of the resulting
 * notification. The third stops the server before the list loads and expects an error toast and
 * the no-data view.
 */
package com.teltario.ichannel.news;

import static com.teltario.ichannel.StandInTestRunner.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.google.firebase.messaging.RemoteMessage;
import com.teltario.ichannel.IChannelFirebaseMessagingService;
import com.teltario.ichannel.StandInTestRunner;
import com.teltario.ichannel.account.TestSession;
import com.teltario.ichannel.home.MainActivity;
import com.teltario.ichannel.standin.StandInServer;
import com.teltario.ichannel.ww.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/**
 * News against the stand-in: the list of the user's country opened from the home screen, one item
 * opened from a news push notification, and the list when the server can't be reached.
 */
@RunWith(StandInTestRunner.class)
public class NewsTest {

    /**
     * Used to reach the NotificationManager whose shadow lists the posted notifications.
     */
    private Application app;

    @Before
    public void setUp() {
        StandInServer.reset();
        app = RuntimeEnvironment.getApplication();
        TestSession.signIn("amy.chen", "Sales2024");
    }

    @After
    public void tearDown() {
        // The server is started again after every test because
        // anUnreachableServerShowsNoNewsAndSaysSo stops it, and later tests need it running.
        StandInServer.start();
    }

    @Test
    public void theHomeScreensNewsEntryListsTheCountrysNewsStickyFirst() {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(home).clickMenuItem(R.string.news);

        NewsActivity news = Robolectric.buildActivity(NewsActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        ExpandableListView list = news.findViewById(R.id.news_list);
        waitFor(() -> list.getExpandableListAdapter() != null);
        ExpandableListAdapter adapter = list.getExpandableListAdapter();
        // The UK item is of another country.
        assertEquals(2, adapter.getGroupCount());
        // Each group is a news title and its first child is that item's body, so group 1's child
        // is the text of the second item.
        assertEquals("Nova phone launch", String.valueOf(adapter.getGroup(0)));
        assertEquals("Spring incentive", String.valueOf(adapter.getGroup(1)));
        assertEquals("Double points on Zenith laptops until the end of the month.", String.valueOf(adapter.getChild(1, 0)));
    }

    @Test
    public void aNewsNotificationOpensItsItem() {
        // onMessageReceived is called directly with a data-only message. Its tag and id fields are
        // what the service uses to build a notification for that news item.
        Robolectric.setupService(IChannelFirebaseMessagingService.class).onMessageReceived(
                new RemoteMessage.Builder("news@fcm").addData("tag", "news").addData("id", "7")
                        .addData("title", "Nova phone launch").addData("body", "On sale on Friday")
                        .addData("guid", "5d2c9e1a-0b7f-4c11-9d3e-71a2f0c4b801").build());
        // get(0) assumes the message above posted exactly this one notification.
        List<Notification> shown = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
        // The notification opens a task stack whose top is the news item.
        Intent[] stack = shadowOf(shown.get(0).contentIntent).getSavedIntents();
        // The last saved Intent is the top of the task stack, the one that opens the news detail
        // screen.
        Intent open = stack[stack.length - 1];

        NewsDetailActivity detail = Robolectric.buildActivity(NewsDetailActivity.class, open).setup().get();
        TextView title = detail.findViewById(R.id.news_title);
        // The title is filled in asynchronously. The content asserted below differs from the push
        // body, so the detail screen shows the server's text rather than the message's.
        waitFor(() -> title.getText().length() > 0);
        assertEquals("Nova phone launch", title.getText().toString());
        assertEquals("The Nova phone goes on sale on Friday. Launch kits ship this week.",
                ((TextView) detail.findViewById(R.id.news_content)).getText().toString());
    }

    @Test
    public void anUnreachableServerShowsNoNewsAndSaysSo() {
        // With the server stopped, the list load fails; the error toast appears and the no-data
        // view is made visible.
        StandInServer.stop();
        NewsActivity news = Robolectric.buildActivity(NewsActivity.class).setup().get();
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(news.getString(R.string.cannot_connect_to_server_err), ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, news.findViewById(R.id.no_data).getVisibility());
    }
}
