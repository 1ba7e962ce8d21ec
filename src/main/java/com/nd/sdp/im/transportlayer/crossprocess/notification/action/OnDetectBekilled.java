/*
 * Forwards a single flag, set at construction, to the operator's onDetectBeKilled. Both true and
 * false are sent, so the receiver gets the detection result either way.
 */
package com.nd.sdp.im.transportlayer.crossprocess.notification.action;

import android.os.RemoteException;

import com.nd.sdp.im.transportlayer.crossprocess.notification.BaseNotificationAction;

public class OnDetectBekilled extends BaseNotificationAction {
	
	private boolean mBeKilled;

	public OnDetectBekilled(boolean beKilled) {
		mBeKilled = beKilled;
	}

	@Override
	protected void doAction() {
		try {
			mNotificationOperator.onDetectBeKilled(mBeKilled);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
	}

}
