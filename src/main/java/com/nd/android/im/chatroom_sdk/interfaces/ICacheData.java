package com.nd.android.im.chatroom_sdk.interfaces;

/**
 * 可放入缓存的数据，以getKey()为键
 */
public interface ICacheData<E> {
    E getKey();
}
