package com.nd.module_im.im.presenter.forwardChecker;

import android.content.Context;

import nd.sdp.android.im.sdk.im.message.ISDPMessage;

/**
 * 转发前检查的结果
 */
public interface ICheckResult {
    void onSuccess(Context context, ISDPMessage msg);

    void onFail(Context context, String errorMsg);
}
