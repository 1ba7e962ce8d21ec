/*
 * Signals, with no payload, that fetching conversation receipt summaries failed. doAction forwards
 * only the failure to the notification operator and prints any RemoteException.
 */
package com.nd.sdp.im.transportlayer.crossprocess.notification.action;

import android.os.RemoteException;

import com.nd.sdp.im.transportlayer.crossprocess.notification.BaseNotificationAction;

public class GetConvMsgReceiptSummaryFailed extends BaseNotificationAction {

	@Override
	protected void doAction() {
		try {
			mNotificationOperator.onGetConvMsgReceiptSummaryFailed();
		} catch (RemoteException e) {
			e.printStackTrace();
		}
	}

}
