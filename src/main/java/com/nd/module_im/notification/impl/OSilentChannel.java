/*
 * Channel used when both sound and vibration are off. It gets the "-silent" id and name suffix at
 * default importance, so these notifications still appear without sound or vibration.
 */
package com.nd.module_im.notification.impl;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;

import com.nd.module_im.R;

public class OSilentChannel extends INotificationChannel {

    public OSilentChannel(Context context, NotificationManager manager) {
        super(context, manager);
    }

    @Override
    public void build(NotificationChannel channel) {
        // Disables vibration and clears the sound, which is the only difference from the other
        // default-importance channels.
        channel.enableVibration(false);
        channel.setSound(null, null);
    }

    @Override
    public String channelName(Context context) {
        return context.getResources().getString(R.string.im_chat_notification_channel_name) + "-silent";
    }

    @Override
    public String channelID() {
        return IM_CHANNEL_ID + "-silent";
    }

    @Override
    public int importance() {
        return NotificationManager.IMPORTANCE_DEFAULT;
    }
}
