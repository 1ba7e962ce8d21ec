package com.nd.android.im.chatroom_sdk.sdk.interfaces;

import com.nd.android.im.chatroom_sdk.sdk.interfaces.api.IChatRoomOperator;
import com.nd.android.im.chatroom_sdk.sdk.interfaces.api.IChatRoomUserOperator;
import com.nd.android.im.chatroom_sdk.sdk.interfaces.cache.IChatRoomCache;

/**
 * 一种聊天室（匿名/实名）的管理者：聊天室操作、用户操作和缓存
 */
public interface IChatRoomManager {
    IChatRoomOperator getChatRoomOperator();

    IChatRoomUserOperator getChatRoomUserOperator();

    IChatRoomCache getCache();
}
