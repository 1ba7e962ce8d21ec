/*
 * Gives callers a single MessageBuilderFactory created with the service. Acknowledgements are
 * passed straight on to the IMCore message service.
 */
package com.nd.android.coresdk.service;

import com.nd.android.coresdk.message.impl.IMMessage;
import com.nd.android.coresdk.message.messageCreator.IMessageBuilderFactory;
import com.nd.android.coresdk.message.messageCreator.MessageBuilderFactory;
import com.nd.sdp.im.imcore.IMCore;

/**
 * 消息接口实现类
 */
public class MessageServiceImpl implements MessageService {

    /**
     * Created once in the constructor, so every getMessageFactory call returns the same factory.
     */
    private final MessageBuilderFactory mFactory;

    public MessageServiceImpl(){
        mFactory = new MessageBuilderFactory();
    }

    @Override
    public IMessageBuilderFactory getMessageFactory() {
        return mFactory;
    }

    @Override
    public void ackMessage(IMMessage msg) {
        IMCore.instance.getMessageService().ackMessage(msg);
    }
}
