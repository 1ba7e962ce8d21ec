package com.nd.module_im.appFactoryComponent.plugin;

import android.content.Context;

/**
 * 其他模块（聊天室、社交动态）给IM界面提供的插件入口，IM组件初始化时按类名创建并初始化
 */
public interface IIMPluginUIEntry {

    void init(Context context);
}
