/*
 * Contract for the friend request screen: the presenter adds a friend by uri, fetches incoming
 * requests page by page, and accepts, refuses or deletes one request at a time. Each operation has
 * a success and failure callback pair on View. The page callback echoes page and pageSize, so the
 * View can tell which page a list belongs to. Accept, refuse and delete success return the
 * affected FriendRequest, so the View can update that item. The page failure is typed Exception,
 * while the other failures take Throwable.
 */
package com.nd.im.friend.ui.presenter;

import com.nd.im.friend.sdk.friend.model.FriendRequest;

import java.util.List;

/**
 * 好友请求接口
 */
public interface IFriendRequestsPresenter {
    /**
     * 添加好友
     */
    void addFriend(String uri);
    /**
     * 根据分页信息获取好友请求列表
     */
    void getFriendRequestList(int page, int pageSize);

    /**
     * 接受好友请求
     */
    void acceptFriendRequest(FriendRequest friendRequest);

    /**
     * 拒绝好友请求
     */
    void refuseFriendRequest(FriendRequest friendRequest);

    /**
     * 删除好友请求
     */
    void deleteFriendRequest(FriendRequest friendRequest);

    /**
     * 释放资源
     */
    void release();

    interface View {
        /**
         * 加好友失败
         */
        void onAddFaild(Throwable e);

        /**
         * 加好友成功
         */
        void onAddSuccess(String verify);

        /**
         * 根据分页信息获取好友请求列表成功回调
         */
        void getFriendRequestsSuccess(List<FriendRequest> friendRequests, int page, int pageSize);

        /**
         * 根据分页信息获取好友请求列表失败回调
         */
        void getFriendRequestsFail(Exception exception);

        /**
         * 接受好友请求成功回调
         */
        void acceptFriendRequestSuccess(FriendRequest friendRequest);

        /**
         * 接受好友请求失败回调
         */
        void acceptFriendRequestFail(Throwable e);

        /**
         * 拒绝好友请求成功回调
         */
        void refuseFriendRequestSuccess(FriendRequest friendRequest);

        /**
         * 拒绝好友请求失败回调
         */
        void refuseFriendRequestFail(Throwable e);

        /**
         * 删除好友请求成功回调
         */
        void deleteFriendRequestSuccess(FriendRequest friendRequest);

        /**
         * 删除好友请求失败回调
         */
        void deleteFriendRequestFail(Throwable e);
    }

}
