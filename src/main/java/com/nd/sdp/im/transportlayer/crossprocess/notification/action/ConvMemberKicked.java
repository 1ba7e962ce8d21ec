/*
 * Notification action that calls onConvMemberKicked with the conversation id and the reason string
 * as given. A RemoteException is only printed, so the base class does not report it.
 */
package com.nd.sdp.im.transportlayer.crossprocess.notification.action;

import android.os.RemoteException;

import com.nd.sdp.im.transportlayer.crossprocess.notification.BaseNotificationAction;

public class ConvMemberKicked extends BaseNotificationAction {
    private String mConvId;
    private String mReason;

    @Override
    protected void doAction() {
        try {
            mNotificationOperator.onConvMemberKicked(mConvId, mReason);
        } catch (RemoteException e) {
            e.printStackTrace();

        }
    }

    public ConvMemberKicked(String convId, String reason) {
        this.mConvId = convId;
        this.mReason = reason;
    }
}
