/*
 * Action that passes a command string and a request string unchanged to the core layer's
 * execUserNoDisturb; a RemoteException is printed but neither logged nor reported.
 */
package com.nd.sdp.im.imcore.operator;

import android.content.Context;
import android.os.RemoteException;

public class ExecUserNoDisturb extends BaseCoreAction{

	private String mCmd;
	private String mRequest;
	public ExecUserNoDisturb(Context context, String cmd, String request) {
		super(context);
		mCmd = cmd;
		mRequest = request;
	}

	@Override
	protected void doAction() {
		try {
			mCoreLayerOperator.execUserNoDisturb(mCmd, mRequest);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
	}

}
