package com.nd.im.friend.sdk.observer;

import com.nd.im.friend.sdk.friend.Friend;

/**
 * 好友变化的监听
 */
public interface IFriendChangedObserver {

    /**
     * 好友数据加载完毕
     */
    void onFriendDataInit();

    /**
     * 新增好友
     */
    void onAddFriend(Friend friend);

    /**
     * 删除好友
     */
    void onRemoveFriend(String userId);

    /**
     * 被对方加为好友（关注）
     */
    void onBeFollowed(String userId);

    /**
     * 被对方删除（取消关注）
     */
    void onBeUnFollowd(String userId);

    /**
     * 好友信息（如备注）变化
     */
    void onFriendInfoChanged(Friend friend);
}
