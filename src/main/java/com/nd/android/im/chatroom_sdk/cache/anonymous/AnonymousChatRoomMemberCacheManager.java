/*
 * Makes the manager build anonymous member caches, which BaseChatRoomMemberCacheManager.getCache
 * requests when a room has no cache yet.
 */
package com.nd.android.im.chatroom_sdk.cache.anonymous;

import com.nd.android.im.chatroom_sdk.cache.base.BaseChatRoomMemberCache;
import com.nd.android.im.chatroom_sdk.cache.base.BaseChatRoomMemberCacheManager;

public class AnonymousChatRoomMemberCacheManager extends BaseChatRoomMemberCacheManager {
    @Override
    protected BaseChatRoomMemberCache createNewCache(String id) {
        return new AnonymousChatRoomMemberCache(id);
    }
}
