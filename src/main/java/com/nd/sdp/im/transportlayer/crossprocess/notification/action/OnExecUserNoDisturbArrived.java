/*
 * Relays the result of a no-disturb command: the command string, the NoDisturb list and the
 * request string go to the notification operator together. The failure counterpart,
 * OnExecUserNoDisturbFailed, sends the command and list but no request string.
 */
package com.nd.sdp.im.transportlayer.crossprocess.notification.action;

import android.os.RemoteException;

import com.nd.sdp.im.transportlayer.aidl.outstream.NoDisturb;
import com.nd.sdp.im.transportlayer.crossprocess.notification.BaseNotificationAction;

import java.util.List;

public class OnExecUserNoDisturbArrived extends BaseNotificationAction {
	
	private String mCmd;
	private List<NoDisturb> mDisturbList;
	private String mRequest;

	public OnExecUserNoDisturbArrived(String cmd, List<NoDisturb> disturbList, String request) {
		mCmd = cmd;
		mDisturbList = disturbList;
		mRequest = request;
	}

	@Override
	protected void doAction() {
		try {
			mNotificationOperator.onExecNoDisturbArrived(mCmd, mDisturbList, mRequest);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
	}

}
