package com.nd.module_im.viewInterface.chat.bottomMenu;

/**
 * 为function对应菜单资源配置标识的接口
 */
public interface IBottomFunctionInfo {
    /**
     * 获取菜单资源配置的key
     */
    String getConfigCode();
}
