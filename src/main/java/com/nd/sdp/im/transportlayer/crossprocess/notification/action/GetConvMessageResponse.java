/*
 * Delivers the fetched messages for one conversation to the notification operator in a single
 * call. The constructor keeps the same list object it is given, not a copy, and does not check for
 * null or empty.
 */
package com.nd.sdp.im.transportlayer.crossprocess.notification.action;

import android.os.RemoteException;

import com.nd.sdp.im.transportlayer.aidl.outstream.SDPConvMessage;
import com.nd.sdp.im.transportlayer.crossprocess.notification.BaseNotificationAction;

import java.util.List;

public class GetConvMessageResponse extends BaseNotificationAction {
	
	private String mConvID;
	private List<SDPConvMessage> mMessages;

	public GetConvMessageResponse(String convID, List<SDPConvMessage> messages) {
		mConvID = convID;
		mMessages = messages;
	}

	@Override
	protected void doAction() {
		try {
			mNotificationOperator.onGetConvMessageResponse(mConvID, mMessages);
		} catch (RemoteException e) {
			
			// A RemoteException is only printed here; the response is neither retried nor reported
			// any other way.
			e.printStackTrace();
		}
	}

}
