package com.nd.im.friend.sdk.friendGroup.sysMsg;

import com.nd.im.friend.sdk.MyFriendsImpl;
import com.nd.im.friend.sdk.friendGroup.model.FriendGroup;

/**
 * 好友分组修改（改名）消息处理逻辑
 */
public class SMPFriendTagModify extends BaseSMPFriendGroup {

    public static final String Command = "NTF_TAG_EDIT";

    @Override
    public String getCommand() {
        return Command;
    }

    @Override
    protected void updateLocalFriendGroup(FriendGroup friendGroup) {
        MyFriendsImpl.getInstance().getFriendModule().editLocalFriendGroup(friendGroup);
    }

    @Override
    protected void notifyFriendGroup(FriendGroup friendGroup) {
        MyFriendsImpl.getInstance().notifyRenameFriendGroup(friendGroup);
    }
}
