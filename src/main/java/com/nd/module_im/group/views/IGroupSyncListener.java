package com.nd.module_im.group.views;

import java.util.List;

import nd.sdp.android.im.sdk.group.Group;

/**
 * Group sync listener.
 * 群组信息同步情况监听器.
 *
 */
public interface IGroupSyncListener {
    /**
     * Refresh.
     *
     * @param data group list 群组列表
     */
    void refresh(List<Group> data);

    /**
     * there is group level change.
     * 当群组级别发生变化（有升或降）.
     *
     *
     * @param onLevelGroup group on level
     */
    void onGroupLevelChange(Group onLevelGroup);
}
