/*
 * Builds a BaseCache from the anonymous room cache, user cache and member cache manager, filling
 * the three stores that BaseCache reads.
 */
package com.nd.android.im.chatroom_sdk.cache.anonymous;

import com.nd.android.im.chatroom_sdk.cache.base.BaseCache;

public class AnonymousCache extends BaseCache {
    public AnonymousCache() {
        mRoomCache = new AnonymousChatRoomCache();
        mUserCache = new AnonymousChatRoomUserCache();
        mMemberCacheManager = new AnonymousChatRoomMemberCacheManager();
    }
}
