package com.nd.android.im.chatroom_sdk.cache.anonymous;

import com.nd.android.im.chatroom_sdk.cache.base.BaseChatRoomCache;

/**
 * 聊天室
 */
public class AnonymousChatRoomCache extends BaseChatRoomCache {
}
