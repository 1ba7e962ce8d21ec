package com.nd.smartcan.appfactory.businessInterface;

import android.view.View;

/**
 * 主容器开放给其他组件的注入点
 */
public interface IMaincomInjectInterface {

    /**
     * 获取主容器的tab栏
     */
    View getTabBar();
}
