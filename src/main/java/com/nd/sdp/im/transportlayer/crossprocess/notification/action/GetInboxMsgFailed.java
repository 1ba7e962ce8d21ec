/*
 * Reports a failed inbox fetch to the notification operator. It passes back the starting inbox ID
 * and the limit that were given to the constructor, so the receiver gets the range of the request
 * that failed.
 */
package com.nd.sdp.im.transportlayer.crossprocess.notification.action;

import android.os.RemoteException;

import com.nd.sdp.im.transportlayer.crossprocess.notification.BaseNotificationAction;

public class GetInboxMsgFailed extends BaseNotificationAction {
	
	private long mStartInboxID;
	private int mLimit;

	public GetInboxMsgFailed(long startInboxID, int limit) {
		mStartInboxID = startInboxID;
		mLimit = limit;
	}

	@Override
	protected void doAction() {
		try {
			mNotificationOperator.onGetInboxMsgFailed(mStartInboxID, mLimit);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
	}

}
