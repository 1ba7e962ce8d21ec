/*
 * Asks the notification operator for the IM to be restarted. It carries no data and changes no
 * local state itself.
 */
package com.nd.sdp.im.transportlayer.crossprocess.notification.action;

import android.os.RemoteException;

import com.nd.sdp.im.transportlayer.crossprocess.notification.BaseNotificationAction;

public class NeedRestartIM extends BaseNotificationAction {

	@Override
	protected void doAction() {
		try {
			mNotificationOperator.onNeedRestartIM();
		} catch (RemoteException e) {
			e.printStackTrace();
		}
	}

}
