/*
 * Passes the highest read message ID for a conversation to the notification operator. The ID pair
 * is fixed at construction and sent unchanged, and a failed cross-process call is only printed.
 */
package com.nd.sdp.im.transportlayer.crossprocess.notification.action;

import android.os.RemoteException;

import com.nd.sdp.im.transportlayer.crossprocess.notification.BaseNotificationAction;

public class GetMaxReadConvMsgIDResponse extends BaseNotificationAction {
	
	private String mConvID;
	private long mConvMsgID;
	
	

	public GetMaxReadConvMsgIDResponse(String convID, long convMsgID) {
		mConvID = convID;
		mConvMsgID = convMsgID;
	}



	@Override
	protected void doAction() {
		try {
			mNotificationOperator.onGetMaxReadConvMsgIDResponse(mConvID, mConvMsgID);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
	}

}
