/*
 * Per-room member cache for real-name rooms that uses the one user cache held by the real-name
 * manager's cache instead of its own.
 */
package com.nd.android.im.chatroom_sdk.cache.realName;

import com.nd.android.im.chatroom_sdk.cache.base.BaseChatRoomMemberCache;
import com.nd.android.im.chatroom_sdk.sdk.ChatRoomManagerFactory;
import com.nd.android.im.chatroom_sdk.sdk.enumConst.ChatRoomType;

public class RealNameChatRoomMemberCache extends BaseChatRoomMemberCache {

    public RealNameChatRoomMemberCache(String roomId) {
        super(roomId);
        // Throws ClassCastException unless the factory's real-name manager returns a RealNameCache
        // from getCache.
        mUserCache = ((RealNameCache) ChatRoomManagerFactory.INSTANCE.getChatRoomManager(ChatRoomType.REAL_NAME).getCache()).getUserCache();
    }


}
