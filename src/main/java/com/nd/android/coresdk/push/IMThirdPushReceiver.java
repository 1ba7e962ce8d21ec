/*
 * Links the third-party push SDK to the IM login so the server can deliver pushes to this device.
 * When the push SDK reports a token through onAliasCallback, the token is kept in static state and
 * bindPush runs right away; login success also calls bindPush, which does nothing until a token
 * exists. bindPush first asks the optional IPushEnableListener set by enablePush, or assumes true.
 * It then sends the push channel, package name and token as JSON, plus a short language code, to
 * the IM connect service for the current user. unbindPush undoes the binding, and the other push
 * callbacks only log.
 */
package com.nd.android.coresdk.push;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.nd.sdp.android.proxylayer.environment.EnvironmentProxy;
import com.nd.sdp.android.proxylayer.ucProxy.UCProxy;
import com.nd.sdp.hyacinthpush.HyacinthPushSDK;
import com.nd.sdp.im.imcore.IMCore;
import com.nd.sdp.push.extension.HyacinthNotifyMessage;
import com.nd.sdp.push.extension.HyacinthPushMessage;
import com.nd.sdp.push.extension.IPushReceiver;
import com.nd.smartcan.commons.util.logger.Logger;

import rx.Observable;
import rx.functions.Action1;

public class IMThirdPushReceiver implements IPushReceiver {

    private static final String TAG = "OpenPushReceiver";

    /**
     * Static and shared by every caller; when null, bindPush treats push as enabled.
     */
    private static IPushEnableListener mIPushEnableListener;

    /**
     * Last token delivered by onAliasCallback; bindPush reads it twice, before subscribing and
     * again when the result arrives.
     */
    private static String pushToken;

    public static String getPushToken(){
        return pushToken;
    }

    /**
     *推送绑定
     */
    public static void bindPush(final Context ctx) {
        // With no token there is nothing to bind, so this skips even asking the listener.
        if(TextUtils.isEmpty(getPushToken())){
            Logger.w(TAG, "bindPush : pushToken absence");
            return;
        }

        Observable<Boolean> pushSubscription;
        // The listener's Observable may emit later or on another thread, so the token and context
        // are read again inside the callback.
        if (mIPushEnableListener != null) {
            pushSubscription = mIPushEnableListener.getPushEnable(ctx.getApplicationContext());
        } else {
            pushSubscription = Observable.just(true);
        }

        pushSubscription.subscribe(new Action1<Boolean>() {
            @Override
            public void call(Boolean openPush) {
                // A false emission means the host turned push off, so nothing is sent.
                if (openPush) {
                    Logger.d(TAG, "bindPush");

                    String pushChannelType = HyacinthPushSDK.getSdkName();
                    String language = EnvironmentProxy.getLocaleLanguage();
                    String uid = UCProxy.getCurrentUser().getUri();
                    // A binding needs both a token and a channel name from the push SDK; if either
                    // is empty the call is dropped without a log.
                    if (!TextUtils.isEmpty(getPushToken()) && !TextUtils.isEmpty(pushChannelType)) {
                        JSONObject pushInfo = new JSONObject();
                        pushInfo.put("push_channel", pushChannelType);
                        pushInfo.put("package_name", ctx.getPackageName());
                        pushInfo.put("device_token", getPushToken());
                        IMCore.instance.getConnectService().bindPush(uid, pushInfo.toString(), adapterIOSLanguage(language));
                    }
                }
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                Logger.w(TAG, "bindPush failed : " + (throwable == null ? "throwable is null" : throwable.toString()));
            }
        });
    }

    /**
     * Reduces a locale tag to the lower-case part after the first hyphen, for example "zh-CN"
     * gives "cn" and "en" stays "en". An empty language falls back to "cn".
     */
    private static String adapterIOSLanguage(String language) {
        if (TextUtils.isEmpty(language)) {
            return "cn";
        }
        if (language.contains("-")) {
            String[] array = language.split("-");
            // Guards against a tag like "zh-", which split leaves as a single element, so the
            // original string is kept.
            if (array.length > 1) {
                language = array[1];
            }
        }

        return language.toLowerCase();
    }

    /**
     *解绑推送
     */
    public static void unbindPush(Context ctx) {
        IMCore.instance.getConnectService().unbindPush(UCProxy.getCurrentUser().getUri());
    }

    /**
     * 检查推送是否由外部开启，默认为true
     */
    public static void enablePush(IPushEnableListener listener) {
        mIPushEnableListener = listener;
    }

    @Override
    public void onCustomMessageReceive(Context context, HyacinthPushMessage message) {
        if (message != null) {
            Logger.w(TAG, "onCustomMessageReceive : " + message.toString());
        }
    }

    @Override
    public void onNotifyMessageReceive(Context context, HyacinthNotifyMessage message) {
        if (message != null) {
            Logger.w(TAG, "onNotifyMessageReceive : " + message.toString());
        }
    }

    @Override
    public void onNotifyMessageClick(Context context, HyacinthPushMessage message) {
        if (message != null) {
            Logger.w(TAG, "onNotifyMessageClick : " + message.toString());
        }
    }

    @Override
    public void onPushStateChange(Context context, int state, Throwable throwable) {
        Logger.w(TAG, "onPushStateChange : " + (throwable==null ? "throwable is null " : throwable.getMessage()));

    }

    @Override
    public void onTagsCallback(Context context, String[] tags, int operation, int errorCode) {
        Logger.w(TAG, "onTagsCallback : operation=" + operation + " , errorCode=" + errorCode);
    }

    @Override
    public void onAliasCallback(Context context, String pushToken, int operation, int errorCode) {
        // The token is stored before bindPush because bindPush reads it back through getPushToken.
        IMThirdPushReceiver.pushToken = pushToken;

        bindPush(context);
    }

}
