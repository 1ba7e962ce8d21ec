/*
 * Relays a service start on Android 8+ through a short-lived foreground service. start() folds the
 * target intent's action, component, data and extras, plus a channel id and name, into one Bundle
 * and launches this service with startForegroundService. onStartCommand calls
 * ServiceUtils.startForeground with that channel, rebuilds the target intent from the Bundle, and
 * marks it with KEY_IS_START_FOREGROUND false so the target skips its own foreground step. It then
 * starts the target and stops itself.
 */
package com.nd.smartcan.frame.util;

import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.text.TextUtils;
import android.util.Log;

import com.nd.smartcan.commons.util.logger.Logger;

public class CommonForegroundService extends Service {

    private static final String TAG = CommonForegroundService.class.getSimpleName();
    //从启动参数 extras 的键
    private static final String KEY_ACTION = "serviceAction";
    /**
     * The component and data ride inside the Bundle under these keys. Because they are written
     * after putAll, a caller extra with the same key is overwritten.
     */
    private static final String KEY_COMPONENT = "serviceComponent";
    private static final String KEY_DATA = "serviceData";
    private static final String KEY_CHANNEL_ID = "_maf_channel_id";
    private static final String KEY_CHANNEL_NAME = "_maf_channel_name";

    @Override
    public void onCreate() {
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        try {
            if (intent != null && intent.getExtras() != null) {
                // The foreground step runs only when both the device and the app's target SDK are
                // 26 or higher.
                if (Build.VERSION.SDK_INT >= 26) {
                    if (getApplicationInfo().targetSdkVersion >= Build.VERSION_CODES.O) {
                        String channelId = intent.getStringExtra(KEY_CHANNEL_ID);
                        String channelName = intent.getStringExtra(KEY_CHANNEL_NAME);
                        Logger.d(TAG, "CommonForegroundService startForeground");
                        ServiceUtils.startForeground(this, channelId, channelName);
                    }
                }
                final Intent realIntent = getIntentFromExtras(intent.getExtras());
                // The rebuilt intent is started with a plain startService. The foreground
                // obligation was already met by this relay.
                startService(realIntent);
            }
            // Runs even when the intent had no extras, so each start is one-shot. START_NOT_STICKY
            // keeps the system from restarting the relay.
            stopSelf();
        } catch (Exception e) {
            e.printStackTrace();
            Log.w(TAG, "onStartCommand fail msg=" + e.getMessage());
            stopSelf();
        }
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /**
     * Only acts on Android 8+; below that the intent is not started at all. An empty channel id or
     * name throws IllegalArgumentException. The caller's intent is changed in place by adding the
     * channel extras.
     */
    public static void start(Context context, Intent intent, String channelId, String channelName) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            Log.d(TAG, "startForegroundService");
            if (TextUtils.isEmpty(channelId) || TextUtils.isEmpty(channelName)) {
                String msg = "channelId 和 channelName 不能为空";
                Log.d(TAG, msg);
                throw new IllegalArgumentException(msg);
            }
            intent.putExtra(KEY_CHANNEL_ID, channelId);
            intent.putExtra(KEY_CHANNEL_NAME, channelName);
            Intent newIntent = new Intent(context, CommonForegroundService.class);

            // Only the Bundle is carried across, so the original intent's flags, categories and
            // type are not part of the relayed intent.
            newIntent.putExtras(getExtrasFromIntent(intent));
            context.startForegroundService(newIntent);
        }
    }

    //Intent 转换成 Bundle，以供 startForegroundService 使用
    private static Bundle getExtrasFromIntent(Intent intent) {
        Bundle realIntentExtras = new Bundle();
        Bundle extras = intent.getExtras();
        String action = intent.getAction();
        ComponentName component = intent.getComponent();
        Uri data = intent.getData();

        if (extras != null) {
            realIntentExtras.putAll(extras);
        }
        if (!TextUtils.isEmpty(action)) {
            realIntentExtras.putString(KEY_ACTION, action);
        }
        if (component != null) {
            realIntentExtras.putParcelable(KEY_COMPONENT, component);
        }
        if (data != null) {
            realIntentExtras.putParcelable(KEY_DATA, data);
        }
        return realIntentExtras;
    }

    //Bundle 转换成 Intent，以供 startService 使用
    private static Intent getIntentFromExtras(Bundle realIntentExtras) {
        Intent realIntent = new Intent();
        realIntent.putExtras(realIntentExtras);
        //标记目标服务无需再调用 startForeground
        realIntent.putExtra(ServiceUtils.KEY_IS_START_FOREGROUND, false);

        String action = realIntentExtras.getString(KEY_ACTION);
        if (!TextUtils.isEmpty(action)) {
            realIntent.setAction(action);
        }

        ComponentName component = realIntentExtras.getParcelable(KEY_COMPONENT);
        if (component != null) {
            realIntent.setComponent(component);
        }

        Uri data = realIntentExtras.getParcelable(KEY_DATA);
        if (data != null) {
            realIntent.setData(data);
        }
        return realIntent;
    }
}
