/*
 * Channel used when both sound and vibration are on. It keeps the base id "im-component" with high
 * importance, keeps the default sound and applies the shared vibration pattern.
 */
package com.nd.module_im.notification.impl;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;

import com.nd.module_im.R;

public class ONormalChannel extends INotificationChannel {

    public ONormalChannel(Context context, NotificationManager manager) {
        super(context, manager);
    }

    /**
     * Only the pattern is set; sound is left at the channel default so these notifications ring
     * and vibrate.
     */
    @Override
    public void build(NotificationChannel channel) {
        channel.setVibrationPattern(vibrationPattern);
    }

    @Override
    public String channelName(Context context) {
        return context.getResources().getString(R.string.im_chat_notification_channel_name);
    }

    @Override
    public String channelID() {
        return IM_CHANNEL_ID;
    }

    @Override
    public int importance() {
        return NotificationManager.IMPORTANCE_HIGH;
    }
}
