package com.nd.im.friend.sdk.observer;

import com.nd.im.friend.sdk.friendGroup.model.FriendGroup;

/**
 * 好友分组变化的监听
 */
public interface IFriendGroupChangedObserver {

    /**
     * 好友分组加载完毕
     */
    void onInitFriendGroup();

    /**
     * 新增分组
     */
    void onAddFriendGroup(FriendGroup friendGroup);

    /**
     * 删除分组
     */
    void onRemoveFriendGroup(long groupId);

    /**
     * 分组改名
     */
    void onRenameFriendGroup(FriendGroup friendGroup);
}
