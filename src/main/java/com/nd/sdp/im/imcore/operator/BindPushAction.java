/*
 * Action that passes the user id, push binding config and language string unchanged to the core
 * layer's bindPush; a RemoteException is only printed, not logged.
 */
package com.nd.sdp.im.imcore.operator;

import android.content.Context;
import android.os.RemoteException;

public class BindPushAction extends BaseCoreAction {
	
	private String mUid;
	private String mLanString;
	private String mBindPushConfig;

	public BindPushAction(Context context, String uid, String bindPushConfig, String lanString){
		super(context);
		mUid = uid;
		mBindPushConfig = bindPushConfig;
		mLanString = lanString;
	}
	
	@Override
	protected void doAction() {
		try {
			mCoreLayerOperator.bindPush(mUid, mBindPushConfig, mLanString);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
	}

}
