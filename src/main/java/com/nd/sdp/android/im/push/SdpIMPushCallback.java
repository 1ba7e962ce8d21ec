/*
 * Push SDK callback that forwards each incoming message to one SdpDispatchNotification, which is
 * created on the first message and reused afterwards; the device token, status and shutdown
 * callbacks do nothing.
 */
package com.nd.sdp.android.im.push;

import android.content.Context;

import com.nd.sdp.android.im.push.callback.BaseDispatchNotification;
import com.nd.sdp.android.im.push.sdk.callback.IIMPushCallback;
import com.nd.sdp.android.im.push.sdk.callback.IMPushMessage;
import com.nd.smartcan.appfactory.AppFactory;

public class SdpIMPushCallback implements IIMPushCallback {

    private static final String TAG = "SdpIMPushCallback`";

    private Context mContext;
    private BaseDispatchNotification notification;

    public SdpIMPushCallback() {
        // The framework application context is required at construction; construction fails with
        // IllegalArgumentException if it is not yet set.
        mContext = AppFactory.instance().getApfConfig().getContext();
        if (mContext == null) {
            throw new IllegalArgumentException("app factory context null");
        }
    }

    @Override
    public void onPushMessage(IMPushMessage message) {
        if (notification == null) {
            notification = new SdpDispatchNotification(mContext);
        }
        notification.dispatch(message);
    }

    @Override
    public void onPushDeviceToken(String s) {

    }

    @Override
    public void onPushStatus(boolean b) {

    }

    @Override
    public void onPushShutdown() {


    }
}
