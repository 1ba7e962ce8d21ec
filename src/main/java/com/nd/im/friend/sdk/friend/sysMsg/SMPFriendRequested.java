/*
 * Handles NTF_FRD_REQUEST in two independent steps, each handed to
 * RxJavaUtils.startActionOnMainThread. It builds a FriendRequest from the uri and message fields
 * and passes it to notifyFriendRequestReceive. It then reports the unread count through
 * notifyUnreadFriendRequestChange. needStore stores the message unless the friend request policy
 * is OPEN_FRIEND_REQUEST.
 */
package com.nd.im.friend.sdk.friend.sysMsg;

import com.nd.im.friend.sdk.MyFriendsImpl;
import com.nd.im.friend.sdk.friend.model.FriendRequest;
import com.nd.im.friend.sdk.friend.model.RequestConfigType;
import com.nd.im.friend.sdk.friend.model.RequestStatus;
import com.nd.sdp.android.proxylayer.ProxyException;
import com.nd.sdp.im.common.utils.rx.RxJavaUtils;

import rx.functions.Action0;

public class SMPFriendRequested extends BaseSMPFriend {

    public static final String Command = "NTF_FRD_REQUEST";

    @Override
    public String getCommand() {
        return Command;
    }

    /**
     * 处理自身业务
     *
     */
    @Override
    public void procSelfBusiness() {
        String uri = mMessageObject.optString(FIELD_FRIEND_URI);
        String message = mMessageObject.optString(FIELD_FRIEND_MESSAGE);
        int status = RequestStatus.ACCEPT.getValue();
        // The request is built with RequestStatus.ACCEPT's value and 0 as its second argument,
        // whatever the message contains.
        FriendRequest friendRequest = new FriendRequest(uri, 0, message, status);
        onReceiveFriendRequest(friendRequest);

        int unread = mMessageObject.optInt(FIELD_UNREAD);
        // A missing im_msg_is_online key maps to -1, and only a value of 1 triggers the unread
        // callback. A message with flag 0 or no flag still raises the request callback but leaves
        // the unread count unreported.
        onUnreadFriendRequestChange(mMessageObject.has("im_msg_is_online") ? mMessageObject.optInt("im_msg_is_online") : -1,  unread);
    }

    /**
     * 判断是否要写入 Conversation 中, true 写入; false 不写入
     */
    @Override
    public boolean needStore() {
        //如果是无需验证的情况下，就不显示此消息
        try {
            if (MyFriendsImpl.getInstance().getFriendAppPolicy().getReqeuestConfig() == RequestConfigType.OPEN_FRIEND_REQUEST)
            {
                return false;
            }
        } catch (ProxyException e) {
            // A failed policy lookup is printed, and control falls through so the message is
            // stored.
            e.printStackTrace();
        }
        return true;
    }

    private void onReceiveFriendRequest(final FriendRequest friendRequest) {
        if(friendRequest != null) {
            RxJavaUtils.startActionOnMainThread(new Action0() {
                @Override
                public void call() {
                    MyFriendsImpl.getInstance().notifyFriendRequestReceive(friendRequest);
                }
            });
        }
    }

    private void onUnreadFriendRequestChange(final int onlineFlag, final int unread) {
        RxJavaUtils.startActionOnMainThread(new Action0() {
            @Override
            public void call() {
                if(onlineFlag == 1)
                {
                    MyFriendsImpl.getInstance().notifyUnreadFriendRequestChange(unread);
                }
            }
        });
    }
}
