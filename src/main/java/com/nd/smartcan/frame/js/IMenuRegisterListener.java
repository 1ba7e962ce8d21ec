package com.nd.smartcan.frame.js;

import java.util.Map;

/**
 * 能由 js 注册导航栏菜单的页面
 */
public interface IMenuRegisterListener {
    /**
     * @param menu 菜单项
     * @return 是否注册成功
     */
    boolean registerMenu(Map<String, String> menu);

    /**
     * @param menuItemId 菜单项 id
     * @return 是否取消成功
     */
    boolean unRegisterMenu(String menuItemId);
}
