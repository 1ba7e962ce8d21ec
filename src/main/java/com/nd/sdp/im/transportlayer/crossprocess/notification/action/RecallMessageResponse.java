/*
 * Reports the response to a message recall. The message goes through the base class constructor,
 * and doAction sends the inherited mMessage together with the error message string to the
 * notification operator.
 */
package com.nd.sdp.im.transportlayer.crossprocess.notification.action;

import android.os.RemoteException;

import com.nd.sdp.im.transportlayer.aidl.instream.BaseSdpMessage;
import com.nd.sdp.im.transportlayer.crossprocess.notification.BaseMessageNotificationAction;

public class RecallMessageResponse extends BaseMessageNotificationAction {
	
	private String mErrorMessage;
	
	public RecallMessageResponse(BaseSdpMessage baseMessage, String errorMessage) {
		super(baseMessage);
		mErrorMessage = errorMessage;
	}

	@Override
	protected void doAction() {
		try {
			mNotificationOperator.onRecallMessageResponse(mMessage, mErrorMessage);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
	}

}
