package com.nd.im.friend.sdk.observer;

import com.nd.im.friend.sdk.friend.Friend;

/**
 * 好友变化监听的空实现，只需覆盖关心的回调
 */
public class FriendChangedObserverAdapter implements IFriendChangedObserver {

    @Override
    public void onFriendDataInit() {
    }

    @Override
    public void onAddFriend(Friend friend) {
    }

    @Override
    public void onRemoveFriend(String userId) {
    }

    @Override
    public void onBeFollowed(String userId) {
    }

    @Override
    public void onBeUnFollowd(String userId) {
    }

    @Override
    public void onFriendInfoChanged(Friend friend) {
    }
}
