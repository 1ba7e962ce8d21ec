/*
 * Holds one event subscription of a component: the event name, the handler method to call, the
 * class path, an id, and whether the subscription is registered synchronously. The handler method
 * name is normalised on entry by stripping an Android scheme prefix. ComponentEntry sorts these by
 * event name when it prints itself.
 */
package com.nd.smartcan.appfactory.component;

import android.text.TextUtils;

import com.nd.smartcan.commons.util.logger.Logger;

/**
 * 组件事件类
 *
 */
public final class HandlerEventInfo {

    /**
     * 组件订阅的事件名
     */
    private String mWantReristerEventName;

    private final String TAG = "HandlerEventInfo";

    /**
     * IOS 对接，前缀
     */
    public static final String IOS_PRE = "ios://";

    /**
     * Android 对接，前缀
     */
    private final String ANDROID_PRE = "android://";

    /**
     * 订阅事件处理方法名
     */
    private String handlerEventDealWithMethod;

    /**
     * 类路径
     */
    private String mClassPath;

    private String wantReristerId;

    /**
     * Defaults to synchronous registration until setIsSyncRegister(false) is called.
     */
    private boolean isSyncRegister = true;


    /**
     * 订阅的事件名
     */
    public String getmWantReristerEventName() {
        return mWantReristerEventName;
    }

    /**
     * 设置订阅的事件名
     *
     * @param mWantReristerEventName 订阅的事件名
     */
    public void setmWantReristerEventName(String mWantReristerEventName) {
        this.mWantReristerEventName = mWantReristerEventName;
    }

    public String getHandlerEventDealWithMethod() {
        return handlerEventDealWithMethod;
    }

    /**
     * 设置事件处理方法名
     */
    public void setHandlerEventDealWithMethod(String handlerEventDealWithMethod) {
        // An empty or null argument leaves the previously stored method name untouched, rather
        // than clearing it.
        if (TextUtils.isEmpty(handlerEventDealWithMethod)) {
            Logger.i(TAG, "传入的handlerEventDealWithMethod 为空!");
            return;
        } else {
            //去掉前缀
            if (handlerEventDealWithMethod.startsWith(ANDROID_PRE)) {
                this.handlerEventDealWithMethod = handlerEventDealWithMethod
                        .substring(ANDROID_PRE.length());
            } else {
                this.handlerEventDealWithMethod = handlerEventDealWithMethod;
            }
        }
    }

    public String getWantReristerId() {
        return wantReristerId;
    }

    public void setWantReristerId(String wantReristerId) {
        this.wantReristerId = wantReristerId;
    }

    /**
     * 是否需要同步注册 true(默认值)：同步注册 false：异步注册
     *
     * @return boolean true(默认值)：同步注册 false：异步注册
     */
    public boolean isSyncRegister() {
        return isSyncRegister;
    }

    /**
     * 设置注册类型
     */
    public void setIsSyncRegister(boolean isSyncRegister) {
        this.isSyncRegister = isSyncRegister;
    }

    /**
     * 获取类路径
     *
     * @return 获取类路径
     */
    public String getClassPath() {
        return mClassPath;
    }

    /**
     * 设置类路径
     *
     * @param classPath 类路径
     */
    public void setClassPath(String classPath) {
        this.mClassPath = classPath;
    }

    @Override
    public String toString() {
        return "HandlerEventInfo{"
                + "mWantReristerEventName='" + mWantReristerEventName + '\''
                + ", handlerEventDealWithMethod='" + handlerEventDealWithMethod + '\''
                + ", mClassPath='" + mClassPath + '\''
                + ", wantReristerId='" + wantReristerId + '\''
                + ", isSyncRegister=" + isSyncRegister
                + '}';
    }
}
