/*
 * Singleton facade over two push channels: PushSdk, started with a server address and app id, and
 * HyacinthPushSDK. Both channels report through ProxyPushCallback and HyacinthPushReceiver, which
 * post Messages to one main-looper Handler; the switch in init routes them to dispatch methods
 * that call every registered IIMPushCallback in turn. Listeners start as those found by
 * ServiceLoader and can be added later, and stop clears them together with tags and subscriptions.
 * A Hyacinth alias is fed back to PushSdk as its MF channel, and a clicked Hyacinth notification
 * is handed to PushAction4Scheme.
 */
package com.nd.sdp.android.im.push.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.nd.adhoc.push.PushQoS;
import com.nd.adhoc.push.PushSdk;
import com.nd.sdp.adhoc.push.IPushSdkCallback;
import com.nd.sdp.android.im.push.sdk.callback.IIMPushCallback;
import com.nd.sdp.android.im.push.sdk.callback.ILoggerCallback;
import com.nd.sdp.android.im.push.sdk.callback.IMPushMessage;
import com.nd.sdp.hyacinthpush.HyacinthPushSDK;
import com.nd.sdp.hyacinthpush.proxy.PushAction4Scheme;
import com.nd.sdp.hyacinthpush.utils.Logger;
import com.nd.sdp.hyacinthpush.utils.ServiceLoaderUtils;
import com.nd.sdp.push.extension.HyacinthPushMessage;

import java.util.List;
import java.util.Map;

public enum  IMPushSdk {
    INSTANCE;

    private static final String TAG = "IMPushSdk";
    /**
     * Listeners reached by every dispatch. The list is filled from ServiceLoader in init and
     * emptied by stop, after which listeners must be added again through addIIMPushCallback.
     */
    private List<IIMPushCallback> mIMPushCallbacks;
    private IPushSdkCallback mSdkCallback;
    protected Handler mHandler;
    /**
     * Shared with HyacinthPushReceiver, which fills it when still null; it is used for alias
     * registration and notification clicks.
     */
    protected Context mCtx;
    private ILoggerCallback iLoggerCallback;

    public void setContext(Context context) {
        // Keeps the first Context given and ignores later calls.
        if (mCtx == null) {
            mCtx = context;
        }
    }

    IMPushSdk() {
        // Runs once when INSTANCE is first touched, so the Handler and proxy callback exist before
        // any receiver or start call reads them.
        init();
    }

    private void init() {
        if (mHandler == null) {
            // Bound to the main Looper so listeners run on the main thread, whichever thread
            // posted the Message.
            mHandler = new Handler(Looper.getMainLooper()) {
                @Override
                public void handleMessage(Message message) {
                    switch (message.what) {
                        case ProxyPushCallback.ON_PUSH_DEVICE_TOKEN:
                            dispatchOnPushDeviceToken((String) message.obj);
                            break;
                        case ProxyPushCallback.ON_PUSH_MESSAGE:
                            dispatchOnPushMessage((IMPushMessage) message.obj);
                            break;
                        case ProxyPushCallback.ON_PUSH_STATUS:
                            dispatchOnPushStatus((Boolean) message.obj);
                            break;
                        case ProxyPushCallback.ON_PUSH_SHUTDONW:
                            dispatchOnPushShutdown();
                            break;
                        case HyacinthPushReceiver.ON_CUSTOM_MESSAGE_RECEIVE:
                            onHyacinthCustomMessage(message);
                            break;
                        case HyacinthPushReceiver.ON_PUSH_STATE_CHANGE:
                            onHyacinthStateChange(message);
                            break;
                        case HyacinthPushReceiver.ON_ALIAS_CHANGE:
                            onHyacinthAliasChange(message);
                            break;
                        case HyacinthPushReceiver.ON_MESSAGE_CLICK:
                            onHyacinthMessageClick(message);
                            break;
                        default:
                            break;
                    }
                }
            };
        }

        if (mSdkCallback == null) {
            // The proxy is built after the Handler so it is given a non-null one to post to.
            mSdkCallback = new ProxyPushCallback(mHandler);
        }

        if (mIMPushCallbacks == null) {
            mIMPushCallbacks = getSpiIIMPushCallbacks();
        }
    }

