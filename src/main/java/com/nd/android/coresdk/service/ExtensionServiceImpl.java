/*
 * Entry point where modules plug custom behaviour into the IM core. Message receivers,
 * conversation creators and body parsers are passed on to the factories held by Instance, each
 * keyed by an int message or entity type or by a body-type string. Common observers go to the
 * MessageDispatcher. The class also holds the thumbnail callback. Registration goes straight to
 * those shared registries, so it affects every later lookup made through them.
 */
package com.nd.android.coresdk.service;

import com.nd.android.coresdk.common.ICommonObserver;
import com.nd.android.coresdk.common.Instance;
import com.nd.android.coresdk.common.singleInstanceInterface.SingleInstantiatable;
import com.nd.android.coresdk.conversation.impl.creator.ConversationCreatorFactory;
import com.nd.android.coresdk.conversation.interfaces.IConversationCreator;
import com.nd.android.coresdk.message.MessageDispatcher;
import com.nd.android.coresdk.message.body.impl.transmitMessageBody.CompressCallbackImpl;
import com.nd.android.coresdk.message.body.interfaces.ICreateThumbCallback;
import com.nd.android.coresdk.message.messageReceiver.IMessageReceiver;
import com.nd.android.coresdk.message.messageReceiver.MessageReceiverFactory;
import com.nd.android.coresdk.message.parser.MessageBodyParserFactory;
import com.nd.android.coresdk.message.parser.interfaces.IBodyParser;

/**
 * IM扩展服务接口实现类
 */
public class ExtensionServiceImpl implements ExtensionService, SingleInstantiatable {

    /**
     * Starts as CompressCallbackImpl, so getCreateThumbCallback never returns null.
     */
    private ICreateThumbCallback mCreateThumbCallback;

    /**
     * Private constructor; the class is marked SingleInstantiatable.
     */
    private ExtensionServiceImpl() {
        mCreateThumbCallback = new CompressCallbackImpl();
    }

    @Override
    public void registerMessageReceiver(int msgType,IMessageReceiver receiver) {
        Instance.get(MessageReceiverFactory.class).registerMessageReceiver(msgType,receiver);
    }

    @Override
    public void setCreateThumbCallback(ICreateThumbCallback mCreateThumbCallback) {
        // Passing null is ignored and keeps the current callback instead of clearing it.
        if (mCreateThumbCallback != null) {
            this.mCreateThumbCallback = mCreateThumbCallback;
        }
    }

    public ICreateThumbCallback getCreateThumbCallback() {
        return mCreateThumbCallback;
    }

    @Override
    public void registerConversationCreator(int entityType, IConversationCreator converstionCreator) {
        Instance.get(ConversationCreatorFactory.class).register(entityType, converstionCreator);
    }

    @Override
    public void registerCommonObserver(ICommonObserver observer) {
        MessageDispatcher.instance.addIMObserver(observer);
    }

    @Override
    public void registerMessageBodyParser(String bodyType, IBodyParser bodyParser) {
        Instance.get(MessageBodyParserFactory.class).register(bodyType, bodyParser);
    }

}
