/*
 * Reports a failed conversation-message fetch to the notification operator. It passes back the
 * conversation ID, message ID and limit it was built with, so the receiver gets the parameters of
 * the failed request.
 */
package com.nd.sdp.im.transportlayer.crossprocess.notification.action;

import android.os.RemoteException;

import com.nd.sdp.im.transportlayer.crossprocess.notification.BaseNotificationAction;

public class GetConvMessageFailed extends BaseNotificationAction {
	
	private String mConvID;
	private long mConvMsgID;
	private int mLimit;

	public GetConvMessageFailed(String convID, long conMsgID, int limit) {
		mConvID = convID;
		mConvMsgID = conMsgID;
		mLimit = limit;
	}

	@Override
	protected void doAction() {
		try {
			mNotificationOperator.onGetConvMessageFailed(mConvID, mConvMsgID, mLimit);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
	}

}
