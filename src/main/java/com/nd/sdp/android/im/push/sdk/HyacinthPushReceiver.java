/*
 * Receives Hyacinth push callbacks and forwards them as Android Messages to the main-looper
 * Handler held by IMPushSdk, where they are dispatched alongside the other push channel's events.
 * Each callback first gives IMPushSdk a Context if it has none, then packs its data into a Message
 * with one of the codes below. Notification arrival only records the Context, and tag callbacks
 * are ignored.
 */
package com.nd.sdp.android.im.push.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.nd.sdp.android.im.push.sdk.callback.IMPushMessage;
import com.nd.sdp.hyacinthpush.utils.Logger;
import com.nd.sdp.push.extension.HyacinthNotifyMessage;
import com.nd.sdp.push.extension.HyacinthPushMessage;
import com.nd.sdp.push.extension.IPushReceiver;

public class HyacinthPushReceiver implements IPushReceiver {

    /**
     * Codes 10 to 13 stay apart from ProxyPushCallback's 0 to 3 because both post to the same
     * Handler, and its switch tells them apart by what.
     */
    protected static final int ON_CUSTOM_MESSAGE_RECEIVE = 10;
    protected static final int ON_PUSH_STATE_CHANGE = 11;
    protected static final int ON_ALIAS_CHANGE = 12;
    protected static final int ON_MESSAGE_CLICK = 13;

    protected Handler mHandler;

    public HyacinthPushReceiver() {
        // The Handler is read once from the singleton; touching INSTANCE runs its constructor,
        // which creates that Handler.
        mHandler = IMPushSdk.INSTANCE.mHandler;
    }

    @Override
    public void onCustomMessageReceive(Context context, HyacinthPushMessage message) {
        setContextIfNeed(context);
        Message msg = Message.obtain();
        msg.what = ON_CUSTOM_MESSAGE_RECEIVE;
        long messageId;
        // A message id that is not a decimal long, including a null one, falls back to the
        // timestamp; for example, id "abc" makes the message id equal to its timestamp.
        try {
            messageId = Long.parseLong(message.getMessageId());
        } catch (Throwable e) {
            messageId = message.getTimestamp();
        }
        // Hyacinth messages carry no app id, type or token, so these are filled with empty strings
        // and zero.
        IMPushMessage obj = new IMPushMessage(
                "",
                0,
                message.getSdkName(),
                message.getContent(),
                messageId,
                message.getTimestamp(),
                "",
                message.getExtrasMap()
        );
        msg.obj = obj;
        sendMessage(msg);
    }

    @Override
    public void onNotifyMessageReceive(Context context, HyacinthNotifyMessage message) {
        setContextIfNeed(context);
    }

    @Override
    public void onNotifyMessageClick(Context context, HyacinthPushMessage obj) {
        setContextIfNeed(context);
        Message msg = Message.obtain();
        msg.what = ON_MESSAGE_CLICK;
        msg.obj = obj;
        sendMessage(msg);
    }

    @Override
    public void onPushStateChange(Context context, int state, Throwable throwable) {
        setContextIfNeed(context);
        Message msg = Message.obtain();
        msg.what = ON_PUSH_STATE_CHANGE;
        msg.arg1 = state;
        msg.obj = throwable;
        sendMessage(msg);
    }

    @Override
    public void onAliasCallback(Context context, String alias, int state, int messageId) {
        setContextIfNeed(context);
        // Only a callback whose messageId is zero is forwarded as an alias change.
        if (messageId == 0) {
            Message msg = Message.obtain();
            msg.what = ON_ALIAS_CHANGE;
            msg.obj = alias;
            sendMessage(msg);
        }
    }

    @Override
    public void onTagsCallback(Context context, String[] tags, int state, int messageId) {

    }

    // 若IMPushSdk尚未持有context，则将当前context赋值给它
    private void setContextIfNeed(Context mCtx) {
        if (IMPushSdk.INSTANCE.mCtx == null) {
            IMPushSdk.INSTANCE.mCtx = mCtx;
        }
    }
    private void sendMessage(Message msg) {
        if (mHandler != null) {
            mHandler.sendMessage(msg);
        } else {
            Logger.e("sendMessage : mHandler==null");
        }
    }
}
