/*
 * Wraps the NotificationChannel constructor, passing dns through as the channel importance.
 */
package com.teltario.ichannel;

import android.app.NotificationChannel;

public final class NotificationChannelFactory {
    public static NotificationChannel createNotificationChannel(String channelId, CharSequence channelName, int dns){
        return new NotificationChannel(channelId, channelName, dns);
    }
}
