package com.nd.android.im.chatroom_sdk.cache.base;

import com.nd.android.im.chatroom_sdk.bean.user.ChatRoomUser;
import com.nd.android.im.chatroom_sdk.cache.AbstractCache;

/**
 * ID对应的用户
 */
public class BaseChatRoomUserCache extends AbstractCache<String, ChatRoomUser> {

}
