/*
 * Notification action that delivers a batch of messages of one conversation to
 * onBigConvMsgBatchArrived, along with the conversation type and the owner id.
 */
package com.nd.sdp.im.transportlayer.crossprocess.notification.action;

import android.os.RemoteException;

import com.nd.sdp.im.transportlayer.aidl.outstream.SDPConvMessage;
import com.nd.sdp.im.transportlayer.crossprocess.notification.BaseNotificationAction;

import java.util.List;

public class ConvMsgBatchArrived extends BaseNotificationAction {
    private final String mConvId;
    private int mConvType;
    private long mOwner;
    private final List<SDPConvMessage> mConvMessage;

    @Override
    protected void doAction() {
        try {
             // A RemoteException is only printed here, while runtime exceptions reach
             // BaseNotificationAction.run, which reports them.
             mNotificationOperator.onBigConvMsgBatchArrived(mConvId, mConvType, mOwner, mConvMessage);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    public ConvMsgBatchArrived(String mConvId, int convType, long owner, List<SDPConvMessage> mConvMessage) {
        this.mConvId = mConvId;
        this.mConvType = convType;
        this.mOwner = owner;
        this.mConvMessage = mConvMessage;
    }
}
