package com.nd.android.sdp.im_plugin_sdk.chat_activity_skin_plugin;

import android.content.Context;

/**
 * 聊天界面皮肤插件：节日/生日等聊天背景
 */
public interface IChatActivitySkinFunction {

    /**
     * 皮肤文件就绪时回调 IM，由 IM 加载皮肤
     */
    interface IIMCallback {
        void loadSkin(String skinPath);
    }

    void addCallback(IIMCallback callback);

    /**
     * IM 已加载了这个皮肤
     */
    void onLoadSkinSuccess(String skinPath);

    /**
     * @return 今天使用的皮肤文件，没有或尚未加载时为 null
     */
    String getTodaySkinPath();

    ChatBackgroundConfig getChatBackgroundConfig();

    void onLoginEvent();

    void onLogoutEvent();

    void onAfterInit();

    /**
     * 打开聊天背景设置页
     */
    void startConfigActivity(Context context);
}
