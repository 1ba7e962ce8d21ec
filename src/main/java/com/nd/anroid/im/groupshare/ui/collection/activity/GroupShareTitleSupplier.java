package com.nd.anroid.im.groupshare.ui.collection.activity;

import android.content.Context;
import android.text.TextUtils;

import com.nd.anroid.im.groupshare.R;

import nd.sdp.android.im.sdk.group.Group;
import nd.sdp.android.im.sdk.group.MyGroups;

/**
 * 群文件各页面（及根目录）的标题
 */
public final class GroupShareTitleSupplier {

    private GroupShareTitleSupplier() {
    }

    /**
     * 本地已有该群时用群名，否则用“群文件”
     */
    public static String getTitle(long gid, Context context) {
        Group group = MyGroups.INSTANCE.getLocalGroupByGid(gid);
        if (group != null && !TextUtils.isEmpty(group.getGroupName())) {
            return group.getGroupName();
        }
        return context.getString(R.string.group_share);
    }
}
