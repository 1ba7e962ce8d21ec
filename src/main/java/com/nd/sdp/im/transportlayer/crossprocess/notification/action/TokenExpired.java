/*
 * On token expiry, clears the stored login data first and then notifies the notification operator.
 * Because of this order, the cleanup happens even if the cross-process call fails.
 */
package com.nd.sdp.im.transportlayer.crossprocess.notification.action;

import android.os.RemoteException;

import com.nd.sdp.im.transportlayer.crossprocess.notification.BaseNotificationAction;

public class TokenExpired extends BaseNotificationAction {

	@Override
	protected void doAction() {
		mLoginInfoProvider.clearData();
		try {
			mNotificationOperator.onTokenExpired();
		} catch (RemoteException e) {
			e.printStackTrace();
		}
	}

}
