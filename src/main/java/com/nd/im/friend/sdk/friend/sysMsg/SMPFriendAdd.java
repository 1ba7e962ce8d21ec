/*
 * Handles FRD_ADD, whose uri field names the user being added. When that uri is the current user's
 * own, the message is neither processed nor stored. Otherwise the friend is loaded through
 * FriendDaoManager, written to the local friend table on the background scheduler, and announced
 * to listeners on the main thread.
 */
package com.nd.im.friend.sdk.friend.sysMsg;

import com.nd.im.friend.sdk.MyFriendsImpl;
import com.nd.im.friend.sdk.friend.Friend;
import com.nd.im.friend.sdk.friend.FriendDaoManager;
import com.nd.sdp.android.proxylayer.ProxyException;
import com.nd.sdp.android.proxylayer.ucProxy.UCProxy;
import com.nd.sdp.im.common.executor.ImComExecutor;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;

public class SMPFriendAdd extends BaseSMPFriend {

    public static final String Command = "FRD_ADD";

    @Override
    public String getCommand() {
        return Command;
    }

    /**
     * 业务过程
     */
    @Override
    public void procSelfBusiness() {
        String friendId = mMessageObject.optString(FIELD_FRIEND_URI);
        // Example: if the current user's uri and the message uri are the same id, processing stops
        // here, and needStore returns false on the same comparison.
        if(UCProxy.getCurrentUser().getUri().equals(friendId)) {
            return;
        }
        try {
            // getFriendIncludeBeFollowed may throw ProxyException, which is only printed; a null
            // result is dropped by the check in onAddFriend.
            Friend friend = FriendDaoManager.getFriendIncludeBeFollowed(friendId);
            onAddFriend(friend);
        } catch (ProxyException e) {
            e.printStackTrace();
        }
    }


    /**
     * 判断是否要写入 Conversation 中, true 写入; false 不写入
     */
    @Override
    public boolean needStore() {
        String friendId = mMessageObject.optString(FIELD_FRIEND_URI);

        //接收方为本人，也不写入db
        return !UCProxy.getCurrentUser().getUri().equals(friendId);
    }

    private void onAddFriend(final Friend friend) {
        if(friend != null) {
            // notifyAddFriend runs on the main thread only after addLocalFriend has returned on
            // the IM background scheduler. A failure in the insert goes to the shared mOnError
            // instead.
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
