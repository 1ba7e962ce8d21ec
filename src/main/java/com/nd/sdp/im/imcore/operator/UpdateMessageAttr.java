/*
 * Action that sets one key and value attribute on the action's message through the core layer's
 * updateAttr, caching the message first; a RemoteException is only printed.
 */
package com.nd.sdp.im.imcore.operator;

import android.content.Context;
import android.os.RemoteException;

import com.nd.sdp.im.imcore.message.ISendMessage;
import com.nd.sdp.im.transportlayer.aidl.instream.BaseSdpMessage;
import com.nd.sdp.im.transportlayer.aidl.instream.IMessage;

public class UpdateMessageAttr  extends BaseMessageAction{

	private String mKey;
	private String mValue;
	public UpdateMessageAttr(Context context, IMessage msg, String key, String value)
	{
		super(context, msg);
		mKey = key;
		mValue = value;
	}

	@Override
	protected void doAction()
	{
		// No operation type is set on the wrapper here, unlike the send, burn and recall actions.
		BaseSdpMessage baseMsg = new BaseSdpMessage(mMessage);
		mCache.addCache((ISendMessage) mMessage);
		try
		{
			mCoreLayerOperator.updateAttr(baseMsg, mKey, mValue);
		}
		catch (RemoteException e)
		{
			e.printStackTrace();
		}
	}
}
