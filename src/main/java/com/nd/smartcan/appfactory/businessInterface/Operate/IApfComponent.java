package com.nd.smartcan.appfactory.businessInterface.Operate;

import com.nd.smartcan.appfactory.businessInterface.ICmpDelegateInterface;
import com.nd.smartcan.appfactory.businessInterface.IPluginDelegate;

/**
 * 容器组件相关操作
 */
public interface IApfComponent {

    /**
     * 组件是否存在
     *
     * @param key 组件id，如 com.nd.social.im
     */
    boolean componentExist(String key);

    /**
     * 组件是否存在
     *
     * @param key       组件id
     * @param bLazyInit 是否包含懒加载的组件
     */
    boolean componentExist(String key, Boolean bLazyInit);

    /**
     * 注册组件代理
     */
    boolean registerCmpDelegate(ICmpDelegateInterface delegate);

    /**
     * 取消注册组件代理
     */
    void unRegisterCmpDelegate();

    /**
     * 获取组件代理
     */
    ICmpDelegateInterface getCmpDelegate();

    /**
     * 注册插件代理
     */
    boolean registerPluginDelegate(IPluginDelegate delegate);

    /**
     * 取消注册插件代理
     */
    void unRegisterPluginDelegate();

    /**
     * 获取插件代理
     */
    IPluginDelegate getPluginDelegate();
}
