/*
 * Answers the SDK's group-notification questions by returning the group detail page's configured
 * support flags for member-delete and member-exit notifications.
 */
package com.nd.module_im.group.util;

import com.nd.module_im.appFactoryComponent.comppage.impl.CompPage_GroupDetail;

import nd.sdp.android.im.sdk.group.config.IGroupNotifyConfigGetter;

public class IMGroupNotifyConfigGetter implements IGroupNotifyConfigGetter {

    @Override
    public boolean isMemberDeleteNotify() {
        return CompPage_GroupDetail.isSupportMemDelAllNotify();
    }

    @Override
    public boolean isMemberExitNotify() {
        return CompPage_GroupDetail.isSupportMemExitAllNotify();
    }
}
