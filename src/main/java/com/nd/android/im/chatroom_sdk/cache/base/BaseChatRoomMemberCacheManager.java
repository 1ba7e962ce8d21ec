/*
 * Maps room ids to member caches and creates and registers a cache through the subclass on a
 * room's first lookup.
 */
package com.nd.android.im.chatroom_sdk.cache.base;

import com.nd.android.im.chatroom_sdk.cache.AbstractCache;

public abstract class BaseChatRoomMemberCacheManager extends AbstractCache<String, BaseChatRoomMemberCache> {
    public BaseChatRoomMemberCache getCache(String roomId) {
        BaseChatRoomMemberCache cache = get(roomId);

        if (cache == null) {
            // A null room id builds a cache keyed by the empty string; because get(null) returns
            // null, each null lookup makes a fresh cache that replaces the previous one.
            cache = roomId != null ? createNewCache(roomId) : createNewCache("");

            addCache(cache);
        }

        return cache;
    }

    protected abstract BaseChatRoomMemberCache createNewCache(String id);
}
