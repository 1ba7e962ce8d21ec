package com.nd.module_im.group.interfaces;

import android.content.Context;

import nd.sdp.android.im.sdk.group.verifyStrategy.IJoinPolicy;

/**
 * 需要下一步处理的加群请求（按加群策略）
 */
public interface IJoinRequest {

    void setPolicy(IJoinPolicy policy);

    void request(Context context, long gid, JoinRequstManager.IView view);
}
