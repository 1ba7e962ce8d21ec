package com.nd.smartcan.appfactory.businessInterface;

import android.content.Context;

import java.util.Map;

/**
 * 主页面相关
 */
public interface IMainPage {

    /**
     * 主页面准备好后调用
     */
    void pageReady(Context context, Map<String, Object> extend);
}
