/*
 * Action that asks the core layer for a conversation's history, checking its arguments in the
 * constructor so a bad request fails in the caller's thread rather than inside run.
 */
package com.nd.sdp.im.imcore.operator;

import android.content.Context;
import android.os.RemoteException;
import android.text.TextUtils;

import com.nd.sdp.im.transportlayer.Utils.IMLogger;

public class GetConvHistoryMessage extends BaseCoreAction
{

	private String mConvID;
	private long mMsgID;
	private int mCount;
    private int mEntityGroupType;

	public GetConvHistoryMessage(Context context, String convID, long msgID, int count,int entityGroupType)
	{
		super(context);
		// An empty id, or a message id or count of zero or below, is rejected; entityGroupType is
		// passed through unchecked.
		if(TextUtils.isEmpty(convID) || msgID <= 0 || count <= 0)
		{
			throw new IllegalArgumentException("argument illegal");
		}
        mEntityGroupType=entityGroupType;
		mConvID = convID;
		mMsgID = msgID;
		mCount = count;
	}

	@Override
	protected void doAction()
	{
		try
		{
			mCoreLayerOperator.getConvHistoryMessage(mConvID, mMsgID, mCount, mEntityGroupType);
		}
		catch (RemoteException e)
		{
			e.printStackTrace();
			IMLogger.e("GetConvHistoryMessage", "doAction error:" + e.getMessage());
		}

	}

}
