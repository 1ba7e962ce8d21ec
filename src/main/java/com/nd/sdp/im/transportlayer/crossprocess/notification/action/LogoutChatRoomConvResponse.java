/*
 * Reports the outcome of leaving a chat-room conversation. The success flag and conversation ID go
 * to the notification operator whether or not the logout succeeded.
 */
package com.nd.sdp.im.transportlayer.crossprocess.notification.action;

import android.os.RemoteException;

import com.nd.sdp.im.transportlayer.crossprocess.notification.BaseNotificationAction;

public class LogoutChatRoomConvResponse extends BaseNotificationAction {
	
	private boolean mIsSuccess;
	private String mConvId;

	public LogoutChatRoomConvResponse(boolean isSuccess, String convId) {
		mIsSuccess = isSuccess;
		mConvId = convId;
	}

	@Override
	protected void doAction() {
		try {
			mNotificationOperator.onLogoutChatRoomConvResponse(mIsSuccess, mConvId);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
	}

}
