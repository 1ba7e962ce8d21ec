package com.nd.im.friend.sdk.friendGroup.sysMsg;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.nd.im.friend.sdk.friend.sysMsg.BaseSMPFriend;
import com.nd.im.friend.sdk.friendGroup.model.FriendGroup;
import com.nd.sdp.im.common.executor.ImComExecutor;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;

/**
 * 好友分组（标签）消息处理的基类：消息的 tag 字段是分组的 JSON，与分组同步接口每条记录的 info 相同
 */
public abstract class BaseSMPFriendGroup extends BaseSMPFriend {

    protected static final String FIELD_TAG = "tag";

    /**
     * 分组消息不写入 Conversation
     */
    @Override
    public boolean needStore() {
        return false;
    }

    /**
     * @return 消息中的分组，没有或解析失败时为 null
     */
    protected FriendGroup getFriendGroup() {
        String tagStr = mMessageObject.optString(FIELD_TAG);
        if (tagStr == null || tagStr.length() == 0) {
            return null;
        }
        try {
            return new ObjectMapper().readValue(tagStr, FriendGroup.class);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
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
                        updateLocalFriendGroup(friendGroup);
                        return friendGroup;
                    }
                })
                .subscribeOn(ImComExecutor.getInstance().getBackScheduler())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<FriendGroup>() {
                    @Override
                    public void call(FriendGroup friendGroup) {
                        notifyFriendGroup(friendGroup);
                    }
                }, mOnError);
    }

    /**
     * 在后台更新本地分组
     */
    protected abstract void updateLocalFriendGroup(FriendGroup friendGroup);

    /**
     * 在主线程通知监听
     */
    protected abstract void notifyFriendGroup(FriendGroup friendGroup);
}
