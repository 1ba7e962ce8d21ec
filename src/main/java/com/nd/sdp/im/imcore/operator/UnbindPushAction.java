/*
 * Action that passes a user id, unchecked and possibly null, to the core layer's unbindPush; a
 * RemoteException is only printed.
 */
package com.nd.sdp.im.imcore.operator;

import android.content.Context;
import android.os.RemoteException;

public class UnbindPushAction extends BaseCoreAction{

	private String mUid;
	
	public UnbindPushAction(Context context, String uid) {
		super(context);
		mUid = uid;
	}

	@Override
	protected void doAction() {
		try {
			mCoreLayerOperator.unbindPush(mUid);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
	}
}
