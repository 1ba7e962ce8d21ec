package com.nd.module_im.im.presenter;

import nd.sdp.android.im.sdk.group.enumConst.GroupTag;

/**
 * 群聊界面信息
 */
public interface IChatGroupFragmentInfoProvider extends IChatFragmentInfoProvider {
    boolean isAllowUploadFile();

    GroupTag getGroupTag();
}
