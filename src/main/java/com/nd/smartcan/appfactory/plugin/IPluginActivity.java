package com.nd.smartcan.appfactory.plugin;

import com.nd.smartcan.appfactory.script.common.LightAppComponent;

/**
 * 插件页面的宿主 Activity
 */
public interface IPluginActivity {

    /** 用新版本的轻应用重新加载 */
    void reload(LightAppComponent lightAppComponent);

    /** 插件页面加载完成 */
    void loadCompleted();
}
