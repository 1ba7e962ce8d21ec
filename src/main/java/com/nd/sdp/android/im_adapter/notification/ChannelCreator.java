package com.nd.sdp.android.im_adapter.notification;

import android.app.NotificationChannel;

/**
 * Builds the channel a notification is posted on, when that channel does not exist yet (API 26+).
 */
public interface ChannelCreator {
    NotificationChannel create(String channelId);
}
