/*
 * Relays a service start through a foreground service on API 26 and later. start packs the target
 * Intent's action, component, data and extras into one Bundle and launches this service with
 * startForegroundService. onCreate then shows a notification on a channel named after the package,
 * and onStartCommand rebuilds the Intent from the Bundle and passes it to startService. The three
 * key constants are shared by the packing and unpacking methods, so both sides must use the same
 * keys.
 */
package com.nd.sdp.android.im_adapter.service;

import android.app.Notification;
import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.text.TextUtils;

import com.nd.sdp.android.im_adapter.util.NotificationUtils;

/**
 * 以前台服务的方式启动，再由它转发启动目标Service
 *
 * 注意：
 * API >= 26时，需要额外创建新的NotificationChannel，否则将无法启动前台通知栏
 */
public class ForegroundService extends Service {
    /**
     * These keys are stored beside the target's own extras, so a target extra with the same key is
     * overwritten by the value written here.
     */
    private static final String KEY_ACTION = "serviceAction";
    private static final String KEY_COMPONENT = "serviceComponent";
    private static final String KEY_DATA = "serviceData";

    @Override
    public IBinder onBind(Intent intent) {
        // Binding is not supported; the service is only ever started.
        return null;
    }

    @Override
    public void onCreate() {
        String channelId = getPackageName();
        // The channel has to exist before the notification is built with its id, otherwise the
        // foreground notification cannot be shown on API 26 and later.
        NotificationUtils.createDefaultChannel(channelId, this);
        Notification notification = new Notification.Builder(this, channelId).build();
        // The notification id comes from the package name's hash, so it is the same on every start
        // of this service in one app.
        startForeground(Math.abs(channelId.hashCode()), notification);
    }

    /**
     * @return {@link #START_NOT_STICKY}
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A null Intent, or one without extras, carries nothing to forward, so no target is
        // started.
        if (intent != null && intent.getExtras() != null) {
            try {
                Intent extraIntent = getIntentFromExtras(intent.getExtras());
                startService(extraIntent);
            } catch (Exception exception) {
                exception.printStackTrace();
            }
        }

        // The system does not recreate this service after killing it unless start requests are
        // still pending.
        return START_NOT_STICKY;
    }

    /**
     * 仅在API >= 26时，以前台服务方式启动目标Service
     * @param context 目标申请者context
     * @param serviceIntent 目标Service的Intent
     */
    static void start(Context context, Intent serviceIntent) {
        // Below API 26 the call does nothing, so this method does not start the target Service
        // there.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            Intent intent = new Intent(context, ForegroundService.class);
            intent.putExtras(getExtrasFromIntent(serviceIntent));
            context.startForegroundService(intent);
        }
    }

    /**
     * 封装启动目标Service所需的Extras
     * @return 目标Service启动时参数
     */
    private static Bundle getExtrasFromIntent(Intent intent) {
        Bundle extras = new Bundle();
        Bundle extrasBundle = intent.getExtras();
        String action = intent.getAction();
        ComponentName componentName = intent.getComponent();
        Uri data = intent.getData();

        // Target extras go in first, so the reserved keys written after them win on a name clash.
        if (extrasBundle != null) {
            extras.putAll(extrasBundle);
        }
        if (!TextUtils.isEmpty(action)) {
            extras.putString(KEY_ACTION, action);
        }
        if (componentName != null) {
            extras.putParcelable(KEY_COMPONENT, componentName);
        }
        if (data != null) {
            extras.putParcelable(KEY_DATA, data);
        }

        return extras;
    }

    private static Intent getIntentFromExtras(Bundle extras) {
        Intent intent = new Intent();
        intent.putExtras(extras);
        String action = extras.getString(KEY_ACTION);

        if (!TextUtils.isEmpty(action)) {
            intent.setAction(action);
        }

        ComponentName componentName = extras.getParcelable(KEY_COMPONENT);
        if (componentName != null) {
            intent.setComponent(componentName);
        }

        Uri data = extras.getParcelable(KEY_DATA);
        if (data != null) {
            intent.setData(data);
        }

        return intent;
    }
}
