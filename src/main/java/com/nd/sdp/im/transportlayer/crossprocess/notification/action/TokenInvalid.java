/*
 * Clears the stored login data, then tells the operator the token is invalid. This follows the
 * same clear-then-notify order as TokenExpired and does not stop the IM.
 */
package com.nd.sdp.im.transportlayer.crossprocess.notification.action;

import android.os.RemoteException;

import com.nd.sdp.im.transportlayer.crossprocess.notification.BaseNotificationAction;

public class TokenInvalid extends BaseNotificationAction {

	@Override
	protected void doAction() {
		mLoginInfoProvider.clearData();
		try {
			mNotificationOperator.onTokenInvalid();
		} catch (RemoteException e) {
			e.printStackTrace();
		}
	}

}
