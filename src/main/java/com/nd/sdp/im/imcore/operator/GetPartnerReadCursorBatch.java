/*
 * Action that requests read cursors for a batch of partners, each described by a PartnerInfo,
 * through the core layer's getPartnerReadCursorBatch, logging a RemoteException.
 */
package com.nd.sdp.im.imcore.operator;

import android.content.Context;
import android.os.RemoteException;

import com.nd.sdp.im.transportlayer.Utils.IMLogger;
import com.nd.sdp.im.transportlayer.aidl.instream.PartnerInfo;

import java.util.List;

public class GetPartnerReadCursorBatch extends BaseCoreAction
{
	private List<PartnerInfo> mPartnerInfos;
	
	public GetPartnerReadCursorBatch(Context context, List<PartnerInfo> partnerInfos)
	{
		super(context);
		// Null or empty input throws in the constructor, so no instance can send an empty batch;
		// the list itself is held, not copied.
		if(partnerInfos == null || partnerInfos.isEmpty())
		{
			throw new IllegalArgumentException("Param partnerInfos can not be empty.");
		}
		mPartnerInfos = partnerInfos;
	}

	@Override
	protected void doAction()
	{
		try
		{
			mCoreLayerOperator.getPartnerReadCursorBatch(mPartnerInfos);
		}
		catch (RemoteException e)
		{
			e.printStackTrace();
			IMLogger.e("GetPartnerReadCursorBatch", "doAction error:" + e.getMessage());
		}
	}

}
