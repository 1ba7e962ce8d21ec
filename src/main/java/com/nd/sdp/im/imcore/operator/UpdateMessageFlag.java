/*
 * Action that gives the action's message a new integer flag through the core layer's
 * updateMessageFlag after caching it; a RemoteException is only printed.
 */
package com.nd.sdp.im.imcore.operator;

import android.content.Context;
import android.os.RemoteException;

import com.nd.sdp.im.imcore.message.ISendMessage;
import com.nd.sdp.im.transportlayer.aidl.instream.BaseSdpMessage;
import com.nd.sdp.im.transportlayer.aidl.instream.IMessage;

public class UpdateMessageFlag extends BaseMessageAction
{

	private int mNewFlag;

	public UpdateMessageFlag(Context context, IMessage msg, int newFlag) {
		super(context, msg);
		mNewFlag = newFlag;
	}

	@Override
	protected void doAction() {
		// As with the attribute update, the wrapper gets no operation type before the call.
		BaseSdpMessage baseMsg = new BaseSdpMessage(mMessage);
		mCache.addCache((ISendMessage) mMessage);
		try {
			mCoreLayerOperator.updateMessageFlag(baseMsg, mNewFlag);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
	}

}
