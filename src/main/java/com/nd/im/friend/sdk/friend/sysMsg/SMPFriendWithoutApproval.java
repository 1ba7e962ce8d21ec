/*
 * Handles NTF_FRD_WITHOUT_APPROVAL by parsing the Friend JSON under the friend key and preferring
 * an existing local record with the same userId. The chosen record is written through
 * addLocalFriend on the background scheduler, and add-friend listeners are notified on the main
 * thread. needStore returns true.
 */
package com.nd.im.friend.sdk.friend.sysMsg;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.nd.im.friend.sdk.MyFriendsImpl;
import com.nd.im.friend.sdk.friend.Friend;
import com.nd.sdp.im.common.executor.ImComExecutor;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;

/**
 * 无需验证直接成为好友的消息处理
 */

public class SMPFriendWithoutApproval extends BaseSMPFriend {

    public static final String Command = "NTF_FRD_WITHOUT_APPROVAL";

    @Override
    public String getCommand() {
        return Command;
    }

    @Override
    public void procSelfBusiness() {
        String friendStr = mMessageObject.optString(FIELD_FRIEND);

        if(friendStr == null) {
            return;
        }
        ObjectMapper mapper = new ObjectMapper();

        try {
            Friend netfriend = mapper.readValue(friendStr, Friend.class);
            // Example: if the friend module already holds a record for the parsed userId, that
            // local object is re-added and announced instead of the network copy. Otherwise the
            // parsed friend is used.
            Friend localFriend = MyFriendsImpl.getInstance().getFriendModule().getFriendById(netfriend.getUserId());
            onAddFriend(localFriend!=null?localFriend:netfriend);
        } catch (Exception e) {
            // Parse or lookup exceptions are only printed, so nothing is added or announced for
            // that message.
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
            // The insert on the background scheduler precedes the main-thread notification. A
            // failed insert goes to mOnError and skips notifyAddFriend.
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
