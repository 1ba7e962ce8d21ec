/*
 * Pushes one partner read cursor to the notification operator. MessageRead and
 * GetPartnerReadCursorBatchResponse are the forms that instead carry several ConvReadCursor
 * objects in one call.
 */
package com.nd.sdp.im.transportlayer.crossprocess.notification.action;

import android.os.RemoteException;

import com.nd.sdp.im.transportlayer.aidl.outstream.ConvReadCursor;
import com.nd.sdp.im.transportlayer.crossprocess.notification.BaseNotificationAction;

public class PartnerReadCursorDispatch extends BaseNotificationAction {
	
	private ConvReadCursor mConvReadCursor;
	
	public PartnerReadCursorDispatch(ConvReadCursor convReadCursor) {
		mConvReadCursor = convReadCursor;
	}

	@Override
	protected void doAction() {
		try {
			mNotificationOperator.onPartnerReadCursorDispatch(mConvReadCursor);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
	}

}
