/*
 * Hands a batch of arrived inbox messages to the notification operator in a single call. The list
 * reference is kept as given, with no null or empty check, and a RemoteException is only printed.
 */
package com.nd.sdp.im.transportlayer.crossprocess.notification.action;

import android.os.RemoteException;

import com.nd.sdp.im.transportlayer.aidl.outstream.SDPArriveMessage;
import com.nd.sdp.im.transportlayer.crossprocess.notification.BaseNotificationAction;

import java.util.List;

public class GetInboxMsgResponse extends BaseNotificationAction {
	
	private List<SDPArriveMessage> mMessages;

	public GetInboxMsgResponse(List<SDPArriveMessage> messages) {
		mMessages = messages;
	}

	@Override
	protected void doAction() {
		try {
			mNotificationOperator.onGetInboxMsgResponse(mMessages);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
	}

}
