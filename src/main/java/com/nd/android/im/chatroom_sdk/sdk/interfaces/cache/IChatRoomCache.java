package com.nd.android.im.chatroom_sdk.sdk.interfaces.cache;

import com.nd.android.im.chatroom_sdk.sdk.interfaces.data.IChatRoom;
import com.nd.android.im.chatroom_sdk.sdk.interfaces.data.IChatRoomMember;
import com.nd.android.im.chatroom_sdk.sdk.interfaces.data.IChatUser;

/**
 * 聊天室、用户、成员的缓存
 */
public interface IChatRoomCache {
    IChatRoom getChatRoomFromCache(String id);

    IChatUser getChatUserFromCache(String id);

    IChatRoomMember getChatMemberFromCache(String roomId, String ucid);

    /**
     * 当前用户，未获取时为null
     */
    IChatUser getMyDetail();
}
