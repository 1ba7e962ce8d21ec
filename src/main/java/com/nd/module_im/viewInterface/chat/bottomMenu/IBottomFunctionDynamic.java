package com.nd.module_im.viewInterface.chat.bottomMenu;

import com.nd.android.sdp.im_plugin_sdk.IBottomFunction;

/**
 * 拥有请求动态菜单接口的 底部菜单接口
 */
public interface IBottomFunctionDynamic extends IBottomFunction {
    /**
     * 获取动态加载菜单请求资源的key
     */
    String getAppResUrl();
}
