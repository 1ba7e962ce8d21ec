/*
 * Builds the real-name cache by filling the base cache's room, user and member-manager slots with
 * their real-name subclasses.
 */
package com.nd.android.im.chatroom_sdk.cache.realName;

import com.nd.android.im.chatroom_sdk.cache.base.BaseCache;

public class RealNameCache extends BaseCache {

    public RealNameCache() {
        mRoomCache = new RealNameChatRoomCache();
        mUserCache = new RealNameChatRoomUserCache();
        mMemberCacheManager = new RealNameChatRoomMemberCacheManager();
    }
}
