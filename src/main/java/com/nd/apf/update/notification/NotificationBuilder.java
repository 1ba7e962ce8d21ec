/*
 * Wraps two notification builders behind one chainable API so callers do not branch on the OS
 * level. The constructor picks exactly one of them: on Android 8.0 and later it first registers a
 * silent notification channel and then uses the platform builder bound to that channel id;
 * otherwise it uses the compat builder. Each setter forwards to whichever builder is non-null and
 * returns this, and build produces the notification from that same builder.
 */
package com.nd.apf.update.notification;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.nd.smartcan.commons.util.logger.Logger;

/**
 * 兼容不同版本的notification builder
 */
class NotificationBuilder {

    private static final String TAG = NotificationBuilder.class.getSimpleName();

    /**
     * Exactly one of these two fields is non-null after construction, chosen by the OS level.
     */
    private NotificationCompat.Builder mCompatBuilder = null;
    private Notification.Builder mBuilder = null;

    NotificationBuilder(Context context, String channelId, int channelNameResId) {
        // 若手机支持Notification.Builder特性
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            //android 8.0 必须先创建 notification channel
            createNotificationChannel(context, channelId, channelNameResId);
            // On 8.0 and later the channel has to exist before notifications are posted on it, so
            // creating it comes before the builder.
            mBuilder = new Notification.Builder(context, channelId);
        } else {
            mCompatBuilder = new NotificationCompat.Builder(context, channelId);
        }
    }

    //创建适用于android 8.0 通知渠道
    private void createNotificationChannel(Context context, String channelId, int channelNameResId) {
        try {
            // When the id or context is null, no channel is created; the constructor still creates
            // the builder.
            if (null != channelId && null != context && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                String channelName = context.getString(channelNameResId);
                // 注意这里的 Importance 对应原来的 priority
                NotificationChannel channel = new NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_DEFAULT);
                channel.enableLights(false);//指示灯
                channel.enableVibration(false);//震动
                channel.setSound(null, null);//静音
                NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
                if (nm != null) {
                    nm.createNotificationChannel(channel);
                } else {
                    Logger.w(TAG, "notificationManager is null");
                }
            }
        } catch (Exception e) {
            // Failures are only logged, so a bad channel name resource does not stop construction.
            Logger.e(TAG, e.getMessage());
        }
    }

    NotificationBuilder setContentTitle(CharSequence title) {
        if (null != mCompatBuilder) {
            mCompatBuilder.setContentTitle(title);
        }
        if (null != mBuilder) {
            mBuilder.setContentTitle(title);
        }
        return this;
    }

    NotificationBuilder setContentText(CharSequence text) {
        if (null != mCompatBuilder) {
            mCompatBuilder.setContentText(text);
        }
        if (null != mBuilder) {
            mBuilder.setContentText(text);
        }
        return this;
    }

    NotificationBuilder setOngoing(boolean ongoing) {
        if (null != mCompatBuilder) {
            mCompatBuilder.setOngoing(ongoing);
        }
        if (null != mBuilder) {
            mBuilder.setOngoing(ongoing);
        }
        return this;
    }

    NotificationBuilder setSmallIcon(int iconResId) {
        if (null != mCompatBuilder) {
            mCompatBuilder.setSmallIcon(iconResId);
        }
        if (null != mBuilder) {
            mBuilder.setSmallIcon(iconResId);
        }
        return this;
    }

    NotificationBuilder setProgress(int max, int progress, boolean indeterminate) {
        if (null != mCompatBuilder) {
            mCompatBuilder.setProgress(max, progress, indeterminate);
        }
        if (null != mBuilder) {
            mBuilder.setProgress(max, progress, indeterminate);
        }
        return this;
    }

    Notification build() {
        if (null != mCompatBuilder) {
            // The compat builder is checked first; whenever it exists, the platform builder is
            // null.
            return mCompatBuilder.build();
        }
        // Notification.Builder.build() 需要系统版本至少为16
        if (null != mBuilder && Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            return mBuilder.build();
        }
        return null;
    }
}
