package com.nd.android.coresdk.message.messageCreator;

import com.nd.android.coresdk.exception.IMCoreException;
import com.nd.android.coresdk.message.body.impl.transmitMessageBody.AssociateMessageBody;
import com.nd.android.coresdk.message.parser.impl.xml.AssociateBodyParser;
import com.nd.android.coresdk.message.forward.ForwardMessageItem;
import com.nd.android.coresdk.message.messageCreator.interfaces.IAssociateMessageBuilder;

import java.util.List;

/**
 * A merged forward: the messages forwarded (their time span, the forwarder's name as title), or
 * the body of another merged forward read from its XML.
 */
class AssociateMessageBuilder extends BaseMessageBuilder implements IAssociateMessageBuilder {

	@Override
	public IMessageBuilder fromForwardMessages(List<ForwardMessageItem> forwardMessageItems, long fromUid, long fromSession,
											   String fromName, String summary, int forwardType) throws IMCoreException {
		if (forwardMessageItems == null || forwardMessageItems.isEmpty()) {
			throw new IMCoreException("no message to forward");
		}
		long startTime = Long.MAX_VALUE;
		long endTime = 0;
		for (ForwardMessageItem item : forwardMessageItems) {
			if (item.getMessage() != null) {
				startTime = Math.min(startTime, item.getMessage().getTime());
				endTime = Math.max(endTime, item.getMessage().getTime());
			}
		}
		if (startTime == Long.MAX_VALUE) {
			startTime = 0;
		}
		mBody = AssociateMessageBody.newInstance(forwardMessageItems, startTime, endTime, fromName, summary, forwardType);
		return this;
	}

	@Override
	public IMessageBuilder fromSerializedString(String serializedString) throws IMCoreException {
		AssociateMessageBody body = new AssociateBodyParser().parseBody(serializedString);
		if (body == null) {
			throw new IMCoreException("not a forwarded message: " + serializedString);
		}
		mBody = body;
		return this;
	}
}
