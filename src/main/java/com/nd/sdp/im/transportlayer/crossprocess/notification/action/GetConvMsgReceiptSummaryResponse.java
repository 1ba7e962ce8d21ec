/*
 * Forwards the receipt summaries fetched for one conversation to the notification operator in one
 * call. The constructor only stores the ID and the list as given, so null or empty values are
 * passed on unchanged, and a RemoteException is only printed.
 */
package com.nd.sdp.im.transportlayer.crossprocess.notification.action;

import android.os.RemoteException;

import com.nd.sdp.im.transportlayer.aidl.outstream.ReceiptSummary;
import com.nd.sdp.im.transportlayer.crossprocess.notification.BaseNotificationAction;

import java.util.List;

public class GetConvMsgReceiptSummaryResponse extends BaseNotificationAction {
	
	private String mConvId;
	private List<ReceiptSummary> mReceiptSummaries;

	public GetConvMsgReceiptSummaryResponse(String convId,
			List<ReceiptSummary> receiptSummaries) {
		mConvId = convId;
		mReceiptSummaries = receiptSummaries;
	}

	@Override
	protected void doAction() {
		try {
			mNotificationOperator.onGetConvMsgReceiptSummaryResponse(mConvId, mReceiptSummaries);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
	}

}
