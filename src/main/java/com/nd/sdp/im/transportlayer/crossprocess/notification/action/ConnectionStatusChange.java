/*
 * Notification action that forwards a connection status value unchanged to
 * onConnectionStatusChanged. A RemoteException is printed, not rethrown.
 */
package com.nd.sdp.im.transportlayer.crossprocess.notification.action;

import android.os.RemoteException;

import com.nd.sdp.im.transportlayer.crossprocess.notification.BaseNotificationAction;

public class ConnectionStatusChange extends BaseNotificationAction {

    private int mStatus;

    @Override
    protected void doAction() {
        try {
            mNotificationOperator.onConnectionStatusChanged(mStatus);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    public ConnectionStatusChange(int status) {
        this.mStatus = status;
    }
}
