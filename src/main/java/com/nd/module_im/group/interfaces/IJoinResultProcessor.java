package com.nd.module_im.group.interfaces;

import android.content.Context;

import nd.sdp.android.im.sdk.group.verifyStrategy.GroupJoinResult;

/**
 * 加群结果处理
 */
public interface IJoinResultProcessor {

    void onResult(Context context, GroupJoinResult result, long gid, JoinRequstManager.IView view);
}
