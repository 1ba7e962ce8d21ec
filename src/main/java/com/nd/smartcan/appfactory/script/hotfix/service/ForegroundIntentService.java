/*
 * Base class for IntentServices that must run in the foreground on Android 8.0 and later.
 * startService calls startForegroundService when both the device SDK and the app's target SDK are
 * at least O, and plain startService otherwise. onCreate checks the same condition, then creates a
 * silent notification channel, starts foreground with an ongoing minimum-priority notification,
 * and registers with NotificationChannelManager. That registration lets the channel be rebuilt
 * through recreateNotificationChannel. Errors are logged, not thrown.
 */
package com.nd.smartcan.appfactory.script.hotfix.service;

import android.app.IntentService;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.nd.smartcan.appfactory.R;
import com.nd.smartcan.appfactory.utils.ExceptionUtils;
import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.smartcan.commons.util.notify.ICreateNotificationChannel;
import com.nd.smartcan.commons.util.notify.NotificationChannelManager;

public abstract class ForegroundIntentService extends IntentService implements ICreateNotificationChannel{

    /**
     * Every subclass posts its foreground notification under this same ID.
     */
    private static final int NOTIFICATION_ID = 1001;
    /**
     * The channel ID comes from this base class, so all subclasses share one channel.
     */
    private static final String CHANNEL_ID = ForegroundIntentService.class.getName();

    public static void startService(Context context, Intent intent) {
        try {
            // Both checks are needed. A service launched through startForegroundService must call
            // startForeground, and onCreate uses the identical condition so the two stay paired.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && context.getApplicationInfo().targetSdkVersion >= Build.VERSION_CODES.O) {
                context.startForegroundService(intent);
                Logger.d(ForegroundIntentService.class, "android 8.0 use startForegroundService");
            } else {
                context.startService(intent);
            }
        } catch (Exception e) {
            ExceptionUtils.logException(e);
        }
    }

    public ForegroundIntentService(String name) {
        super(name);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && getApplicationInfo().targetSdkVersion >= Build.VERSION_CODES.O) {
            startForeground();
            NotificationChannelManager.getInstance().addObserver(this);
            Logger.d(ForegroundIntentService.class, "android 8.0 use startForeground");
        }
    }

    private void startForeground() {
        try {
            // The channel is created first because on O the notification is built against
            // CHANNEL_ID.
            createNotificationChannel(this);

            Notification notification = new Notification.Builder(this, CHANNEL_ID)
                    .setOngoing(true)
                    .setSmallIcon(R.drawable.ic_launcher)
                    .setPriority(Notification.PRIORITY_MIN)
                    .setCategory(Notification.CATEGORY_SERVICE)
                    .build();
            // Calls the framework's two-argument startForeground, not the private no-argument
            // wrapper.
            startForeground(NOTIFICATION_ID, notification);
        } catch (Exception e) {
            ExceptionUtils.logException(e);
        }
    }


    /**
     * 创建通知通道
     */
    private void createNotificationChannel(Context context) {
        if (null == context) {
            return;
        }
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                String channelName = context.getString(R.string.appfactory_light_update_service_notify);
                // IMPORTANCE_NONE, together with lights, sound and vibration turned off, keeps the
                // channel from alerting the user.
                NotificationChannel notificationChannel = new NotificationChannel(CHANNEL_ID, channelName, NotificationManager.IMPORTANCE_NONE);
                notificationChannel.enableLights(false);
                notificationChannel.setSound(null, null);
                notificationChannel.enableVibration(false);
                NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
                notificationManager.createNotificationChannel(notificationChannel);
                Logger.i(ForegroundIntentService.class, "android o createNotificationChannel");
            }
        } catch (Exception e) {
            Logger.w(ForegroundIntentService.class, e.getMessage());
        }
    }

    @Override
    public void recreateNotificationChannel(Context context) {
        createNotificationChannel(context);
    }

    @Override
    public String getChannelId() {
        return CHANNEL_ID;
    }
}
