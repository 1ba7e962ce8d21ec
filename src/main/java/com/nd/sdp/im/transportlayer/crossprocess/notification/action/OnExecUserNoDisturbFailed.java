/*
 * Reports to the notification operator that a no-disturb command failed. It passes the command
 * string and the NoDisturb list given at construction, so the receiver knows which command and
 * entries the failure belongs to.
 */
package com.nd.sdp.im.transportlayer.crossprocess.notification.action;

import android.os.RemoteException;

import com.nd.sdp.im.transportlayer.aidl.outstream.NoDisturb;
import com.nd.sdp.im.transportlayer.crossprocess.notification.BaseNotificationAction;

import java.util.List;

public class OnExecUserNoDisturbFailed extends BaseNotificationAction {
	
	private String mCmd;
	private List<NoDisturb> mDisturbList;

	public OnExecUserNoDisturbFailed(String cmd, List<NoDisturb> disturbList) {
		mCmd = cmd;
		mDisturbList = disturbList;
	}

	@Override
	protected void doAction() {
		try {
			mNotificationOperator.onExecNoDisturbFailed(mCmd, mDisturbList);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
	}

}
