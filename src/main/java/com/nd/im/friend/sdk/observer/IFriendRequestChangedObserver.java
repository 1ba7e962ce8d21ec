package com.nd.im.friend.sdk.observer;

import com.nd.im.friend.sdk.friend.model.FriendRequest;

/**
 * 好友请求变化的监听
 */
public interface IFriendRequestChangedObserver {

    /**
     * 收到好友请求
     */
    void onReceiveFriendRequest(FriendRequest friendRequest);

    /**
     * 未读好友请求数变化
     */
    void onUnreadFriendRequestChange(int count);

    /**
     * 好友请求被删除
     */
    void onRemoveFriendRequest(String requestId);
}
