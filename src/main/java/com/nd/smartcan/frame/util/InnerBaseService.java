/*
 * Base Service that promotes itself to foreground on every start when running on Android 8+ with
 * target SDK 8+. It uses mChannelId and mChannelName, which subclasses must fill before
 * onStartCommand. An intent whose KEY_IS_START_FOREGROUND extra is false, as
 * CommonForegroundService sends, skips the promotion.
 */
package com.nd.smartcan.frame.util;

import android.app.Service;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;
import android.text.TextUtils;
import android.util.Log;

import com.nd.smartcan.commons.util.logger.Logger;

public abstract class InnerBaseService extends Service {

    private static final String TAG = InnerBaseService.class.getSimpleName();

    protected String mChannelId;
    protected String mChannelName;

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // The super result is returned unchanged in every path, so the start mode set by the
        // superclass is kept.
        final int result = super.onStartCommand(intent, flags, startId);
        if (intent == null) {
            Logger.w(TAG, "intent 不能为空！");
            return result;
        }

        // A missing extra counts as true, so directly started intents go foreground.
        if (intent.getBooleanExtra(ServiceUtils.KEY_IS_START_FOREGROUND, true)) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                if (getApplicationInfo().targetSdkVersion >= Build.VERSION_CODES.O) {
                    // Empty channel fields throw an exception instead of starting without a
                    // notification.
                    if (TextUtils.isEmpty(mChannelId) || TextUtils.isEmpty(mChannelName)) {
                        final String msg = "channelId 和 channelName 不能为空";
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
