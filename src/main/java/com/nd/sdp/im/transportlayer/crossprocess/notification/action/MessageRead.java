/*
 * Notifies the notification operator that messages were read, passing the stored list of
 * ConvReadCursor entries in one call. Unlike PartnerReadCursorDispatch, it can carry several
 * cursors at once.
 */
package com.nd.sdp.im.transportlayer.crossprocess.notification.action;

import android.os.RemoteException;

import com.nd.sdp.im.transportlayer.aidl.outstream.ConvReadCursor;
import com.nd.sdp.im.transportlayer.crossprocess.notification.BaseNotificationAction;

import java.util.List;

public class MessageRead extends BaseNotificationAction {
	
	private List<ConvReadCursor> mConvReadCursors;

	public MessageRead(List<ConvReadCursor> convReadCursors) {
		mConvReadCursors = convReadCursors;
	}

	@Override
	protected void doAction() {
		try {
			mNotificationOperator.onMessageRead(mConvReadCursors);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
	}

}
