/*
 * Action holding one message; when run, it passes that message to the notification operator's
 * onUpdateMessageFlagFailed. A RemoteException from the call is printed and swallowed, so the
 * failure never reaches the caller.
 */
package com.nd.sdp.im.transportlayer.crossprocess.notification.action;

import android.os.RemoteException;

import com.nd.sdp.im.transportlayer.aidl.instream.BaseSdpMessage;
import com.nd.sdp.im.transportlayer.crossprocess.notification.BaseMessageNotificationAction;

public class UpdateMessageFlagFailed extends BaseMessageNotificationAction{

	public UpdateMessageFlagFailed(BaseSdpMessage msg) {
		super(msg);
	}

	@Override
	protected void doAction() {
		try {
			mNotificationOperator.onUpdateMessageFlagFailed(mMessage);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
	}
}
