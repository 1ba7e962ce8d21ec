/*
 * Notification action that forwards a batch of arrived messages to the operator's
 * onBatchMessageArrived, together with the highest inbox id and the count of messages still
 * remaining.
 */
package com.nd.sdp.im.transportlayer.crossprocess.notification.action;

import android.os.RemoteException;

import com.nd.sdp.im.transportlayer.aidl.outstream.SDPArriveMessage;
import com.nd.sdp.im.transportlayer.crossprocess.notification.BaseNotificationAction;

import java.util.List;

public class BatchMessageArrived extends BaseNotificationAction {

    private List<SDPArriveMessage> mArriveMessages;
    private long mMaxInboxId;
    private int mRemainMsgNum;

    @Override
    protected void doAction() {
        // A RemoteException is caught here and only printed, so BaseNotificationAction.run does
        // not report a failed cross-process call.
        try {
            mNotificationOperator.onBatchMessageArrived(mArriveMessages, mMaxInboxId, mRemainMsgNum);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    public BatchMessageArrived(List<SDPArriveMessage> arriveMessages, long maxInboxId, int remainMsgNum) {
        this.mArriveMessages = arriveMessages;
        this.mMaxInboxId = maxInboxId;
        this.mRemainMsgNum = remainMsgNum;
    }
}
