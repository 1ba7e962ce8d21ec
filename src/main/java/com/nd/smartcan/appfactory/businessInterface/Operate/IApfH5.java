package com.nd.smartcan.appfactory.businessInterface.Operate;

import com.nd.smartcan.appfactory.businessInterface.IWebViewMenuItem;
import com.nd.smartcan.appfactory.component.WebviewObserver;

/**
 * 容器H5相关操作
 */
public interface IApfH5 {

    /**
     * 注册WebView菜单，用于自定义navBar上的菜单
     */
    void registerWebViewMenu(IWebViewMenuItem iWebViewMenuItem);

    /**
     * 取消注册WebView菜单
     *
     * @param moudleName 组件名称
     * @param menuId     菜单id
     */
    void unRegisterWebViewMenu(String moudleName, String menuId);

    /**
     * 注册WebView观察者
     */
    boolean regiesterWebviewObserver(String name, WebviewObserver webviewObserver);

    /**
     * 取消注册WebView观察者
     */
    boolean unRegiesterWebviewObserver(String name);
}
