/*
 * Puts the room cache, the user cache and the per-room member caches behind the IChatRoomCache
 * lookups, and keeps the current user's details. Subclasses must assign all three stores, because
 * every method dereferences them without checks. Member lookups go through the manager, which
 * creates a room's cache on first use.
 */
package com.nd.android.im.chatroom_sdk.cache.base;

import com.nd.android.im.chatroom_sdk.bean.user.ChatRoomUser;
import com.nd.android.im.chatroom_sdk.sdk.interfaces.cache.IChatRoomCache;
import com.nd.android.im.chatroom_sdk.sdk.interfaces.data.IChatRoom;
import com.nd.android.im.chatroom_sdk.sdk.interfaces.data.IChatRoomMember;
import com.nd.android.im.chatroom_sdk.sdk.interfaces.data.IChatUser;

public class BaseCache implements IChatRoomCache {
    protected BaseChatRoomCache mRoomCache;

    protected BaseChatRoomUserCache mUserCache;

    protected BaseChatRoomMemberCacheManager mMemberCacheManager;

    private ChatRoomUser mCurrentUser;

    @Override
    public IChatRoom getChatRoomFromCache(String id) {
        return mRoomCache.get(id);
    }

    @Override
    public IChatUser getChatUserFromCache(String id) {
        return mUserCache.get(id);
    }

    @Override
    public IChatRoomMember getChatMemberFromCache(String roomId, String ucid) {
        // A room not seen before gets an empty member cache created and registered as a side
        // effect of this lookup, so the result is null.
        if(roomId == null) {
            return null;
        }

        return mMemberCacheManager.getCache(roomId).get(ucid);
    }

    @Override
    public IChatUser getMyDetail() {
        return mCurrentUser;
    }

    public void clear() {
        mRoomCache.clear();
        mUserCache.clear();
        mMemberCacheManager.clear();
        mCurrentUser = null;
    }

    public BaseChatRoomCache getRoomCache() {
        return mRoomCache;
    }

    public BaseChatRoomUserCache getUserCache() {
        return mUserCache;
    }

    public BaseChatRoomMemberCacheManager getMemberCacheManager() {
        return mMemberCacheManager;
    }

    public void setCurrentUser(ChatRoomUser currentUser) {
        if(currentUser != null) {
            // The current user also goes into the user cache under its effective id; a null
            // argument keeps the previous current user.
            mUserCache.addCache(currentUser);
            mCurrentUser = currentUser;
        }
    }
}
