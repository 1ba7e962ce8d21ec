/*
 * Handles NTF_FRD_ACCEPT by parsing the Friend JSON under the friend key with Jackson and
 * inserting it into the local friend table on the IM background scheduler. Add-friend listeners
 * are then notified on the Android main thread. needStore returns true for this command.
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

public class SMPFriendAccepted extends BaseSMPFriend{

    public static final String Command = "NTF_FRD_ACCEPT";

    @Override
    public String getCommand() {
        return Command;
    }

    /**
     * 业务过程
     */
    @Override
    public void procSelfBusiness() {
        String friendStr = mMessageObject.optString(FIELD_FRIEND);
        if(friendStr == null) {
            return;
        }
        // A new ObjectMapper is made per message. readValue throws on malformed or mismatched
        // JSON, and the catch below only prints it, so such a message adds no friend and raises no
        // callback.
        ObjectMapper mapper = new ObjectMapper();

        try {
            Friend friend = mapper.readValue(friendStr, Friend.class);
            onAddFriend(friend);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void onAddFriend(final Friend friend) {
        if(friend != null) {
            // subscribeOn puts the just/map work, including the local insert, on the background
            // scheduler, and observeOn moves the listener call to the main thread. An exception
            // from addLocalFriend skips the listener and reaches mOnError instead.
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

    /**
     * 判断是否要写入 Conversation 中, true 写入; false 不写入
     */
    @Override
    public boolean needStore() {
        return true;
    }
}
