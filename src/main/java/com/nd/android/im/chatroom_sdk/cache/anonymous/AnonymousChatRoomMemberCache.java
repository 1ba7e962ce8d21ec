/*
 * Gives each anonymous room's member cache the user cache of the anonymous chat room manager,
 * which must be an AnonymousCache for the cast to succeed, so members added in any room land in
 * one shared user store.
 */
package com.nd.android.im.chatroom_sdk.cache.anonymous;

import com.nd.android.im.chatroom_sdk.cache.base.BaseChatRoomMemberCache;
import com.nd.android.im.chatroom_sdk.sdk.ChatRoomManagerFactory;
import com.nd.android.im.chatroom_sdk.sdk.enumConst.ChatRoomType;

/**
 * 聊天室成员
 */
public class AnonymousChatRoomMemberCache extends BaseChatRoomMemberCache {

    public AnonymousChatRoomMemberCache(String roomId) {
        super(roomId);

        mUserCache = ((AnonymousCache)ChatRoomManagerFactory.INSTANCE
                .getChatRoomManager(ChatRoomType.ANONYMOUS)
                .getCache()
        ).getUserCache();
    }
}
