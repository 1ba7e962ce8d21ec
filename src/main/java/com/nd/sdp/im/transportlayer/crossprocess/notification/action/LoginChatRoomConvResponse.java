/*
 * Reports the result of joining a chat-room conversation. The success flag, conversation ID,
 * member count and error message are all passed unchanged to the notification operator in one
 * call, whatever the flag's value.
 */
package com.nd.sdp.im.transportlayer.crossprocess.notification.action;

import android.os.RemoteException;

import com.nd.sdp.im.transportlayer.crossprocess.notification.BaseNotificationAction;

public class LoginChatRoomConvResponse extends BaseNotificationAction {
	
	private boolean mIsSuccess;
	private String mConvId;
	private int mMemberCount;
	private String mErrorMsg;

	public LoginChatRoomConvResponse(boolean isSuccess, String convId,
			int memberCount, String errorMsg) {
		mIsSuccess = isSuccess;
		mConvId = convId;
		mMemberCount = memberCount;
		mErrorMsg = errorMsg;
	}

	@Override
	protected void doAction() {
		try {
			mNotificationOperator.onLoginChatRoomConvResponse(mIsSuccess, mConvId, mMemberCount, mErrorMsg);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
	}

}
