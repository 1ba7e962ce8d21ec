package com.nd.smartcan.appfactory.businessInterface;

/**
 * 带图标资源名的 WebView 菜单项
 */
public interface IWebViewMenuItemWithIcon extends IWebViewMenuItem {

    /**
     * 图标的资源名
     */
    String getMenuIconResName();
}
