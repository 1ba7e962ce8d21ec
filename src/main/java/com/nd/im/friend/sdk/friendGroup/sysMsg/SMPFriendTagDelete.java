package com.nd.im.friend.sdk.friendGroup.sysMsg;

import com.nd.im.friend.sdk.MyFriendsImpl;
import com.nd.im.friend.sdk.friendGroup.model.FriendGroup;

/**
 * 好友分组删除消息处理逻辑
 */
public class SMPFriendTagDelete extends BaseSMPFriendGroup {

    public static final String Command = "NTF_TAG_DELETE";

    @Override
    public String getCommand() {
        return Command;
    }

    @Override
    protected void updateLocalFriendGroup(FriendGroup friendGroup) {
        MyFriendsImpl.getInstance().getFriendModule().removeLocalFriendGroup(friendGroup.getFriendGroupId());
    }

    @Override
    protected void notifyFriendGroup(FriendGroup friendGroup) {
        MyFriendsImpl.getInstance().notifyRemoveFriendGroup(friendGroup.getFriendGroupId());
    }
}
