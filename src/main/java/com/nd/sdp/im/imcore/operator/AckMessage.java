/*
 * Action that wraps the action's message in a BaseSdpMessage tagged as an ack and passes it to the
 * core layer's ackMessage; a RemoteException is logged and dropped.
 */
package com.nd.sdp.im.imcore.operator;

import android.content.Context;
import android.os.RemoteException;

import com.nd.sdp.im.transportlayer.Utils.IMLogger;
import com.nd.sdp.im.transportlayer.aidl.instream.BaseSdpMessage;
import com.nd.sdp.im.transportlayer.aidl.instream.IMessage;
import com.nd.sdp.im.transportlayer.core.IMTransportOperationType;

public class AckMessage extends BaseMessageAction
{

	public AckMessage(Context context, IMessage msg)
	{
		super(context, msg);
	}

	@Override
	protected void doAction()
	{
		BaseSdpMessage baseMsg = new BaseSdpMessage(mMessage);
		// Unlike the send, burn and recall actions, an ack is not put in the cache before the
		// call.
		baseMsg.setOperationType(IMTransportOperationType.SendAckMessage.getValue());
		try {
			mCoreLayerOperator.ackMessage(baseMsg);
		}
		catch (RemoteException e) {
			e.printStackTrace();
			IMLogger.e("AckMessage", "doAction error:" + e.getMessage());
		}
	}
}
