/*
 * Forwards a single IMOnlineInfo result from an online-info query to the notification operator.
 * The object reference is stored at construction and sent unchanged, and a RemoteException is only
 * printed.
 */
package com.nd.sdp.im.transportlayer.crossprocess.notification.action;

import android.os.RemoteException;

import com.nd.sdp.im.transportlayer.aidl.outstream.IMOnlineInfo;
import com.nd.sdp.im.transportlayer.crossprocess.notification.BaseNotificationAction;

public class QueryUserOnlineInfoResponse extends BaseNotificationAction {
	
	private IMOnlineInfo mOnlineInfo;

	public QueryUserOnlineInfoResponse(IMOnlineInfo onlineInfo) {
		mOnlineInfo = onlineInfo;
	}

	@Override
	protected void doAction() {
		try {
			mNotificationOperator.onQueryUserOnlineInfoResponse(mOnlineInfo);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
	}

}
