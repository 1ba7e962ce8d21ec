/*
 * Action that tags the action's message as a recall operation, caches it, then calls the core
 * layer's recallMessage; a RemoteException is only printed, while the ack and burn actions also
 * log it.
 */
package com.nd.sdp.im.imcore.operator;

import android.content.Context;
import android.os.RemoteException;

import com.nd.sdp.im.imcore.message.ISendMessage;
import com.nd.sdp.im.transportlayer.aidl.instream.BaseSdpMessage;
import com.nd.sdp.im.transportlayer.aidl.instream.IMessage;
import com.nd.sdp.im.transportlayer.core.IMTransportOperationType;

public class RecallMessage extends BaseMessageAction
{

	public RecallMessage(Context context, IMessage msg)
	{
		super(context, msg);
	}

	@Override
	protected void doAction()
	{
		BaseSdpMessage baseMsg = new BaseSdpMessage(mMessage);
		baseMsg.setOperationType(IMTransportOperationType.SendRecallMessage.getValue());
		mCache.addCache((ISendMessage) mMessage);
		try
		{
			mCoreLayerOperator.recallMessage(baseMsg);
		}
		catch (RemoteException e)
		{
			e.printStackTrace();
		}

	}

}
