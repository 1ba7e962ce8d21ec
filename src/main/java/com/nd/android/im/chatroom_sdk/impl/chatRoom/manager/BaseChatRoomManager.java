/*
 * Holds one room type's room operator, user operator and cache, and hands them out through the
 * IChatRoomManager getters. The fields are package-private and start out null, so a subclass in
 * this package must assign all three in its constructor, or the getters return null. The type
 * parameter lets a subclass return a narrower user operator type from getChatRoomUserOperator
 * without callers casting.
 */
package com.nd.android.im.chatroom_sdk.impl.chatRoom.manager;

import com.nd.android.im.chatroom_sdk.sdk.interfaces.IChatRoomManager;
import com.nd.android.im.chatroom_sdk.sdk.interfaces.api.IChatRoomOperator;
import com.nd.android.im.chatroom_sdk.sdk.interfaces.api.IChatRoomUserOperator;
import com.nd.android.im.chatroom_sdk.sdk.interfaces.cache.IChatRoomCache;

/**
 * 聊天室管理类基类
 *
 */
public class BaseChatRoomManager<T extends IChatRoomUserOperator> implements IChatRoomManager {
    /**
     * 聊天室操作类
     */
    IChatRoomOperator mRoomOperator;
    /**
     * 聊天室用户操作类
     */
    T mUserOperator;
    /**
     * 聊天室缓存类
     */
    IChatRoomCache mCache;

    /**
     * {@inheritDoc}
     */
    @Override
    public IChatRoomOperator getChatRoomOperator() {
        return mRoomOperator;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public T getChatRoomUserOperator() {
        return mUserOperator;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public IChatRoomCache getCache() {
        return mCache;
    }
}
