/*
 * Forwards a list of ConvReadCursor objects from a batch read-cursor query to the notification
 * operator in a single call. The list is stored as given, without a null or empty check, and a
 * RemoteException only prints its trace.
 */
package com.nd.sdp.im.transportlayer.crossprocess.notification.action;

import android.os.RemoteException;

import com.nd.sdp.im.transportlayer.aidl.outstream.ConvReadCursor;
import com.nd.sdp.im.transportlayer.crossprocess.notification.BaseNotificationAction;

import java.util.List;

public class GetPartnerReadCursorBatchResponse extends BaseNotificationAction{
	
	private List<ConvReadCursor> mConvReadCursors;

	public GetPartnerReadCursorBatchResponse(List<ConvReadCursor> convReadCursors) {
		mConvReadCursors = convReadCursors;
	}

	@Override
	protected void doAction() {
		try {
			mNotificationOperator.onGetPartnerReadCursorBatchResponse(mConvReadCursors);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
	}

}
