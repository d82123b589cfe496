/*
 * Firebase messaging service that turns each incoming message into a system notification.
 * onMessageReceived takes id, tag, title, body, info and guid from the data payload, lets a
 * notification payload override title and body, and passes them on to showNotification. That
 * method picks the target activity by tag and wraps it in a back-stack PendingIntent. It then
 * makes sure the "News" channel exists, posts the notification and calls wakeScreen. Any failure
 * while building or posting is logged, and no notification is shown.
 */
package com.teltario.ichannel;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.TaskStackBuilder;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.PowerManager;

import androidx.annotation.NonNull;
import androidx.core.app.NotificationCompat;

import com.teltario.ichannel.util.IchannelUtil;
import com.teltario.ichannel.ww.R;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.util.Map;

public class IChannelFirebaseMessagingService extends FirebaseMessagingService {

  private void wakeScreen() {
    PowerManager.WakeLock wakeLock = null;

    try {
      PowerManager powerManager =
          (PowerManager) getSystemService(POWER_SERVICE);
      // ACQUIRE_CAUSES_WAKEUP makes acquiring this lock turn the screen on; it is acquired only
      // when the screen is off.
      wakeLock = powerManager.newWakeLock(
                  PowerManager.SCREEN_DIM_WAKE_LOCK |
                  PowerManager.ACQUIRE_CAUSES_WAKEUP, "iChannel_V3.5:WakeScreen");

      boolean isScreenOn = powerManager.isScreenOn();

      if (wakeLock != null && !isScreenOn) {
        wakeLock.acquire();
      }
    } catch (Exception e) {
      IchannelUtil.logPair("iChannel", e.getMessage());
    } finally {
      // only a lock acquired above may be released
      if (wakeLock != null && wakeLock.isHeld()) {
        wakeLock.release();
      }
    }
  }

  private NotificationCompat.Builder buildNotification(String title, String body, String info, String channelName, PendingIntent pendingIntent, String tag) {
    NotificationCompat.Builder builder = new NotificationCompat.Builder(this, channelName)
            .setSmallIcon(R.drawable.ic_notification_logo_small)
            .setLargeIcon(BitmapFactory.decodeResource(getResources(), R.drawable.ic_notification_logo_large))
            .setContentTitle(title)
            .setContentInfo(info)
            .setAutoCancel(true)
            .setChannelId(channelName)
            .setContentIntent(pendingIntent);
    
    // Only news notifications get body text; other tags show just the title and info.
    if (tag.equals("news")) {
        builder.setContentText(body);
    }
    
    return builder;
  }

   @NonNull
   private NotificationManager ensureNotificationChannel(String id, String title) {
    NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
        // Channels exist only from API 26; creating a channel that already exists does not reset
        // the importance the user chose.
        notificationManager.createNotificationChannel(NotificationChannelFactory.createNotificationChannel(id, title, NotificationManager.IMPORTANCE_HIGH));
    }
    return notificationManager;
  }

  private void showNotification(int id, String tag, String title, String body, String info, String target, String guid) {
    TaskStackBuilder stackBuilder = TaskStackBuilder.create(this);
    try {
        Intent intent;
        Class<?> destClass = null;
        String channelName;
        // A null tag makes this switch throw NullPointerException, which the generic catch logs,
        // so nothing is posted.
        switch (tag) {
            case "news":
                channelName = "News";
                // The activity is looked up by name at run time; if the class is missing, the
                // ClassNotFoundException handler logs it and nothing is posted.
                destClass = Class.forName("com.teltario.ichannel.news.NewsDetailActivity");
                
                intent = new Intent(this, destClass);
                intent.putExtra("newsId", guid);

                // The parent activities declared for the detail screen are placed beneath it, so
                // Back moves through them instead of leaving the app.
                stackBuilder.addParentStack(destClass);
                stackBuilder.addNextIntent(intent);
                break;
            default:
                // Every tag other than "news" opens MainActivity and still posts to the "News"
                // channel.
                channelName = "News";
                destClass = Class.forName("com.teltario.ichannel.home.MainActivity");
                intent = new Intent(this, destClass);
                stackBuilder.addNextIntent(intent);
                break;
        }

        // The message id doubles as the request code. With FLAG_UPDATE_CURRENT, a later message
        // with the same id replaces the extras of the earlier PendingIntent, and notify with the
        // same tag and id replaces the shown notification.
        PendingIntent pendingIntent = stackBuilder.getPendingIntent(id, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        NotificationManager manager = ensureNotificationChannel(channelName, channelName);
        manager.notify(tag, id, buildNotification(title, body, info, channelName, pendingIntent, tag).build());
        wakeScreen();
    } catch (ClassNotFoundException e) {
      IchannelUtil.logPair("iChannel", e.getMessage());
    } catch (Exception e) {
      IchannelUtil.logPair("iChannel", e.getMessage());
    }
  }

  @Override
  public void onMessageReceived(RemoteMessage message) {
    String from = message.getFrom();
    Map data = message.getData();
    
    int nId = 0;
    String id = (String) data.get("id");
    // A missing or non-digit id leaves nId at 0, so such messages share id 0 and replace each
    // other within a tag.
    if (id != null && IchannelUtil.isDigits(id) == true) {
        nId = Integer.parseInt(id);
    }
    
    String tag = (String) data.get("tag");
    String title = (String) data.get("title");
    String body = (String) data.get("body");
    String info = (String) data.get("info");
    String target = (String) data.get("target");
    String guid = (String) data.get("guid");
    
    // When a notification payload is present, its title and body override the data values, even if
    // they are null.
    if (message.getNotification() != null) {
        body = message.getNotification().getBody();
        title = message.getNotification().getTitle();
    }
    
    showNotification(nId, tag, title, body, info, target, guid);
  }
}
