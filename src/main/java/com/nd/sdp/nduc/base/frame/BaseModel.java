/*
 * Model-layer base that keeps the event sender passed to its constructor for subclasses to post
 * results through. It reaches context and resources through the app-wide context rather than
 * through any page.
 */
package com.nd.sdp.nduc.base.frame;

import android.content.Context;
import android.content.res.Resources;

import com.nd.sdp.nduc.base.ld.ILdEventSender;
import com.nd.smartcan.frame.util.AppContextUtils;

/**
 * <h1>BaseModel</h1>
 * <p>
 * <b>功能：</b>实验用例—模型层，模块基类
 */
public abstract class BaseModel {
    private ILdEventSender mLdEventSender;

    /**
     * 实例化BaseModel对象
     *
     * @param ldEventSender LD事件发送器
     */
    public BaseModel(ILdEventSender ldEventSender) {
        mLdEventSender = ldEventSender;
    }

    /**
     * 释放LD事件发送器引用
     */
    public void onCleared() {
        // After this call getLdEventSender returns null, so a subclass that sends events once
        // cleared gets no sender.
        mLdEventSender = null;
    }

    /**
     * 获取资源
     *
     * @return 资源
     */
    protected Resources getResources() {
        // Uses the application context, so resources are not themed or scoped to any page.
        return AppContextUtils.getContext().getResources();
    }

    /**
     * 获取上下文
     *
     * @return 上下文
     */
    protected Context getContext() {
        return AppContextUtils.getContext();
    }

    /**
     * 获取SDK内部统一LiveData事件发送器
     *
     * @return SDK内部统一LiveData事件发送器
     */
    protected ILdEventSender getLdEventSender() {
        return mLdEventSender;
    }
}
