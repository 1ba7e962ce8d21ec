/*
 * Contract for the friend list page: getFriendList asks for a refresh. The View then receives a
 * pending flag, an error or a FriendListInfo that pairs the friend list with the app's
 * FriendAppPolicy.
 */
package com.nd.im.friend.ui.presenter;

import com.nd.im.friend.sdk.friend.Friend;
import com.nd.im.friend.sdk.friend.model.FriendAppPolicy;

import java.util.List;

/**
 * 好友列表页逻辑层接口
 */
public interface IFriendsPresenter {

    /**
     * 刷新好友列表
     */
    void getFriendList();

    /**
     * 释放资源
     */
    void release();


    /**
     * 展示层回调
     */
    interface View {
        void pending(boolean pending);

        void error(Throwable e);

        void getFriendListSuccess(FriendListInfo info);
    }

    /**
     * Public mutable fields holding whatever references were passed in. newInstance does nothing
     * beyond calling the constructor.
     */
    class FriendListInfo {
        public List<Friend> friends;
        public FriendAppPolicy policy;

        public FriendListInfo(List<Friend> friends, FriendAppPolicy policy) {
            this.friends = friends;
            this.policy = policy;
        }

        public static FriendListInfo newInstance(List<Friend> friends, FriendAppPolicy policy) {
            return new FriendListInfo(friends, policy);
        }
    }
}
