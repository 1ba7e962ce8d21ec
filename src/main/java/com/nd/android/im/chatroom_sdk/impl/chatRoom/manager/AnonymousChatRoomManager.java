/*
 * Builds the anonymous chat room manager by filling the base holder with the anonymous room
 * operator, user operator and cache. Its user operator is typed as IAnonymousUserOperator, which
 * adds the profile editing methods.
 */
package com.nd.android.im.chatroom_sdk.impl.chatRoom.manager;

import com.nd.android.im.chatroom_sdk.cache.anonymous.AnonymousCache;
import com.nd.android.im.chatroom_sdk.impl.chatRoom.chatRoom.AnonymousChatRoomOperator;
import com.nd.android.im.chatroom_sdk.impl.chatRoom.user.AnonymousUserOperator;
import com.nd.android.im.chatroom_sdk.sdk.interfaces.api.IAnonymousUserOperator;

/**
 * 匿名聊天室管理类
 *
 */
public class AnonymousChatRoomManager extends BaseChatRoomManager<IAnonymousUserOperator> {

    /**
     * The base class has only the implicit constructor, so these three fields are non-null only
     * because every subclass assigns them here.
     */
    public AnonymousChatRoomManager() {
        mRoomOperator = new AnonymousChatRoomOperator();
        mUserOperator = new AnonymousUserOperator();
        mCache = new AnonymousCache();
    }
}
