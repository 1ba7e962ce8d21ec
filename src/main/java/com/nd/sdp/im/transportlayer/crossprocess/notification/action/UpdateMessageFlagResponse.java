/*
 * Action holding a message, an int flag and an error message. When run, it passes them to the
 * notification operator's onUpdateMessageFlagResponse and only prints a RemoteException.
 */
package com.nd.sdp.im.transportlayer.crossprocess.notification.action;

import android.os.RemoteException;

import com.nd.sdp.im.transportlayer.aidl.instream.BaseSdpMessage;
import com.nd.sdp.im.transportlayer.crossprocess.notification.BaseMessageNotificationAction;

public class UpdateMessageFlagResponse extends BaseMessageNotificationAction{

	private int mNewFlag;
	private String mErrorMessage;

	/**
	 * The flag and error text are stored as given, unchecked; a null error message is passed on as
	 * null.
	 */
	public UpdateMessageFlagResponse(BaseSdpMessage msg, int newFlag, String errorMessage) {
		super(msg);
		mNewFlag = newFlag;
		mErrorMessage = errorMessage;
	}

	@Override
	protected void doAction() {
		try {
			mNotificationOperator.onUpdateMessageFlagResponse(mMessage, mNewFlag, mErrorMessage);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
	}
}
