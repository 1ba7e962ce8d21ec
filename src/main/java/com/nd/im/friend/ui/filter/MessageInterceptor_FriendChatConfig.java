/*
 * Blocks sending in one-to-one chats with a person unless that person's chat status is "1", and
 * tags blocked messages with a not-friend reason. Group chats, chatters that are not a person, and
 * failed status lookups all get CONTINUE. The interceptor keeps no state of its own, and its
 * priority is the constant 0.
 */
package com.nd.im.friend.ui.filter;

import com.nd.android.coresdk.conversation.interfaces.IIMConversation;
import com.nd.android.coresdk.message.impl.IMMessage;
import com.nd.android.coresdk.message.interceptor.IMessageInterceptor;
import com.nd.android.coresdk.message.interceptor.InterceptResult;
import com.nd.android.coresdk.message.interceptor.InterceptStatus;
import com.nd.im.friend.ui.P2PChatStatusProvider;

import nd.sdp.android.im.sdk.im.enumConst.EntityGroupType;
import nd.sdp.android.im.sdk.im.enumConst.MessageEntity;

public class MessageInterceptor_FriendChatConfig implements IMessageInterceptor {

    @Override
    public int getPriority() {
        return 0;
    }

    @Override
    public InterceptResult intercept(IIMConversation conversation, IMMessage message) {
        // Only P2P conversations are checked; any other group type falls through to the CONTINUE
        // at the end.
        if (conversation.getEntityGroupTypeValue() == EntityGroupType.P2P.getValue()) {
            String uid = conversation.getChatterURI();
            if (MessageEntity.getType(uid) != MessageEntity.PERSON) {
                // 目前不拦截app mobile这些
                return new InterceptResult(InterceptStatus.CONTINUE);
            }
            try {
                String status = P2PChatStatusProvider.Companion.getStatus(uid);
                // Any status other than "1" blocks the message, including null, because
                // "1".equals(null) is false.
                if ("1".equals(status)) {
                    return new InterceptResult(InterceptStatus.CONTINUE);
                } else {
                    InterceptResult interceptResult = new InterceptResult(InterceptStatus.FORBIDDEN);
                    // 不让发消息的原因是因为不是好友 (单聊)
                    message.addExtValue("REASON", "IMCORE/NOT_FRIEND", true);
                    return interceptResult;
                }
            } catch (Exception e) {
                // An exception from the status lookup is only printed, and control reaches the
                // final CONTINUE, so a failed lookup does not stop the message.
                e.printStackTrace();
            }
        }
        return new InterceptResult(InterceptStatus.CONTINUE);
    }

}
