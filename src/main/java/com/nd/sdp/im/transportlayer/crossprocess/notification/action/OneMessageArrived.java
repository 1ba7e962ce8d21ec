/*
 * Delivers a single arrived message to the notification operator; GetInboxMsgResponse is the form
 * that carries a list. The message is stored as given, with no null check, and a RemoteException
 * is only printed.
 */
package com.nd.sdp.im.transportlayer.crossprocess.notification.action;

import android.os.RemoteException;

import com.nd.sdp.im.transportlayer.aidl.outstream.SDPArriveMessage;
import com.nd.sdp.im.transportlayer.crossprocess.notification.BaseNotificationAction;

public class OneMessageArrived extends BaseNotificationAction {

	private SDPArriveMessage mMessage;
	
	public OneMessageArrived(SDPArriveMessage message) {
		mMessage = message;
	}

	@Override
	protected void doAction() {
		try {
			mNotificationOperator.onOneMessageArrived(mMessage);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
	}

}
