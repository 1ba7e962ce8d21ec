/*
 * Pairs a Group with a fixed flag telling whether it may be ticked in a selection list; both are
 * set once and only read.
 */
package com.nd.module_im.group.bean;

import nd.sdp.android.im.sdk.group.Group;

/**
 * 可选的群聊信息
 */

public class CheckableGroupInfo {
    private Group mGroup;
    private boolean mCheckable;         //是否可勾选

    public CheckableGroupInfo(Group group, boolean checkable) {
        mGroup = group;
        mCheckable = checkable;
    }

    public Group getGroup() {
        return mGroup;
    }

    public boolean isCheckable() {
        return mCheckable;
    }
}
