/*
 * Processor for frd_added messages, which needStore marks for storage in the conversation. Its
 * onAddFriend helper resolves a friend id through the friend module's onAddFriend on the
 * background scheduler. It then passes the returned Friend to notifyAddFriend on the main thread.
 */
package com.nd.im.friend.sdk.friend.sysMsg;

import android.text.TextUtils;

import com.nd.im.friend.sdk.MyFriendsImpl;
import com.nd.im.friend.sdk.friend.Friend;
import com.nd.sdp.android.proxylayer.ProxyException;
import com.nd.sdp.im.common.executor.ImComExecutor;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class SMPFriendAdded extends BaseSMPFriend{

    public static final String Command ="frd_added";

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

    private void onAddFriend(final String friendId) {
        // Null or empty ids are skipped via TextUtils.isEmpty, so no background work is scheduled
        // for them.
        if(!TextUtils.isEmpty(friendId)) {
            Observable
                    .create(new Observable.OnSubscribe<Friend>() {
                        @Override
                        public void call(Subscriber<? super Friend> subscriber) {
                            try {
                                // A ProxyException from this call is routed to onError, so the
                                // shared mOnError logs it on the main thread and notifyAddFriend
                                // is not called.
                                Friend friend = MyFriendsImpl.getInstance().getFriendModule().onAddFriend(friendId);
                                subscriber.onNext(friend);
                            } catch (ProxyException e) {
                                subscriber.onError(e);
                            }
                            subscriber.onCompleted();
                        }
                    })
                    .subscribeOn(ImComExecutor.getInstance().getBackScheduler())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<Friend>() {
                        @Override
                        public void call(Friend friend) {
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
