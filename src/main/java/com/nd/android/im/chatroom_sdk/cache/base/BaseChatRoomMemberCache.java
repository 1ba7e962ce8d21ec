/*
 * Holds one room's members keyed by user id and is itself keyed by room id, so that the manager
 * can cache it. Each member added here also has its user pushed into mUserCache, which a subclass
 * must set beforehand.
 */
package com.nd.android.im.chatroom_sdk.cache.base;

import com.nd.android.im.chatroom_sdk.bean.user.ChatRoomMember;
import com.nd.android.im.chatroom_sdk.cache.AbstractCache;
import com.nd.android.im.chatroom_sdk.interfaces.ICacheData;

/**
 * 聊天室成员
 */
public class BaseChatRoomMemberCache extends AbstractCache<String, ChatRoomMember> implements ICacheData<String> {

    private String mRoomId;

    public BaseChatRoomMemberCache(String roomId) {
        super();

        mRoomId = roomId;
    }

    protected BaseChatRoomUserCache mUserCache;

    @Override
    public void addCache(ChatRoomMember data) {
        if (data != null) {
            super.addCache(data);
            mUserCache.addCache(data.getUser());
        }
    }

    @Override
    public String getKey() {
        return mRoomId;
    }
}
