/*
 * Reports a failed message recall. The message goes to the BaseMessageNotificationAction
 * constructor, and doAction sends the inherited mMessage field to the notification operator.
 */
package com.nd.sdp.im.transportlayer.crossprocess.notification.action;

import android.os.RemoteException;

import com.nd.sdp.im.transportlayer.aidl.instream.BaseSdpMessage;
import com.nd.sdp.im.transportlayer.crossprocess.notification.BaseMessageNotificationAction;

public class RecallMessageFailed extends BaseMessageNotificationAction {

	public RecallMessageFailed(BaseSdpMessage baseMessage) {
		super(baseMessage);
	}

	@Override
	protected void doAction() {
		try {
			mNotificationOperator.onRecallMessageFailed(mMessage);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
	}

}
