/*
 * Real-name room cache that inherits all its behaviour from the base room cache.
 */
package com.nd.android.im.chatroom_sdk.cache.realName;

import com.nd.android.im.chatroom_sdk.cache.base.BaseChatRoomCache;

public class RealNameChatRoomCache extends BaseChatRoomCache {
}
