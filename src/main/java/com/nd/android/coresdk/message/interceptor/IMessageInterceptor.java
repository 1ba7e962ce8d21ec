package com.nd.android.coresdk.message.interceptor;

import com.nd.android.coresdk.conversation.interfaces.IIMConversation;
import com.nd.android.coresdk.message.impl.IMMessage;

/**
 * Looks at a message about to be sent in a conversation and may stop it (a friends-only chat
 * policy, for instance). Higher priorities run first; null means go on.
 */
public interface IMessageInterceptor {
    int getPriority();

    InterceptResult intercept(IIMConversation conversation, IMMessage message);
}
