package com.nd.im.friend.sdk.friendGroup.sysMsg;

import com.nd.im.friend.sdk.MyFriendsImpl;
import com.nd.im.friend.sdk.friendGroup.model.FriendGroup;

/**
 * 好友分组新增消息处理逻辑
 */
public class SMPFriendTagAdd extends BaseSMPFriendGroup {

    public static final String Command = "NTF_TAG_ADD";

    @Override
    public String getCommand() {
        return Command;
    }

    @Override
    protected void updateLocalFriendGroup(FriendGroup friendGroup) {
        MyFriendsImpl.getInstance().getFriendModule().addLocalFriendGroup(friendGroup);
    }

    @Override
    protected void notifyFriendGroup(FriendGroup friendGroup) {
        MyFriendsImpl.getInstance().notifyAddFriendGroup(friendGroup);
    }
}
