package com.nd.module_im.im.presenter.forwardChecker;

import android.content.Context;

import nd.sdp.android.im.sdk.im.message.ISDPMessage;

/**
 * 转发消息接口
 */
public interface IForwardChecker
{
    /**
     * 对消息进行处理
     * @return true 表示处理了该消息
     */
    boolean check(Context pContext, ISDPMessage pMessage, ICheckResult pResult);
}
