/*
 * Action that queries online info for a non-empty list of user ids through the core layer's
 * queryUserOnlineInfo; a null or empty list throws in the constructor.
 */
package com.nd.sdp.im.imcore.operator;

import android.content.Context;
import android.os.RemoteException;

import java.util.List;

public class QueryUserOnlineInfo extends BaseCoreAction{

	private List<String> mUids;
	
	public QueryUserOnlineInfo(Context context, List<String> uids){
		super(context);
		if(uids == null || uids.size() <= 0){
			throw new IllegalArgumentException("Can not Query Online Info with Empty UID");
		}
		mUids = uids;
	}
	
	@Override
	public void doAction() {
		try {
			mCoreLayerOperator.queryUserOnlineInfo(mUids);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
	}

}
