package com.nd.smartcan.appfactory.businessInterface;

import android.graphics.drawable.Drawable;

import com.nd.smartcan.appfactory.script.webkit.utils.WebViewConst;

/**
 * WebView 菜单项，通过 registerWebViewMenu 注册，用于自定义navBar上的菜单
 */
public interface IWebViewMenuItem {

    /**
     * 菜单id
     */
    String getMenuId();

    /**
     * 菜单图标
     */
    Drawable getMenuIcon();

    /**
     * 菜单名称
     */
    String getMenuNameResourceId();

    /**
     * 菜单类型
     */
    WebViewConst.MenuType getType();

    /**
     * 点击时触发的事件名
     */
    String getClickEventName();

    /**
     * 回调的事件名
     */
    String getCallbackEventName();

    /**
     * 扩展信息
     */
    String getExtendMsg();
}
