package com.nd.android.coresdk.conversation.impl.creator;

import com.nd.android.coresdk.common.AbstractFactory;
import com.nd.android.coresdk.common.singleInstanceInterface.SingleInstantiatable;
import com.nd.android.coresdk.common.tools.ChatLog;
import com.nd.android.coresdk.common.tools.ServiceLoaderUtils;
import com.nd.android.coresdk.conversation.ConversationBean;
import com.nd.android.coresdk.conversation.impl.IMConversationImpl;
import com.nd.android.coresdk.conversation.interfaces.IConversationCreator;

/**
 * The conversation creator of each conversation type (entity group value): the ones the service
 * loader offers, and those modules register at run time.
 */
public class ConversationCreatorFactory extends AbstractFactory<Integer, IConversationCreator>
        implements SingleInstantiatable {
    private static final String TAG = "ConversationCreatorFactory";

    private ConversationCreatorFactory() {
        for (IConversationCreator creator : ServiceLoaderUtils.getFromServiceLoader(IConversationCreator.class)) {
            register(creator.getConversationType(), creator);
        }
    }

    /**
     * Null when no creator is registered for the bean's type or the creator can not make it now.
     */
    public IMConversationImpl createConversation(ConversationBean bean) {
        if (bean == null) {
            return null;
        }
        IConversationCreator creator = get(bean.getEntityGroupValue());
        if (creator == null) {
            ChatLog.w(TAG, "no conversation creator for type " + bean.getEntityGroupValue());
            return null;
        }
        return creator.createConversation(bean);
    }
}
