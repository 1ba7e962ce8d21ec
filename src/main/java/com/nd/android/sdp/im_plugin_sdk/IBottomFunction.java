package com.nd.android.sdp.im_plugin_sdk;

import android.content.Context;
import android.widget.RelativeLayout;

/**
 * 聊天界面底部扩展菜单中的一项（内置功能或插件提供的功能）
 */
public interface IBottomFunction {

    /**
     * 菜单显示的文字
     */
    String getLabel(Context context);

    /**
     * 菜单图标的资源id，为0时没有本地图标
     */
    int getAppResId();

    /**
     * 服务端配置中对应此功能的编码，用于按配置过滤菜单
     */
    String getServerConfigCode();

    /**
     * 点击菜单
     */
    void onClick(Context context);

    /**
     * 需要常驻界面的功能把自己的View加到聊天界面上
     *
     * @param container 功能View的容器
     * @param rootView  聊天界面的根布局
     */
    void addSelfToParentView(Context context, RelativeLayout container, RelativeLayout rootView);

    /**
     * 会话初始化完成
     *
     * @param conversationId 会话id
     * @param contactId      联系人id
     */
    void onConversationInited(String conversationId, String contactId);
}
