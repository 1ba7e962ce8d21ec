/*
 * Handles FRD_APPROVAL, whose message carries both parties as Friend JSON under friend_receiver
 * and friend_sender. It picks the party that is not the current user and stores that friend
 * locally on the background scheduler. Add-friend listeners are then notified on the main thread;
 * needStore returns true.
 */
package com.nd.im.friend.sdk.friend.sysMsg;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.nd.im.friend.sdk.MyFriendsImpl;
import com.nd.im.friend.sdk.friend.Friend;
import com.nd.sdp.android.proxylayer.ucProxy.UCProxy;
import com.nd.sdp.im.common.executor.ImComExecutor;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;

public class SMPFriendApprovalConversation  extends BaseSMPFriend{

    public static final String Command = "FRD_APPROVAL";

    @Override
    public String getCommand() {
        return Command;
    }

    /**
     * 业务过程
     */
    @Override
    public void procSelfBusiness() {
        String friendStr = mMessageObject.optString(FIELD_FRIEND_RECIEVER);
        mMessageObject.optJSONObject(FIELD_FRIEND_SENDER);
        if(friendStr == null) {
            return;
        }
        ObjectMapper mapper = new ObjectMapper();

        try {

            Friend friend = mapper.readValue(friendStr, Friend.class);
            // Example: when the receiver's userId equals the current user's uri, this device's
            // user is the receiver, so the sender is parsed and added instead. Otherwise the
            // receiver is kept as the new friend.
            if(friend.getUserId().equals(UCProxy.getCurrentUser().getUri()))
            {
                friendStr = mMessageObject.optString(FIELD_FRIEND_SENDER);
                mMessageObject.optJSONObject(FIELD_FRIEND_RECIEVER);
                if(friendStr == null) {
                    return;
                }
                friend = mapper.readValue(friendStr, Friend.class);
            }

            onAddFriend(friend);
        } catch (Exception e) {
            // Any exception from parsing either party or from the comparison lands here and is
            // only printed, so no friend is added and no listener is told.
            e.printStackTrace();
        }
    }

    /**
     * 判断是否要写入 Conversation 中, true 写入; false 不写入
     */
    @Override
    public boolean needStore() {
        return true;
    }

    private void onAddFriend(final Friend friend) {
        if(friend != null) {
            // notifyAddFriend runs on the main thread only after addLocalFriend has returned on
            // the IM background scheduler. An exception from the insert goes to mOnError instead.
            Observable
                    .just(friend)
                    .map(new Func1<Friend, Friend>() {
                        @Override
                        public Friend call(Friend friend) {
                            //添加本地好友表
                            MyFriendsImpl.getInstance().getFriendModule().addLocalFriend(friend);
                            return friend;
                        }
                    })
                    .subscribeOn(ImComExecutor.getInstance().getBackScheduler())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<Friend>() {
                        @Override
                        public void call(Friend friend) {
                            //通知注册监听
                            MyFriendsImpl.getInstance().notifyAddFriend(friend);
                        }
                    }, mOnError);
        }
    }
}
