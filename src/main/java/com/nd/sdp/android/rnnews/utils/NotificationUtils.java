/*
 * Posts notifications on one fixed channel and cancels them by id. notify builds a single
 * ChannelCreator on first use, keeps it in a static field, and passes it with the channel id to
 * the adapter's NotificationCompat.notify. The creator copies the notification's sound and
 * vibration onto the channel it builds. cancel goes straight to the system NotificationManager.
 */
package com.nd.sdp.android.rnnews.utils;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.media.AudioAttributes;
import android.net.Uri;

import com.nd.sdp.android.im_adapter.notification.ChannelCreator;
import com.nd.sdp.android.im_adapter.notification.NotificationCompat;
import com.nd.sdp.android.rnnews.R;

public class NotificationUtils {

    /**
     * Channel id used both for the notify call and inside the channel the creator builds.
     */
    private static final String IM_CHANNEL_ID = "com.nd.sdp.component.rnnews";
    private static ChannelCreator mCreator;

    public static void cancel(final Context context, final int notificationId) {
        // getSystemService may return null, and in that case cancel does nothing.
        NotificationManager mgr = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if(null != mgr) {
            mgr.cancel(notificationId);
        }
    }

    public static void notify(final Context context, final int notificationId, final Notification notification) {

        // The creator is built only on the first call. The context and notification it captures,
        // and so the channel's name, sound and vibration, come from that first call's arguments.
        if (mCreator == null) {
            mCreator = new ChannelCreator() {
                @Override
                public NotificationChannel create(String channelId) {
                    String notificationTile = context.getResources().getString(R.string.rnnews_news);
                    // The channelId argument is not used, so the channel always gets
                    // IM_CHANNEL_ID.
                    NotificationChannel notificationChannel = new NotificationChannel(IM_CHANNEL_ID, notificationTile, NotificationManager.IMPORTANCE_DEFAULT);
                    // 设置该频道的默认灯光：是否通知闪灯
                    notificationChannel.enableLights(false);
                    Uri soundall = notification.sound;
                    //设置该频道的默认铃声
                    if(soundall!=null){
                        notificationChannel.setSound(soundall,
                            new AudioAttributes.Builder()
                                    .setUsage(AudioAttributes.USAGE_NOTIFICATION)
                                    .build());
                    }
                    long[] vibration = notification.vibrate;
                    //设置该频道的默认震动
                    notificationChannel.enableVibration(vibration != null);
                    notificationChannel.setVibrationPattern(vibration);
                    notificationChannel.setShowBadge(true);
                    return notificationChannel;
                }
            };
        }
        NotificationCompat.notify(context, notificationId, notification, IM_CHANNEL_ID, mCreator);
    }

}
