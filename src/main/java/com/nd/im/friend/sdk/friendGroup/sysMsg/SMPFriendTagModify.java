package com.nd.im.friend.sdk.friendGroup.sysMsg;

import com.nd.im.friend.sdk.MyFriendsImpl;
import com.nd.im.friend.sdk.friendGroup.model.FriendGroup;
import com.nd.sdp.im.common.executor.ImComExecutor;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;

/**
 * 好友分组修改（改名）消息处理逻辑
 */
public class SMPFriendTagModify extends BaseSMPFriendGroup {

    public static final String Command = "NTF_TAG_EDIT";

    @Override
    public String getCommand() {
        return Command;
    }

    /**
     * 业务过程：先在后台更新本地分组，再在主线程通知监听
     */
    @Override
    public void procSelfBusiness() {
        FriendGroup friendGroup = getFriendGroup();
        if (friendGroup == null) {
            return;
        }
        Observable
                .just(friendGroup)
                .map(new Func1<FriendGroup, FriendGroup>() {
                    @Override
                    public FriendGroup call(FriendGroup friendGroup) {
                        MyFriendsImpl.getInstance().getFriendModule().editLocalFriendGroup(friendGroup);
                        return friendGroup;
                    }
                })
                .subscribeOn(ImComExecutor.getInstance().getBackScheduler())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<FriendGroup>() {
                    @Override
                    public void call(FriendGroup friendGroup) {
                        MyFriendsImpl.getInstance().notifyRenameFriendGroup(friendGroup);
                    }
                }, mOnError);
    }
}
