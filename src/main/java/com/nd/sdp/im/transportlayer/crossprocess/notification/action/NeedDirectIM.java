/*
 * Passes a host and port to the notification operator when a direct IM connection is needed. The
 * constructor sets both package-private fields, and doAction sends them unchanged.
 */
package com.nd.sdp.im.transportlayer.crossprocess.notification.action;

import android.os.RemoteException;

import com.nd.sdp.im.transportlayer.crossprocess.notification.BaseNotificationAction;

public class NeedDirectIM extends BaseNotificationAction {
	
	String host;
	int port;

	public NeedDirectIM(String host, int port) {
		this.host = host;
		this.port = port;
	}

	@Override
	protected void doAction() {
		try {
			mNotificationOperator.onNeedDirectIM(host, port);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
	}

}
