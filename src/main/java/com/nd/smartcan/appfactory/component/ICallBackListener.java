package com.nd.smartcan.appfactory.component;

import android.app.Activity;

/**
 * goPageForResult 的回调，页面通过返回的Activity以 getRequestCode 启动
 */
public interface ICallBackListener {

    /**
     * 发起跳转并接收结果的Activity
     */
    Activity getActivityContext();

    /**
     * startActivityForResult 使用的请求码
     */
    int getRequestCode();
}
