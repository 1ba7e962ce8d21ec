/*
 * Action that sends the action's message as a normal message: it is wrapped in a BaseSdpMessage,
 * given the SendNormalMessage operation type, cached, and passed to the core layer's sendMessage.
 */
package com.nd.sdp.im.imcore.operator;

import android.content.Context;
import android.os.RemoteException;

import com.nd.sdp.im.imcore.message.ISendMessage;
import com.nd.sdp.im.transportlayer.aidl.instream.BaseSdpMessage;
import com.nd.sdp.im.transportlayer.aidl.instream.IMessage;
import com.nd.sdp.im.transportlayer.core.IMTransportOperationType;

public class SendMessage extends BaseMessageAction
{

	public SendMessage(Context context, IMessage msg)
	{
		super(context, msg);
	}

	@Override
	protected void doAction()
	{
		BaseSdpMessage baseMsg = new BaseSdpMessage(mMessage);
		baseMsg.setOperationType(IMTransportOperationType.SendNormalMessage.getValue());
		// Caching comes first, so a RemoteException still leaves the message cached.
		mCache.addCache((ISendMessage) mMessage);
		try
		{
			mCoreLayerOperator.sendMessage(baseMsg);
		}
		catch (RemoteException e)
		{
			e.printStackTrace();
		}

	}

}
