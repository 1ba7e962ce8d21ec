/*
 * Foreground-service helpers for apps on Android 8+ that target 8+. startForeground makes sure a
 * silent notification channel exists and builds an ongoing notification showing the channel name.
 * Its icon is the app's "android_notice" drawable or a fallback launcher icon, and
 * Service.startForeground is called with an id derived from the channel id.
 * startForegroundServiceWithoutNotify routes starts through CommonForegroundService on such
 * devices and uses plain startService elsewhere. The deprecated startService calls
 * startForegroundService directly.
 */
package com.nd.smartcan.frame.util;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.util.Log;

import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.smartcan.frame.R;

public class ServiceUtils {

    private static final String TAG = "ServiceUtils";

    /**
     * This intent extra is read with a default of true by InnerBaseService and
     * InnerBaseIntentService; CommonForegroundService sets it false.
     */
    public static final String KEY_IS_START_FOREGROUND = "key_is_start_foreground";

    public static void startForeground(Context context, String channelId, String channelName) {
        if (context == null) {
            Logger.w(TAG, "startForeground context is null");
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (context.getApplicationInfo().targetSdkVersion >= Build.VERSION_CODES.O) {
                try {
                    createNotificationChannel(context, channelId, channelName);
                    // getIdentifier returns 0 when the package has no drawable of that name, which
                    // selects the fallback icon.
                    int iconId = context.getResources().getIdentifier("android_notice", "drawable", context.getPackageName());
                    Logger.d(TAG, "startForeground == iconId :" + iconId);
                    if (iconId == 0) {
                        iconId = R.mipmap.appfactory_launcher_ic;
                    }
                    final Notification notification = new Notification.Builder(context, channelId)
                            .setSmallIcon(iconId)
                            .setContentText(channelName)
                            .setOngoing(true)
                            .build();

                    // For a context that is not a Service, the channel and notification are still
                    // built but nothing is promoted. The same channel id always gives the same
                    // notification id.
                    if (context instanceof Service) {
                        ((Service) context).startForeground(Math.abs(channelId.hashCode()), notification);
                    }
                } catch (Exception e) {
                    // Failures here, such as a null channelId, are logged and swallowed, so the
                    // caller continues without foreground status.
                    Logger.w(TAG, e.getMessage());
                }
            }
        }
    }

    public static void createNotificationChannel(Context context, String id, String name) {
        if (context == null) {
            Logger.w(TAG, "createNotificationChannel context is null");
            return;
        }
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                if (context.getApplicationInfo().targetSdkVersion >= Build.VERSION_CODES.O) {
                    NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
                    if (manager == null) {
                        return;
                    }
                    //如果channelId已存在，则不创建
                    if (manager.getNotificationChannel(id) == null) {
                        // IMPORTANCE_DEFAULT with sound, lights and vibration turned off makes the
                        // channel silent. These settings apply only when the channel is created;
                        // an existing channel keeps its own.
                        NotificationChannel channel = new NotificationChannel(id, name, NotificationManager.IMPORTANCE_DEFAULT);
                        //channel属性
                        channel.setSound(null, null);
                        channel.enableLights(false);
                        channel.enableVibration(false);
                        manager.createNotificationChannel(channel);
                    }
                    Logger.i(TAG, "android o createNotificationChannel");
                }
            }
        } catch (Exception e) {
            Logger.w(TAG, e.getMessage());
        }
    }

    @Deprecated
    public static void startService(Context context, Intent intent) {
        if (context == null) {
            Logger.w(TAG, "startService context is null");
            return;
        }
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                if (context.getApplicationInfo().targetSdkVersion >= Build.VERSION_CODES.O) {
                    // On this path the started service must call startForeground itself within the
                    // system's time limit. The Inner base services do so when the flag is absent.
                    context.startForegroundService(intent);
                    Logger.d(TAG, "android 8.0 以上使用CommonForegroundService启动服务！");
                } else {
                    context.startService(intent);
                }
            } else {
                context.startService(intent);
            }
        } catch (Exception e) {
            Logger.w(TAG, e.getMessage());
        }
    }

    /**
     * context must be non-null. On the Android 8+ path an empty channel id or name throws
     * IllegalArgumentException from CommonForegroundService.start; on older paths the channel
     * arguments are ignored.
     */
    public static void startForegroundServiceWithoutNotify(Context context, Intent intent, String channelId, String channelName) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (context.getApplicationInfo().targetSdkVersion >= Build.VERSION_CODES.O) {
                final String tag = "ServiceUtils";
                Log.d(tag, "无通知方式 startForegroundService");
                CommonForegroundService.start(context, intent, channelId, channelName);
            } else {
                context.startService(intent);
            }
        } else {
            context.startService(intent);
        }
    }
}
