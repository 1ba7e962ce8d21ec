package com.nd.module_im.group.adapter;

import nd.sdp.android.im.sdk.group.GroupMember;

/**
 * 决定群成员列表的checkbox的各种状态
 */
public interface IMemberCheckable {
    /**
     * 是否强制不可选,强制和初始均选中
     */
    boolean isForceChecked(GroupMember groupMember);

    /**
     * 是否初始选中
     */
    boolean isChecked(GroupMember groupMember);

    /**
     * 是否可操作
     */
    boolean isCheckable(GroupMember groupMember);
}
