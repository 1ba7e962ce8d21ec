/*
 * Action that tags the action's message as a conversation mark-read operation, caches it, and
 * passes it to the core layer's markReadConvMessage, logging a RemoteException.
 */
package com.nd.sdp.im.imcore.operator;

import android.content.Context;
import android.os.RemoteException;

import com.nd.sdp.im.imcore.message.ISendMessage;
import com.nd.sdp.im.transportlayer.Utils.IMLogger;
import com.nd.sdp.im.transportlayer.aidl.instream.BaseSdpMessage;
import com.nd.sdp.im.transportlayer.aidl.instream.IMessage;
import com.nd.sdp.im.transportlayer.core.IMTransportOperationType;

public class MarkReadConvMessage extends BaseMessageAction
{

	public MarkReadConvMessage(Context context, IMessage msg)
	{
		super(context, msg);
	}

	@Override
	protected void doAction() {
		BaseSdpMessage baseMsg = new BaseSdpMessage(mMessage);
		baseMsg.setOperationType(IMTransportOperationType.SendMarkReadConvMessage.getValue());
		// The message is cached before the remote call and is not removed here if that call fails.
		mCache.addCache((ISendMessage) mMessage);
		try {
			mCoreLayerOperator.markReadConvMessage(baseMsg);
		} catch (RemoteException e) {
			e.printStackTrace();
			IMLogger.e("MarkReadConvMessage", "doAction error:" + e.getMessage());
		}
	}
}
