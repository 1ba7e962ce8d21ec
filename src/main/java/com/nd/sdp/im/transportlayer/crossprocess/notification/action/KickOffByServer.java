/*
 * Handles a kick-off by the server by tearing down local login state before the notification
 * operator is told.
 */
package com.nd.sdp.im.transportlayer.crossprocess.notification.action;

import android.os.RemoteException;

import com.nd.sdp.im.transportlayer.TransportLayerFactory;
import com.nd.sdp.im.transportlayer.Utils.CoreSharePrefUtils;
import com.nd.sdp.im.transportlayer.crossprocess.notification.BaseNotificationAction;

public class KickOffByServer extends BaseNotificationAction {

	@Override
	protected void doAction() {
		// Login data is cleared and the normal-shutdown flag is saved before stopIM runs. The
		// operator is notified last, after the local teardown is already done.
		mLoginInfoProvider.clearData();
		CoreSharePrefUtils.getInstance(TransportLayerFactory.getInstance().getAppContext()).saveNormalShutdown(true);
		TransportLayerFactory.getInstance().getTransportManager().stopIM();
		try {
			mNotificationOperator.onKickOffByServer();
		} catch (RemoteException e) {
			e.printStackTrace();
		}
	}

}
