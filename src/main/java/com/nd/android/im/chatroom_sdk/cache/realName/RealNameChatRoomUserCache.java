/*
 * Real-name user cache that adds nothing to the base user cache.
 */
package com.nd.android.im.chatroom_sdk.cache.realName;

import com.nd.android.im.chatroom_sdk.cache.base.BaseChatRoomUserCache;

public class RealNameChatRoomUserCache extends BaseChatRoomUserCache {
}
