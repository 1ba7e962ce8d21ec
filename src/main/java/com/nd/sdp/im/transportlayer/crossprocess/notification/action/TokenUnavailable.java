/*
 * Action that, when run, calls the notification operator's onTokenUnavailable; a RemoteException
 * from that call is only printed.
 */
package com.nd.sdp.im.transportlayer.crossprocess.notification.action;

import android.os.RemoteException;

import com.nd.sdp.im.transportlayer.crossprocess.notification.BaseNotificationAction;

public class TokenUnavailable extends BaseNotificationAction {

	@Override
	protected void doAction() {
		try {
			mNotificationOperator.onTokenUnavailable();
		} catch (RemoteException e) {
			e.printStackTrace();
		}
	}
}
