package com.nd.android.im.chatroom_sdk.cache.anonymous;

import com.nd.android.im.chatroom_sdk.cache.base.BaseChatRoomUserCache;

/**
 * ID对应的用户
 */
public class AnonymousChatRoomUserCache extends BaseChatRoomUserCache {

}
