/*
 * Decides, for one chat-room message, whether it is stored and who sent it. The sender counts as
 * self when it matches the current URI or the anonymous-room user id from getCurrentUser.
 */
package com.nd.android.im.chatroom_sdk.impl.imsdk;

import com.nd.android.coresdk.common.IMSDKGlobalVariable;
import com.nd.android.coresdk.message.impl.IMMessage;
import com.nd.android.coresdk.message.interfaces.IMessageDecorator;
import com.nd.android.im.chatroom_sdk.sdk.ChatRoomManagerFactory;
import com.nd.android.im.chatroom_sdk.sdk.enumConst.ChatRoomType;
import com.nd.android.im.chatroom_sdk.sdk.interfaces.IChatRoomManager;
import com.nd.android.im.chatroom_sdk.sdk.interfaces.cache.IChatRoomCache;
import com.nd.android.im.chatroom_sdk.sdk.interfaces.data.IChatUser;

/**
 * 只缓存uri,不缓存user信息
 */
public class ChatRoomMessageDecorator implements IMessageDecorator {

    /**
     * Sender captured at construction; getSender may fill it in later from the anonymous user.
     */
    private String mSender;

    public ChatRoomMessageDecorator(IMMessage message) {
        mSender = message.getSender();
    }

    @Override
    public boolean isSaveDb() {
        // 聊天室消息,不存db
        return false;
    }

    @Override
    public boolean isFromSelf() {
        if (mSender == null) {// 无法获取sender,默认认为消息是自己发的

            return true;
        }

        // 如果uri和当前uri一致,说明是自己发的
        boolean isFromSelf = mSender.equals(IMSDKGlobalVariable.getCurrentUri());
        if (!isFromSelf) {// 如果不一致,可能是匿名聊天室
            IChatUser chatUser = getCurrentUser();
            if (chatUser != null) {
                isFromSelf = mSender.equals(chatUser.getId());
            }
        }

        return isFromSelf;
    }

    @Override
    public String getSender() {
        if (mSender == null) {
            IChatUser chatUser = getCurrentUser();
            if (chatUser != null) {// 匿名聊天室
                // Caching the id here means later isFromSelf calls compare against it instead of
                // returning true for a null sender.
                mSender = chatUser.getId();
            } else {
                // Nothing is cached on this path, so each call reads the current URI again.
                return IMSDKGlobalVariable.getCurrentUri();
            }
        }
        return mSender;
    }

    /**
     * Shared with ChatRoomOnlineMessageFilter; returns null when the anonymous manager or its
     * cache is missing, and otherwise whatever getMyDetail returns.
     */
    public static IChatUser getCurrentUser() {
        IChatRoomManager chatRoomManager = ChatRoomManagerFactory.INSTANCE.getChatRoomManager(ChatRoomType.ANONYMOUS);
        if (chatRoomManager == null) {
            return null;
        }

        IChatRoomCache chatRoomCache = chatRoomManager.getCache();
        if (chatRoomCache == null) {
            return null;
        }

        return chatRoomCache.getMyDetail();
    }

}
