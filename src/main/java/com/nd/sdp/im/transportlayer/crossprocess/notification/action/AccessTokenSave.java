/*
 * Notification action that passes an updated access token to the operator's onAccessTokenUpdate. A
 * RemoteException is printed and not rethrown, so the base class does not report it.
 */
package com.nd.sdp.im.transportlayer.crossprocess.notification.action;

import android.os.RemoteException;

import com.nd.sdp.im.transportlayer.crossprocess.notification.BaseNotificationAction;

public class AccessTokenSave extends BaseNotificationAction {

    String token;

    @Override
    protected void doAction() {
        try {
            mNotificationOperator.onAccessTokenUpdate(token);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    public AccessTokenSave(String token) {
        this.token = token;
    }

}
