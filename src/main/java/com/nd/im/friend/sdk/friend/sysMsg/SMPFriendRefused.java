/*
 * Processes NTF_FRD_DECLINE notifications. needStore keeps the message in the conversation unless
 * the app's friend request policy is OPEN_FRIEND_REQUEST.
 */
package com.nd.im.friend.sdk.friend.sysMsg;

import com.nd.im.friend.sdk.MyFriendsImpl;
import com.nd.im.friend.sdk.friend.model.RequestConfigType;
import com.nd.sdp.android.proxylayer.ProxyException;

public class SMPFriendRefused extends BaseSMPFriend{

    public static final String Command = "NTF_FRD_DECLINE";

    @Override
    public String getCommand() {
        return Command;
    }

    /**
     * 业务过程
     */
    @Override
    public void procSelfBusiness() {

    }

    /**
     * 判断是否要写入 Conversation 中, true 写入; false 不写入
     */
    @Override
    public boolean needStore() {
        //如果是无需验证的情况下，就不显示此消息
        try {
            // If reading the policy throws ProxyException, the exception is printed and control
            // falls through to return true, so the message is stored.
            if (MyFriendsImpl.getInstance().getFriendAppPolicy().getReqeuestConfig()== RequestConfigType.OPEN_FRIEND_REQUEST)
            {
                return false;
            }
        } catch (ProxyException e) {
            e.printStackTrace();
        }
        return true;
    }
}
