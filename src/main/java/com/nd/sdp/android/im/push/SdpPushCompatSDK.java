/*
 * Static facade over the shared IMPushSdk instance, plus the device-token and user-id binding
 * state that the push SDK needs. start stores the application context and config, and later code
 * reads them back through getContext and getConfig. SdpBinder, the notification dispatcher and
 * DefaultIMPushCallback all depend on that, so start must run before any binding or message
 * handling. bindDeviceToken records the latest non-empty token, which bindUserID and
 * bindUserIDByToken reuse. Tag, subscription, alias and connection calls are passed straight
 * through to IMPushSdk.INSTANCE.
 */
package com.nd.sdp.android.im.push;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.nd.adhoc.push.PushQoS;
import com.nd.sdp.android.im.push.binder.BaseBinder;
import com.nd.sdp.android.im.push.binder.SdpBinder;
import com.nd.sdp.android.im.push.binder.UcTokenBinder;
import com.nd.sdp.android.im.push.dao.BindByUcTokenResp;
import com.nd.sdp.android.im.push.sdk.IMPushSdk;
import com.nd.sdp.android.im.push.sdk.callback.IIMPushCallback;
import com.nd.smartcan.commons.util.logger.Logger;

import java.util.Map;

public class SdpPushCompatSDK {

    private static final String TAG = "SdpPushCompatSDK";
    /**
     * Starts empty and is replaced only by non-empty tokens from bindDeviceToken; both binders are
     * built with whatever value it holds at that moment.
     */
    private static String deviceToken = "";
    /**
     * Created lazily by whichever bind method runs first, then reused for the rest of the process.
     */
    private static BaseBinder pushBinder;
    private static UcTokenBinder mUcTokenBinder;

    /**
     * Read by BaseDispatchNotification.dispatch; when true, plain messages without an event are
     * left to the registered callbacks instead of being shown.
     */
    private static boolean isCustomNotify;

    private static Context context;

    private static PushConfig config;

    public static void start(Context context, PushConfig config) {
        // An empty config returns before anything is stored, so getContext and getConfig stay null
        // and later binding or notifying cannot find them.
        if (config.isEmpty()) {
            return;
        }

        if (context == null) {
            throw new IllegalArgumentException("SdpPushCompatSDK start context is null");
        }
        // The application context is kept so a static field does not hold on to a shorter-lived
        // context passed in by the caller.
        SdpPushCompatSDK.context = context.getApplicationContext();
        SdpPushCompatSDK.config = config;
        Logger.v(TAG, "SdpPushCompatSDK.config =" + config.toString());
        IMPushSdk.INSTANCE.start(context, SdpPushCompatSDK.config.getAppid(), SdpPushCompatSDK.config.getAppKey(), SdpPushCompatSDK.config.getxPushIP(),
                SdpPushCompatSDK.config.getxPushPort(),
                SdpPushCompatSDK.config.getLbsUrl());
    }

    public static void addIIMPushCallback(IIMPushCallback iimPushCallback) {
        IMPushSdk.INSTANCE.addIIMPushCallback(iimPushCallback);
    }

    public static void stop() {
        IMPushSdk.INSTANCE.stop();
    }

    public static void bindDeviceToken(String deviceToken) throws Throwable {
        Log.i(TAG, "bindDeviceToken: " + deviceToken);
        // Empty or null tokens are ignored, so the previously stored token stays in use.
        if (!TextUtils.isEmpty(deviceToken)) {
            SdpPushCompatSDK.deviceToken = deviceToken;
            // The binder is constructed only once, with the first non-empty token; later tokens
            // reach it through the explicit bindByDeviceID argument instead.
            if (pushBinder == null) {
                pushBinder = new SdpBinder(context, deviceToken);
            }
            pushBinder.bindByDeviceID(SdpPushCompatSDK.deviceToken);
        }
    }

    /**
     * 绑定用户ID
     */
    public static void bindUserID() throws Throwable {
        Log.i(TAG, "bindUserID: " + deviceToken);
        // If this runs before any token has arrived, the binder is built with the empty initial
        // token.
        if (pushBinder == null) {
            pushBinder = new SdpBinder(context, deviceToken);
        }
        pushBinder.bind();
    }

    /**
     * 根据UcToken绑定用户ID
     */
    public static BindByUcTokenResp bindUserIDByToken() throws Throwable {
        // Built once with the token held at the first call; later token changes are not passed to
        // this instance.
        if (mUcTokenBinder == null) {
            mUcTokenBinder = new UcTokenBinder(deviceToken);
        }
        return mUcTokenBinder.bind();
    }

    public static void addTags(Map<String, String> tags) {
        IMPushSdk.INSTANCE.addTags(tags);

    }

    public static void removeTags(String[] tags) {
        IMPushSdk.INSTANCE.removeTags(tags);
    }

    public static void removeAllTags() {
        IMPushSdk.INSTANCE.removeAllTags();
    }

    public static void subscribe(Map<String, PushQoS> qosMap) {
        IMPushSdk.INSTANCE.subscribe(qosMap);
    }

    public static void unsubscribeAll() {
        IMPushSdk.INSTANCE.unsubscribeAll();
    }

    public static void restartPushSdk() {
        IMPushSdk.INSTANCE.restartPushSdk();
    }


    public static boolean isConnected() {
        return IMPushSdk.INSTANCE.isConnected();
    }

    public static String getDeviceid() {
        return IMPushSdk.INSTANCE.getDeviceid();
    }

    public static PushConfig getConfig() {
        return config;
    }

    public static Context getContext() {
        return context;
    }

    public static int setAlias(String alias) {
        return IMPushSdk.INSTANCE.setAlias(alias);
    }

    public static boolean isCustomNotify() {
        return isCustomNotify;
    }

    /**
     * 设置为true时，默认通知不再显示，由使用者在{@link IIMPushCallback}回调中自行处理
     *
     * @param customNotify 是否自定义Notify
     */
    public static void setCustomNotify(boolean customNotify) {
        // Takes effect for messages dispatched after the call; nothing already shown is changed.
        isCustomNotify = customNotify;
    }

}
