/*
 * Builds the real-name chat room manager by filling the base holder with the real-name room
 * operator, user operator and cache. Its user operator keeps the plain IChatRoomUserOperator type.
 */
package com.nd.android.im.chatroom_sdk.impl.chatRoom.manager;

import com.nd.android.im.chatroom_sdk.cache.realName.RealNameCache;
import com.nd.android.im.chatroom_sdk.impl.chatRoom.chatRoom.RealNameChatRoomOperator;
import com.nd.android.im.chatroom_sdk.impl.chatRoom.user.RealNameUserOperator;
import com.nd.android.im.chatroom_sdk.sdk.interfaces.api.IChatRoomUserOperator;

/**
 * 实名聊天室管理类
 *
 */
public class RealNameChatRoomManager extends BaseChatRoomManager<IChatRoomUserOperator> {

    /**
     * Assigning all three fields here is what makes the inherited getters return non-null values
     * for real-name rooms.
     */
    public RealNameChatRoomManager() {
        mRoomOperator = new RealNameChatRoomOperator();
        mUserOperator = new RealNameUserOperator();
        mCache = new RealNameCache();
    }
}
