/*
 * Default push callback: passes messages to a DefaultDispatchNotification built lazily from the
 * SDK's stored context. Each new device token is forwarded to SdpPushCompatSDK.bindDeviceToken,
 * which starts the user-id binding.
 */
package com.nd.sdp.android.im.push.callback;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.nd.sdp.android.im.push.SdpPushCompatSDK;
import com.nd.sdp.android.im.push.sdk.callback.IIMPushCallback;
import com.nd.sdp.android.im.push.sdk.callback.IMPushMessage;
import com.nd.smartcan.commons.util.logger.Logger;

public class DefaultIMPushCallback implements IIMPushCallback {
    private static final String TAG = "DefaultIMPushCallback`";
    private BaseDispatchNotification notification;

    @Override
    public void onPushMessage(IMPushMessage message) {
        // The dispatcher is created on the first message only. Until SdpPushCompatSDK.start has
        // stored a context, each message is logged and dropped.
        if (notification == null) {
            Context sdkContext = SdpPushCompatSDK.getContext();
            Context context = sdkContext == null ? null : sdkContext.getApplicationContext();
            if (context == null) {
                Log.e(TAG, "context is null,make sure SdpPushCompatSDK.start is called");
                return;
            }
            notification = new DefaultDispatchNotification(context);
        }

        notification.dispatch(message);
    }

    @Override
    public void onPushDeviceToken(String s) {
        if (TextUtils.isEmpty(s)) {
            Log.w(TAG, "onPushDeviceToken return empty token");
            return;
        }
        Logger.d(TAG, "onPushDeviceToken token=" + s);
        try {
            // Binding exceptions are caught and printed, so a failed bind does not break the
            // callback chain.
            SdpPushCompatSDK.bindDeviceToken(s);
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }

    @Override
    public void onPushStatus(boolean b) {
        Log.w(TAG, "onPushStatus isConnected=" + b);
    }

    @Override
    public void onPushShutdown() {
    }
}
