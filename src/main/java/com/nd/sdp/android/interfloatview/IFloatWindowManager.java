/*
 * Manages floating windows that are addressed by tag. A manager is registered and unregistered
 * with the Application. Windows are created from FloatParams. After that, the same tag is used to
 * show, hide, dismiss or query a window and to add or remove activities from its filter list.
 */
package com.nd.sdp.android.interfloatview;

import android.app.Application;

public interface IFloatWindowManager {
    /**
     * 注册float manager
     */
    void registerFloatWindow(Application application);

    /**
     * 反注册float manager
     */
    void unRegisterFloatWindow(Application application);

    /**
     * 创建float，需要配置float tag
     */
    void createFloatWindow(FloatParams floatParams);

    /**
     * float 销毁
     */
    void dismissFloat(String floatTag);

    /**
     * float 隐藏
     */
    void hideFloat(String floatTag);

    /**
     * float 显示
     */
    void showFloat(String floatTag);

    /**
     * 判断当前的float 是否显示
     */
    boolean isFloatShow(String floatTag);

    /**
     * 添加float的过滤界面
     */
    void addFilterActivity(String floatTag, String... activity);

    /**
     * 移除float的过滤界面
     */
    void removeFilterActivity(String floatTag, String... activity);
}
