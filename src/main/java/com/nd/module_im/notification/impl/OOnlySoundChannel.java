/*
 * Channel used when sound is on and vibration is off. Its "-sound" id and name suffix keep it
 * separate from the other combinations, each of which keeps its own sound and vibration settings.
 */
package com.nd.module_im.notification.impl;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;

import com.nd.module_im.R;

public class OOnlySoundChannel extends INotificationChannel {

    public OOnlySoundChannel(Context context, NotificationManager manager) {
        super(context, manager);
    }

    @Override
    public void build(NotificationChannel channel) {
        // Turns vibration off and leaves the default sound in place.
        channel.enableVibration(false);
    }

    @Override
    public String channelName(Context context) {
        return context.getResources().getString(R.string.im_chat_notification_channel_name) + "-sound";
    }

    @Override
    public String channelID() {
        return IM_CHANNEL_ID + "-sound";
    }

    @Override
    public int importance() {
        return NotificationManager.IMPORTANCE_DEFAULT;
    }
}
