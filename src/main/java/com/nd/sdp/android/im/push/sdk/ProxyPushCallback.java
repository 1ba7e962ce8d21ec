/*
 * Binder callback given to PushSdk that turns each push event into an Android Message for the
 * main-looper Handler of IMPushSdk, so listeners run on the main thread rather than the thread the
 * call arrives on. Device tokens, messages and connection status are posted with codes 0 to 2, and
 * shutdown is posted as an empty message with code 3. Upstream-sent acknowledgements are ignored,
 * and shadow updates are only logged.
 */
package com.nd.sdp.android.im.push.sdk;

import android.os.Handler;
import android.os.Message;
import android.os.RemoteException;
import android.util.Log;

import com.nd.sdp.adhoc.push.IPushSdkCallback;
import com.nd.sdp.android.im.push.sdk.callback.IMPushMessage;
import com.nd.sdp.hyacinthpush.utils.Logger;

import java.nio.charset.Charset;
import java.util.HashMap;
import java.util.Map;

final class ProxyPushCallback extends IPushSdkCallback.Stub{
    private static final String TAG = "IMPushSdk";

    /**
     * Codes 0 to 3 must stay distinct from HyacinthPushReceiver's 10 to 13, since both share one
     * Handler.
     */
    protected static final int ON_PUSH_DEVICE_TOKEN = 0;
    protected static final int ON_PUSH_MESSAGE = 1;
    protected static final int ON_PUSH_STATUS = 2;
    protected static final int ON_PUSH_SHUTDONW = 3;

    protected Handler mHandler;

    public ProxyPushCallback(Handler handler) {
        mHandler = handler;
    }

    @Override
    public void onPushDeviceToken(String s) throws RemoteException {
        Message msg = Message.obtain();
        msg.what = ON_PUSH_DEVICE_TOKEN;
        msg.obj = s;
        sendMessage(msg);
    }
    private void sendMessage(Message msg) {
        if (mHandler != null) {
            mHandler.sendMessage(msg);
        } else {
            Logger.e("sendMessage : mHandler==null");
        }
    }
    @Override
    public byte[] onPushMessage(String appId, int messageType
            , byte[] sdkName, long messageId
            , long messageTime, String token
            , byte[] contentData, String[] extraKeys
            , String[] extraValues) throws RemoteException {
        Map<String, String> extraData = new HashMap<>();
        // Keys and values are paired by index, so extraValues must be at least as long as
        // extraKeys; a repeated key keeps its last value.
        for (int i = 0; i < extraKeys.length; i++) {
            extraData.put(extraKeys[i], extraValues[i]);
        }
        
        // Both the SDK name and the content bytes are decoded as UTF-8.
        Charset charset = Charset.forName("utf-8");
        
        String sdkNameStr = new String(sdkName, charset);
        String contentStr = new String(contentData, charset);
        
        IMPushMessage message = new IMPushMessage(appId, messageType, sdkNameStr
                , contentStr, messageId, messageTime, token, extraData);

        Message msg = Message.obtain();
        msg.what = ON_PUSH_MESSAGE;
        msg.obj = message;
        sendMessage(msg);
        // An empty array is returned as the reply to the caller.
        return new byte[0];
    }

    @Override
    public void onPushUpstreamSent(String s, int i) throws RemoteException {

    }

    @Override
    public void onPushShadowUpdated(int i, String s) throws RemoteException {
        Log.i(TAG, "onPushShadowUpdated: " + i + "," + s);
    }

    @Override
    public void onPushStatus(boolean b) throws RemoteException {
        if (b) {
            Log.i(TAG, "push connected ");
        } else {
            Log.i(TAG, "push disconnected !!! ");
        }
        Message msg = Message.obtain();
        msg.what = ON_PUSH_STATUS;
        // The boolean is boxed into obj, and IMPushSdk unboxes it when dispatching.
        msg.obj = b;
        sendMessage(msg);
    }

    @Override
    public void onPushShutdown() throws RemoteException {
        Log.i(TAG, "push shutdown");
        if (mHandler != null) {
            mHandler.sendEmptyMessage(ON_PUSH_SHUTDONW);
        }
    }
    
}
