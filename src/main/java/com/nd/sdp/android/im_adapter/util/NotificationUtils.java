/*
 * Makes sure a silent notification channel with the given id exists and returns it, or returns
 * null when the NotificationManager service is unavailable. A new channel gets the default
 * importance, a name from a string resource, and no sound, lights or vibration.
 */
package com.nd.sdp.android.im_adapter.util;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;

import com.nd.sdp.android.im_adapter.android_o.R;

public class NotificationUtils {
    public static NotificationChannel createDefaultChannel(String id, Context context) {
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (notificationManager == null) {
            return null;
        }
        int importance = NotificationManager.IMPORTANCE_DEFAULT;
        String name = context.getResources().getString(R.string.im_adapter_android_o_other_channel_name);
        // An existing channel is returned as it is, so its name and settings are not updated on
        // later calls.
        NotificationChannel channel = notificationManager.getNotificationChannel(id);
        if (channel == null) {
            channel = new NotificationChannel(id, name, importance);
            channel.setSound(null, null); //静音渠道，不需要声音提示
            channel.enableLights(false);
            channel.enableVibration(false);

            notificationManager.createNotificationChannel(channel);
        }

        return channel;
    }
}
