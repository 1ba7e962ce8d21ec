package com.nd.smartcan.appfactory.script.hotfix;

import com.nd.smartcan.appfactory.script.common.LightAppComponent;

/**
 * 轻应用页面：有新版本时重新加载
 */
public interface ILightAppUpdate {

    /**
     * @param lightAppComponent 新版本的轻应用，为 null 时重新加载当前版本
     */
    void reload(LightAppComponent lightAppComponent);
}
