/*
 * Drops one kind of chat-room message: an online message the current user sent from platform type
 * 3; every other message passes. Self detection mirrors ChatRoomMessageDecorator, including the
 * anonymous-user fallback.
 */
package com.nd.android.im.chatroom_sdk.impl.imsdk;

import com.nd.android.coresdk.common.IMSDKGlobalVariable;
import com.nd.android.coresdk.common.tools.ChatLog;
import com.nd.android.coresdk.message.impl.IMMessage;
import com.nd.android.coresdk.message.interfaces.IMessageFilter;
import com.nd.android.im.chatroom_sdk.sdk.interfaces.data.IChatUser;

public class ChatRoomOnlineMessageFilter implements IMessageFilter {
    private final static String TAG = "ChatRoomOnlineMessageFi";
    @Override
    public boolean isValid(IMMessage imMessage) {
        // Each check returns true early, so a message is dropped only when all four conditions
        // hold; for example, a self-sent online message with platform type 2 is kept.
        if (imMessage.getConversationType() != 3) {// 非聊天室消息直接返回
            return true;
        }

        if (!isFromSelf(imMessage.getSender())) {// 非自己发送的,不过滤
            return true;
        }

        if (imMessage.getMessageOrigin() != 1) {// 非在线消息,不过滤
            return true;
        }

        if (imMessage.getPlatformType() != 3) {// 平台类型不为3,不过滤
            return true;
        }

        // 其他过滤掉
        ChatLog.d(TAG, "abandon a online message by self");

        return false;
    }

    /**
     * Same rules as ChatRoomMessageDecorator.isFromSelf, but on a plain sender string so no
     * decorator is needed.
     */
    private boolean isFromSelf(String sender) {
        // 如果sender为null,返回true,默认会将消息置为by me
        if (sender == null) {
            return true;
        }
        // 如果uri和当前uri一致,说明是自己发的
        boolean isFromSelf = sender.equals(IMSDKGlobalVariable.getCurrentUri());

        if (!isFromSelf) {// 如果不一致,可能是匿名聊天室
            IChatUser chatUser = ChatRoomMessageDecorator.getCurrentUser();
            if (chatUser != null) {
                isFromSelf = sender.equals(chatUser.getId());
            }
        }

        return isFromSelf;
    }
}
