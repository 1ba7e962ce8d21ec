package com.nd.android.coresdk.message.interceptor;

import android.text.TextUtils;

import com.nd.android.coresdk.conversation.impl.IMConversationImpl;
import com.nd.android.coresdk.conversation.interfaces.IIMConversation;
import com.nd.android.coresdk.message.IMSDKMessageUtils;
import com.nd.android.coresdk.message.ext.MessageExt;
import com.nd.android.coresdk.message.impl.IMMessage;

/**
 * 仅本地可见的消息（构建时setLocalOnly）不发往服务端：直接存库并通知为已发送，其余消息放行
 */
public class LocalMessageInterceptor implements IMessageInterceptor {

    /**
     * The highest priority that MessageInterceptor does not warn about: a local-only message (a tip
     * of the app itself) is kept before any policy, such as the friends-only chat, may refuse it.
     */
    @Override
    public int getPriority() {
        return 1073741825;
    }

    @Override
    public InterceptResult intercept(IIMConversation conversation, IMMessage message) {
        if (TextUtils.isEmpty(message.getExtValue(MessageExt.KEY_LOCAL_ONLY))
                || !(conversation instanceof IMConversationImpl)) {
            return new InterceptResult(InterceptStatus.CONTINUE);
        }
        IMSDKMessageUtils.saveAndNotify(message, (IMConversationImpl) conversation, 3);
        return new InterceptResult(InterceptStatus.INTERCEPTED);
    }
}
