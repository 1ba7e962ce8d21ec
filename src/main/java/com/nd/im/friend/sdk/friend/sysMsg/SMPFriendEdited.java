/*
 * Handles NTF_FRD_EDIT by parsing the updated Friend from the friend key and applying it through
 * the friend module's onEditFriend on the background scheduler. notifyEditFriend is then called on
 * the main thread. needStore returns false for this command.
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
 * 好友资料更新消息处理逻辑
 *
 */
public class SMPFriendEdited extends BaseSMPFriend {

    public static final String Command = "NTF_FRD_EDIT";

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
        ObjectMapper mapper = new ObjectMapper();

        // Jackson parse errors are caught and printed, so a malformed friend payload causes no
        // update and no notification.
        try {
            Friend friend = mapper.readValue(friendStr, Friend.class);

            onEditFriend(friend);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 判断是否要写入 Conversation 中, true 写入; false 不写入
     */
    @Override
    public boolean needStore() {
        return false;
    }

    /**
     * 更新本地好友资料，然后在主线程通知监听
     * @param friend
     */
    private void onEditFriend(final Friend friend) {
        // An exception thrown by onEditFriend on the background scheduler ends the stream at
        // mOnError, so notifyEditFriend runs only after the module call returns normally.
        Observable
                .just(friend)
                .map(new Func1<Friend, Friend>() {
                    @Override
                    public Friend call(Friend friend) {
                        MyFriendsImpl.getInstance().getFriendModule().onEditFriend(friend);
                        return friend;
                    }
                })
                .subscribeOn(ImComExecutor.getInstance().getBackScheduler())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Friend>() {
                    @Override
                    public void call(Friend friend) {
                        MyFriendsImpl.getInstance().notifyEditFriend(friend);
                    }
                }, mOnError);
    }
}
