/*
 * Channel used when vibration is on and sound is off. Its "-vibration" id and name suffix keep it
 * apart from the other combinations, and it runs at default importance.
 */
package com.nd.module_im.notification.impl;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;

import com.nd.module_im.R;

public class OOnlyVibrationChannel extends INotificationChannel {

    public OOnlyVibrationChannel(Context context, NotificationManager manager) {
        super(context, manager);
    }

    @Override
    public void build(NotificationChannel channel) {
        // Vibration is enabled with the shared pattern, and passing null to setSound removes the
        // channel's sound.
        channel.enableVibration(true);
        channel.setVibrationPattern(vibrationPattern);
        channel.setSound(null, null);
    }

    @Override
    public String channelName(Context context) {
        return context.getResources().getString(R.string.im_chat_notification_channel_name) + "-vibration";
    }

    @Override
    public String channelID() {
        return IM_CHANNEL_ID + "-vibration";
    }

    @Override
    public int importance() {
        return NotificationManager.IMPORTANCE_DEFAULT;
    }
}