    public void start(Context context, String appId, String mDeviceId, String url
            , int sslPort, String mAppName) {
        // The Context is stored before validation, so it replaces any earlier one even when start
        // then fails.
        mCtx = context;

        // A null context, an empty appId or url, or a negative port aborts with only a log; a port
        // of zero passes.
        if (context == null || TextUtils.isEmpty(appId) || TextUtils.isEmpty(url) || sslPort < 0) {
            Log.w(TAG, "start failed ");
            return;
        }

        if (mSdkCallback == null) {
            Logger.e("push sdk sdkCallback is null，it can not be receive message");
        }

        PushSdk.getInstance().setDefaultServerAddr(url, sslPort);

        PushSdk.getInstance().startPushSdk(context, appId, mDeviceId, mAppName, mSdkCallback);

        // Hyacinth is started only by this overload.
        HyacinthPushSDK.start(context);

    }

    /**
     * 使用空的appName启动push sdk，不启动HyacinthPushSDK。
     */
    public void start(Context context, String appId, String mDeviceId, String url
            , int sslPort) {
        // Unlike the overload above, this one does not store the Context, so mCtx stays as set
        // elsewhere.
        if (context == null || TextUtils.isEmpty(appId) || TextUtils.isEmpty(url) || sslPort < 0) {
            Log.w(TAG, "start failed ");
            return;
        }

        if (mSdkCallback == null) {
            Logger.e("push sdk sdkCallback is null，it can not be receive message");
        }

        PushSdk.getInstance().setDefaultServerAddr(url, sslPort);

        PushSdk.getInstance().startPushSdk(context, appId, mDeviceId, "", mSdkCallback);
    }

    public void addIIMPushCallback(IIMPushCallback callback) {
        Log.i(TAG, "addIIMPushCallback: " + callback);
        // Null callbacks are dropped, and so is every callback if the list was never created.
        if (callback == null) {
            return;
        }
        if (mIMPushCallbacks == null) {
            return;
        }
        mIMPushCallbacks.add(callback);
    }

    private List<IIMPushCallback> getSpiIIMPushCallbacks() {
        return ServiceLoaderUtils.getFromServiceLoader(IIMPushCallback.class);
    }

    public void stop() {
        Log.i(TAG, "stop");
        // Shuts down both channels, then clears tags and subscriptions, then drops every listener,
        // including those from ServiceLoader, and the logger callback.
        HyacinthPushSDK.stop(mCtx);
        PushSdk.getInstance().stop();
        removeAllTags();
        unsubscribeAll();
        mIMPushCallbacks.clear();
        iLoggerCallback = null;
    }

    //sub 与 tag  使用以下接口

    public void addTags(Map<String, String> tagsKV) {

        PushSdk.getInstance().addTags(tagsKV);

    }

    public void removeTags(String[] tagsKV) {

        PushSdk.getInstance().removeTags(tagsKV);

    }

    public void removeAllTags() {
        PushSdk.getInstance().removeAllTags();
    }

    public void subscribe(Map<String, PushQoS> subs) {

        PushSdk.getInstance().subscribe(subs);

    }

    public void unsubscribeAll() {
        PushSdk.getInstance().unsubscribeAll();
    }

    public void restartPushSdk() {
        // Asks PushSdk to reconnect rather than start over.
        PushSdk.getInstance().triggetReconnect();
    }

    public boolean isConnected() {
        return PushSdk.getInstance().isConnected();
    }
    
    public String getDeviceid() {
        return PushSdk.getInstance().getDeviceid();
    }

