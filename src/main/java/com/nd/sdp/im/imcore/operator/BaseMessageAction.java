package com.nd.sdp.im.imcore.operator;

import android.content.Context;

import com.nd.sdp.im.transportlayer.aidl.instream.IMessage;

/**
 * An action on one message. Actions whose answer comes back later keep the message in mCache so
 * that the notification can find it again by its local id.
 */
public abstract class BaseMessageAction extends BaseCoreAction {

	protected IMessage mMessage;
	protected OperatingMessageCache mCache = OperatingMessageCache.instance;

	public BaseMessageAction(Context context, IMessage msg) {
		super(context);
		if (msg == null) {
			throw new IllegalArgumentException("msg == null");
		}
		mMessage = msg;
	}
}
