/*
 * Contract between the friend group management screen and its presenter. Each of the four
 * operations (list, delete, rename, add) has a success and failure callback pair on View. Only add
 * success hands back a FriendGroup, the one that was created. Both nested exception types declare
 * no fields or constructors of their own.
 */
package com.nd.im.friend.ui.presenter;

import com.nd.im.friend.sdk.friendGroup.model.FriendGroup;

import java.util.List;

/**
 * 好友分组管理接口
 */
public interface IFriendGroupManagerPresenter {
    /**
     * 获取好友分组列表
     */
    void getFriendGroupList();

    void deleteFriendGroup(FriendGroup friendGroup);

    void renameFriendGroup(FriendGroup friendGroup, String name);

    void addFriendGroup(String name);

    /**
     * 释放资源
     */
    void release();

    interface View {
        /**
         * 获取好友分组列表成功回调
         */
        void getFriendGroupListSuccess(List<FriendGroup> friendGroupList);

        /**
         * 获取好友分组列表失败回调
         */
        void getFriendGroupListFail(Throwable e);

        void renameFriendGroupSuccess();

        void renameFriendGroupFail(Throwable e);

        void addFriendGroupSuccess(FriendGroup friendGroup);

        void addFriendGroupFail(Throwable e);

        void deleteFriendGroupSuccess();

        void deleteFriendGroupFail(Throwable e);
    }

    /**
     * 自定义异常
     */
    class FriendGroupException extends Exception {
    }

    /**
     * A separate subclass of Exception, not of FriendGroupException, so a catch for one does not
     * catch the other.
     */
    class RenameDefaultGroupException extends Exception {
    }
}
