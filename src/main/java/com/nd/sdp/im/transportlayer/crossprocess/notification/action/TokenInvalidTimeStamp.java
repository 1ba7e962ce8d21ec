/*
 * Clears the stored login data before calling onTokenInvalidTimeStamp on the notification
 * operator. Because of this order, the cleanup does not depend on the remote call succeeding.
 */
package com.nd.sdp.im.transportlayer.crossprocess.notification.action;

import android.os.RemoteException;

import com.nd.sdp.im.transportlayer.crossprocess.notification.BaseNotificationAction;

public class TokenInvalidTimeStamp extends BaseNotificationAction {

	@Override
	protected void doAction() {
		mLoginInfoProvider.clearData();
		try {
			mNotificationOperator.onTokenInvalidTimeStamp();
		} catch (RemoteException e) {
			e.printStackTrace();
		}
	}

}
