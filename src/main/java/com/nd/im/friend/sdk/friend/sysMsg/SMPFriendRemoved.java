/*
 * Handles NTF_FRD_DELETE: given a non-empty uri, it removes that friend from local storage on the
 * IM background scheduler. It then calls notifyRemoveFriend with the same id on the main thread.
 * needStore returns false.
 */
package com.nd.im.friend.sdk.friend.sysMsg;

import android.text.TextUtils;

import com.nd.im.friend.sdk.MyFriendsImpl;
import com.nd.sdp.im.common.executor.ImComExecutor;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;

public class SMPFriendRemoved extends BaseSMPFriend{

    public static final String Command = "NTF_FRD_DELETE";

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
        // Null or empty uris are ignored, so no removal is attempted and no listener is called.
        if(!TextUtils.isEmpty(friendId) ) {
            onRemoveFriend(friendId);
        }
    }

    /**
     * 判断是否要写入 Conversation 中, true 写入; false 不写入
     */
    @Override
    public boolean needStore() {
        return false;
    }

    private void onRemoveFriend(final String friendId) {
        // The map step returns its input unchanged, so the id removed in the background is the one
        // passed to notifyRemoveFriend. An exception from removeLocalFriend skips the notification
        // and goes to mOnError.
        Observable
                .just(friendId)
                .map(new Func1<String, String>() {
                    @Override
                    public String call(String s) {
                        MyFriendsImpl.getInstance().getFriendModule().removeLocalFriend(s);
                        return s;
                    }
                })
                .subscribeOn(ImComExecutor.getInstance().getBackScheduler())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<String>() {
            @Override
            public void call(String s) {
                MyFriendsImpl.getInstance().notifyRemoveFriend(s);
            }
        }, mOnError);
    }
}
