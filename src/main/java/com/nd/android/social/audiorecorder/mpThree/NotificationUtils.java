/*
 * Builds the status-bar notification shown while recording runs in the foreground.
 * createNotification makes a plain notification whose title is the module name and whose text is a
 * string resource chosen by the caller. wrapNotification then, when CommonUtils.needAdapt says so,
 * makes sure a silent channel exists and rebuilds the notification on that channel. The channel
 * factory sits in a static field that initCreator sets once, so the first context passed in is the
 * one used for the channel name.
 */
package com.nd.android.social.audiorecorder.mpThree;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.graphics.drawable.Icon;

import androidx.core.app.NotificationCompat;

import com.nd.android.social.audiorecorder.R;
import com.nd.sdp.android.im_adapter.notification.ChannelCreator;
import com.nd.sdp.android.im_adapter.util.CommonUtils;
import com.nd.smartcan.appfactory.AppFactory;

public class NotificationUtils {

    /**
     * Fixed channel id, so once the channel is registered, later wraps find it and skip creating
     * it.
     */
    private static final String CHANNEL_ID = "com.nd.sdp.component.audiorecordingview";
    private static ChannelCreator mCreator;

    /**
     * The notification auto-cancels on tap and is stamped with the current time; strRID must be a
     * string resource id, since it is resolved with getString.
     */
    public static Notification createNotification(Context context, int strRID) {
        // Title and text are resolved through the AppFactory context; the parameter is used only
        // for the builder.
        String title = AppFactory.instance().getApfConfig().context.getResources().getString(R.string.audio_module_name);
        CharSequence contentText = AppFactory.instance().getApfConfig().context.getResources().getString(strRID);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context);
        builder.setSmallIcon(R.drawable.android_notice);
        builder.setContentText(contentText);
        builder.setAutoCancel(true);
        builder.setWhen(System.currentTimeMillis());
        builder.setContentTitle(title);
        return builder.build();
    }


    /**
     * The factory is built only on the first call, and the anonymous creator keeps that first
     * context for reading the channel name.
     */
    public static void initCreator(Context context) {
        if (mCreator == null) {
           mCreator = new ChannelCreator() {
               @Override
               public NotificationChannel create(String channelId) {
                   String strName = context.getResources().getString(R.string.audio_module_name);
                   // Default importance, but lights, sound and vibration are all turned off below,
                   // so posts on this channel stay quiet while still showing a badge.
                   NotificationChannel notificationChannel = new NotificationChannel(channelId, strName, NotificationManager.IMPORTANCE_DEFAULT);
                   notificationChannel.enableLights(false);
                   notificationChannel.setSound(null, null);
                   notificationChannel.enableVibration(false);
                   notificationChannel.setVibrationPattern(new long[]{0});
                   notificationChannel.setShowBadge(true);
                   return notificationChannel;
               }
           };
        }
    }


    /**
     * Returns the input unchanged when needAdapt is false; otherwise it returns a new notification
     * bound to CHANNEL_ID that carries over the source's fields.
     */
    public static Notification wrapNotification(Context context, Notification notification) {
        initCreator(context);
        NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (CommonUtils.needAdapt(context)) {
            // The channel is looked up first so the creator runs only when the channel is missing;
            // if the creator returns null, no channel is registered.
            if (nm.getNotificationChannel(CHANNEL_ID) == null) {
                NotificationChannel notificationChannel = mCreator.create(CHANNEL_ID);
                if (notificationChannel != null) {
                    nm.createNotificationChannel(notificationChannel);
                }
            }
            Notification.Builder builder = new Notification.Builder(context, CHANNEL_ID);
            // Copying the extras carries over the title and text that the compat builder stored
            // there, since they are not copied field by field below.
            builder.setExtras(notification.extras);
            if (notification.contentIntent != null) {
                builder.setContentIntent(notification.contentIntent);
            }
            if (notification.deleteIntent != null) {
                builder.setDeleteIntent(notification.deleteIntent);
            }
            if (notification.actions != null) {
                builder.setActions(notification.actions);
            }
            // Fields are copied only when set: a zero timestamp, color or number, or a null
            // intent, icon or action list, leaves the builder's default in place.
            if (notification.when > 0) {
                builder.setWhen(notification.when);
            }
            if (notification.color != 0) {
                builder.setColor(notification.color);
            }
            if (notification.getSmallIcon() != null) {
                builder.setSmallIcon(notification.getSmallIcon());
            }
            if (notification.largeIcon != null) {
                builder.setLargeIcon(Icon.createWithBitmap(notification.largeIcon));
            }
            if (notification.number > 0) {
                builder.setNumber(notification.number);
            }
            notification = builder.build();
        }
        return notification;
    }
}
