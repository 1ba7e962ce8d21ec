package com.nd.android.coresdk.business.convMsgComplete;

import com.nd.android.coresdk.business.IBusiness;
import com.nd.android.coresdk.message.interfaces.IMessage;

import java.util.List;

/**
 * Fills the gaps of a conversation's local messages with the server's, going back from the
 * local messages towards toMsgId.
 */
public interface IConvMsgComplete extends IBusiness {
    IConvMessageResult completeConvMessage(List<IMessage> localMessages, long toMsgId, int count);
}
