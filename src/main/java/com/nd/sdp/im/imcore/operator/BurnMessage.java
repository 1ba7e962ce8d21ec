/*
 * Action that tags the action's message as a burn operation, records it in the cache, then calls
 * the core layer's burnMessage, logging a RemoteException.
 */
package com.nd.sdp.im.imcore.operator;

import android.content.Context;
import android.os.RemoteException;

import com.nd.sdp.im.imcore.message.ISendMessage;
import com.nd.sdp.im.transportlayer.Utils.IMLogger;
import com.nd.sdp.im.transportlayer.aidl.instream.BaseSdpMessage;
import com.nd.sdp.im.transportlayer.aidl.instream.IMessage;
import com.nd.sdp.im.transportlayer.core.IMTransportOperationType;

public class BurnMessage extends BaseMessageAction
{

	public BurnMessage(Context context, IMessage msg)
	{
		super(context, msg);
	}

	@Override
	protected void doAction() {
		BaseSdpMessage baseMsg = new BaseSdpMessage(mMessage);
		baseMsg.setOperationType(IMTransportOperationType.SendBurnMessage.getValue());
		// The cast throws ClassCastException for a message that is not an ISendMessage; run then
		// reports it and burnMessage is never reached.
		mCache.addCache((ISendMessage) mMessage);
		try {
			mCoreLayerOperator.burnMessage(baseMsg);
		} catch (RemoteException e) {
			e.printStackTrace();
			IMLogger.e("BurnMessage", "doAction error:" + e.getMessage());
		}
	}

}
