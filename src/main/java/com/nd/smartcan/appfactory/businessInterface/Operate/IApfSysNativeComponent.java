package com.nd.smartcan.appfactory.businessInterface.Operate;

import com.nd.smartcan.appfactory.businessInterface.IActivityLifeCycle;

/**
 * 容器系统原生能力
 */
public interface IApfSysNativeComponent {

    /**
     * 注册Activity生命周期的监听对象
     */
    boolean registerLifeCycleObserver(IActivityLifeCycle observer);

    /**
     * 注册Activity生命周期的监听对象
     *
     * @param onlyContainer 只监听容器的Activity
     */
    boolean registerLifeCycleObserver(IActivityLifeCycle observer, boolean onlyContainer);

    /**
     * 取消注册Activity生命周期的监听对象
     */
    boolean unRegisterLifeCycleObserver(IActivityLifeCycle observer);
}
