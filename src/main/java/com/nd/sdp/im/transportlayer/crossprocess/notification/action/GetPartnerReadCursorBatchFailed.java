/*
 * Signals, without data, that a batch read-cursor request failed. doAction forwards only the
 * failure to the notification operator; any RemoteException is printed and then dropped.
 */
package com.nd.sdp.im.transportlayer.crossprocess.notification.action;

import android.os.RemoteException;

import com.nd.sdp.im.transportlayer.crossprocess.notification.BaseNotificationAction;

public class GetPartnerReadCursorBatchFailed extends BaseNotificationAction {
	@Override
	protected void doAction() {
		try {
			mNotificationOperator.onGetPartnerReadCursorBatchFailed();
		} catch (RemoteException e) {
			e.printStackTrace();
		}
	}
}
