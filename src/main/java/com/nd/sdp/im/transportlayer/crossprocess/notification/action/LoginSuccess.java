/*
 * Tells the notification operator that login succeeded, passing the point ID and server time
 * captured at construction. Unlike the token and kick-off actions, it changes no local state.
 */
package com.nd.sdp.im.transportlayer.crossprocess.notification.action;

import android.os.RemoteException;

import com.nd.sdp.im.transportlayer.crossprocess.notification.BaseNotificationAction;

public class LoginSuccess extends BaseNotificationAction {

	private long mPointID;
	private long mServerTime;
	
	public LoginSuccess(long pointID, long serverTime) {
		mPointID = pointID;
		mServerTime = serverTime;
	}

	@Override
	protected void doAction() {
		try {
			mNotificationOperator.onLoginSuccess(mPointID, mServerTime);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
	}

}
