/*
 * An eager singleton that maps conversation-type integers to handlers that complete message info.
 * Only key 0 is registered, in the constructor. completeInfo looks up the handler for the
 * message's conversation type and delegates to it. A null message or an unregistered type returns
 * FINISH without any work.
 */
package com.nd.android.coresdk.message.impl.complete;

import com.nd.android.coresdk.common.AbstractFactory;
import com.nd.android.coresdk.common.enumConst.ProcessorResult;
import com.nd.android.coresdk.message.impl.IMMessage;
import com.nd.android.coresdk.message.interfaces.IMessageInfoComplete;

/**
 * 消息内容补全
 */
public class MessageInfoComplete extends AbstractFactory<Integer, IMessageInfoComplete>
{
    private static final MessageInfoComplete mInstance = new MessageInfoComplete();

    public static MessageInfoComplete getInstance()
    {
        return mInstance;
    }

    private MessageInfoComplete()
    {
        // The key is matched against getConversationType() in completeInfo; other types find no
        // handler.
        register(0, new P2pMessageInfoComplete());
    }

    /**
     * 补全消息相关
     */
    public ProcessorResult completeInfo(IMMessage message)
    {
        if (message == null) {
            return ProcessorResult.FINISH;
        }

        final IMessageInfoComplete messageInfoComplete = get(message.getConversationType());
        if (messageInfoComplete == null) {
            return ProcessorResult.FINISH;
        }

        return messageInfoComplete.toComplete(message);
    }
}
