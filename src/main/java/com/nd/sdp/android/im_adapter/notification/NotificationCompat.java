package com.nd.sdp.android.im_adapter.notification;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

import com.nd.sdp.android.im_adapter.util.NotificationUtils;

/**
 * 通知适配：API 26 起通知必须挂在渠道上，这里先确保渠道存在再发通知
 */
public class NotificationCompat {

    /**
     * Posts on the default channel (id = package name, silent), creating it if needed.
     */
    public static void notifyDefault(Context context, int id, Notification notification) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager == null) {
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String channelId = context.getPackageName();
            NotificationUtils.createDefaultChannel(channelId, context);
            notification = rebuildOnChannel(context, notification, channelId);
        }
        manager.notify(id, notification);
    }

    /**
     * Posts on channelId; when that channel is missing the creator builds it (the channel it
     * returns is registered as it is).
     */
    public static void notify(Context context, int id, Notification notification, String channelId, ChannelCreator creator) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager == null) {
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = manager.getNotificationChannel(channelId);
            if (channel == null && creator != null) {
                channel = creator.create(channelId);
                if (channel != null) {
                    manager.createNotificationChannel(channel);
                    channelId = channel.getId();
                }
            }
            notification = rebuildOnChannel(context, notification, channelId);
        }
        manager.notify(id, notification);
    }

    private static Notification rebuildOnChannel(Context context, Notification notification, String channelId) {
        if (channelId.equals(notification.getChannelId())) {
            return notification;
        }
        Notification.Builder builder = Notification.Builder.recoverBuilder(context, notification);
        builder.setChannelId(channelId);
        return builder.build();
    }
}
