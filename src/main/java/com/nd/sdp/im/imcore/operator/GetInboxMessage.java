/*
 * Action that fetches inbox messages from a given inbox id through the core layer's
 * getInboxMessage, passing the start id and limit without checks, so a zero or negative limit
 * reaches the core layer as is.
 */
package com.nd.sdp.im.imcore.operator;

import android.content.Context;
import android.os.RemoteException;

import com.nd.sdp.im.transportlayer.Utils.IMLogger;

public class GetInboxMessage extends BaseCoreAction {

	private long mStartInboxID;
	private int mLimit = 50;
	
	public GetInboxMessage(Context context, long startInboxID, int limit) {
		super(context);
		mStartInboxID = startInboxID;
		mLimit = limit;
	}

	@Override
	protected void doAction() {
		try {
			mCoreLayerOperator.getInboxMessage(mStartInboxID, mLimit);
		} catch (RemoteException e) {
			e.printStackTrace();
			IMLogger.e("GetInboxMessage", "doAction error:" + e.getMessage());
		}
	}

}
