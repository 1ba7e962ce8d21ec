/*
 * Base IntentService that promotes itself to foreground on each start when running on Android 8+
 * with target SDK 8+. Subclasses must set mChannelId and mChannelName before onStartCommand runs.
 * The promotion is skipped when the intent carries KEY_IS_START_FOREGROUND false, which
 * CommonForegroundService sets after doing the foreground step itself.
 */
package com.nd.smartcan.frame.util;

import android.app.IntentService;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;
import android.text.TextUtils;
import android.util.Log;

import com.nd.smartcan.commons.util.logger.Logger;

public abstract class InnerBaseIntentService extends IntentService {

    private static final String TAG = InnerBaseIntentService.class.getSimpleName();

    protected String mChannelId;
    protected String mChannelName;

    public InnerBaseIntentService(String name) {
        super(name);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // super runs first, which queues the intent for onHandleIntent. Its result is returned
        // unchanged.
        int result = super.onStartCommand(intent, flags, startId);
        if (intent == null) {
            Logger.w(TAG, "intent 不能为空！");
            return result;
        }

        // Defaults to true, so any intent not relayed through CommonForegroundService goes
        // foreground.
        if (intent.getBooleanExtra(ServiceUtils.KEY_IS_START_FOREGROUND, true)) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                if (getApplicationInfo().targetSdkVersion >= Build.VERSION_CODES.O) {
                    // Throwing here happens after the intent was already queued by super.
                    if (TextUtils.isEmpty(mChannelId) || TextUtils.isEmpty(mChannelName)) {
                        String msg = "channelId 和 channelName 不能为空";
                        Log.e(TAG, msg);
                        throw new IllegalArgumentException(msg);
                    }
                    Logger.d(TAG, "CommonDownService startForeground");
                    ServiceUtils.startForeground(this, mChannelId, mChannelName);
                }
            }
        }
        return result;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
