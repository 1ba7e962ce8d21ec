package com.nd.android.sdp.im_plugin_sdk.timing_msg;

import com.nd.android.sdp.im_plugin_sdk.IBottomFunction;

/**
 * 定时消息插件对业务的接口
 */
public interface ITimingMsgFunction {

    /**
     * 聊天界面底部菜单中的定时消息项
     *
     * @param conversationId 会话id
     * @param chatterUri     对方的uri
     * @param isEnabled      是否可用（闹钟组件存在且会话允许定时消息）
     * @param isAdmin        当前用户是否为群管理员
     * @return 菜单项，插件不提供时为null
     */
    IBottomFunction getButtomIconView(String conversationId, String chatterUri, boolean isEnabled, boolean isAdmin);
}