    private void dispatchOnPushDeviceToken(String deviceToken) {
        if(iLoggerCallback != null) {
            iLoggerCallback.print("xPush deviceToken = " + deviceToken);
        }

        // Each listener is called inside its own try block, so one that throws does not stop the
        // rest.
        for (IIMPushCallback callback : mIMPushCallbacks) {
            try {
                callback.onPushDeviceToken(deviceToken);
            } catch (Throwable t) {
                t.printStackTrace();
            }
        }
    }

    private void dispatchOnPushMessage(IMPushMessage pushMessage) {
        Logger.v(String.format("get push msg , appid = %s, messageType = %s," +
                        " content = %s, messageId = %s, messageTime = %s, extraData = %s", pushMessage.appId,
                pushMessage.messageType, pushMessage.content, pushMessage.messageId, pushMessage.messageTime,
                pushMessage.extraData));
        for (IIMPushCallback callback : mIMPushCallbacks) {
            try {
                callback.onPushMessage(pushMessage);
            } catch (Throwable t) {
                t.printStackTrace();
            }
        }
    }

    private void dispatchOnPushStatus(boolean b) {
        Log.i(TAG, "dispatchOnPushStatus: " + b);
        for (IIMPushCallback callback : mIMPushCallbacks) {
            try {
                callback.onPushStatus(b);
            } catch (Throwable t) {
                t.printStackTrace();
            }
        }
    }

    private void dispatchOnPushShutdown() {
        Log.i(TAG, "dispatchOnPushShutdown");
        for (IIMPushCallback callback : mIMPushCallbacks) {
            try {
                callback.onPushShutdown();
            } catch (Throwable t) {
                t.printStackTrace();
            }
        }
    }

    // hyacinthSdk
    private void onHyacinthStateChange(Message message) {
    }

    private void onHyacinthCustomMessage(Message message) {
        Logger.v("onHyacinthCustomMessage");
        // Only IMPushMessage payloads are dispatched, through the same path as PushSdk messages.
        if (message != null && message.obj != null && message.obj instanceof IMPushMessage) {
            dispatchOnPushMessage((IMPushMessage) message.obj);
        }
    }

    public void addLoggerCallback(ILoggerCallback callback) {
        // Replaces any earlier logger; only the device token and alias paths print through it.
        iLoggerCallback = callback;
    }

    private void onHyacinthAliasChange(Message message) {
        // A non-empty alias from Hyacinth is registered with PushSdk as its MF channel, keyed by
        // this app's package name and the Hyacinth SDK name.
        if (message != null && message.obj != null && message.obj instanceof String) {
            Logger.v("onHyacinthAliasChange: " + message);
            String alias = (String) message.obj;
            if (!TextUtils.isEmpty(alias)) {
                if(iLoggerCallback != null) {
                    iLoggerCallback.print("PushSdk start setMFChannel , token = " + alias);
                }
                Logger.v("setMFChannel=" + alias);
                PushSdk.getInstance().setMFChannel(mCtx.getPackageName(), HyacinthPushSDK.getSdkName(),
                        alias);
            }
        }
    }

    private void onHyacinthMessageClick(Message message) {
        if (message != null && message.obj != null && message.obj instanceof HyacinthPushMessage) {
            Log.i(TAG, "onHyacinthMessageClick");
            HyacinthPushMessage obj = (HyacinthPushMessage) message.obj;
            try {
                PushAction4Scheme action = new PushAction4Scheme();
                String content = obj.getContent();
                // Prefers the stored Context and falls back to the one carried in the message.
                Context ctx = mCtx != null ? mCtx : obj.getContext();
                // The notification content is handed to PushAction4Scheme. Any failure is only
                // logged, so the click does not throw on the main thread.
                action.onAction(ctx, content, null);
            } catch (Throwable throwable) {
                Logger.e("onNotificationMessageClicked : " + throwable.getMessage());
            }
        }
    }

    public int setAlias(String appName) {
        // Returns PushSdk's result code unchanged.
        return PushSdk.getInstance().setAlias(appName);
    }
}
