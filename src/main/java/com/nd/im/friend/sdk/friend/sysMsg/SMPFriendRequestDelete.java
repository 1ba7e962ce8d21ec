/*
 * Handles NTF_REQ_DELETE by reading a friend request's uri and passing a notifyFriendRequestRemove
 * call to RxJavaUtils.startActionOnMainThread. No local data is touched, and needStore returns
 * false.
 */
package com.nd.im.friend.sdk.friend.sysMsg;

import android.text.TextUtils;

import com.nd.im.friend.sdk.MyFriendsImpl;
import com.nd.sdp.im.common.utils.rx.RxJavaUtils;

import rx.functions.Action0;

public class SMPFriendRequestDelete extends BaseSMPFriend {

    public static final String Command = "NTF_REQ_DELETE";

    @Override
    public String getCommand() {
        return Command;
    }

    /**
     * 处理自身业务
     */
    @Override
    public void procSelfBusiness() {
        String friendId = mMessageObject.optString(FIELD_FRIEND_URI);
        onFriendRequestRemove(friendId);
    }

    private void onFriendRequestRemove(final String friendId) {
        // The emptiness check sits here rather than in procSelfBusiness, so a missing uri is read
        // but never notified.
        if(!TextUtils.isEmpty(friendId)) {
            RxJavaUtils.startActionOnMainThread(new Action0() {
                @Override
                public void call() {
                    MyFriendsImpl.getInstance().notifyFriendRequestRemove(friendId);
                }
            });
        }
    }

    /**
     * 判断是否要写入 Conversation 中, true 写入; false 不写入
     */
    @Override
    public boolean needStore() {
        return false;
    }
}
