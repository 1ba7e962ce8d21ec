/*
 * Action that requests read cursors for a batch of conversation ids through the core layer's
 * getConvReadCursorBatch.
 */
package com.nd.sdp.im.imcore.operator;

import android.content.Context;
import android.os.RemoteException;

import com.nd.sdp.im.transportlayer.Utils.IMLogger;

import java.util.List;

public class GetConvReadCursorBatch extends BaseCoreAction
{
	private List<String> mConvIds;
	
	public GetConvReadCursorBatch(Context context, List<String> convIds)
	{
		super(context);
		// A null or empty list is refused up front; the list is kept by reference, so later
		// changes by the caller reach the call.
		if(convIds == null || convIds.isEmpty())
		{
			throw new IllegalArgumentException("convIds can not be empty");
		}
		mConvIds = convIds;
	}

	@Override
	protected void doAction()
	{
		try
		{
			mCoreLayerOperator.getConvReadCursorBatch(mConvIds);
		}
		catch (RemoteException e)
		{
			e.printStackTrace();
			IMLogger.e("GetConvReadCursorBatch", "doAction error:" + e.getMessage());
		}
	}

}
