/*
 * Argument-free action that calls the core layer's querySelfLoginDetail; a RemoteException is only
 * printed to the stack trace.
 */
package com.nd.sdp.im.imcore.operator;

import android.content.Context;
import android.os.RemoteException;

public class QuerySelfLoginDetail extends BaseCoreAction {

	public QuerySelfLoginDetail(Context context) {
		super(context);
	}

	@Override
	protected void doAction() {
		try {
			mCoreLayerOperator.querySelfLoginDetail();
		} catch (RemoteException e) {
			e.printStackTrace();
		}
	}

}
