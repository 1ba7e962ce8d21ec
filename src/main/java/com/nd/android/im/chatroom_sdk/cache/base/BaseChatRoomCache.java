package com.nd.android.im.chatroom_sdk.cache.base;

import com.nd.android.im.chatroom_sdk.bean.chatroom.AbstractChatRoom;
import com.nd.android.im.chatroom_sdk.cache.AbstractCache;

/**
 * 聊天室
 */
public class BaseChatRoomCache extends AbstractCache<String, AbstractChatRoom> {
}
