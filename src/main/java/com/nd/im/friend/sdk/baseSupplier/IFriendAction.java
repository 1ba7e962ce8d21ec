package com.nd.im.friend.sdk.baseSupplier;

import com.nd.im.friend.sdk.concern.model.Concern;
import com.nd.im.friend.sdk.friend.Friend;
import com.nd.im.friend.sdk.friend.model.FriendRequest;
import com.nd.im.friend.sdk.friendGroup.model.FriendGroup;

/**
 * 服务端推送的好友相关系统消息对应的动作
 */
public interface IFriendAction {

    void onAddFriend(String uid);

    void onAddFriend(Friend friend);

    void onEditFriend(Friend friend);

    void onRemoveFriend(String uid);

    void onReceiveFriendRequest(FriendRequest request);

    void onFriendRequestRemove(String requestId);

    void onFriendRequestStateChanged(FriendRequest request);

    void onAddBlacklist(String uid);

    void onRemoveBlacklist(String uid);

    void onAddConcern(Concern concern);

    void onDeleteConcern(String uid);

    void onAddFriendGroup(FriendGroup group);

    void onEditFriendGroup(FriendGroup group);

    void onRemoveFriendGroup(long groupId);
}
