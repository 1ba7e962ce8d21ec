/*
 * Member-cache manager for real-name rooms whose factory hook makes each per-room cache it creates
 * a real-name member cache.
 */
package com.nd.android.im.chatroom_sdk.cache.realName;

import com.nd.android.im.chatroom_sdk.cache.base.BaseChatRoomMemberCache;
import com.nd.android.im.chatroom_sdk.cache.base.BaseChatRoomMemberCacheManager;

public class RealNameChatRoomMemberCacheManager extends BaseChatRoomMemberCacheManager {

    @Override
    protected BaseChatRoomMemberCache createNewCache(String roomId) {
        return new RealNameChatRoomMemberCache(roomId);
    }
}
