/*
 * Handles a join that is waiting for owner approval by showing a toast; the view's pending state
 * is cleared by JoinRequstManager once the request completes.
 */
package com.nd.module_im.group.interfaces.impl;

import android.content.Context;

import com.nd.module_im.common.utils.ToastUtils;
import com.nd.module_im.group.interfaces.IJoinResultProcessor;
import com.nd.module_im.group.interfaces.JoinRequstManager;

import nd.sdp.android.im.group_joinpolicy.R;
import nd.sdp.android.im.sdk.group.verifyStrategy.GroupJoinResult;

/**
 * 等待管理员确认
 */
public class AdminConfirmProcessor implements IJoinResultProcessor {
    @Override
    public void onResult(Context context, GroupJoinResult result, long gid, JoinRequstManager.IView view) {
        ToastUtils.display(context, R.string.im_chat_need_group_owner_grant);
    }
}
