package com.nd.module_im.viewInterface.friend;

import com.nd.im.friend.sdk.friend.Friend;

import java.util.List;

/**
 * Implemented by friend lists that support selection; preselected uids start selected, and
 * blacklisted friends cannot be selected.
 */
public interface IFriendSelectMode {
    /**
     * 初始化选择功能，如果在选择模式中则恢复选择
     * @param preselectedUids 预选中的用户id
     * @param blackList 不可选中的用户黑名单
     * @param changedListener 选择变化监听
     */
    void initSelectMode(List<String> preselectedUids, List<Friend> blackList, IFriendSelectChangeListener changedListener);

    /**
     * 增加好友
     * @param newList
     */
    void onFriendAdded(List<Friend> newList);

    /**
     * 删除好友
     * @param deletedList
     */
    void onFriendDeleted(List<Friend> deletedList);
}
